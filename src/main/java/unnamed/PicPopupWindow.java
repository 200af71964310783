/*
 * A full-width bottom popup with two image buttons and a cancel button. Both images report to the
 * caller's click listener, which tells them apart by the clicked view; cancel only closes the
 * popup. The popup slides in with the AnimBottom style over a dimmed backdrop.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cyvodex.ruyi.patient.R;

public class PicPopupWindow extends PopupWindow {

    View contentView;
    private Button cancelButton;
    private ImageView firstImage;
    private ImageView secondImage;

    public PicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.control_pic_popupwindow, null);

        firstImage = (ImageView) contentView.findViewById(R.id.btn_myquestion_first);
        secondImage = (ImageView) contentView.findViewById(R.id.btn_myquestion_second);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        // Cancel closes this popup through CancelClickListener; the caller's listener is not told.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        secondImage.setOnClickListener(itemsOnClick);
        firstImage.setOnClickListener(itemsOnClick);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // 0xb0000000 is black at alpha 0xb0, which is 176 of 255, about 69% opaque.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Touches on the content view go to a PopupOutsideTouchListener that holds this window.
        contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }

    public PicPopupWindow(Activity context, View.OnClickListener itemsOnClick, String first, String second) {
        this(context, itemsOnClick);

    }

}
