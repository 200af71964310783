/*
 * Adapter for the nearby-places list, showing each item's name, distance and phone line. Rows
 * reuse convertView, with a holder stored as the view's tag. The phone line is a label followed by
 * the number, or by a fallback string when the number has no value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.NearItem;

import java.util.List;

public class NearListAdapter extends BaseAdapter {
    Context context;
    List<NearItem> items = null;

    /**
     * Leaves context and items unset; getCount and getView need both before use.
     */
    public NearListAdapter() {
    }

    public NearListAdapter(Context context, List<NearItem> items) {
        this.items = items;
        this.context = context;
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearItemViewHolder holder;
        // A new row inflates its layout and caches its three text views in a holder, while a
        // reused row reads the holder from its tag. All three texts are set below in both cases,
        // so no old values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_near_list, null);
            holder = new NearItemViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_nearbyitem_name);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_nearbyitem_distance);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_nearbyitem_phone);
            convertView.setTag(holder);
        } else
            holder = (NearItemViewHolder) convertView.getTag();
        holder.name.setText(items.get(position).getName());
        holder.distance.setText(items.get(position).getDistance());
        holder.phone.setText(context.getResources().getString(R.string.NearListViewActivity002) + buildPhoneText(position));
        return convertView;
    }

    /**
     * Returns the number when StringUtils.hasValue(phonenum, "") is true, otherwise the fallback
     * resource string.
     */
    private Object buildPhoneText(int i) {
        String phonenum = items.get(i).getPhonenum();
        if (!StringUtils.hasValue(phonenum, ""))
            return context.getResources().getString(R.string.NearListViewActivity003);
        else
            return phonenum;
    }

    class NearItemViewHolder {
        TextView name;
        TextView distance;
        TextView phone;
    }
}
