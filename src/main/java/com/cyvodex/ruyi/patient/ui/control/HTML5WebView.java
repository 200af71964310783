/*
 * Builds a whole page in code: a 48dp title bar with a back slot, a centred single-line title and
 * a hidden right slot, above a frame that holds this web view and takes the rest of the height.
 * Callers show getLayout(), not the web view, since the web view already sits inside that frame.
 * The WebViewClient and WebChromeClient forward URL loads, finished pages, resources and titles to
 * the WebViewCallback. Finished pages also go to the OnPageLoadedListener. The stopped flag, set
 * by setStopped and cleared when the next page starts, holds these events back in between.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 自带标题栏的网页. getLayout() is a whole page: a title bar (title_bar_back, title_bar_name,
 * title_bar_right with title_bar_right_txt) above a frame holding this web view. Page events go to
 * the WebViewCallback and the OnPageLoadedListener; back walks the page history.
 */
public class HTML5WebView extends WebView {

	private final LinearLayout layout;
	private final LinearLayout titleBar;
	private final TextView titleView;
	private WebViewCallback webViewCallback;
	private OnPageLoadedListener pageListener;
	/** set by setStopped(true): the stopped page's events are not passed on */
	private boolean stopped;

	public HTML5WebView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;

		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		titleBar = new LinearLayout(context);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(0xFF0DB09B);
		layout.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (48 * density)));

		// Clicks on the back slot are not handled in this class; its id lets the page look it up.
		TableRow back = new TableRow(context);
		back.setId(R.id.title_bar_back);
		back.setGravity(Gravity.CENTER);
		ImageView backIcon = new ImageView(context);
		backIcon.setImageResource(R.drawable.index_back_icon);
		back.addView(backIcon);
		titleBar.addView(back, new LinearLayout.LayoutParams((int) (48 * density),
				LinearLayout.LayoutParams.MATCH_PARENT));

		titleView = new TextView(context);
		titleView.setId(R.id.title_bar_name);
		titleView.setGravity(Gravity.CENTER);
		titleView.setSingleLine(true);
		titleView.setTextColor(0xFFFFFFFF);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Width 0 with weight 1: the title takes the space between the two 48dp slots, so with
		// equal slots it stays centred.
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		TableRow right = new TableRow(context);
		right.setId(R.id.title_bar_right);
		right.setGravity(Gravity.CENTER);
		// INVISIBLE rather than GONE keeps the slot's 48dp, so the title stays centred while the
		// slot is hidden.
		right.setVisibility(View.INVISIBLE);
		TextView rightText = new TextView(context);
		rightText.setId(R.id.title_bar_right_txt);
		rightText.setTextColor(0xFFFFFFFF);
		right.addView(rightText);
		titleBar.addView(right, new LinearLayout.LayoutParams((int) (48 * density),
				LinearLayout.LayoutParams.MATCH_PARENT));

		FrameLayout content = new FrameLayout(context);
		content.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 makes the web view fill everything under the title bar.
		layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Wide viewport plus overview mode lay a page out at its own viewport width and zoom it
		// out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// With no callback this returns false, so the web view loads every URL itself.
				return webViewCallback != null && webViewCallback.onUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A new page clears the flag, so a stop only silences the load that was running.
				stopped = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The stopped load's finish reaches neither listener.
				if (stopped) {
					return;
				}
				if (webViewCallback != null) {
					webViewCallback.onFinished(view, url);
				}
				if (pageListener != null) {
					pageListener.onPageLoaded();
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				if (!stopped && webViewCallback != null) {
					webViewCallback.onLoadResource(view, url);
				}
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (!stopped && webViewCallback != null) {
					webViewCallback.onReceivedTitle(view, title);
				}
			}
		});
	}

	/**
	 * The whole page (title bar and web view), for setContentView.
	 */
	public View getLayout() {
		return layout;
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	/**
	 * Shows or hides the title bar (View.VISIBLE / View.GONE, as the page asks).
	 */
	public void setNavigationVisibility(int visibility) {
		titleBar.setVisibility(visibility);
	}

	/**
	 * Pair this with handleBack: check it first, and call handleBack only when it returns true.
	 */
	public boolean canHandleBack() {
		return canGoBack();
	}

	public void handleBack() {
		goBack();
	}

	/**
	 * Active, the page runs (timers, scripts); inactive, it is paused.
	 */
	public void setActive(boolean active) {
		if (active) {
			// Activating calls onResume and resumeTimers; deactivating calls only onPause and
			// leaves the timers alone.
			onResume();
			resumeTimers();
		} else {
			onPause();
		}
	}

	/**
	 * Stopping ends the current load at once; its remaining events are not passed on. The next
	 * page that starts clears it.
	 */
	public void setStopped(boolean stopped) {
		// The flag is set first, so any callback that stopLoading triggers already finds it set.
		this.stopped = stopped;
		if (stopped) {
			stopLoading();
		}
	}

	public void setWebViewCallback(WebViewCallback callback) {
		webViewCallback = callback;
	}

	public void setPageListener(OnPageLoadedListener listener) {
		pageListener = listener;
	}

	public interface WebViewCallback {
		void onFinished(WebView view, String url);

		/** true: the page was handled here and is not loaded */
		boolean onUrlLoading(WebView view, String url);

		void onLoadResource(WebView view, String url);

		void onReceivedTitle(WebView view, String title);
	}

	public interface OnPageLoadedListener {
		void onPageLoaded();
	}
}
