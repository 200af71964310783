/*
 * Draws the image as a circle by painting a circle with a BitmapShader over the image's bitmap, in
 * place of ImageView's own drawing. Every image setter turns its input into a bitmap and calls
 * setup, and so does a size change. setup computes the border radius, the picture radius and the
 * shader matrix that onDraw then uses. Until there is both a bitmap and a nonzero size, setup only
 * invalidates and onDraw draws nothing.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.R;

/**
 * 圆形头像. The image is scaled to fill (center crop) a circle as large as the view allows, and a
 * ring of border_width in border_color (R.styleable.CircleImageView) is drawn around it. Without a
 * border width no ring is drawn.
 */
public class CircleImageView extends ImageView {

	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	/**
	 * Side length of the bitmap made for a ColorDrawable, and the minimum side for drawables
	 * without an intrinsic size. The shader scales it up to fill the circle.
	 */
	private static final int COLORDRAWABLE_DIMENSION = 1;

	private final RectF drawableRect = new RectF();
	private final RectF borderRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint bitmapPaint = new Paint();
	private final Paint borderPaint = new Paint();

	private int borderColor = Color.BLACK;
	private int borderWidth = 0;

	private Bitmap bitmap;
	private BitmapShader bitmapShader;
	private float drawableRadius;
	private float borderRadius;

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle();
		init();
	}

	private void init() {
		// onDraw never calls ImageView's drawing, so the crop actually comes from
		// updateShaderMatrix.
		super.setScaleType(ScaleType.CENTER_CROP);
		bitmapPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		setup();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			// Nothing to clip (no drawable yet); the background still shows.
			return;
		}
		// Both circles share the view's center, and the picture's radius ends where the ring's
		// stroke begins.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, drawableRadius, bitmapPaint);
		if (borderWidth > 0) {
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, borderRadius, borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setup();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// The bitmap is kept as given, whereas setImageDrawable and setImageResource derive theirs
		// from the drawable.
		super.setImageBitmap(bm);
		bitmap = bm;
		setup();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = getBitmapFromDrawable(drawable);
		setup();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		bitmap = getBitmapFromDrawable(getDrawable());
		setup();
	}

	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		try {
			Bitmap b;
			if (drawable instanceof ColorDrawable) {
				b = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
			} else {
				// getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a size,
				// so those values are raised to 1.
				int w = Math.max(drawable.getIntrinsicWidth(), COLORDRAWABLE_DIMENSION);
				int h = Math.max(drawable.getIntrinsicHeight(), COLORDRAWABLE_DIMENSION);
				b = Bitmap.createBitmap(w, h, BITMAP_CONFIG);
			}
			Canvas canvas = new Canvas(b);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return b;
		} catch (OutOfMemoryError e) {
			// A bitmap too big to allocate leaves no bitmap, so nothing is drawn.
			return null;
		}
	}

	/**
	 * Recomputes the shader and both radii from the current bitmap, size and border.
	 */
	private void setup() {
		// This check is hit from the constructors before layout, while the size is still 0.
		// onSizeChanged calls setup again once the view has a size.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			invalidate();
			return;
		}
		bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		bitmapPaint.setShader(bitmapShader);

		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		borderRect.set(0, 0, getWidth(), getHeight());
		// A stroke is centered on its path, so half the border width comes off each side. For
		// example, a 100x80 view with border 4 gives radius 38, and the stroke runs from 36 to 40,
		// reaching the edge of the 80 px side.
		borderRadius = Math.min((borderRect.height() - borderWidth) / 2f, (borderRect.width() - borderWidth) / 2f);

		// The picture area is inset by the full border on every side. In the same example it is
		// 92x72 with radius 36, which meets the inner edge of the ring.
		drawableRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);
		drawableRadius = Math.min(drawableRect.height() / 2f, drawableRect.width() / 2f);

		updateShaderMatrix();
		invalidate();
	}

	private void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		shaderMatrix.set(null);
		// Compares aspect ratios by cross-multiplying. The test is true when the bitmap is wider
		// than the area, so the bitmap is scaled to the area's height and centered horizontally.
		// For example, a 200x100 bitmap in a 92x72 area gives 14400 > 9200, scale 0.72, scaled
		// width 144 and dx -26.
		if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
			scale = drawableRect.height() / (float) bitmapHeight;
			dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = drawableRect.width() / (float) bitmapWidth;
			dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
		}
		shaderMatrix.setScale(scale, scale);
		// The offsets are converted to whole pixels and shifted by the inset, so the picture lines
		// up with drawableRect and not with the view's corner.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
		bitmapShader.setLocalMatrix(shaderMatrix);
	}
}
