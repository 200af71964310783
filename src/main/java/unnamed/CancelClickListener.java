/*
 * Closes either a PicPopupWindow or a Dialog when clicked. Each constructor sets one of the two
 * and leaves the other null; onClick dismisses the popup when there is one, and the dialog
 * otherwise.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;

public class CancelClickListener implements View.OnClickListener {

    final PicPopupWindow popup;
    final Dialog dialog;

    /**
     * Used by PicPopupWindow for its cancel button.
     */
    CancelClickListener(PicPopupWindow popup){
        this.popup = popup;
        this.dialog = null;
    }

    /**
     * The cancel button of the red packet screen's recharge dialog closes that dialog.
     */
    public CancelClickListener(HandOutRedPacketActivity activity, Dialog dialog){
        this.popup = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (popup != null) {
            popup.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
