/*
 * A three-tab title bar that inflates chat, disease and doctor buttons and tags each with its tab
 * index. The selected button is white and the others use the ededed gray. Button clicks and direct
 * selectTab calls follow the same path: recolor the old and new buttons, then notify the listener.
 * Tab 0 starts selected without any listener call.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CollectionTitleBar extends LinearLayout implements
		View.OnClickListener {
	public static final int TAB_CHAT = 0;
	public static final int TAB_DISEASE = 1;
	public static final int TAB_DOCTOR = 2;
	private Context context;
	/**
	 * Index into buttons, kept in 0..2 to match the TAB_ constants.
	 */
	private int selectedIndex;
	private List<Button> buttons;

	private OnTabSelectedListener listener;

	public CollectionTitleBar() {
		super(null);
	}

	public CollectionTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CollectionTitleBar(Context context) {
		super(context);
		initView(context);
	}

	public CollectionTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	private void initView(Context context) {
		this.context = context;
		selectedIndex = 0;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.control_collection_title_bar, null);
		// Weight 1 lets the inflated row take the free space inside this LinearLayout.
		layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1f));

		Button btnChat = (Button) layout.findViewById(R.id.btn_chat);
		Button btnDisease = (Button) layout.findViewById(R.id.btn_disease);
		Button btnDoctor = (Button) layout.findViewById(R.id.btn_doctor);

		btnChat.setOnClickListener(this);
		btnDisease.setOnClickListener(this);
		btnDoctor.setOnClickListener(this);
		
		btnChat.setTag(TAB_CHAT);
		btnDisease.setTag(TAB_DISEASE);
		btnDoctor.setTag(TAB_DOCTOR);

		// List order must match the tag values, because selectTab uses the index as the list
		// position.
		buttons = new ArrayList<Button>();
		buttons.add(btnChat);
		buttons.add(btnDisease);
		buttons.add(btnDoctor);

		btnChat.setBackgroundColor(Color.WHITE);
		btnDisease.setBackgroundColor(getResources().getColor(R.color.bg_color_ededed));
		btnDoctor.setBackgroundColor(getResources().getColor(R.color.bg_color_ededed));
		
		this.addView(layout);
	}

	@Override
	public void onClick(View v) {
		// The tag set in initView is unboxed back to the tab index.
		int tab = (Integer)v.getTag();
		selectTab(tab);
	}

	public void selectTab(int index) {
		// Reselecting the current tab does nothing and does not notify. The index must be 0..2, or
		// buttons.get throws.
		if (index != this.selectedIndex) {
			buttons.get(this.selectedIndex).setBackgroundColor(getResources().getColor(R.color.bg_color_ededed));
			this.selectedIndex = index;
			buttons.get(this.selectedIndex).setBackgroundColor(Color.WHITE);
			if (this.listener != null) {
				this.listener.onTabSelected(this.selectedIndex);
			}
		}
	}

	/**
	 * Called only when the selection actually changes, with the new index.
	 */
	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}
}
