/*
 * Shows a titled, cancelable list dialog and reports the tapped row to the subclass through
 * onItemSelected. Rows come from a list of CodeName entities, shown by name, from a list of plain
 * strings, or from both. The adapter and the click handler read the same two lists by position.
 * Each show call builds a fresh OwnedDialog, which clears the showing flag when it is dismissed or
 * stopped, so isShowing tracks whether a dialog from this object is on screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.R;

import java.util.List;

public abstract class ListSelectDialog<T extends CodeName> implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView listView;
    /**
     * This is null when the three-argument constructor is used; the items list then drives the
     * whole list.
     */
    private List<T> entities;
    private List<String> items;
    private String title;
    private Dialog dialog;
    private TextView titleView;

    /**
     * It is package-visible so that OwnedDialog can reset it directly.
     */
    boolean showing = false;

    public ListSelectDialog(Context context, String title, List<T> entities, List<String> items) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.entities = entities;
    }

    public ListSelectDialog(Context context, String title, List<String> items) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    /**
     * The given label receives the chosen string only when the items list is set; a selection from
     * entities alone leaves the label untouched.
     */
    public void showFor(TextView view) {
        this.titleView = view;
        show();
    }

    public void show() {
        // When both lists are null, nothing is built or shown and showing keeps its value.
        if (items != null || entities != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.control_dialoglistviewselect, null);
            // Each call replaces the dialog field, so onItemClick dismisses the most recently
            // shown dialog.
            dialog = new OwnedDialog(this, context, R.style.officeDialog);
            listView = view.findViewById(R.id.dialog_listview);
            TextView titleView = view.findViewById(R.id.title);
            titleView.setText(title);
            ItemAdapter adapter = new ItemAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            dialog.setCancelable(true);
            dialog.setContentView(view);

            // This is set before dialog.show(), so isShowing is already true while the window
            // appears.
            showing = true;

            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // If both lists are set, one tap calls the subclass twice: first with the entity and a
        // null value, then with a null entity and the string. Example: with entities [A, B] only,
        // a tap on row 1 gives onItemSelected(B, null, 1).
        if (entities != null) {
            onItemSelected(entities.get(index), null, index);
        }

        if (items != null) {
            if (titleView != null) {
                titleView.setText(items.get(index));
            }
            onItemSelected(null, items.get(index), index);
        }

        // Dismissing through OwnedDialog also sets showing back to false.
        dialog.dismiss();
    }

    public abstract void onItemSelected(T entity, String value, int index);

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The entities list sets the count whenever it is present. If neither list is set, the
            // list is empty.
            return entities != null ? entities.size() : (items != null ? items.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            // Selection never goes through getItem, because onItemClick looks up the lists by
            // index itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result = convertView;
            TextView itemText;
            // A recycled row already carries its TextView as its tag, which skips findViewById on
            // reuse.
            if (result == null) {
                result = View.inflate(context, R.layout.control_dialoglistview_item, null);
                itemText = result.findViewById(R.id.textview);
                result.setTag(itemText);
            } else {
                itemText = (TextView) result.getTag();
            }
            if (entities != null) {
                itemText.setText(entities.get(position).getName());
            }
            // When both lists are present, the string overwrites the entity name, so the row shows
            // the items text.
            if (items != null) {
                itemText.setText(items.get(position));
            }
            return result;
        }
    }

}
