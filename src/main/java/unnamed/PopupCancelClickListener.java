/*
 * Closes the picture popup it was given whenever the view it is set on is clicked; that popup uses
 * it on its cancel button.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

class PopupCancelClickListener implements OnClickListener {

    PopupCancelClickListener(SelectPicPopupWindow selectpicpopupwindow) {
        this.popup = selectpicpopupwindow;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }

    final SelectPicPopupWindow popup;
}
