/*
 * Turns raw touches on the clear-history bar into a pressed highlight and, on release, into
 * SearchActivity's clear-history dialog.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;

/**
 * The clear-history bar under the search history: it is highlighted while pressed, and lifting the
 * finger asks whether to clear all history.
 */
public class HistoryTouchListener implements View.OnTouchListener {
	final SearchActivity activity;

	public HistoryTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			SearchActivity.callShowClearHistoryDialog(activity);
			break;
		// A cancelled gesture only drops the highlight and shows no dialog.
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			break;
		default:
			break;
		}
		// Returning true claims the whole gesture, so the UP and CANCEL events reach this listener
		// after DOWN.
		return true;
	}
}
