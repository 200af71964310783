/*
 * Makes a URLSpan's target clickable as an action for its LinkedTextView. Any exception from
 * dispatchAction, such as text that is not JSON, is logged as a warning. The span's own onClick
 * then handles the URL as an ordinary link.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.view.LinkedTextView;

/**
 * A link in a LinkedTextView. Its target is an action (JSON) that the view carries out; a target
 * that is no action, such as a plain web address, opens as an ordinary link.
 */
public class LinkClickSpan extends ClickableSpan {
	final LinkedTextView textView;
	final URLSpan urlSpan;

	public LinkClickSpan(LinkedTextView textView, URLSpan urlSpan) {
		this.textView = textView;
		this.urlSpan = urlSpan;
	}

	@Override
	public void onClick(View widget) {
		try {
			// The raw URL string is passed on as the action text.
			LinkedTextView.dispatchAction(textView, urlSpan.getURL());
		} catch (Exception e) {
			Log.w(LinkClickSpan.class.getSimpleName(), "not a link action: " + urlSpan.getURL(), e);
			// URLSpan's own onClick opens the URL through an ACTION_VIEW intent.
			urlSpan.onClick(widget);
		}
	}
}
