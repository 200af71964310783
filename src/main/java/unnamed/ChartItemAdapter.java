/*
 * Feeds a list of ChartItem objects to an Android list view, letting each item build its own row
 * from the recycled view and the adapter's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyvodex.ruyi.patient.domain.ChartItem;

import java.util.List;

class ChartItemAdapter extends ArrayAdapter<ChartItem> {

    public ChartItemAdapter(Context context, List<ChartItem> data) {
        super(context, 0, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChartItem childData = getItem(position);
        return childData.getView(position, convertView, getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // With one view type declared, Android expects every getItemViewType result to be 0, and
        // recycled views can come from any row.
        return 1;
    }

}
