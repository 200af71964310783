/*
 * A drop-down text menu in a wrap-content PopupWindow. It is built like PopMenu but from the
 * news_share_show_menu layout, and its rows show text only. Callers add rows, set an item click
 * listener and then show the menu under a view; attachMenu installs a ShareClickListener on a
 * TextView.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

public class ShareMenu {

    private Context context;
    private ArrayList<String> items;
    private ListView listView;
    private LinearLayout container;
    private PopupWindow popupWindow;
    private ArrayList<Integer> iconIds;

    public ShareMenu(Context context) {

        this.context = context;
        this.items = new ArrayList<String>(5);
        this.iconIds = new ArrayList<Integer>(5);

        View view = LayoutInflater.from(context).inflate(R.layout.news_share_show_menu, null);
        listView = (ListView) view.findViewById(R.id.popmenu_lv);
        listView.setAdapter(new ShareMenuAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        listView.setItemsCanFocus(false);

        // Wraps its content in both directions, unlike PopMenu's fixed width.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable serves as the window background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public static void attachMenu(TextView el, int[]drawableIds, String[] menuItems){
        el.setOnClickListener(new ShareClickListener(el, drawableIds, menuItems));
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    /**
     * Icon ids are stored apart from the texts; the texts alone set the row count.
     */
    public void addItems(int[] drawableIds, String[] menuItems){
        for (int id : drawableIds) {
            iconIds.add(id);
        }
        for (String menuItem : menuItems) {
            items.add(menuItem);
        }
    }

    /**
     * Adds a text row without an icon id, because getView draws text only.
     */
    public void addItem(String item){
        items.add(item);
    }

    public void show(View parent) {
        // Same placement as PopMenu: 10 px to the right of the anchor and popmenu_yoff below it.
        popupWindow.showAsDropDown(parent, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Applies the focus and outside-touch flags to the window that is already showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    final class ShareMenuAdapter extends BaseAdapter {
        public ShareMenuAdapter() {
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
            ShareMenuAdapter.ViewHolder holder;
            // Inflates a row only when no recycled view is passed in; the holder keeps the text
            // view for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.popmenu_list_item, null);
                holder = new ShareMenuAdapter.ViewHolder();
                convertView.setTag(holder);
                holder.textView = (TextView) convertView.findViewById(R.id.pop_item);
            } else {
                holder = (ShareMenuAdapter.ViewHolder) convertView.getTag();
            }
            // Only the text is set on the row.
            holder.textView.setText(items.get(position));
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
