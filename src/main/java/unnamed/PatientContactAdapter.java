/*
 * Binds patient contacts to rows showing an avatar, a name, and an add button or status label. The
 * caller's list is shared by reference with the add callback and the SelectableItemList methods.
 * Tapping the add button sends the row's contact id through ContactHelper, and the reply callback
 * writes the new status back and redraws. With showAll false at most three rows are shown, while
 * getItemCount still reports the full list size.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PatientContactAdapter extends BaseAdapter implements View.OnClickListener, SelectableItemList<ContactEx>
{
    private Context context;

    /**
     * Holds the holder of whichever row was bound last; getView reassigns it on every call, so it
     * means something only inside getView.
     */
    private PatientViewHolder viewHolder;

    ArrayList<ContactEx> contacts;

    private boolean showAll = true;

    private DecimalFormat kmFormat = new DecimalFormat("0.00");

    private DecimalFormat meterFormat = new DecimalFormat("##0");

    private ArrayList<String> keywords;

    public PatientContactAdapter(Context context, ArrayList<ContactEx> contacts,
            ArrayList<String> keywords)
    {
        this.context = context;
        this.contacts = contacts;
        this.keywords = keywords;
    }

    public void setShowAll(boolean showAll)
    {
        this.showAll = showAll;
    }

    public void setKeywords(ArrayList<String> keywords)
    {
        this.keywords = keywords;
    }

    @Override
    public int getCount()
    {
        if (contacts != null)
        {
            int count = contacts.size();
            // Example: 5 contacts with showAll false give 3 rows, and 2 contacts give 2 either
            // way.
            if (count >= 3 && !showAll)
            {
                return 3;
            }
            return count;
        }

        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row already carries its holder in its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null)
        {
            viewHolder = new PatientViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_search_patient_item, null);

            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.imageView_haed);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.addpeer_item_name);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.addpeer_item_distance);
            viewHolder.professionView = (TextView) convertView.findViewById(R.id.addpeer_item_profession);
            viewHolder.hospitalView = (TextView) convertView.findViewById(R.id.addpeer_item_hospital);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.addpeer_item_status);
            viewHolder.addButton = (TextView) convertView.findViewById(R.id.addpeer_item_add_btn);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (PatientViewHolder) convertView.getTag();
        }

        ContactEx contact = contacts.get(position);

        // 头像
        PhotoPicker.display(viewHolder.avatar, contact.getIconUrl());

        // 名字
        if (null != keywords && keywords.size() > 0)
        {
            // Only the first keyword is highlighted. A null or empty name shows the anonymous
            // patient label in both branches, so highlighting never receives an empty name.
            if (TextUtils.isEmpty(contact.getName()))
            {
                viewHolder.nameView.setText("匿名患者");
            }
            else
            {
                viewHolder.nameView.setText(ContactSearchAdapter.highlightKeyword(contact.getName(),
                        keywords.get(0)));
            }
        }
        else
        {
            if (TextUtils.isEmpty(contact.getName()))
            {
                viewHolder.nameView.setText("匿名患者");
            }
            else
            {
                viewHolder.nameView.setText(contact.getName());
            }
        }

        //如果是待验证的，可以接受
        if ("0".equals(contact.getAddStatus()))
        {
            // Status 0 and 2 show an active button labelled accept or add. Status 1 shows the
            // added label, and any other value, including null, shows the waiting-for-verification
            // label.
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.addButton.setText("接受");
        }
        else if ("2".equals(contact.getAddStatus()))
        {
            viewHolder.addButton.setVisibility(View.VISIBLE);
            viewHolder.statusView.setVisibility(View.GONE);
            viewHolder.addButton.setText("添加");
        }
        else
        {
            viewHolder.addButton.setVisibility(View.GONE);
            viewHolder.statusView.setVisibility(View.VISIBLE);
            if ("1".equals(contact.getAddStatus()))
            {
                viewHolder.statusView.setText("已添加");
            }
            else
            {
                viewHolder.statusView.setText("等待验证");
            }
        }
        // The row index rides on the button tag, so the one shared click listener can tell which
        // contact was tapped.
        viewHolder.addButton.setTag(position);
        viewHolder.addButton.setOnClickListener(this);
        return convertView;
    }

    private String formatDistance(String str)
    {
        double distance = Double.valueOf(str);
        if (distance > 1)
        {
            return kmFormat.format(distance) + "km";
        }
        else
        {
            return meterFormat.format(distance * 1000) + "m";
        }
    }

    @Override
    public void onClick(View v)
    {
        // The tag is turned back into an index through its string form. The request carries the
        // contact id as a string, the literal argument 2 and a callback bound to this row.
        Integer position = Integer.valueOf(String.valueOf(v.getTag()));
        ContactEx contact = contacts.get(position);
        ContactHelper.addContactGroupSilently(context, "" + contacts.get(position).getId(), "2",
                new PatientAddCallback(this, position));
    }

    @Override
    public void setItems(ArrayList<ContactEx> items)
    {
        // Appends to the current list rather than replacing it, and does not redraw. To replace
        // the items, call clearItems first and notifyItemsChanged afterwards.
        contacts.addAll(items);
    }

    @Override
    public void clearItems()
    {
        contacts.clear();
    }

    @Override
    public int getItemCount()
    {
        return contacts.size();
    }

    @Override
    public boolean canSelect(int position)
    {
        // With 4 contacts, position 3 passes the bound check and position 4 returns false. A row
        // is selectable only if its contact has an id.
        if (getItemCount() - 1 >= position)
        {
            return !(contacts.get(position).getId() == null);
        }
        return false;
    }

    @Override
    public void notifyItemsChanged()
    {
        this.notifyDataSetChanged();
    }

    class PatientViewHolder
    {
        private CircleImageView avatar;
        private TextView nameView;
        private TextView distanceView;
        private TextView professionView;
        private TextView hospitalView;
        private TextView statusView;
        private TextView addButton;
    }
}
