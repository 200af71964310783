/*
 * Row click handler shared by the rows of an OptionListAdapter. It reads the Integer position that
 * getView put on the row's tag, marks it selected, and forwards it to the adapter's listener when
 * one is set.
 */
package unnamed;

import android.view.View;

class OptionItemClickListener implements View.OnClickListener {
    final OptionListAdapter owner;

    OptionItemClickListener(final OptionListAdapter optionlistadapter) {
        super();
        owner = optionlistadapter;
    }

	public void onClick(View v) {
		owner.selectedPosition = (Integer) v.getTag();
		owner.setSelectedPosition(owner.selectedPosition);
		if(owner.listener!=null){
			owner.listener.onItemClick(v, owner.selectedPosition);
		}
	}
}
