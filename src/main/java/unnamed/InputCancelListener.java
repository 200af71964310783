/*
 * Cancel-button handler for InputDialogs. It hides the soft keyboard, dismisses the dialog, then
 * calls onCancel on a non-null callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class InputCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final InputDialogs.InputCallback callback;

    InputCancelListener(Dialog dialog, InputDialogs.InputCallback inputCallback) {
        super();
        this.dialog = dialog;
        this.callback = inputCallback;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before dismissing because hideKeyboard reads the dialog's focused
        // view.
        InputDialogs.hideKeyboard(dialog);
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
