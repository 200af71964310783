/*
 * Cancel-button handler for ConfirmDialogs.showShareConfirm. It dismisses the dialog, then calls
 * onCancel on the callback when one was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ShareContactCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmCallback callback;

    ShareContactCancelListener(Dialog dialog, ConfirmDialogs.ConfirmCallback confirmCallback) {
        super();
        this.dialog = dialog;
        this.callback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
