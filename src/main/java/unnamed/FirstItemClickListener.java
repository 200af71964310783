/*
 * Handles a tap on the first row of the dialog built by showFiveItemPaymentMenu by dismissing the
 * dialog and then calling onFirstItemSelected.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MenuDialog.MenuListener listener;

    FirstItemClickListener(Dialog dialog, MenuDialog.MenuListener menuListener) {
        this.dialog = dialog;
        this.listener = menuListener;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // With a null listener the dialog still closes and nothing else happens.
        if (this.listener != null) {
            this.listener.onFirstItemSelected();
        }
    }
}
