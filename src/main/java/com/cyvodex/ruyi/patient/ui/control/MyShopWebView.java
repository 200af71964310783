/*
 * Extends the com.tencent.smtt.sdk web view to report scroll changes to one optional listener and
 * to keep its parent from intercepting touches that start away from the screen's side edges.
 * Scroll changes are applied by the superclass first and then forwarded, and the intercept check
 * only sets the parent's disallow flag before returning the superclass decision.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

import unnamed.AppLogger;
import unnamed.AppUtils;

public class MyShopWebView extends WebView {

    /**
     * Receives the new offsets l and t and the previous offsets oldl and oldt once the web view
     * has applied its own scroll.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged1(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollListener;

    public OnScrollChangedListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(
            OnScrollChangedListener scrollListener) {
        // Only one listener is held, so each call replaces the previous one, and null turns
        // reporting off.
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first so the listener sees the scroll already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged1(l, t, oldl, oldt);
        }
    }

    public MyShopWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyShopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyShopWebView(Context context) {
        super(context);
    }

    private boolean scrollEnabled = true;

    private Context context;
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    @Override
    public boolean super_onTouchEvent(MotionEvent ev) {

        return super.super_onTouchEvent(ev);
    }

    public boolean handleTouchEvent(MotionEvent ev) {
         AppLogger.trace();
        // Logs a trace and returns the superclass onTouchEvent result.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean super_onInterceptTouchEvent(MotionEvent ev) {

        return super.super_onInterceptTouchEvent(ev);
    }

    // 触点不在屏幕左右边缘时，禁止父控件拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
         AppLogger.trace();
        float x = ev.getRawX();//相对手机屏幕位置
         AppLogger.debug(" x =" + x + " AppUtils.getWindowWidth() = " + AppUtils.getWindowWidth());
        // Raw X is screen-relative, so the band is measured against the window width; for a 1080
        // px window it is 72 < x < 1008, and touches in the outer 72 px on either side leave the
        // parent free to intercept.
        if (x > AppUtils.getWindowWidth() / 15
                && x < AppUtils.getWindowWidth() * 14 / 15) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            AppLogger.trace();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
