/*
 * A fixed-width drop-down menu in a PopupWindow. Each row shows a text and, unless its icon id is
 * -1, an icon. Items and icon ids are two parallel lists: row i shows items[i] with iconIds[i], so
 * every text needs an icon id. Callers add rows, set an item click listener and then show the menu
 * under a view; attachMenu wires all of this to a TextView's click through PopClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;

public class PopMenu {

    private Context context;
    /**
     * Row texts; index i pairs with the icon id at the same index.
     */
    private ArrayList<String> items;
    private ListView listView;
    private LinearLayout container;
    private PopupWindow popupWindow;
    /**
     * Drawable resource ids, or -1 for no icon. This list must be at least as long as items,
     * because getView reads the same index.
     */
    private ArrayList<Integer> iconIds;

    public PopMenu(Context context) {

        this.context = context;
        this.items = new ArrayList<String>(5);
        this.iconIds = new ArrayList<Integer>(5);

        View view = LayoutInflater.from(context).inflate(R.layout.control_popmenu, null);
        listView = (ListView) view.findViewById(R.id.popmenu_lv);
        listView.setAdapter(new PopMenuAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        listView.setItemsCanFocus(false);

        container = (LinearLayout) view.findViewById(R.id.popup_view_cont);
        // The container and the window both take the popmenu_width dimension, so rows wrap to that
        // width.
        container.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent2));
    }

    public static void attachMenu(TextView el, int[]drawableIds, String[] menuItems){
        el.setOnClickListener(new PopClickListener(el, drawableIds, menuItems));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    public void addItems(int[] drawableIds, String[] menuItems){
        // Icons and texts are appended separately, so arrays of different lengths shift the
        // pairing for rows added later.
        for (int id : drawableIds) {
            iconIds.add(id);
        }
        for (String menuItem : menuItems) {
            items.add(menuItem);
        }
    }

    /**
     * Adds text only, and iconIds gets -1 so the row shows no icon.
     */
    public void addItem(String item){
        items.add(item);
        iconIds.add(-1);
    }

    public void show(View parent) {
        // Drops below the anchor, 10 px to the right and popmenu_yoff down.
        popupWindow.showAsDropDown(parent, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // update() applies the focus and outside-touch flags to the window that is already
        // showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    final class PopMenuAdapter extends BaseAdapter {
        public PopMenuAdapter() {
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
            ViewHolder holder;
            // Inflates a row only when no recycled view is passed in; the holder kept on the tag
            // saves the lookups when a row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pop, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.textView = (TextView) convertView.findViewById(R.id.popmenu_item_txt);
                holder.iconView = (ImageView) convertView.findViewById(R.id.popmenu_item_icon);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(items.get(position));
            // Icon id -1 marks a text-only row.
            holder.iconView.setImageDrawable(iconIds.get(position) == -1 ? null
                    : context.getResources().getDrawable(iconIds.get(position)));
            return convertView;
        }

        final class ViewHolder {
            TextView textView;
            ImageView iconView;

            private ViewHolder() {
            }
        }
    }
}
