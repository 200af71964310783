/*
 * Adds pull-to-refresh and pull-up load-more to ListView. A header row grows with a downward drag
 * at the top, and a footer's bottom margin grows with an upward drag at the end. onTouchEvent
 * measures each drag and, on release, decides whether to call the ListRefreshListener; a Scroller
 * run in computeScroll then shrinks the header or margin back. The refreshing and loading flags
 * keep each callback from firing again until stopRefresh or stopLoadMore. The list listens to its
 * own scrolling for the item count and forwards every scroll event to the listener set through
 * setOnScrollListener.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import unnamed.XListViewClickListener;
import unnamed.XListViewLayoutListener;

/**
 * 下拉刷新、上拉加载更多的列表. Pulling the first row down past the header's height and letting go
 * calls onRefresh; pulling the last row up (or tapping the footer) calls onLoadMore. The caller ends
 * each cycle with stopRefresh(), stopLoadMore() and setRefreshTime(...), and turns load-more off with
 * setPullLoadEnable(false) when a short page comes back.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Tells computeScroll which view the Scroller is animating.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/** pull the footer up more than this (dp) to load more on release */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/** the header and footer follow the finger at 1/1.8 of its speed */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * Shared by header and footer: normal, past the release threshold, and waiting for the caller
	 * to stop.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 means no gesture is being tracked; the next touch event takes its raw Y as the start.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private int scrollBack;
	private OnScrollListener scrollListener;
	private ListRefreshListener listViewListener;

	private HeaderView headerView;
	private int headerViewHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private FooterView footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean isFooterReady = false;

	/**
	 * Set from onScroll. The count includes the header and footer rows, so once setAdapter has
	 * added the footer, totalItemCount - 1 is the footer's position.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// super is used because the override below only stores a listener to forward to; the list
		// itself must stay the registered listener.
		super.setOnScrollListener(this);

		headerView = new HeaderView(context);
		// Not selectable, so the header row is never taken as a clicked item. As the first row it
		// sits at position 0.
		addHeaderView(headerView, null, false);
		footerView = new FooterView(context);
		// Load-more starts switched off: the footer stays hidden until setPullLoadEnable(true).
		footerView.hide();

		// The header's full height is known only after the first layout.
		getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, here, so that it stays the last row.
		if (!isFooterReady) {
			// The flag keeps a second setAdapter from adding the footer again.
			isFooterReady = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		// INVISIBLE keeps the header's space. A drag still stretches it, but release no longer
		// refreshes, and the arrow and hints no longer change.
		headerView.content.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Clears a load left running, so the footer is ready for a new one.
			pullLoading = false;
			footerView.show();
			footerView.setState(STATE_NORMAL);
			footerView.setOnClickListener(new XListViewClickListener(this));
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			headerView.setState(STATE_NORMAL);
			// Runs after pullRefreshing is cleared, so the header scrolls fully away instead of
			// stopping at its full height.
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			// Only the footer's state changes here; its margin is scrolled back on release, not
			// here.
			footerView.setState(STATE_NORMAL);
		}
	}

	/**
	 * Shows the text (a time, or a hint such as 刚刚) after "上次更新时间：" in the header.
	 */
	public void setRefreshTime(String time) {
		headerView.timeView.setText(time);
	}

	/**
	 * Colours the header and footer texts with the colour resource colorResId.
	 */
	public void setHintTextColor(int colorResId) {
		int color = getResources().getColor(colorResId);
		headerView.hintView.setTextColor(color);
		headerView.labelView.setTextColor(color);
		headerView.timeView.setTextColor(color);
		footerView.hintView.setTextColor(color);
	}

	public void setXListViewListener(ListRefreshListener listener) {
		listViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The list keeps listening itself (for the item count) and passes every event on.
		scrollListener = l;
	}

	/**
	 * Footer click: starts loading more, as a pull-up does.
	 */
	public static void handleClick(XListView listView) {
		// Goes through startLoadMore, so a tap while a load runs, or with load-more off, does
		// nothing.
		listView.startLoadMore();
	}

	/**
	 * The header's full content height: pulling further than this and releasing refreshes.
	 */
	public static void setContentHeight(XListView listView, int height) {
		// Until this is called the value is 0, so any visible header counts as past the threshold.
		listView.headerViewHeight = height;
	}

	public static View getContentView(XListView listView) {
		return listView.headerView.content;
	}

	private void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footerView.setState(STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		// setVisibleHeight clamps at 0. Example: with headerViewHeight 180 and a visible height of
		// 170, a 36 px drag arrives as 20, giving 190 and READY.
		headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			// While a refresh runs, the header keeps its loading state whatever its height.
			headerView.setState(headerView.getVisibleHeight() > headerViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its first row, so the growing header stays in view.
		setSelection(0);
	}

	/**
	 * Scrolls the header back: fully away, or to its full height while refreshing.
	 */
	private void resetHeaderHeight() {
		int height = headerView.getVisibleHeight();
		if (height == 0) {
			return;
		}
		// A refresh in progress whose header is not above full height is left as it is, still
		// showing the progress.
		if (pullRefreshing && height <= headerViewHeight) {
			return;
		}
		int finalHeight = 0;
		if (pullRefreshing && height > headerViewHeight) {
			finalHeight = headerViewHeight;
		}
		scrollBack = SCROLLBACK_HEADER;
		// The Scroller's y carries a height, not a scroll position. Example: refreshing with 250
		// visible and a full height of 180 scrolls from 250 by -70; not refreshing, it scrolls
		// from 250 by -250.
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			// Example: at density 3 the threshold is 150 px.
			footerView.setState(height > dp(PULL_LOAD_MORE_DELTA) ? STATE_READY : STATE_NORMAL);
		}
		// setBottomMargin drops negative sums, so a drag that would take the margin below 0 leaves
		// the old margin.
		footerView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLLBACK_FOOTER;
			// Always scrolls back to 0; any load was already started before this call.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN did not arrive here, the first event seen starts the tracking.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header is checked first. The finger's movement is divided by OFFSET_RADIO, so a
			// 90 px drag moves the header or footer 50 px.
			if (getFirstVisiblePosition() == 0 && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				// 第一行可见，头部正在显示或下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// 最后一行可见，底部正在上拉
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Every action other than DOWN and MOVE, including UP and CANCEL, ends the gesture and
			// runs the release checks.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing && headerView.getVisibleHeight() > headerViewHeight) {
					// The flag is set before resetHeaderHeight, so the header stops at its full
					// height while the refresh runs.
					pullRefreshing = true;
					headerView.setState(STATE_LOADING);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && footerView.getBottomMargin() > dp(PULL_LOAD_MORE_DELTA)) {
					startLoadMore();
				}
				// Runs whether or not a load started, scrolling the margin back to 0.
				resetFooterHeight();
			}
			break;
		}
		// The list still gets every event, so normal scrolling and clicks work alongside the pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLLBACK_HEADER) {
				// Each frame applies the Scroller's current value to the header height or the
				// footer margin.
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			// Keeps frames coming until the Scroller finishes.
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored before forwarding, for the last-row check in onTouchEvent.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private int dp(int value) {
		// Example: 50 dp at density 2 is 100 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * onRefresh: pulled down and released; onLoadMore: pulled up and released, or footer tapped.
	 */
	public interface ListRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * 列表头部：箭头/进度、提示文字和上次更新时间. Only the bottom getVisibleHeight() pixels show.
	 */
	private static class HeaderView extends LinearLayout {
		final LinearLayout container;
		final LinearLayout content;
		final ImageView arrowView;
		final ProgressBar progressBar;
		final TextView hintView;
		final TextView labelView;
		final TextView timeView;
		private final Animation rotateUpAnim;
		private final Animation rotateDownAnim;
		private int state = STATE_NORMAL;

		HeaderView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			float density = context.getResources().getDisplayMetrics().density;

			// The container starts at height 0 and is what setVisibleHeight sizes. Its bottom
			// gravity aligns the 60dp content to its bottom, so a growing container reveals the
			// content from the bottom edge up.
			container = new LinearLayout(context);
			container.setGravity(Gravity.BOTTOM);
			addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));

			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			container.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));

			FrameLayout iconFrame = new FrameLayout(context);
			arrowView = new ImageView(context);
			arrowView.setImageResource(android.R.drawable.arrow_down_float);
			iconFrame.addView(arrowView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progressBar.setVisibility(View.INVISIBLE);
			iconFrame.addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (30 * density),
					(int) (30 * density));
			iconParams.rightMargin = (int) (10 * density);
			content.addView(iconFrame, iconParams);

			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER);
			hintView = new TextView(context);
			hintView.setText("下拉刷新");
			hintView.setTextColor(Color.GRAY);
			hintView.setGravity(Gravity.CENTER);
			texts.addView(hintView);
			LinearLayout timeRow = new LinearLayout(context);
			timeRow.setOrientation(HORIZONTAL);
			labelView = new TextView(context);
			labelView.setText("上次更新时间：");
			labelView.setTextColor(Color.GRAY);
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			timeRow.addView(labelView);
			timeView = new TextView(context);
			timeView.setTextColor(Color.GRAY);
			timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			timeRow.addView(timeView);
			texts.addView(timeRow);
			content.addView(texts, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			// fillAfter keeps the arrow turned after each 180 ms rotation: up while READY, and
			// back down afterwards.
			rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateUpAnim.setDuration(180);
			rotateUpAnim.setFillAfter(true);
			rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateDownAnim.setDuration(180);
			rotateDownAnim.setFillAfter(true);
		}

		void setState(int newState) {
			// Repeated states are ignored, so the arrow animation does not restart on every move.
			if (newState == state) {
				return;
			}
			if (newState == STATE_LOADING) {
				arrowView.clearAnimation();
				arrowView.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				arrowView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			switch (newState) {
			case STATE_NORMAL:
				if (state == STATE_READY) {
					arrowView.startAnimation(rotateDownAnim);
				} else {
					// Reached only from LOADING: the arrow, hidden until now, is reset upright
					// without animating.
					arrowView.clearAnimation();
				}
				hintView.setText("下拉刷新");
				break;
			case STATE_READY:
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnim);
				hintView.setText("松开刷新数据");
				break;
			default:
				hintView.setText("正在加载...");
				break;
			}
			state = newState;
		}

		void setVisibleHeight(int height) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
			// Negative heights become 0, which is the fully hidden header.
			lp.height = Math.max(height, 0);
			container.setLayoutParams(lp);
		}

		int getVisibleHeight() {
			return container.getLayoutParams().height;
		}
	}

	/**
	 * 列表底部：提示文字和进度. Pulling up raises it by a bottom margin.
	 */
	private static class FooterView extends LinearLayout {
		final LinearLayout content;
		final ProgressBar progressBar;
		final TextView hintView;

		FooterView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			float density = context.getResources().getDisplayMetrics().density;

			content = new LinearLayout(context);
			content.setOrientation(HORIZONTAL);
			content.setGravity(Gravity.CENTER);
			int padding = (int) (10 * density);
			// 10dp of padding on every side, and half that between the progress bar and the hint.
			content.setPadding(padding, padding, padding, padding);
			addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			progressBar.setVisibility(View.GONE);
			content.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			hintView = new TextView(context);
			hintView.setText("查看更多");
			hintView.setTextColor(Color.GRAY);
			hintView.setPadding(padding / 2, 0, 0, 0);
			content.addView(hintView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		void setState(int state) {
			// There is no repeated-state check; setting the same state again just resets the same
			// views.
			if (state == STATE_LOADING) {
				progressBar.setVisibility(View.VISIBLE);
				hintView.setText("正在加载...");
			} else {
				progressBar.setVisibility(View.GONE);
				hintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
			}
		}

		void setBottomMargin(int height) {
			// Negative margins are ignored, and the old margin stays.
			if (height < 0) {
				return;
			}
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
			lp.bottomMargin = height;
			content.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LinearLayout.LayoutParams) content.getLayoutParams()).bottomMargin;
		}

		void hide() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
			// Height 0 and GONE take away the footer row's space while the row stays in the list.
			lp.height = 0;
			content.setLayoutParams(lp);
			content.setVisibility(View.GONE);
		}

		void show() {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
			// Back to the content's own height.
			lp.height = LayoutParams.WRAP_CONTENT;
			content.setLayoutParams(lp);
			content.setVisibility(View.VISIBLE);
		}
	}
}
