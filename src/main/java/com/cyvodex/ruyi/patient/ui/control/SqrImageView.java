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
        // The width just measured is used, so the view is square from the first pass.
        // The height is forced equal to that width.
        if(0!=getMeasuredWidth()) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }

}
