package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Used by showFiveItemMenu. It dismisses the dialog before reporting row two and skips a null
 * listener.
 */
final class SecondSimpleItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MenuDialog.MenuListener listener;

    SecondSimpleItemClickListener(Dialog dialog, MenuDialog.MenuListener menuListener) {
        this.dialog = dialog;
        this.listener = menuListener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onSecondItemSelected();
        }
    }
}
