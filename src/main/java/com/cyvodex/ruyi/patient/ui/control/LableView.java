/*
 * Lays out a list of Tag chips as rows added to this view. Each row is a horizontal LinearLayout,
 * and a new one starts when the next chip's measured width no longer fits the width left in the
 * row.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.Tag;

import java.util.List;

import unnamed.TagClickListener;

public class LableView extends LinearLayout {

	private Context context;

	@SuppressLint("NewApi")
	public LableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	public LableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LableView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * right is the row width budget. With right=300 and chip widths 120, 120 and 100, the first
	 * row holds the two 120s and leaves 60; 100 >= 60 starts a row, which leaves 200.
	 */
	public void layoutTags(List<Tag> tags, int right) {
		this.removeAllViews();
		LinearLayout tagLinear = new LinearLayout(context);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tagLinear.setLayoutParams(p);
		tagLinear.setOrientation(LinearLayout.HORIZONTAL);

		this.measure(0, 0);
		int curRightSize = right;
		for (int i = 0; i < tags.size(); i++) {
			View view = View.inflate(context, R.layout.tag, null);
			TextView view_textView = (TextView) view.findViewById(R.id.tv_tag);
			view_textView.setText(tags.get(i).getTag_name());

			if (tags.get(i).getBackgroundId() > 0) {
				view_textView.setBackgroundResource(tags.get(i).getBackgroundId());
			}
			view_textView.setTextColor(tags.get(i).getTextColorId());
			// 重新计算右边剩余的宽度
			view.measure(0, 0);
			int width = view.getMeasuredWidth();
			// The check is >=, so a chip exactly filling the space wraps. If the first chip is at
			// least right wide, the still-empty first row is added before it.
			if (width >= curRightSize) {
				this.addView(tagLinear);
				tagLinear = new LinearLayout(context);
				p.setMargins(0, 10, 0, 0);
				tagLinear.setLayoutParams(p);
				tagLinear.setOrientation(LinearLayout.HORIZONTAL);
				curRightSize = right;
			}

			// Chip position i is stored on the view, next to the tags list passed to the listener.
			view_textView.setTag(new Integer(i));
			view_textView.setOnClickListener(new TagClickListener(this, tags));

			curRightSize -= width;
			tagLinear.addView(view);
		}
		// Adds the last partly filled row; an empty tags list adds nothing.
		if (tagLinear.getChildCount() > 0) {
			this.addView(tagLinear);
		}

	}

}
