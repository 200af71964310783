// Working replacement for MPAndroidChart's LineChart (the app calls an obfuscated build no registry serves): draws the app's chart model (unnamed.ChartLineData) as a line chart with y labels, x labels, limit lines and point circles; a tap selects the nearest point, a drag scrolls and a pinch zooms along x.
package com.github.mikephil.charting.charts;

import java.text.DecimalFormat;
import java.util.List;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.ChartGestureListener;
import unnamed.ChartLegend;
import unnamed.ChartLimitLine;
import unnamed.ChartLineData;
import unnamed.ChartValueSelectedListener;
import unnamed.ChartXAxis;

/**
 * Only x is ever zoomed or scrolled, and the y range is worked out again from the data on every
 * draw, so y cannot be dragged or scaled as MPAndroidChart allows.
 */
public class LineChart extends BarLineChartBase {

	private static final float MAX_SCALE_X = 10f;

	private final float density = getResources().getDisplayMetrics().density;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gridPaint = new Paint();
	private final DecimalFormat valueFormat = new DecimalFormat("0.##");
	private final ChartLegend legend = new ChartLegend();
	private final ChartXAxis xAxis = new ChartXAxis();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	private ChartLineData data;
	private ChartGestureListener gestureListener;
	private ChartValueSelectedListener selectListener;
	private String description = "";
	private String unit = "";
	private boolean drawUnits;
	private boolean startAtZero = true;
	private boolean drawYValues = true;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom;
	private boolean dragXEnabled = true;
	private boolean doubleTapZoom = true;

	/** Visible part of the animation, 0..1, and the x zoom and scroll. */
	private float phase = 1f;
	private float zoomX = 1f;
	private float transX;
	private ChartEntry highlighted;
	private int highlightedSet = -1;

	/** The content area and y range of the last layout. */
	private float left, top, right, bottom, yMin, yMax;

	public LineChart(Context context) {
		this(context, null);
	}

