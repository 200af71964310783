/*
 * A five-tab bottom navigation bar that inflates its tab layout into itself, highlights the
 * selected tab and tells a listener when the selection changes. init gives each tab layout its
 * index as a tag and makes this view its click listener. onClick passes that tag to selectTab,
 * which calls one selectTabX method per index to restyle all five icons and labels, so one tab
 * holds the highlight colour at a time. init also hands two badge handlers to MyApplication. The
 * static getters expose the unread-count and new-friend-count views to code that holds the bar.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomBarLeftBadgeHandler;
import unnamed.BottomBarRightBadgeHandler;

@SuppressLint("NewApi")
public class BottomBar extends LinearLayout implements OnClickListener {
	/**
	 * These indexes also serve as the tags on the tab layouts and as the value passed to
	 * OnTabSelectedListener.
	 */
	public static final int TAB_ONE = 0;
	public static final int TAB_TWO = 1;
    public static final int TAB_THREE = 2;
	public static final int TAB_FOUR = 3;
	public static final int TAB_FIVE = 4;
	
	private Context context;
	/**
	 * init sets this to TAB_ONE to match the starting highlight, so a first request for TAB_ONE
	 * does nothing.
	 */
	private int currentIndex;
	
        private OnTabSelectedListener tabListener;

	/**
	 * Holds the five tab layouts in index order, TAB_ONE first.
	 */
	private List <View> tabViews;
	
	private ImageView iconOne, iconTwo, iconThree, iconFour, iconFive;
	
	private TextView textOne, textTwo, textThree, textFour, textFive;
	
	// 未读消息数量
	private TextView  twoNumView;
	// 新好友消息数量
	private TextView newFriendNumView;
	
	private View tabOneLayout, tabTwoLayout, tabThreeLayout, tabFourLayout, tabFiveLayout;
	
	/**
	 * Both handlers are built with this bar during field initialization, before any constructor
	 * body runs init. init then registers them with MyApplication.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new BottomBarLeftBadgeHandler(this);
	
    private Handler newFriendHandler = new BottomBarRightBadgeHandler(this);

	/**
	 * Lets code that holds a BottomBar reach its badge TextViews. Both return null until init has
	 * run.
	 */
	public static TextView getTwoNumView(BottomBar bar) {
		return bar.twoNumView;
	}

	public static TextView getNewFriendNumView(BottomBar bar) {
		return bar.newFriendNumView;
	}
	
	public static interface OnTabSelectedListener {
		public void onTabSelected(int currentIndex);
	}
	
	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.tabListener = listener;
	}

	/**
	 * Skips init, so every view field stays null and no handler is registered; only the
	 * constructors that take a context produce a working bar.
	 */
	public BottomBar() {
		super(null);
		return;
	}
	public BottomBar(Context context) {
		super(context);
		init(context);
	}
	
	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public BottomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		
		currentIndex = TAB_ONE;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.control_bottom_bar, null);
		
		// The 1.0 weight lets the inflated layout take the spare space inside this LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		
		layout.setLayoutParams(layoutParams);

        twoNumView = (TextView)layout.findViewById(R.id.tv_two_num);
        // The badge views are looked up before the handlers are handed to MyApplication below, so
        // the getters already return them from then on.
        newFriendNumView = (TextView)layout.findViewById(R.id.tv_newfriend_num);
        
        // 新好友消息数量获取
        (MyApplication.getInstance()).setMessageHandler(newFriendHandler);
        
        (MyApplication.getInstance()).setUnreadHandler(messageHandler);

		iconOne = (ImageView)layout.findViewById(R.id.btn_one);
		
		iconTwo = (ImageView)layout.findViewById(R.id.btn_two);

        iconThree = (ImageView)layout.findViewById(R.id.btn_three);
		
		iconFour = (ImageView)layout.findViewById(R.id.btn_four);

		iconFive = (ImageView)layout.findViewById(R.id.btn_five);
		
		textOne = (TextView)layout.findViewById(R.id.text_one);
		
		textTwo = (TextView)layout.findViewById(R.id.text_two);

        textThree = (TextView)layout.findViewById(R.id.text_three);

		textFour = (TextView)layout.findViewById(R.id.text_four);

		textFive = (TextView)layout.findViewById(R.id.text_five);
		
		tabOneLayout = layout.findViewById(R.id.bottom_one_ll);
        tabTwoLayout = layout.findViewById(R.id.bottom_two_ll);
        tabThreeLayout = layout.findViewById(R.id.bottom_three_ll);
        tabFourLayout = layout.findViewById(R.id.bottom_four_ll);
        tabFiveLayout = layout.findViewById(R.id.bottom_five_ll);
		
		tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
        tabThreeLayout.setOnClickListener(this);
        tabFourLayout.setOnClickListener(this);
        tabFiveLayout.setOnClickListener(this);
		
		// Starting highlight for TAB_ONE. It must match currentIndex, because selectTab ignores a
		// request for the tab that is already current.
		iconOne.setBackgroundResource(R.drawable.icon_bottom_one2);
		textOne.setTextColor(getResources().getColor(R.color.color_1db5a1));

		// onClick unboxes these Integer tags, so every tab layout registered as clickable needs
		// one.
		tabOneLayout.setTag(TAB_ONE);
        tabTwoLayout.setTag(TAB_TWO);
        tabThreeLayout.setTag(TAB_THREE);
        tabFourLayout.setTag(TAB_FOUR);
        tabFiveLayout.setTag(TAB_FIVE);
		
		tabViews = new ArrayList <View> ();
		tabViews.add(tabOneLayout);
        tabViews.add(tabTwoLayout);
        tabViews.add(tabThreeLayout);
        tabViews.add(tabFourLayout);
        tabViews.add(tabFiveLayout);
		
		// Added last, once every view is wired, as the bar's only child.
		this.addView(layout);
	}

    public void onClick(View v)
    {
        // Relies on every view registered with this listener carrying an Integer tag.
        selectTab((Integer)v.getTag());
    }

	public int getCurrentIndex() {
		return currentIndex;
	}
	
	public void selectTab(int index) {
		// Selecting the current tab again is ignored entirely, with no restyle and no listener
		// call. An index outside 0..4 still becomes current and reaches the listener but changes
		// no styling. For example, selectTab(7) from TAB_TWO leaves tab two highlighted while
		// getCurrentIndex returns 7.
		if (currentIndex != index) {
			currentIndex = index;

			switch (index) {
			    case TAB_ONE:
			    	selectTabOne();
			        break;
			    case TAB_TWO:
			    	selectTabTwo();
			        break;
                case TAB_THREE:
                    selectTabThree();
                    break;
                case TAB_FOUR:
                	selectTabFour();
                    break;
                case TAB_FIVE:
                    selectTabFive();
                    break;
                default:
                    break;
			}

			// Runs after the restyle, so the listener already sees the new highlight and index.
			if (tabListener != null) {
				tabListener.onTabSelected(index);
			}
		}
	}
	/**
	 * Each selectTabX sets all five icons and labels, so the outcome does not depend on the tab
	 * selected before. The chosen tab gets its highlighted drawable and color_1db5a1; the others
	 * get their plain drawable and main_bottom_bar_text_color.
	 */
	private void selectTabOne() {
		iconOne.setBackgroundResource(R.drawable.icon_bottom_one2);
		iconTwo.setBackgroundResource(R.drawable.qa_chat_icon_off);
        iconThree.setBackgroundResource(R.drawable.botombar_contact_icon_click_off);
		iconFour.setBackgroundResource(R.drawable.icon_bottom_two);
		iconFive.setBackgroundResource(R.drawable.icon_bottom_four);
		textOne.setTextColor(getResources().getColor(R.color.color_1db5a1));
		textTwo.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textThree.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textFour.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textFive.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
	}
	/**
	 * Tab two switches between qa_chat_icon_on and qa_chat_icon_off rather than a numbered
	 * drawable pair.
	 */
	private void selectTabTwo() {
		iconOne.setBackgroundResource(R.drawable.icon_bottom_one);
		iconTwo.setBackgroundResource(R.drawable.qa_chat_icon_on);
        iconThree.setBackgroundResource(R.drawable.botombar_contact_icon_click_off);
        iconFour.setBackgroundResource(R.drawable.icon_bottom_two);
        iconFive.setBackgroundResource(R.drawable.icon_bottom_four);
		textOne.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textTwo.setTextColor(getResources().getColor(R.color.color_1db5a1));
        textThree.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textFour.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textFive.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
	}

	/**
	 * Tab three switches between botombar_contact_icon_click_on and
	 * botombar_contact_icon_click_off.
	 */
	private void selectTabThree() {
		iconOne.setBackgroundResource(R.drawable.icon_bottom_one);
		iconTwo.setBackgroundResource(R.drawable.qa_chat_icon_off);
        iconThree.setBackgroundResource(R.drawable.botombar_contact_icon_click_on);
        iconFour.setBackgroundResource(R.drawable.icon_bottom_two);
        iconFive.setBackgroundResource(R.drawable.icon_bottom_four);
        textOne.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textTwo.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textThree.setTextColor(getResources().getColor(R.color.color_1db5a1));
        textFour.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textFive.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
	}
	/**
	 * Tab four uses the icon_bottom_two and icon_bottom_two2 drawables.
	 */
	private void selectTabFour() {
		iconOne.setBackgroundResource(R.drawable.icon_bottom_one);
		iconTwo.setBackgroundResource(R.drawable.qa_chat_icon_off);
        iconThree.setBackgroundResource(R.drawable.botombar_contact_icon_click_off);
		iconFour.setBackgroundResource(R.drawable.icon_bottom_two2);
		iconFive.setBackgroundResource(R.drawable.icon_bottom_four);
		textOne.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textTwo.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textThree.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textFour.setTextColor(getResources().getColor(R.color.color_1db5a1));
		textFive.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
	}
	/**
	 * Tab five uses the icon_bottom_four and icon_bottom_four2 drawables.
	 */
	private void selectTabFive() {
		iconOne.setBackgroundResource(R.drawable.icon_bottom_one);
		iconTwo.setBackgroundResource(R.drawable.qa_chat_icon_off);
        iconThree.setBackgroundResource(R.drawable.botombar_contact_icon_click_off);
		iconFour.setBackgroundResource(R.drawable.icon_bottom_two);
		iconFive.setBackgroundResource(R.drawable.icon_bottom_four2);
		textOne.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textTwo.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
        textThree.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textFour.setTextColor(getResources().getColor(R.color.main_bottom_bar_text_color));
		textFive.setTextColor(getResources().getColor(R.color.color_1db5a1));
	}
}
