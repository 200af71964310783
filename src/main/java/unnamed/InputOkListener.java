/*
 * OK handler for InputDialogs. It hides the keyboard, reads the entry, and either refuses it with
 * a toast, leaving the dialog open, or dismisses the dialog and passes the text to onConfirm.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class InputOkListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText input;
    /**
     * The dialog title. Null means none was given.
     */
    final String groupName;
    final InputDialogs.InputCallback callback;

    InputOkListener(Dialog dialog, EditText input, String groupName, InputDialogs.InputCallback inputCallback) {
        super();
        this.dialog = dialog;
        this.input = input;
        this.groupName = groupName;
        this.callback = inputCallback;
    }

    @Override
    public void onClick(View v) {
        InputDialogs.hideKeyboard(dialog);
        String newName = input.getText().toString();
        // Empty input is refused only without a title. For example, a null title with "" shows the
        // toast, while the title "Edit" with "" confirms an empty string.
        if (groupName == null && TextUtils.isEmpty(newName)) {
            UiMessages.showShortToast(dialog.getContext(), "群聊名称不允许为空");
        } else {
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm(newName);
            }
        }
    }
}
