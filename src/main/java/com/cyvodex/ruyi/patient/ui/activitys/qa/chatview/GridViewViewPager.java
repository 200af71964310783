/*
 * The pager itself is the panel. Its constructor cuts the item list into pages of PAGE_SIZE,
 * builds one grid per page, and sets an adapter that only attaches and detaches these fixed views.
 * Each grid's adapter is kept in pageAdapters, so setItemEnabled can redraw every page after it
 * changes the enabled flags. Clicks check the flag of the tapped item and then report its index,
 * not its position, to the single listener.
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
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天“+”面板. Pages of action items (8 a page, 4 a row), each known by its index: 0 图片, 1 外链,
 * 2 病历, 3 医生名片, 4 红包, 7 发红包. A tap reports the index unless the item was disabled with
 * setItemEnabled (index -1 stands for every item).
 */
public class GridViewViewPager extends ViewPager {

	private static final int COLUMNS = 4;
	private static final int PAGE_SIZE = 8;
	/**
	 * Parallel to LABELS and ICONS: position i of each array describes the same item, so all three
	 * must keep the same length and order. Position 5 carries index 7, so positions and indexes
	 * are not interchangeable.
	 */
	private static final int[] INDEXES = { 0, 1, 2, 3, 4, 7 };
	private static final String[] LABELS = { "图片", "外链", "病历", "医生名片", "红包", "发红包" };
	private static final int[] ICONS = { R.drawable.icon_addpic_unfocused, R.drawable.chat_out_linked,
			R.drawable.btn_qa_send_chat_old_record, R.drawable.btn_qa_doc_info, R.drawable.redpacket_detail_title,
			R.drawable.redpacket_detail_title };

	/**
	 * Indexed by position, not by reported index: enabled[5] belongs to index 7.
	 */
	private final boolean[] enabled = new boolean[INDEXES.length];
	private final List<BaseAdapter> pageAdapters = new ArrayList<BaseAdapter>();
	private PlusItemClickListener plusItemClickListener;

	public GridViewViewPager(Context context) {
		this(context, null);
	}

	public GridViewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Every item starts enabled; a new boolean array would otherwise be all false.
		for (int i = 0; i < enabled.length; i++) {
			enabled[i] = true;
		}
		final List<View> pages = new ArrayList<View>();
		// With 6 items and 8 per page the loop runs once, giving one page that covers positions 0
		// to 5.
		for (int start = 0; start < INDEXES.length; start += PAGE_SIZE) {
			pages.add(buildPage(context, start, Math.min(start + PAGE_SIZE, INDEXES.length)));
		}
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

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
	}

	/** items from (inclusive) to end (exclusive) of INDEXES */
	private GridView buildPage(final Context context, final int from, final int end) {
		final float density = context.getResources().getDisplayMetrics().density;
		GridView grid = new GridView(context);
		grid.setNumColumns(COLUMNS);
		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				// Number of positions on this page, e.g. 6 - 0 = 6 for the first page.
				return end - from;
			}

			@Override
			public Object getItem(int position) {
				return LABELS[from + position];
			}

			@Override
			public long getItemId(int position) {
				// The item id is the reported index, not the position, e.g. position 5 gives 7.
				return INDEXES[from + position];
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled TextView is reused, and every property is set again, so nothing
				// carries over from the item it showed before.
				TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
				int i = from + position;
				item.setGravity(Gravity.CENTER);
				item.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
				item.setCompoundDrawablePadding((int) (5 * density));
				item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
				item.setText(LABELS[i]);
				item.setTextColor(0xFF666666);
				// A disabled item stays in place at 40% opacity and still takes taps, which
				// onItemClick then ignores.
				item.setAlpha(enabled[i] ? 1f : 0.4f);
				return item;
			}
		};
		// Kept so that setItemEnabled can tell every page to redraw.
		pageAdapters.add(adapter);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Adds the page's start to the grid position to get the position in the shared
				// arrays.
				int i = from + position;
				// A disabled item or a missing listener makes the tap do nothing.
				if (enabled[i] && plusItemClickListener != null) {
					plusItemClickListener.onPlusViewItemClick(INDEXES[i]);
				}
			}
		});
		return grid;
	}

	public void setOnPlusItemClickListener(PlusItemClickListener listener) {
		plusItemClickListener = listener;
	}

	/**
	 * Enables or disables the item of this index (-1: all items); a disabled item is greyed and
	 * does not react.
	 */
	public void setItemEnabled(int index, boolean enable) {
		for (int i = 0; i < INDEXES.length; i++) {
			// An index not in INDEXES, e.g. 5, changes nothing; -1 changes all six items.
			if (index == -1 || INDEXES[i] == index) {
				enabled[i] = enable;
			}
		}
		// Redraws every page so the new opacity shows at once, including on the page currently
		// shown.
		for (BaseAdapter adapter : pageAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	public interface PlusItemClickListener {
		void onPlusViewItemClick(int index);
	}
}
