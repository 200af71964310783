/*
 * A ListView subclass whose constructors pass straight to ListView and whose touch override only
 * forwards to the superclass, so touch and scrolling behave as in a plain ListView.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollDisabledListView extends ListView {
	private int scrollState;
	
	public ScrollDisabledListView(Context context) {
		super(context);
	}
	
	public ScrollDisabledListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public ScrollDisabledListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event){
		
		return super.dispatchTouchEvent(event);
	}
}
