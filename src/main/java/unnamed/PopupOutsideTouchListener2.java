/*
 * Applies the tap-above-to-close rule to SelectPicPopupWindow: a touch on its content view that
 * ends above the top of pop_layout dismisses it. The listener reads the popup's package-visible
 * contentView, which the popup's constructor fills before setting this listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cyvodex.ruyi.patient.R;

class PopupOutsideTouchListener2 implements OnTouchListener {


    PopupOutsideTouchListener2(SelectPicPopupWindow selectpicpopupwindow) {
        popup = selectpicpopupwindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Measured on each event, so it follows the panel's laid-out position.
        int height = popup.contentView.findViewById(
                R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With the panel top at 600, a lift at y 200 closes the popup; at 700 nothing happens.
            if (y < height) {
                popup.dismiss();
            }
        }
        // Every event is consumed, including down and move.
        return true;
    }

    final SelectPicPopupWindow popup;
}
