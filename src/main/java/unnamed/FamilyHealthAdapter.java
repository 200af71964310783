/*
 * List adapter for family health entries; each row shows a title and an HTML detail that expands
 * or collapses when the title is tapped. getView does not recycle rows. It builds each row once
 * and keeps it in a list indexed by position, so a toggled detail stays with its row while
 * scrolling. Cached rows are returned by position whatever the current item is, so clearViews is
 * the way to discard them after the items change. FamilyHealthToggleListener sends title taps back
 * to toggleDetail with that row's holder.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyHealthAdapter extends BaseAdapter {

    private Context context;
    private List<FamilyHealthWithBLOBs> items;
    /**
     * Built rows by position; a null slot is a position whose row has not been built yet.
     */
    private List<View> views = new ArrayList<>();

    public FamilyHealthAdapter(Context context, List<FamilyHealthWithBLOBs> items) {
        this.context = context;
        this.items = items;
    }

    public void clearViews() {
        views.clear();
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
        View result;
        // Views are kept per position so each item's expanded state survives scrolling
        if (position <= views.size() - 1 && views.get(position) != null) {
            result = views.get(position);
        } else {
            // The passed-in convertView is ignored and a fresh row is inflated; with a null parent
            // the list's layout params are not applied to the root.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_self_family_health_page, null);
            // Pads the cache with nulls up to getCount so set(position) stays in range; e.g. a
            // first call at position 3 with 5 items grows the list to 5 slots.
            while (views.size() < getCount()) {
                views.add(null);
            }
            result = convertView;
            views.set(position, result);

            FamilyHealthViewHolder holder = new FamilyHealthViewHolder();
            holder.title = ((TextView) convertView.findViewById(R.id.tv_familyhealth));
            holder.detail = ((TextView) convertView.findViewById(R.id.tv_familyhealth_detail));
            holder.icon = ((ImageView) convertView.findViewById(R.id.im_familyhealth));
            convertView.setTag(holder);

            holder.title.setText(this.items.get(position).getTitle());
            // The detail is parsed as HTML, so markup in the entry is rendered rather than shown
            // as text.
            holder.detail.setText(Html.fromHtml(this.items.get(position).getDetail()));
            holder.title.setOnClickListener(new FamilyHealthToggleListener(this, holder));
        }

        return result;
    }

    /**
     * Any visibility other than GONE, including INVISIBLE, counts as expanded and is collapsed;
     * the icon switches between the collapse and expand drawables to match.
     */
    final void toggleDetail(View detail, View icon) {
        if (detail.getVisibility() == View.GONE) {
            detail.setVisibility(View.VISIBLE);
            icon.setBackgroundResource(R.drawable.collapse);
        } else {
            detail.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.expand);
        }
    }

    /**
     * Views of one row; the toggle listener keeps the holder for its row and reaches detail and
     * icon through it.
     */
    class FamilyHealthViewHolder {
        public TextView title;
        public TextView detail;
        public ImageView icon;

        private FamilyHealthViewHolder() {
        }
    }

}
