/*
 * Draws an icon with a caption under it and cross-fades both from their plain look to a tint color
 * as a progress value goes from 0 to 1. The attribute constructor reads icon, color, text and
 * size, onMeasure fixes iconRect, and onDraw paints the plain icon, then a view-sized mask holding
 * a tinted copy of the icon, with the captions in between. setProgress stores the value and asks
 * for a redraw from any thread, and only that progress survives save and restore.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cyvodex.ruyi.patient.R;

/**
 * @description 改变图标颜色的View，底部还带一串文字描述
 */
public class ChangeColorIconWithTextView extends View {

	/**
	 * 颜色
	 */
	private int color = 0xFF45c01a;
	/**
	 * 图标
	 */
	private Bitmap icon;
	/**
	 * 绘制icon的区域
	 */
	private Rect iconRect;
	/**
	 * 透明度 0是完全透明， 1是不透明
	 */
	private float alpha = 0f;
	/**
	 * icon下面的文本
	 */
	private String text = "微信";
	/**
	 * 文本的大小
	 */
	private int textSize = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 10,
			getResources().getDisplayMetrics());
	/**
	 * 文本的绘制范围
	 */
	private Rect textBounds = new Rect();
	/**
	 * 画笔
	 */
	private Paint textPaint;
	/**
	 * 透明度渐变处理时用到的画布和画笔
	 */
	private Bitmap maskBitmap;
	private Canvas maskCanvas;
	private Paint maskPaint;
	
	
	/**
	 * 保存View状态所使用的Key
	 */
	private static final String keyInstanceState = "instance_state";
	private static final String keyStateAlpha = "state_alpha";

	/**
	 * Delegates to the attribute constructor, which reads the styled attributes and creates textPaint.
	 */
	public ChangeColorIconWithTextView(Context context) {
		this(context, null);
	}

	/**
	 * Walks only the attributes actually set. The case numbers are compared with the styleable
	 * index, so they follow the entry order in changeColorView (0 icon, 2 color, 3 text, 4 size).
	 * The icon must be a BitmapDrawable for the casts. textBounds is measured once, from the final
	 * text and size, and both onMeasure and the caption drawing rely on it.
	 */
	public ChangeColorIconWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.changeColorView);
		Drawable drawable ;
		int indexCount = a.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:
				drawable = (BitmapDrawable) a.getDrawable(attr );
				icon = ((BitmapDrawable) drawable).getBitmap();
				break;
			case 2:
				color = a.getColor(attr, 0x45c01a);
				break;
			case 3:
				this.text = a.getString(attr);
				break;
			case 4:
				textSize = (int) a.getDimension(
						attr,
						TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_SP,
								10,
								getResources()
										.getDisplayMetrics()));
				break;
			}
		}
		// The TypedArray is recycled as soon as the values are copied out of it.
		a.recycle();

		
		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setColor(0xFF555555);
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
	}

	/**
	 * The icon is a square whose side is the smaller of the inner width and the inner height left
	 * after the text. It is centered horizontally and centered vertically in the space above the
	 * text. Example: measured 100×120, no padding, text 20 tall gives side min(100,100)=100, left
	 * 0, top 50−50=0, so the caption baseline falls at 100+20=120.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 得到内部绘制的矩形的区域
		int iconWidth = Math.min(getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight(), getMeasuredHeight() - getPaddingTop()
				- getPaddingBottom() - textBounds.height());
		int left = getMeasuredWidth() / 2 - iconWidth / 2;
		int top = (getMeasuredHeight() - textBounds.height()) / 2 - iconWidth
				/ 2;

		iconRect = new Rect(left, top, left + iconWidth, top + iconWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Progress 0..1 becomes a 0..255 alpha rounded up, so any positive progress shows some
		// tint; 0.5 gives ceil(127.5)=128. Drawing needs iconRect from onMeasure and skips
		// everything while no icon is set.
		int alpha = (int) Math.ceil((255 * this.alpha));
		if (icon == null) {
			return;
		}
		// 1,绘制原图标
		canvas.drawBitmap(icon, null, iconRect, null);

		// 2,绘制渐变 建立一个mask
		buildMask(alpha);

		// 绘制原文本
		drawUnfilledText(canvas, alpha);

		// 绘制变色的文本
		drawFilledText(canvas, alpha);

		// 绘制变色的Bitmap
		canvas.drawBitmap(maskBitmap, 0, 0, null);
	}

	/**
	 * 建立一个mask
	 */
	private void buildMask(int alpha) {
		// A fresh view-sized bitmap is built on each draw. It is filled over iconRect with the
		// color at the progress alpha, then the icon is drawn with DST_IN, which keeps that fill
		// only where the icon is opaque. The result is the icon's shape in the tint color.
		maskBitmap = Bitmap.createBitmap(getMeasuredWidth(),
				getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		maskCanvas = new Canvas(maskBitmap);
		maskPaint = new Paint();
		maskPaint.setColor(color);
		maskPaint.setAntiAlias(true);
		maskPaint.setDither(true);
		maskPaint.setAlpha(alpha);
		maskCanvas.drawRect(iconRect, maskPaint);
		// DST_IN取两层绘制交集---显示下层
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Back at full alpha, so DST_IN scales by the icon's own alpha rather than applying the
		// progress alpha a second time.
		maskPaint.setAlpha(255);
		maskCanvas.drawBitmap(icon, null, iconRect, maskPaint);
	}

	/**
	 * 绘制原文本
	 */
	private void drawUnfilledText(Canvas canvas, int alpha) {
		textPaint.setTextSize(textSize);
		textPaint.setColor(0xFF333333);
		// The plain caption fades out as the tinted one fades in; the two alphas always add up to
		// 255.
		textPaint.setAlpha(255 - alpha);
		canvas.drawText(
				text,
				iconRect.left + iconRect.width() / 2 - textBounds.width() / 2,
				iconRect.bottom + textBounds.height(), textPaint);
	}

	/**
	 * 绘制改变颜色的文本
	 */
	private void drawFilledText(Canvas canvas, int alpha) {
		// setColor also resets the paint alpha from the color, so setAlpha has to follow it.
		textPaint.setColor(color);
		textPaint.setAlpha(alpha);
		canvas.drawText(
				text,
				iconRect.left + iconRect.width() / 2 - textBounds.width() / 2,
				iconRect.bottom + textBounds.height(), textPaint);
	}

	/**
	 * 设置当前进度
	 */
	public void setProgress(float alpha) {
		// Takes a value meant for 0..1, where 0 is the plain look and 1 the full tint, and
		// redraws.
		this.alpha = alpha;
		refreshView();
	}

	/**
	 * 重绘View
	 */
	private void refreshView() {
		// invalidate is for the UI thread; other threads use postInvalidate.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	/**
	 * 设置图标变色的颜色
	 */
	public void setColor(int color) {
		// No redraw is requested; the new color shows at the next draw.
		this.color = color;
	}

	/**
	 * 设置图标
	 */
	public void setIconResource(int resID) {
		this.icon = BitmapFactory.decodeResource(getResources(), resID);
		// Before the first measure there is no iconRect, so the redraw is skipped and the first
		// layout draws the new icon.
		if(this.iconRect != null){
			refreshView();
		}
	}
	
	/**
	 * 设置图标
	 */
	public void setIcon(Bitmap icon) {
		this.icon = icon;
		if(this.iconRect != null){
			refreshView();
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// Wraps the parent state in a Bundle next to the progress; onRestoreInstanceState unpacks
		// the same two keys.
		Bundle bundle = new Bundle();
		bundle.putParcelable(keyInstanceState, super.onSaveInstanceState());
		bundle.putFloat(keyStateAlpha, alpha);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Any state that isn't a Bundle goes to View unchanged.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			alpha = bundle.getFloat(keyStateAlpha);
			Parcelable pSuper = bundle.getParcelable(keyInstanceState);
			super.onRestoreInstanceState(pSuper);
		} else {
			super.onRestoreInstanceState(state);
		}
	}

}
