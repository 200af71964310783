/*
 * Cancel button of the tourist prompt. It closes the prompt through dismissTouristDialog, which
 * also stops the countdown timer, then calls onCancel on a non-null callback.
 */
package unnamed;

import android.view.View;

class TouristCancelListener implements View.OnClickListener {
    final ConfirmDialogs confirmDialogs;
    final ConfirmDialogs.ConfirmCallback callback;

    TouristCancelListener(ConfirmDialogs confirmdialogs, ConfirmDialogs.ConfirmCallback confirmcallback) {
        confirmDialogs = confirmdialogs;
        callback = confirmcallback;
    }

    @Override
    public void onClick(View view) {
        confirmDialogs.dismissTouristDialog();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
