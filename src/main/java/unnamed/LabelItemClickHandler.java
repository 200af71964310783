/*
 * Forwards a click on one label item to the list's child-click listener. Holder and position are
 * fixed when the handler is made; the item itself is fetched from the adapter at click time.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.ui.control.LabelMyListView;

/**
 * Click on one item of a LabelMyListView: reported to the list's child-click listener, if any,
 * with the item's holder, position and adapter item.
 */
public class LabelItemClickHandler implements View.OnClickListener {

	final LabelMyListView listView;
	final LinearLayout holder;
	final int position;

	public LabelItemClickHandler(LabelMyListView listView, LinearLayout holder, int position) {
		this.listView = listView;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LabelMyListView.OnChildClickListener listener = LabelMyListView.getItemClickListener(listView);
		// With no listener set, the click is dropped.
		if (listener != null) {
			listener.onChildClick(holder, v, position, LabelMyListView.getAdapterOf(listView).getItem(position));
		}
	}
}
