/*
 * Keeps parallel lists of tab buttons and popup holders, indexed by tab position. It also keeps
 * the clicked button and its position, which the click handler sets through the static accessors
 * before it runs refreshTab. All tabs share one PopupWindow and swap its content. Switching tabs
 * dismisses the popup with this view as the dismiss listener, and onDismiss then reopens it on the
 * new holder. Every other way of closing clears that listener first, so the dismiss does not
 * reopen the popup.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;

import unnamed.ExpandTabButtonListener;
import unnamed.ExpandTabClickListener;

/**
 * 扩展菜单栏. A row of toggle buttons, one per tab title. Checking a button opens that tab's view in
 * a popup below the row (closing the one open before); unchecking it, tapping the dimmed area
 * below the view, or collapse() closes it. A choice made in a tab view retitles its button
 * through setTabTitle.
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

	/**
	 * Indexed by tab position, like holders, and each button's tag holds that same index.
	 */
	private final ArrayList<ToggleButton> buttons = new ArrayList<ToggleButton>();
	/** one dimmed holder per tab, holding that tab's view */
	private final ArrayList<RelativeLayout> holders = new ArrayList<RelativeLayout>();
	private ToggleButton currentButton;
	private int currentPosition;
	private PopupWindow popupWindow;
	private OnOptionChangeListener optionItemChangeDelegate;

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Builds one button per title and one holder per view (titles and views in the same order).
	 */
	public void setup(ArrayList<String> titles, ArrayList<View> views) {
		removeAllViews();
		buttons.clear();
		holders.clear();
		Context context = getContext();
		float density = context.getResources().getDisplayMetrics().density;
		// Views beyond the number of titles are ignored, and a title without a view gets an empty
		// holder.
		for (int i = 0; i < titles.size(); i++) {
			ToggleButton button = new ToggleButton(context);
			button.setTag(Integer.valueOf(i));
			button.setTextOn(titles.get(i));
			button.setTextOff(titles.get(i));
			button.setText(titles.get(i));
			button.setTextColor(0xFF333333);
			button.setBackgroundColor(0xFFFFFFFF);
			button.setGravity(Gravity.CENTER);
			button.setOnClickListener(new ExpandTabButtonListener(this));
			// Zero width with weight 1 gives every button an equal share of the row. The height is
			// 44 dp, e.g. 88 px at density 2.
			addView(button, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
			buttons.add(button);

			RelativeLayout holder = new RelativeLayout(context);
			// Semi-transparent black, which dims whatever shows below the tab view.
			holder.setBackgroundColor(0xB0000000);
			holder.setOnClickListener(new ExpandTabClickListener(this));
			holders.add(holder);
			if (i < views.size()) {
				setTabContent(views.get(i), i);
			}
		}
	}

	/**
	 * Puts content into the popup holder of tab index, at the top and 60% of the screen high.
	 */
	public void setTabContent(View content, int index) {
		if (index < 0 || index >= holders.size()) {
			return;
		}
		RelativeLayout holder = holders.get(index);
		// Android throws when a view that already has a parent is added again. So the content is
		// first detached from any other parent, and re-adding it to this same holder is skipped.
		if (content.getParent() == holder) {
			return;
		}
		if (content.getParent() instanceof ViewGroup) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		holder.removeAllViews();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, (int) (metrics.heightPixels * 0.6));
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		holder.addView(content, lp);
	}

	public void setTabTitle(String title, int index) {
		if (index < 0 || index >= buttons.size()) {
			return;
		}
		ToggleButton button = buttons.get(index);
		// A ToggleButton shows textOn or textOff after each toggle, so both must change or the old
		// title would come back.
		button.setTextOn(title);
		button.setTextOff(title);
		button.setText(title);
	}

	/**
	 * Closes the open tab. Returns true if one was open (so back only closes the menu).
	 */
	public boolean collapse() {
		if (popupWindow != null && popupWindow.isShowing()) {
			// The listener is removed before dismissing, so onDismiss does not reopen the popup.
			popupWindow.setOnDismissListener(null);
			popupWindow.dismiss();
			if (currentButton != null) {
				currentButton.setChecked(false);
			}
			return true;
		}
		return false;
	}

	/**
	 * The dimmed area below a tab view was tapped.
	 */
	public void onTabClick() {
		collapse();
	}

	/**
	 * A dismiss while switching tabs: the popup comes back with the newly chosen tab.
	 */
	@Override
	public void onDismiss() {
		// Cleared first, so a later dismiss reopens the popup only if refreshTab sets this
		// listener again.
		popupWindow.setOnDismissListener(null);
		showPopup();
	}

	/**
	 * Opens, switches or closes the popup after the current button was clicked.
	 */
	private void refreshTab() {
		if (currentButton == null || currentPosition < 0 || currentPosition >= holders.size()) {
			return;
		}
		// Created on first use and reused for every tab. It is neither focusable nor
		// outside-touchable, so taps outside it do not close it.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(holders.get(currentPosition));
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(false);
		}
		if (currentButton.isChecked()) {
			if (!popupWindow.isShowing()) {
				showPopup();
			} else if (popupWindow.getContentView() != holders.get(currentPosition)) {
				popupWindow.setOnDismissListener(this);
				popupWindow.dismiss();
			}
		} else if (popupWindow.isShowing()) {
			popupWindow.setOnDismissListener(null);
			popupWindow.dismiss();
		}
	}

	private void showPopup() {
		RelativeLayout holder = holders.get(currentPosition);
		if (popupWindow.getContentView() != holder) {
			popupWindow.setContentView(holder);
		}
		// From below the tab row down to the bottom of the screen.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int[] location = new int[2];
		getLocationOnScreen(location);
		popupWindow.setWidth(metrics.widthPixels);
		// For example, a screen 1920 px high, with the row's top at 200 and a row height of 88,
		// gives 1632. A row lying below the screen bottom gives 0 instead of a negative height.
		popupWindow.setHeight(Math.max(metrics.heightPixels - location[1] - getHeight(), 0));
		popupWindow.showAsDropDown(this, 0, 0);
	}

	public void setOnOptionChangeListener(OnOptionChangeListener listener) {
		optionItemChangeDelegate = listener;
	}

	// Accessors for ExpandTabButtonListener, which handles the button clicks.
	public static ToggleButton getCurrentButton(ExpandTabView view) {
		return view.currentButton;
	}

	public static void setCurrentButton(ExpandTabView view, ToggleButton button) {
		view.currentButton = button;
	}

	public static int getCurrentPosition(ExpandTabView view) {
		return view.currentPosition;
	}

	public static void setCurrentPosition(ExpandTabView view, int position) {
		view.currentPosition = position;
	}

	public static void refreshTab(ExpandTabView view) {
		view.refreshTab();
	}

	public static OnOptionChangeListener getOptionItemChangeDelegate(ExpandTabView view) {
		return view.optionItemChangeDelegate;
	}

	/**
	 * Told which tab was opened.
	 */
	public interface OnOptionChangeListener {
		void onOptionChanged(int position);
	}
}
