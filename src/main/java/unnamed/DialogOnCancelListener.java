/*
 * Cancel listener that showConfirm installs only when a cancel label is given. It dismisses the
 * captured dialog and forwards onCancel to a non-null callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

final class DialogOnCancelListener implements DialogInterface.OnCancelListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmCallback callback;

    DialogOnCancelListener(Dialog dialog, ConfirmDialogs.ConfirmCallback confirmCallback) {
        super();
        this.dialog = dialog;
        this.callback = confirmCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
