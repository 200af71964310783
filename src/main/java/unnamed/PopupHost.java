package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup over its content view; lifting the finger above the view's pop_layout
 * dismisses it (PopupOutsideTouchListener).
 */
public class PopupHost extends PopupWindow {
	final View contentView;

	public PopupHost(View contentView) {
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		this.contentView = contentView;
		setBackgroundDrawable(new ColorDrawable(0));
		contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
	}
}
