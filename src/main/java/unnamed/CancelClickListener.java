package unnamed;

import android.view.View;

/**
 * Dismisses the popup it was created with; it is attached to the cancel button.
 */
class CancelClickListener implements View.OnClickListener {

    final PicPopupWindow popup;

    CancelClickListener(PicPopupWindow popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
