/*
 * Draws image content clipped to a rounded rectangle. A white rounded mask is drawn into one
 * offscreen layer, then the image is drawn into a second layer that is composited with SRC_IN, so
 * only pixels over the mask remain. The clip bounds come from the last layout, and the corner
 * radius is scaled by density once at construction.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundAngleImageView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);

        // The default of 5 becomes 5 dp here, for example 15 px at density 3, while
        // setCornerRadius takes pixels and is not scaled.
        cornerRadius *= getResources().getDisplayMetrics().density;
    }

    private final RectF bounds = new RectF();
    private final Paint clipPaint = new Paint();
    private final Paint maskPaint = new Paint();
    private float cornerRadius = 5;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        // draw clips to these bounds, so they are refreshed on every layout to follow size
        // changes.
        bounds.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        // The outer layer holds the mask and the inner layer uses SRC_IN; the two restores
        // composite the inner layer into the outer one, keeping only the image inside the rounded
        // mask.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        canvas.saveLayer(bounds, clipPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }
}
