/*
 * Builds a bottom popup with one action button and a cancel button. The caller's listener handles
 * the action button, cancel dismisses through PopupCancelClickListener, and a tap above the panel
 * dismisses through PopupOutsideTouchListener2, which reads contentView. The three-argument
 * constructor runs the two-argument one first and then relabels the action button.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cyvodex.ruyi.patient.R;

public class SelectPicPopupWindow extends PopupWindow {

    /**
     * Package-visible so PopupOutsideTouchListener2 can find pop_layout in it.
     */
    View contentView;
    private Button btn_take_photo, btn_cancel;

    @SuppressLint("InflateParams")
    public SelectPicPopupWindow(Activity context, View.OnClickListener onClickListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.control_select_pic_popupwindow_second, null);

        btn_take_photo = (Button) contentView.findViewById(R.id.btn_myquestion_first);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new PopupCancelClickListener(this));
        btn_take_photo.setOnClickListener(onClickListener);
        this.setContentView(contentView);
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, so key events go to the popup instead of the activity beneath it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Dark translucent black: alpha 0xb0 over black.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        contentView.setOnTouchListener(new PopupOutsideTouchListener2(this));
    }

    @SuppressLint("InflateParams")
    public SelectPicPopupWindow(Activity context, View.OnClickListener onClickListener, String name){

        this(context,onClickListener);
        // Only the action button's label changes; everything else is as the two-argument
        // constructor left it.
        btn_take_photo.setText(name);
    }

}
