/*
 * Provides a horizontal tab strip that holds a PopupWindow and one RelativeLayout per tab, with
 * selectedIndex choosing the tab the popup shows. The screen size is read from the hosting
 * Activity when the view is built, and it sizes the popup content. onDismiss uses the selected tab
 * as the popup content and shows it again below this view. Its height and horizontal offset depend
 * on whether that tab's panel is a PopWindowViewRight. Any touch on the strip dismisses the popup
 * and drops the reference to it.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class PopWindowExpandTabView extends LinearLayout implements
		PopupWindow.OnDismissListener {
	private ToggleButton toggleButton;

	private PopupWindow popupWindow;

	private final int defaultIndex = 0;

	private double screenRatio = 1.5;

	private Context context;
	private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();
	private ArrayList<String> tabTitles = new ArrayList<String>();
	private ArrayList<RelativeLayout> tabViews = new ArrayList<RelativeLayout>();

	/**
	 * Screen size in pixels, read once in the constructor; both stay 0 in the layout editor.
	 */
	private int screenWidth, screenHeight;

	/**
	 * Index into tabViews of the tab the popup shows; onDismiss and onTouchEvent both read it.
	 */
	private int selectedIndex;

	public PopWindowExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The layout editor skips this branch because its context need not be an Activity; at run
		// time the context must be an Activity or the cast throws ClassCastException.
		if (!isInEditMode()) {
			screenWidth = ((Activity) this.context).getWindowManager()
					.getDefaultDisplay().getWidth();
			screenHeight = ((Activity) this.context).getWindowManager()
					.getDefaultDisplay().getHeight();
		}

		setOrientation(HORIZONTAL);

	}

	/**
	 * Shows the popup again when it is dismissed: the selected tab's first child gets full-screen
	 * params pinned to the bottom of its parent, and the tab layout becomes the popup content if
	 * it isn't already.
	 */
	@Override
	public void onDismiss() {
		int mFirstItem = selectedIndex;
		RelativeLayout r1 = tabViews.get(selectedIndex);
		View view = r1.getChildAt(0);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth,screenHeight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		view.setLayoutParams(lp);
		if (popupWindow.getContentView() != tabViews.get(mFirstItem))
			popupWindow.setContentView(tabViews.get(mFirstItem));
		
		popupWindow.setWidth(screenWidth);
		// A right-hand panel gets a fixed height of 300 pixels and is shown offset by the screen
		// width; any other panel gets 70 percent of the screen height, for example 1920 becomes
		// 1344.
		if (view.getClass() == PopWindowViewRight.class) {
			popupWindow.setHeight(300);
			popupWindow.showAsDropDown(this, screenWidth, 0);
		} else {
			int dis = (int) (screenHeight * 0.7);
			popupWindow.setHeight(dis);
			popupWindow.showAsDropDown(this, 0, 0);
		}
		
		// The listener is removed here, so a later dismiss of this popup does not call onDismiss
		// again.
		popupWindow.setOnDismissListener(null);
	}

	/**
	 * On a press, a showing popup is dismissed and its toggle unchecked, and the popup reference
	 * is set to null; for other actions a still-showing popup is dismissed and dropped too, and
	 * then the touch goes on to LinearLayout's handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (null != popupWindow && popupWindow.isShowing()) {
				popupWindow.dismiss();
				View view = tabViews.get(selectedIndex)
						.getChildAt(0);
				if (toggleButton != null)
					toggleButton.setChecked(false);
			}
			if (null != popupWindow) {
				popupWindow.dismiss();
			}
			popupWindow = null;
			break;
		default:
			break;
		}
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		return super.onTouchEvent(ev);
	}
}
