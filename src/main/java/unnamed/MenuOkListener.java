/*
 * OK-button handler for ConfirmDialogs.showMenuConfirm. It dismisses the dialog, then calls
 * onConfirm when a callback was supplied.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class MenuOkListener implements View.OnClickListener {
    final Dialog dialog;
    final ConfirmDialogs.ConfirmCallback callback;

    MenuOkListener(Dialog dialog, ConfirmDialogs.ConfirmCallback confirmCallback) {
        super();
        this.dialog = dialog;
        this.callback = confirmCallback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
