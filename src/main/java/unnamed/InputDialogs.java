/*
 * Shows a text-entry dialog. showSimpleInput and showInput fill in defaults and end in
 * showTitledInput, which inflates the input layout, prefills the text, and wires InputOkListener
 * and InputCancelListener to an InputCallback. The title given here also decides whether
 * InputOkListener accepts an empty entry.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

public class InputDialogs {
    /**
     * Hides the soft keyboard for the dialog's focused view. Does nothing when the dialog has no
     * focused view or the input service is unavailable.
     */
    static void hideKeyboard(Dialog dialog) {
        InputMethodManager inputMethodManager = (InputMethodManager) dialog
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && dialog.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showSimpleInput(
            Context context,
            String content,
            final InputCallback callback)
    {
        // Uses fixed Chinese OK and cancel labels.
        showInput(context, content, "确定", "取消", callback);
    }

    public static void showInput(Context context, String content, String okChecked, String cancle, final InputCallback callback) {
        // A null title keeps the layout's own title text and makes InputOkListener reject empty
        // input.
        showTitledInput(context, null, content, okChecked, cancle, callback);
    }

    public static void showTitledInput(Context context, String title, String content,
                                       String okChecked, String cancel, final InputCallback callback) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View layout = mInflater.inflate(R.layout.dialog_input, null);
        final Dialog dialog = new Dialog(context, R.style.officeDialog);
        dialog.setCancelable(true);

        dialog.setContentView(layout);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) layout
                    .findViewById(R.id.dialog_input_title_text)).setText(title);
        }
        final EditText input = (EditText) layout
                .findViewById(R.id.dialog_input_message);
        Button cancelButton = (Button) layout
                .findViewById(R.id.dialog_input_cancel);
        Button okButton = (Button) layout.findViewById(R.id.dialog_input_ok);

        // An empty okChecked hides OK. The cancel button stays visible whatever its label.
        if (StringUtils.isEmpty(okChecked)) {
            okButton.setVisibility(View.GONE);
        }

        //根据屏幕大小自适应
        input.setMaxWidth(context.getResources()
                .getDisplayMetrics().widthPixels - DensityUtil.dpToPx(context, 50.0F));
        input.setText(content);
        okButton.setText(okChecked);
        cancelButton.setText(cancel);
        // The title is passed on as groupName. Only null counts as no title there, so an
        // empty-string title still lets empty input through.
        okButton.setOnClickListener(new InputOkListener(dialog, input, title, callback));
        cancelButton.setOnClickListener(new InputCancelListener(dialog, callback));
        // The dialog is cancelable but has no cancel listener, so back closes it without onCancel.
        dialog.show();
    }


    /**
     * onConfirm receives the text as typed. It can be empty when a non-null title was given.
     */
    public static interface InputCallback {

        public void onConfirm(String input);

        public void onCancel();
    }

    public static class InputCallbackAdapter implements InputCallback {

        @Override
        public void onConfirm(String input) {
        }

        @Override
        public void onCancel() {
        }
    }
}
