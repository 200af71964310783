package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqrImageView extends ImageView {
    public SqrImageView(Context context) {
        this(context, null);
    }

    public SqrImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SqrImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Makes the view square once it has a width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth is 0 until the first layout pass, so the first measure keeps the normal height.
        // After that, the height is forced equal to the width.
        if(0!=getWidth()) {
            setMeasuredDimension(getWidth(), getWidth());
        }
    }

}
