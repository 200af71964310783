/*
 * Draws a vertical picker whose item views come from an AbstractWheelTextAdapter and are cached by
 * index, while scrollingOffset shifts every row from its rest position. Drags feed doScroll
 * directly, while flings, animated setCurrentItem and settling run a Scroller whose steps
 * computeScroll passes to doScroll. doScroll alone turns pixels into item changes, so listeners
 * hear every item passed, in order. All rows use one height, measured from item 0.
 */
package com.cyvodex.ruyi.patient.ui.control.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import unnamed.OnWheelChangedListener;

/**
 * 滚轮选择器. A vertical wheel of adapter items with the current one in the middle band. Dragging and
 * flinging scroll it; on release it settles on the nearest item. Every change of the current item
 * (by scrolling or by setCurrentItem) is reported to the changing listeners.
 */
public class WheelView extends View {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int SCROLLING_DURATION = 400;
	/**
	 * Offsets of up to this many pixels snap to rest instead of animating; computeScroll also ends
	 * a scroll this close to its target.
	 */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;
	private static final int[] SHADOWS_COLORS = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private static final int LINE_COLOR = 0xFFCCCCCC;

	private AbstractWheelTextAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * 0 means unmeasured; getItemHeight fills it and setAdapter resets it.
	 */
	private int itemHeight = 0;
	/** item views by index, made on first draw */
	private final SparseArray<View> itemViews = new SparseArray<View>();

