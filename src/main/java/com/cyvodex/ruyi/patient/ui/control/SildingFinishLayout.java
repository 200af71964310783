/*
 * Lets the user close a screen by dragging from the left edge. Instead of moving itself, it
 * scrolls its parent view, and it shifts the layout found beneath (underLayout) at a quarter of
 * the rate. On release, a Scroller animates the parent either fully out or back to 0, and
 * computeScroll calls onSildingFinish once a slide-out ends. Touches arrive through onTouch on
 * views registered with addTouchableView, and onInterceptTouchEvent claims presses that start at
 * the left edge.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.DensityUtil;
import unnamed.AppUtils;
import unnamed.ViewUtils;

/**
 * Description: //侧滑关闭界面
 */
public class SildingFinishLayout extends RelativeLayout implements
        View.OnTouchListener {

    private SlideFinishListener slideFinishListener;
    /**
     * lastX is the previous move position used for deltas; downX and downY are the raw screen
     * coordinates where the gesture began.
     */
    private int lastX, downX, downY;
    /**
     * Set only when layout changes; before the first layout the width is 0, so no edge test can
     * pass.
     */
    private int layoutWidth;
    public ViewGroup parentView;
    private boolean slideEnabled = true;
    private boolean slidingLocked = false;
    private boolean isHorizontalScrolling;
    public Scroller scroller;
    private boolean shouldFinish;
    private int touchSlop;
    private VelocityTracker velocityTracker = null;
    private SildingFinishLayout underLayout = null;
    public static int SLIDE_DURATION = 600;

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);

    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            parentView = (ViewGroup) getParent();
            layoutWidth = getWidth();
        }
    }

    public void setSlideFinishListener(SlideFinishListener slideFinishListener) {
        this.slideFinishListener = slideFinishListener;
    }

    private List<View> touchableViews = new ArrayList<>();

    public void addTouchableView(View view) {
        touchableViews.add(view);
        // Registering replaces any touch listener the view already had, and adding the same view
        // twice stores it twice.
        view.setOnTouchListener(this);
    }

    private void slideOut() {
        // With width 1080 and scrollX -600, distance is 480, so the parent scrolls by -479 to
        // -1079 over 480 ms; the duration in ms equals the distance in pixels.
        int distance = layoutWidth + parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, -distance + 1, 0,
                Math.abs(distance));
        if (underLayout != null) {
            underLayout.scroller.startScroll(underLayout.parentView.getScrollX(), 0, -underLayout.parentView.getScrollX(), 0,
                    Math.abs(distance));
            underLayout.postInvalidate();
        }
        postInvalidate();
    }

    private void slideBack() {
        // Scrolls back to 0, for example from -300 over 300 ms; the layout beneath also returns to
        // 0 over the same time.
        int distance = -parentView.getScrollX();
        scroller.startScroll(parentView.getScrollX(), 0, distance, 0,
                Math.abs(distance));
        if (underLayout != null) {
            underLayout.scroller.startScroll(underLayout.parentView.getScrollX(), 0, -underLayout.parentView.getScrollX(), 0,
                    Math.abs(distance));
            underLayout.postInvalidate();
        }
        postInvalidate();
    }

    private boolean isListView(View view) {
        return (view instanceof AbsListView);
    }

    private boolean isScrollView(View view) {
        return (view instanceof ScrollView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the press only in the left 1/15 of the width (x < 72 at 1080) and at
                // least 60 dp from the window's top and bottom; any other press falls through to
                // the default case.
                downX = lastX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                int d = DensityUtil.dpToPx(getContext(), 60);
                if (downX < layoutWidth / 15
                        && (downY - d) > 0
                        && (downY + d) < AppUtils.getWindowHeight() && slideEnabled) {
                    AppLogger.trace();
                    underLayout = ViewUtils.findUnderLayout(this); //拿到底下那个右滑的layout
                    if (underLayout != null) {
                        int scrollX = underLayout.parentView.getScrollX();
                        // Sets the layout beneath to scrollX = layoutWidth/4, for example 270 at
                        // 1080, so it starts shifted left and slides back as the drag moves right.
                        underLayout.parentView.scrollBy(layoutWidth / 4 - scrollX, 0);
                    }
                    flag = true;
                    break;
                }
                // 不在左边缘时交给默认处理
            default:
                flag = super.onInterceptTouchEvent(ev);
        }
        return flag;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean consume = true;
        try {
            if (slideEnabled) {
                // The interceptor sees each event first, and its result does not change the
                // handling here.
                if (touchInterceptor != null) touchInterceptor.onTouchIntercept(view, event);
                // The tracker is obtained on first use and kept for later gestures.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = lastX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        // Presses here use the 1/15 edge without the 60 dp check that
                        // onInterceptTouchEvent applies.
                        if (downX < layoutWidth / 15) { //前提，手指点下去要在layout的左边1/15位置，才开始处理滑动逻辑
                            edgeTouching = true;
                            if (slideFinishListener != null)
                                slideFinishListener.isCloseInput();
                            underLayout = ViewUtils.findUnderLayout(this);
                            if (underLayout != null) {
                                int scrollX = underLayout.parentView.getScrollX();
                                underLayout.parentView.scrollBy(layoutWidth / 4 - scrollX, 0);
                            }
                            return consume;
                        }
                        edgeTouching = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (edgeTouching) {
                            velocityTracker.computeCurrentVelocity(1000);
                            int newX = (int) velocityTracker.getXVelocity();
                            isHorizontalScrolling = false;
                            edgeTouching = false;
                            // Finishes when the parent has been dragged at least half the width,
                            // for example scrollX <= -540 at 1080; otherwise it slides back.
                            if (parentView.getScrollX() <= -layoutWidth / 2) {
                                shouldFinish = true;
                                slideOut();
                            } else {
                                slideBack();
                                shouldFinish = false;
                            }
                        }
                        // Cleared at every release, so the next edge press looks up the layout
                        // beneath again.
                        underLayout = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getRawX();
                        // Moves use a wider 1/13 edge (x < 83 at 1080), so a drag that reaches the
                        // edge turns on edge handling even if it did not start there.
                        if (x < layoutWidth / 13) {
                            if (slideFinishListener != null) {
                                slideFinishListener.isCloseInput();
                            }
                            edgeTouching = true;
                        }
                        if (!edgeTouching) {
                            break;
                        }
                        // Moving right gives a negative delta, and scrolling the parent by it
                        // shifts the content right; the layout beneath moves delta/4, truncated
                        // toward zero.
                        int delta = lastX - x;
                        lastX = x;
                        // The drag counts as horizontal once x passes the touch slop while y stays
                        // within it; a list then gets a cancel so it drops its pressed or
                        // scrolling state.
                        if (Math.abs(x - downX) > touchSlop
                                && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                            isHorizontalScrolling = true;
                            if (isListView(view)) {
                                MotionEvent cancelEvt = MotionEvent.obtain(event);
                                cancelEvt.setAction(MotionEvent.ACTION_CANCEL
                                        | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                                view.onTouchEvent(cancelEvt);
                            }
                        }
                        // The parent follows the finger only right of the press point, and only
                        // when a layout beneath was found.
                        if (x - downX >= 0 && isHorizontalScrolling) {
                            if (underLayout != null) {
                                parentView.scrollBy(delta, 0);
                                underLayout.parentView.scrollBy(delta / 4, 0);
                            }
                            // Plain views break out and return true anyway, while scroll and list
                            // views return here without getting the event.
                            if (!isScrollView(view) && !isListView(view)) break;
                            return consume;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // Scroll and list views get the event forwarded and their result returned; for all other
        // views the event is reported as consumed.
        if (isScrollView(view) || isListView(view)) {
            consume = view.onTouchEvent(event);
        }
        return consume;
    }

    private boolean edgeTouching = false;


    @Override
    public void computeScroll() {
        // Each frame moves the parent to the Scroller's position and requests another frame;
        // onSildingFinish fires only when a slide-out reaches its end.
        if (scroller.computeScrollOffset()) {
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (slideFinishListener != null && shouldFinish) {
                    slideFinishListener.onSildingFinish();
                }
            }
        }
    }

    public interface SlideFinishListener {
        void onSildingFinish();

        /**
         * Called when a left-edge press starts or a move reaches the edge; its result is not read
         * here.
         */
        boolean isCloseInput();
    }

    public interface TouchInterceptor {

        public boolean onTouchIntercept(View v, MotionEvent event);
    }

    private TouchInterceptor touchInterceptor;

    public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;

    }

    public boolean getSlidingLocked() {
        return slidingLocked;
    }

    public void setSlidingLocked(boolean slidingLocked) {
        this.slidingLocked = slidingLocked;
    }
}
