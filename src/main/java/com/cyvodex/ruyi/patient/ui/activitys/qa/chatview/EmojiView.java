/*
 * Builds the whole panel in the constructor. The emoji map is copied into a list of (text,
 * drawable name) pairs and cut into pages of PAGE_SIZE. A delete pair is added to each page, and
 * each page becomes a grid. A ViewPager shows the grids, and a row of radio buttons marks the
 * current page; its page-change listener is given this view. Taps go to the single EmojiListener
 * set from outside, and until one is set they do nothing.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.chatview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.EmojiPagerListener;
import unnamed.EmojiTextHelper;

/**
 * 表情面板. Pages of emoji (EmojiTextHelper.emojiNameMap, 20 a page) each ending in a delete key, with
 * a radio button per page below. A tap reports the pair (emoji text such as "[微笑]", drawable name
 * such as "emoji_0"); the delete key reports the name "emoji_delete".
 */
public class EmojiView extends LinearLayout {

	/**
	 * 7 columns and 21 cells a page (20 emoji plus delete) make exactly 3 full rows, matching the
	 * pager height of 3 rows of 48dp.
	 */
	private static final int COLUMNS = 7;
	private static final int PAGE_SIZE = 20;
	/**
	 * Serves as both the text and the drawable name of the delete pair, so a delete tap reports
	 * ("emoji_delete", "emoji_delete").
	 */
	private static final String DELETE = "emoji_delete";
	/** the radio button of page p has the id 9999999 + p (see EmojiPagerListener) */
	private static final int INDICATOR_BASE_ID = 9999999;

	private final RadioGroup radioGroup;
	/**
	 * Stays null until setEmojiListener; the grids check for null on every tap.
	 */
	private EmojiListener emojiListener;

	public EmojiView(Context context) {
		this(context, null);
	}

	public EmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;

		List<NameValuePair> emojis = new ArrayList<NameValuePair>();
		// Emoji order, and so which emoji land on which page, follows the order in which
		// emojiNameMap iterates.
		for (Map.Entry<String, String> entry : EmojiTextHelper.emojiNameMap.entrySet()) {
			emojis.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		final List<View> pages = new ArrayList<View>();
		// E.g. 45 emoji give starts 0, 20 and 40, so pages of 20, 20 and 5 emoji, each with delete
		// added; an empty map gives no pages at all.
		for (int start = 0; start < emojis.size(); start += PAGE_SIZE) {
			// Copied into a new list because subList is a view of emojis; adding the delete pair
			// to that view would insert it into emojis itself and shift every later emoji.
			List<NameValuePair> page = new ArrayList<NameValuePair>(
					emojis.subList(start, Math.min(start + PAGE_SIZE, emojis.size())));
			page.add(new BasicNameValuePair(DELETE, DELETE));
			pages.add(buildPage(context, page, density));
		}

		ViewPager viewPager = new ViewPager(context);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			// Pages are built once and kept in pages: instantiateItem only attaches a stored view
			// and destroyItem only detaches it, so a grid survives being scrolled away.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Height is 3 rows of 48dp turned into pixels, e.g. 288 px at density 2.
		addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * 48 * density)));

		radioGroup = new RadioGroup(context);
		radioGroup.setOrientation(HORIZONTAL);
		radioGroup.setGravity(Gravity.CENTER);
		for (int i = 0; i < pages.size(); i++) {
			RadioButton button = new RadioButton(context);
			// Ids count up from INDICATOR_BASE_ID by page index, e.g. page 2 gets 10000001.
			button.setId(INDICATOR_BASE_ID + i);
			// Not clickable, so the buttons only show the current page and cannot be used to
			// switch pages.
			button.setClickable(false);
			radioGroup.addView(button);
		}
		// With no pages there is no button with the base id, so nothing is checked.
		if (!pages.isEmpty()) {
			radioGroup.check(INDICATOR_BASE_ID);
		}
		addView(radioGroup, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		viewPager.setOnPageChangeListener(new EmojiPagerListener(this));
	}

	private GridView buildPage(final Context context, final List<NameValuePair> items, final float density) {
		GridView grid = new GridView(context);
		grid.setNumColumns(COLUMNS);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return items.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				NameValuePair item = items.get(position);
				// The drawable is looked up by name at run time; getIdentifier returns 0 when no
				// drawable has that name.
				int resId = context.getResources().getIdentifier(item.getValue(), "drawable",
						context.getPackageName());
				// Each cell is 48dp tall with a fifth of that as padding on every side, e.g. 96 px
				// with 19 px of padding at density 2.
				int size = (int) (48 * density);
				ImageView image = new ImageView(context);
				image.setImageResource(resId);
				image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				image.setPadding(size / 5, size / 5, size / 5, size / 5);
				image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, size));
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (emojiListener != null) {
					// Reports the pair at the tapped position of this page, the delete pair
					// included, so the receiver tells delete apart by its name.
					emojiListener.onEmojiClick(items.get(position));
				}
			}
		});
		return grid;
	}

	public void setEmojiListener(EmojiListener listener) {
		emojiListener = listener;
	}

	/**
	 * Static and taking the view as an argument, so code outside can reach the private indicator
	 * group and check a page's button by its id.
	 */
	public static RadioGroup getRadioGroup(EmojiView view) {
		return view.radioGroup;
	}

	public interface EmojiListener {
		void onEmojiClick(NameValuePair pair);
	}
}