	/** pixels the items are moved down from their resting place while scrolling */
	private int scrollingOffset;
	/**
	 * True while the scroller runs a settle started by justify, so its end zeroes the offset
	 * instead of settling again.
	 */
	private boolean justifying;
	/**
	 * Scroller Y at the previous step; it is reset to 0 whenever a scroll starts, as every scroll
	 * starts at 0.
	 */
	private int lastScrollY;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private final Paint linePaint = new Paint();

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				justifying = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is positive when the finger moves up; negated, a downward drag moves
				// the items down, towards earlier items.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				justifying = false;
				// The negated velocity gives computeScroll deltas of the same sign as a drag; the
				// Y bounds are the full int range, so only the end clamping in doScroll limits a
				// fling.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
		// With long press on, GestureDetector stops reporting scrolls after a slow press, so a
		// wheel that is held and then dragged would not move.
		gestureDetector.setIsLongpressEnabled(false);
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
	}

	public void setAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		// A scroll in progress goes on over the new items (the day wheel gets a new adapter at
		// every wheel change).
		itemViews.clear();
		itemHeight = 0;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// A shorter list keeps the wheel on its last item.
		if (currentItem >= count) {
			// For example, item 30 with a new count of 28 becomes 27, and listeners are not told;
			// an empty list gives 0.
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Moves to item index (ignored when out of range); animated, the wheel scrolls there and reports
	 * each item it passes.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		if (animated && getItemHeight() > 0) {
			scrollBy(index - currentItem);
		} else {
			// Any partial scroll is dropped so the new item rests centred.
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private void scrollBy(int itemsToScroll) {
		scroller.forceFinished(true);
		justifying = false;
		lastScrollY = 0;
		// Subtracting the current offset makes the scroll end at rest on the target: from item 2
		// to 5 with 50 px items and no offset, Y runs from 0 to 150 and the items move up 150 px.
		scroller.startScroll(0, 0, 0, itemsToScroll * getItemHeight() - scrollingOffset, SCROLLING_DURATION);
		invalidate();
	}

	/**
	 * Settles the wheel on the nearest item after a drag or fling.
	 */
	private void justify() {
		if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING) {
			justifying = true;
			lastScrollY = 0;
			// computeScroll feeds back negated steps, so scrolling by the offset itself brings it
			// to 0.
			scroller.startScroll(0, 0, 0, scrollingOffset, SCROLLING_DURATION);
		} else {
			justifying = false;
			scrollingOffset = 0;
		}
		invalidate();
	}

	/**
	 * Moves the items by delta pixels (down when positive); whole items passed change the current
	 * item.
	 */
	private void doScroll(int delta) {
		int height = getItemHeight();
		if (height == 0) {
			return;
		}
		scrollingOffset += delta;
		int itemCount = adapter.getItemsCount();
		// This counts the whole items passed, truncated toward zero, with the remainder in fixPos;
		// a remainder of more than half an item counts as one more item.
		int count = scrollingOffset / height;
		int pos = currentItem - count;
		int fixPos = scrollingOffset % height;
		if (Math.abs(fixPos) <= height / 2) {
			fixPos = 0;
		}
		// Past either end the current item stops at the first or last, and count becomes the items
		// actually moved, so the leftover offset keeps the overshoot.
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemCount) {
			count = currentItem - itemCount + 1;
			pos = itemCount - 1;
		} else if (pos > 0 && fixPos > 0) {
			pos--;
			count++;
		} else if (pos < itemCount - 1 && fixPos < 0) {
			pos++;
			count--;
		}
		// setCurrentItem zeroes scrollingOffset, so the accumulated offset is kept here to
		// subtract the items moved.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * height;
		// Past the first or last item the wheel stretches by at most its own height.
		int limit = Math.max(getHeight(), height);
		if (scrollingOffset > limit) {
			scrollingOffset = limit;
		} else if (scrollingOffset < -limit) {
			scrollingOffset = -limit;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
				scroller.forceFinished(true);
			}
			if (!scroller.isFinished()) {
				postInvalidate();
			} else if (!justifying) {
				justify();
			} else {
				justifying = false;
				scrollingOffset = 0;
				invalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			// Keeps a scrolling parent from taking over the drag once the finger moves.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// A release the detector handled, such as a fling, settles itself when its scroll ends;
		// otherwise, with nothing scrolling, the wheel settles now.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !handled
				&& scroller.isFinished()) {
			justify();
		}
		return true;
	}

	private View getItemView(int index) {
		View view = itemViews.get(index);
		if (view == null) {
			view = adapter.getItem(index, null);
			if (view == null) {
				return null;
			}
			itemViews.put(index, view);
		}
		return view;
	}

	private int getItemHeight() {
		if (itemHeight == 0 && adapter != null && adapter.getItemsCount() > 0) {
			View view = getItemView(0);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = view.getMeasuredHeight();
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = widthSize;
		if (widthMode != MeasureSpec.EXACTLY) {
			// As wide as the widest item.
			width = 0;
			int count = adapter == null ? 0 : adapter.getItemsCount();
			for (int i = 0; i < count; i++) {
				View view = getItemView(i);
				view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				width = Math.max(width, view.getMeasuredWidth());
			}
			width += getPaddingLeft() + getPaddingRight();
			width = Math.max(width, getSuggestedMinimumWidth());
			if (widthMode == MeasureSpec.AT_MOST) {
				width = Math.min(width, widthSize);
			}
		}
		int height = heightSize;
		if (heightMode != MeasureSpec.EXACTLY) {
			// For example, 40 px items with 5 visible give 200 px, capped by an AT_MOST limit.
			height = Math.max(getItemHeight() * visibleItems, getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getItemHeight();
		if (height > 0) {
			drawItems(canvas, height);
			drawCenterLines(canvas, height);
		}
		drawShadows(canvas, height);
	}

	private void drawItems(Canvas canvas, int height) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int centerTop = (getHeight() - height) / 2;
		// This is the number of rows drawn on each side of the current one: enough to fill half
		// the view, one more for a partly shown row, plus any rows the offset has shifted in.
		// Example: a 250 px view with 50 px items and offset 0 gives 5 / 2 + 1 = 3, so items
		// current-3 to current+3 are drawn.
		int half = getHeight() / height / 2 + 1 + Math.abs(scrollingOffset) / height;
		int count = adapter.getItemsCount();
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			View view = getItemView(i);
			if (view == null) {
				continue;
			}
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, width, height);
			canvas.save();
			canvas.translate(getPaddingLeft(), centerTop + (i - currentItem) * height + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
	}

	private void drawCenterLines(Canvas canvas, int height) {
		float top = (getHeight() - height) / 2f;
		float bottom = top + height;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	private void drawShadows(Canvas canvas, int height) {
		// The shade is 1.5 item heights deep at each edge, or a third of the view when no height
		// is known.
		int shadowHeight = height > 0 ? (int) (1.5 * height) : getHeight() / 3;
		topShadow.setBounds(0, 0, getWidth(), shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}
}
