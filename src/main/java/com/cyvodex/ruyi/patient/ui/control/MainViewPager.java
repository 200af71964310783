/*
 * Lets a web view inside a page scroll sideways before the pager treats a horizontal drag as a
 * page swipe.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.cyvodex.ruyi.patient.R;

public class MainViewPager extends ViewPager {

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * DESCRIPTION：重写canScroll以支持WebView左右滑动
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // When the child being tested contains a view with id find_webview and is not the pager
        // itself, the answer is whether that web view can scroll opposite to dx, and true leaves
        // the drag to the web view; otherwise the pager's own default check runs unchanged.
        WebView webview = (WebView) v.findViewById(R.id.find_webview);
        if (webview != null && v != this)
            return webview.canScrollHorizontally(-dx);
        else
            return super.canScroll(v, checkV, dx, x, y);
    }

}
