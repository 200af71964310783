/*
 * A row view that inflates view_casehistory_item into itself and registers itself as its own click
 * listener, which makes the whole row clickable.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.R;

public class CashHistoryView extends LinearLayout implements OnClickListener {
	private final String className = getClass().getSimpleName();
private Activity activity;
	public CashHistoryView(Context context) {
		super(context);
		init(context);
	}

	public CashHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.view_casehistory_item,this,true);
        // The cast needs an Activity context; building this view from any other context throws
        // ClassCastException.
        activity = (Activity)context;
        this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        }

}
