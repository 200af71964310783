/*
 * Cancel-button handler for ConfirmDialogs.showConfirm. It dismisses the dialog, then calls
 * onCancel on the callback when one was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmCallback callback;

    public DialogCancelClickListener(Dialog dialog, ConfirmDialogs.ConfirmCallback confirmCallback) {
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
