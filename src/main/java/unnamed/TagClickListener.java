/*
 * Turns taps on a LableView's tag views into selection toggles, without changing the tag list
 * itself.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.domain.Tag;
import com.cyvodex.ruyi.patient.ui.control.LableView;

import java.util.List;

/**
 * A tap on a tag of a LableView toggles that tag's selected state, which its background shows.
 * The view holds the tag's index in the list LableView laid out.
 */
public class TagClickListener implements View.OnClickListener {

	final LableView lableView;
	final List<Tag> tags;

	public TagClickListener(LableView lableView, List<Tag> tags) {
		this.lableView = lableView;
		this.tags = tags;
	}

	@Override
	public void onClick(View v) {
		// Each tag view must carry its Integer position as its view tag; the cast fails on any
		// other tag. Indexes outside the list are ignored.
		int index = (Integer) v.getTag();
		if (index >= 0 && index < tags.size()) {
			// The selection is kept only in the view's selected state; the tags in the list are
			// not changed.
			v.setSelected(!v.isSelected());
		}
	}
}
