/*
 * Generic contract for a list of items that can be replaced, counted, cleared, refreshed and
 * checked for selectability by index.
 */
package unnamed;

import java.util.ArrayList;

public interface SelectableItemList<T> {

    public void setItems(ArrayList<T> items);

    public int getItemCount();

    public boolean canSelect(int index);

    public void clearItems();
    
    public void notifyItemsChanged();
}
