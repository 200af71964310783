/*
 * Closes the guide popup on any touch, shows the real arrow again and stores the per-user flag, so
 * AccountFragment does not show the guide to that user again.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PromptTouchListener implements View.OnTouchListener{
	final AccountFragment fragment;
	final View touchedView;

	PromptTouchListener(AccountFragment f,View arrow){
		this.fragment=f;
		this.touchedView=arrow;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.fragment.promptWindow.dismiss();
		touchedView.setVisibility(View.VISIBLE);
		AccountFragment.setFlag(AccountFragment.guidMaskingKey);
		// Returning true consumes the touch event.
		return true;
	}
}
