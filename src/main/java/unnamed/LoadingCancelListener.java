/*
 * Cancels every pending HttpHelper request when the loading dialog is cancelled, and logs rather
 * than rethrows any failure.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

final class LoadingCancelListener implements
        DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            HttpHelper.cancelAll();
        } catch (Exception e) {
            Log.e(UiMessages.TAG, e.getMessage(), e);
        }
    }
}
