/*
 * Cancel-button handler for ConfirmDialogs.showMenuConfirm. It dismisses the dialog, then calls
 * onCancel on the callback when one was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class ShareTitleCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmCallback callback;

    ShareTitleCancelListener(Dialog dialog, ConfirmDialogs.ConfirmCallback confirmCallback) {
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
