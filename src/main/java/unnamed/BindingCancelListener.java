/*
 * Click handler for the cancel button of ConfirmDialogs.showBindingConfirm. It dismisses the
 * dialog first, then calls onCancel on the callback, which may be null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class BindingCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmCallback callback;

    BindingCancelListener(Dialog dialog, ConfirmDialogs.ConfirmCallback confirmCallback) {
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
