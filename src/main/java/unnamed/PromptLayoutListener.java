/*
 * Keeps the guide popup's highlighted arrow level with the real arrow on the account screen. It
 * shifts the popup content by the vertical distance between the two centres.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cyvodex.ruyi.patient.R;

class PromptLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final AccountFragment fragment;
	final View anchorView;
	final View targetView;
	final ViewGroup popupRoot;

	PromptLayoutListener(AccountFragment f, View anchorView, View targetView, ViewGroup popupRoot){
		this.fragment=f;
		this.anchorView=anchorView;
		this.targetView=targetView;
		this.popupRoot=popupRoot;
	}

	@Override
	public void onGlobalLayout() {
		Rect arrowBound=new Rect();
		anchorView.getGlobalVisibleRect(arrowBound);
		Rect lightBound=new Rect();
		targetView.getGlobalVisibleRect(lightBound);


		// Each centre is top + height / 2 in screen coordinates. For example, an arrow spanning
		// 300..340 gives 320 and a light arrow spanning 280..300 gives 290, so the content is
		// offset by +30.
		final int arrowCenter=arrowBound.top+(arrowBound.bottom-arrowBound.top)/2;
		final int lightCenter=lightBound.top+(lightBound.bottom-lightBound.top)/2;

		// The listener stays registered, so this check runs again on every layout pass of the
		// popup.
		if(arrowCenter!=lightCenter){
			final View content=popupRoot.findViewById(R.id.contentview);
			final int offset=arrowCenter-lightCenter;
			ViewUtils.offsetView(content,offset);
		}
	}
}