	public LineChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		linePaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
		gridPaint.setColor(Color.LTGRAY);
		gridPaint.setStrokeWidth(density / 2);
		gestureDetector = new GestureDetector(context, new Gestures());
		scaleDetector = new ScaleGestureDetector(context, new Gestures());
	}

	/** Sets the listener of long presses, taps and flings. */
	public void a(ChartGestureListener listener) {
		gestureListener = listener;
	}

	/** Sets the listener told which point a tap selects. */
	public void a(ChartValueSelectedListener listener) {
		selectListener = listener;
	}

	/** Sets the data and redraws. */
	public void a(ChartLineData lineData) {
		data = lineData;
		highlighted = null;
		highlightedSet = -1;
		zoomX = 1f;
		transX = 0;
		invalidate();
	}

	/** Sets the description drawn in the lower right corner. */
	public void b(String text) {
		description = text == null ? "" : text;
		invalidate();
	}

	/** Sets the unit shown after the y labels when units are drawn. */
	public void e(String text) {
		unit = text == null ? "" : text;
		invalidate();
	}

	/** Shows the unit after the y labels or not. */
	public void y(boolean enabled) {
		drawUnits = enabled;
		invalidate();
	}

	/** Starts the y axis at zero or at the lowest value. */
	public void j(boolean enabled) {
		startAtZero = enabled;
		invalidate();
	}

	/** Writes each point's value above it or not. */
	public void x(boolean enabled) {
		drawYValues = enabled;
		invalidate();
	}

	public void u(boolean enabled) {
		touchEnabled = enabled;
	}

	public void w(boolean enabled) {
		dragEnabled = enabled;
	}

	public void k(boolean enabled) {
		scaleEnabled = enabled;
	}

	/** Zooms with two fingers or not. */
	public void l(boolean enabled) {
		pinchZoom = enabled;
	}

	/** Scrolls along the x axis by dragging or not. */
	public void t(boolean enabled) {
		dragXEnabled = enabled;
	}

	/** Zooms in on a double tap or not. */
	public void i(boolean enabled) {
		doubleTapZoom = enabled;
	}

	/** Draws the lines in from left to right over the given milliseconds. */
	public void f(int durationMillis) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public ChartLegend az() {
		return legend;
	}

	public ChartXAxis N() {
		return xAxis;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null || data.getXVals().isEmpty()) {
			return;
		}
		layoutContent();
		drawYAxis(canvas);
		drawXLabels(canvas);
		if (drawBorder) {
			for (a position : borderPositions) {
				if (position == a.BOTTOM) {
					canvas.drawLine(left, bottom, right, bottom, textPaint);
				}
			}
		}
		for (ChartLimitLine limit : data.getLimitLines()) {
			drawLimitLine(canvas, limit);
		}
		canvas.save();
		canvas.clipRect(left - 8 * density, 0, left + (right - left) * phase + 8 * density, getHeight());
		List<ChartDataSet> sets = data.getDataSets();
		for (int s = 0; s < sets.size(); s++) {
			drawDataSet(canvas, sets.get(s), s);
		}
		canvas.restore();
		if (description.length() > 0) {
			canvas.drawText(description, right - textPaint.measureText(description), bottom - 4 * density, textPaint);
		}
	}

	/** Works out the y range and the content area left beside and below the labels. */
	private void layoutContent() {
		yMin = Float.MAX_VALUE;
		yMax = -Float.MAX_VALUE;
		for (ChartDataSet set : data.getDataSets()) {
			for (ChartEntry entry : set.getEntries()) {
				yMin = Math.min(yMin, entry.getValue());
				yMax = Math.max(yMax, entry.getValue());
			}
		}
		for (ChartLimitLine limit : data.getLimitLines()) {
			yMin = Math.min(yMin, limit.getLimit());
			yMax = Math.max(yMax, limit.getLimit());
		}
		if (yMin > yMax) {
			yMin = 0;
			yMax = 1;
		}
		if (startAtZero) {
			yMin = Math.min(0, yMin);
			yMax = Math.max(0, yMax);
		}
		float margin = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
		yMax += margin;
		if (!startAtZero || yMin < 0) {
			yMin -= margin;
		}
		float labelWidth = Math.max(textPaint.measureText(yLabel(yMin)), textPaint.measureText(yLabel(yMax)));
		left = getPaddingLeft() + labelWidth + 6 * density;
		top = getPaddingTop() + 10 * density;
		right = getWidth() - getPaddingRight() - 10 * density;
		bottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() - 8 * density;
	}

	private String yLabel(float value) {
		return valueFormat.format(value) + (drawUnits ? unit : "");
	}

	private void drawYAxis(Canvas canvas) {
		int count = Math.max(2, yLabels.labelCount);
		for (int n = 0; n < count; n++) {
			float value = yMin + (yMax - yMin) * n / (count - 1);
			float y = yPixel(value);
			canvas.drawLine(left, y, right, y, gridPaint);
			String label = yLabel(value);
			canvas.drawText(label, left - 4 * density - textPaint.measureText(label), y + textPaint.getTextSize() / 3, textPaint);
		}
	}

	/** Draws the x labels along the bottom, leaving out those that would overlap the previous one. */
	private void drawXLabels(Canvas canvas) {
		List<String> xVals = data.getXVals();
		float lastEnd = -Float.MAX_VALUE;
		for (int n = 0; n < xVals.size(); n++) {
			String label = xVals.get(n);
			float x = xPixel(n);
			float width = textPaint.measureText(label);
			float start = Math.max(left - 4 * density, Math.min(x - width / 2, getWidth() - getPaddingRight() - width));
			if (x < left - 1 || x > right + 1 || start < lastEnd + 4 * density) {
				continue;
			}
			canvas.drawText(label, start, bottom + textPaint.getTextSize() + 4 * density, textPaint);
			lastEnd = start + width;
		}
	}

	private void drawLimitLine(Canvas canvas, ChartLimitLine limit) {
		float y = yPixel(limit.getLimit());
		linePaint.setColor(limit.getLineColor());
		linePaint.setStrokeWidth(limit.getLineWidth() * density);
		linePaint.setPathEffect(limit.getDashPathEffect());
		Path path = new Path();
		path.moveTo(left, y);
		path.lineTo(right, y);
		canvas.drawPath(path, linePaint);
		linePaint.setPathEffect(null);
		if (limit.isDrawValueEnabled()) {
			String label = valueFormat.format(limit.getLimit());
			canvas.drawText(label, right - textPaint.measureText(label), y - 3 * density, textPaint);
		}
	}

	private void drawDataSet(Canvas canvas, ChartDataSet set, int setIndex) {
		List<ChartEntry> entries = set.getEntries();
		Path path = new Path();
		for (int n = 0; n < entries.size(); n++) {
			float x = xPixel(entries.get(n).getXIndex());
			float y = yPixel(entries.get(n).getValue());
			if (n == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		linePaint.setColor(set.getColor());
		linePaint.setStrokeWidth(set.getLineWidth() * density);
		canvas.drawPath(path, linePaint);

		Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int n = 0; n < entries.size(); n++) {
			ChartEntry entry = entries.get(n);
			float x = xPixel(entry.getXIndex());
			float y = yPixel(entry.getValue());
			circlePaint.setColor(set.getCircleColor(n));
			canvas.drawCircle(x, y, set.getCircleSize() * density, circlePaint);
			if (drawYValues) {
				String label = valueFormat.format(entry.getValue());
				canvas.drawText(label, x - textPaint.measureText(label) / 2, y - set.getCircleSize() * density - 3 * density, textPaint);
			}
			if (entry == highlighted && setIndex == highlightedSet) {
				linePaint.setColor(set.getHighLightColor());
				linePaint.setStrokeWidth(density);
				canvas.drawLine(x, top, x, bottom, linePaint);
				canvas.drawLine(left, y, right, y, linePaint);
			}
		}
	}

	/** The x of an x index: the first index at the left edge, the last at the right, before zoom and scroll. */
	private float xPixel(int xIndex) {
		int count = data.getXVals().size();
		float step = count > 1 ? (right - left) / (count - 1) : 0;
		float unscaled = count > 1 ? xIndex * step : (right - left) / 2;
		return left + transX + unscaled * zoomX;
	}

	private float yPixel(float value) {
		return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
	}

	/** Keeps the zoomed content covering the whole content width. */
	private void clampScroll() {
		float overflow = (right - left) * (zoomX - 1);
		transX = Math.max(-overflow, Math.min(0, transX));
	}

	/** Selects the point whose x is nearest the tap, if it is within half a step (or 24dp); else clears the selection. */
	private void selectNear(float tapX) {
		ChartEntry best = null;
		int bestSet = -1;
		float bestDistance = Float.MAX_VALUE;
		List<ChartDataSet> sets = data.getDataSets();
		for (int s = 0; s < sets.size(); s++) {
			for (ChartEntry entry : sets.get(s).getEntries()) {
				float distance = Math.abs(xPixel(entry.getXIndex()) - tapX);
				if (distance < bestDistance) {
					best = entry;
					bestSet = s;
					bestDistance = distance;
				}
			}
		}
		int count = data.getXVals().size();
		float halfStep = count > 1 ? (right - left) * zoomX / (count - 1) / 2 : right - left;
		if (best != null && bestDistance <= Math.max(halfStep, 24 * density)) {
			highlighted = best;
			highlightedSet = bestSet;
			if (selectListener != null) {
				selectListener.onValueSelected(best, bestSet);
			}
		} else {
			highlighted = null;
			highlightedSet = -1;
			if (selectListener != null) {
				selectListener.onNothingSelected();
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || data == null) {
			return super.onTouchEvent(event);
		}
		// Two-finger zoom runs only when pinch zoom is on, and then only along x. In
		// MPAndroidChart, x and y are scaled separately when pinch zoom is off and both together
		// when it is on.
		if (scaleEnabled && pinchZoom) {
			scaleDetector.onTouchEvent(event);
		}
		gestureDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// keep a surrounding scroll view from taking the drag
			getParent().requestDisallowInterceptTouchEvent(dragEnabled && dragXEnabled);
		}
		return true;
	}

	private class Gestures extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (gestureListener != null) {
				gestureListener.onChartSingleTapped(e);
			}
			selectNear(e.getX());
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (gestureListener != null) {
				gestureListener.onChartDoubleTapped(e);
			}
			if (scaleEnabled && doubleTapZoom) {
				zoom(1.4f, e.getX());
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (gestureListener != null) {
				gestureListener.onChartLongPressed(e);
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (gestureListener != null) {
				gestureListener.onChartFling(e1, e2, velocityX, velocityY);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (dragEnabled && dragXEnabled && !scaleDetector.isInProgress()) {
				transX -= distanceX;
				clampScroll();
				invalidate();
			}
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			zoom(detector.getScaleFactor(), detector.getFocusX());
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}

		/** Zooms along x, keeping the point under focusX in place. */
		private void zoom(float factor, float focusX) {
			float newScale = Math.max(1f, Math.min(MAX_SCALE_X, zoomX * factor));
			transX = focusX - left - (focusX - left - transX) * newScale / zoomX;
			zoomX = newScale;
			clampScroll();
			invalidate();
		}
	}
}
