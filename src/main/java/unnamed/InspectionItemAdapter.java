/*
 * Shows inspection items as a list of names with count badges. The constructor copies only the
 * items whose count is neither empty nor "0" into its own list, so the caller's list is left
 * unchanged. getView recycles rows through a holder saved in the tag and picks the badge and
 * background from the count string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.InspectionItem;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionItemAdapter extends BaseAdapter {
    private Context context;
    private List<InspectionItem> items;

    /**
     * list must not be null. For example, items with counts "3", "0" and "" leave only the first.
     * Counts are compared as strings, so "00" would be kept.
     */
    public InspectionItemAdapter(Context cxt, List<InspectionItem> list) {
        this.context = cxt;
        items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!StringUtils.isEmpty(list.get(i).getCount()) && !list.get(i).getCount().equals("0"))
                items.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InspectionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_casehistory_analyze_case_list_item, null);
            holder = new InspectionViewHolder();
            holder.countText = (TextView) convertView.findViewById(R.id.inspection_item_num_tv);
            holder.nameText = (TextView) convertView.findViewById(R.id.inspection_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (InspectionViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).getName());
        String count = items.get(position).getCount();
        // An empty or "0" count gets the null background and a hidden badge. Otherwise the badge
        // is shown with the count, and the visibility is set both ways because rows are recycled.
        if (StringUtils.isEmpty(count) || count.equals("0")) {
            holder.nameText.setBackgroundResource(R.drawable.btn_casehistory_analyze_list_item_null);
            holder.countText.setVisibility(View.GONE);
        } else {
            holder.countText.setText(items.get(position).getCount());
            holder.nameText.setBackgroundResource(R.drawable.btn_casehistory_analyze_list_item);
            holder.countText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class InspectionViewHolder {
        public TextView nameText;
        public TextView countText;
    }
}
