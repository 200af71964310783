package unnamed;

import java.util.ArrayList;

/**
 * A list adapter whose items the owner can add to, clear and refresh. BreviaryListView reads the
 * count and canSelect to decide whether its "more" footer shows.
 */
public interface RefreshableList<T> {

	/** adds the items to those already held */
	void setItems(ArrayList<T> items);

	void clearItems();

	int getItemCount();

	/** whether the item at index exists and can be picked */
	boolean canSelect(int index);

	void notifyItemsChanged();
}
