/*
 * OK button of the tourist prompt. It closes the prompt and stops the countdown through
 * dismissTouristDialog, then calls onConfirm on a non-null callback.
 */
package unnamed;

import android.view.View;

class TouristOkListener implements View.OnClickListener {
    final ConfirmDialogs confirmDialogs;
    final ConfirmDialogs.ConfirmCallback callback;

    TouristOkListener(ConfirmDialogs confirmdialogs, ConfirmDialogs.ConfirmCallback confirmcallback) {
        confirmDialogs = confirmdialogs;
        callback = confirmcallback;
    }

    @Override
    public void onClick(View view) {
        confirmDialogs.dismissTouristDialog();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
