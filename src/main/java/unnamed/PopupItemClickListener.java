/*
 * Row click handler for PopupTextAdapter: it reads the row position from the view's tag, selects
 * it and forwards it to the item listener, if one is set.
 */
package unnamed;

import android.view.View;

	   class PopupItemClickListener implements View.OnClickListener {
		
		final PopupTextAdapter owner;

		PopupItemClickListener(PopupTextAdapter aThis) {
			owner=aThis;
		}

		@Override
		public void onClick(View v) {
			owner.selectedPosition=(Integer)v.getTag();
			owner.setSelectedPosition(owner.selectedPosition);
			if (owner.onItemClickListener != null) {
				owner.onItemClickListener.onItemClick(v,owner.selectedPosition);
			}
		}
	}
