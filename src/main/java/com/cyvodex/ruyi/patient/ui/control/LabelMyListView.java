/*
 * Lays out every item of a BaseAdapter as a plain vertical stack of child views in this
 * LinearLayout, with no recycling or scrolling. setAdapter stores the adapter and calls
 * rebuildItems, which wraps each item view with a divider line and attaches a click handler built
 * from this view, the wrapper and the position. The static accessors expose the adapter and the
 * click listener to code outside, and setItemClickListener only stores the listener.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.R;

import unnamed.LabelItemClickHandler;

public class LabelMyListView extends LinearLayout{
	private BaseAdapter adapter;
	private OnChildClickListener itemClickListener;
	
	public static interface OnChildClickListener{
        public abstract void onChildClick(ViewGroup parent, View v, int position, Object label);
    }
	
	/**
     * 子item点击事件的封装
     */
    public static OnChildClickListener getItemClickListener(LabelMyListView labelMyListView) {
        return labelMyListView.itemClickListener;
    }
	
	public static BaseAdapter getAdapterOf(LabelMyListView labelView) {
        return labelView.adapter;
    }
	
	/**
	 * Drops all children and asks the adapter for fresh views, so it must be called again after
	 * the data changes, and only once an adapter is set. Children are added at index i, which
	 * keeps adapter order.
	 */
	public void rebuildItems(){
		removeAllViews();
		LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < adapter.getCount(); ++i) {
            LinearLayout labelHolderView = new LinearLayout(getContext());
            labelHolderView.setLayoutParams(linearParams);
            labelHolderView.setOrientation(LinearLayout.VERTICAL);
            // No convertView and no parent are passed, so every item view is created anew.
            final View view = adapter.getView(i, null, null);
            View.OnClickListener callback = new LabelItemClickHandler(this, labelHolderView, i);
            view.setOnClickListener(callback);
            ImageView line=new ImageView(getContext());//底部横线
            line.setBackgroundColor(getResources().getColor(R.color.divider_e0e3e6));
            line.setLayoutParams(linearParams);
			labelHolderView.addView(view);
            labelHolderView.addView(line);
            addView(labelHolderView, i);
        }
	}
	public LabelMyListView(Context context) {
        super(context);
        applyAttributes(null);
    }
	public LabelMyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}
	/**
	 * The orientation is always vertical, and attrs are not otherwise read.
	 */
	public void applyAttributes(AttributeSet attrs) {
		setOrientation(VERTICAL);
	}
	
	public BaseAdapter getAdapter() {
		return adapter;
	}
	
	public void setAdapter(BaseAdapter adapter){
		this.adapter = adapter;
		rebuildItems();
	}
	
	/**
	 * Only stored; rebuildItems does not need it to run.
	 */
	public void setItemClickListener(OnChildClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
}
