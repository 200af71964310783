/*
 * Binds a list of phone contacts to rows that show avatar, name, hospital and title, with optional
 * alphabet section headers and optional check buttons. Rows reuse a view holder, and each check
 * button carries its row position as a tag. That tag lets the one shared ContactCheckedListener
 * write the agree flag back into the contacts list and notify the OnContactCheckListener. A
 * contact whose type-id key is in selectedKeys shows checked and disabled; otherwise its check
 * state comes from agreedContacts when that list is non-empty, else from the contact's own agree
 * flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

public class PhoneContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Off by default, so check buttons stay hidden until setShowCheckBoxes(true) is called.
     */
    private boolean showCheckBoxes = false;
    private boolean showSectionHeaders = true;
    /**
     * ContactCheckedListener reads this list directly, and getCount and getView assume it is
     * non-null. After the no-argument constructor, setContacts or updateContacts must run before
     * the list is shown.
     */
    List<PhoneContact> contacts = null;
    private Context context;
    /**
     * Keys built as accountType-accountId; a matching row is shown checked and disabled.
     */
    private List<String> selectedKeys;
    /**
     * When non-empty, this list overrides each contact's own agree flag, and contacts missing from
     * it show unchecked.
     */
    private List<PhoneContact> agreedContacts=null;

    public PhoneContactAdapter() {

    }

    public PhoneContactAdapter(Context context, List<PhoneContact> list) {
        this.context = context;
        this.contacts = list;
    }

    /**
     * Unlike setContacts, this does not call notifyDataSetChanged, so the caller must refresh the
     * list.
     */
    public void updateContacts(Context context, List<PhoneContact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setContacts(List<PhoneContact> cl) {
        this.contacts = cl;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Throws if no contacts list has been set.
        return this.contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }


    public long getItemId(int position) {
        // The row position doubles as the id, so an id changes whenever the data order does.
        return position;
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById; it is stored as the row
     * view's tag.
     */
    static final class ContactViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView professionView;// 职称
        TextView hospitalView;// 医院
        TextView catalogView;
        ToggleButton checkView;
    }

    public boolean isShowCheckBoxes() {
        return showCheckBoxes;
    }

    public void setShowCheckBoxes(boolean showCheckBoxes) {
        // Takes effect on the next getView, because no redraw is requested here.
        this.showCheckBoxes = showCheckBoxes;
    }

    public OnContactCheckListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(OnContactCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Null means nobody is told of check changes; ContactCheckedListener checks for null before
     * calling it.
     */
    OnContactCheckListener checkListener;
    /**
     * One listener serves every row and finds its contact through the button's position tag.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new ContactCheckedListener(this);

    public boolean isShowSectionHeaders() {
        return showSectionHeaders;
    }

    public void setShowSectionHeaders(boolean showSectionHeaders) {
        this.showSectionHeaders = showSectionHeaders;
    }

    public List<PhoneContact> getContacts() {
        return contacts;
    }

    /**
     * Replaces the data without notifying, for callers that refresh the list later themselves.
     */
    public void setContactsSilently(List<PhoneContact> contacts) {
        this.contacts = contacts;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder();
            // With a null root, the inflater does not apply layout params from the parent list.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_qa_addchatgroup_member_item, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.contact_item_haedImageview);
            holder.catalogView = (TextView) convertView.findViewById(R.id.contact_item_catalog);
            holder.nameView = (TextView) convertView.findViewById(R.id.contact_item_name);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.contact_item_hospital);
            holder.professionView = (TextView) convertView.findViewById(R.id.contact_item_profession);
            holder.checkView = (ToggleButton) convertView.findViewById(R.id.contact_item_check_img);
            TableRow checkRow = ((TableRow) convertView.findViewById(R.id.contact_item_check_tr));
            // Set once per new row and bound to that row's holder, so a recycled row still toggles
            // its own button.
            checkRow.setOnClickListener(new CheckRowClickListener(this, holder));
            // The stored holder is what lets the else branch recover the child views of a recycled
            // row.
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // The section is the character code of the first sort letter, so 'B' gives 66.
        int section = getSectionForPosition(position);
        PhoneContact contact = contacts.get(position);
        // The header shows only on the first row of its section; for sort letters A, B, B it
        // appears at positions 0 and 1 but not 2.
        if (isShowSectionHeaders() && position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(contact.getSortLetters());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }

        PhotoPicker.display(holder.avatarView, contact.getIconUrl());
        // An empty name shows the anonymous-patient label instead.
        if (StringUtils.isEmpty(contact.getName())) {
            holder.nameView.setText("匿名患者");
        } else {
            holder.nameView.setText(contact.getName());
        }
        // 账户类型为 1 时显示医院和职称
        if ("1".equals(contact.getAccountType())) {
            holder.hospitalView.setVisibility(View.VISIBLE);
            holder.professionView.setVisibility(View.VISIBLE);

            holder.hospitalView.setText(contact.getHospital());
            holder.professionView.setText(contact.getProfession());
        } else {
            holder.hospitalView.setVisibility(View.GONE);
            holder.professionView.setVisibility(View.GONE);
        }
        if (isShowCheckBoxes()) {
            holder.checkView.setVisibility(View.VISIBLE);
            // The position tag is how the shared checked listener finds this row's contact.
            holder.checkView.setTag(position);
            // For account type 1 and id 42 the key is "1-42", the same format as the selectedKeys
            // entries.
            String key = contact.getAccountType() + "-" + contact.getAccountId();
            if (selectedKeys != null && selectedKeys.contains(key)) {
                // The listener is detached before setChecked, so restoring state on a recycled row
                // neither writes into a contact nor fires the check callback.
                holder.checkView.setOnCheckedChangeListener(null);
                holder.checkView.setChecked(true);
                holder.checkView.setEnabled(false);
            } else {
                // The listener is detached here for the same reason, before any restored state is
                // set.
                holder.checkView.setOnCheckedChangeListener(null);
                if (agreedContacts != null && agreedContacts.size() != 0) { // 判断是否选中状态
                    boolean isTrue =false ;
                    // The loop does not stop at a match, so with duplicate entries the last
                    // matching one decides the state.
                    for (int i = 0; i < agreedContacts.size(); i++) {
                        // The row's contact must have a non-null account id and type here.
                        if (contact.getAccountId().equals(agreedContacts.get(i).getAccountId()) && contact.getAccountType().equals(agreedContacts.get(i).getAccountType())) {
                            holder.checkView.setChecked(TextUtils.equals("1", agreedContacts.get(i).getAgree()));
                            isTrue = true;
                        }
                    }
                    // A contact absent from agreedContacts is set unchecked, rather than keeping
                    // the recycled row's old state.
                    if(!isTrue) holder.checkView.setChecked(false);
                } else {
                    // Without an agreed list, the contact's own agree flag decides, and only "1"
                    // counts as checked.
                    holder.checkView.setChecked(TextUtils.equals("1", contact.getAgree()));
                }

                holder.checkView.setEnabled(true);
                // Reattached only after the state is restored, so only later user taps update the
                // contact.
                holder.checkView.setOnCheckedChangeListener(checkedChangeListener);
            }
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public int getSectionForPosition(int position) {
        // Sort letters must be non-empty. The first character is used as is ('a' gives 97), while
        // getPositionForSection compares upper-cased letters, so only upper-case starts find a
        // position.
        return contacts.get(position).getSortLetters().charAt(0);
    }


    public int getPositionForSection(int section) {
        // Scans linearly for the first contact whose upper-cased first sort letter equals the
        // section code, and returns -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    public Object[] getSections() {
        // No section labels are supplied; the section methods serve only the header logic in
        // getView.
        return null;
    }

    // 已选定且不可更改的键值集合
    public void setSelectedKeys(List<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    // 判断已选好友
    public void setAgreedContacts(List<PhoneContact> contacts) {
        this.agreedContacts = contacts;
    }

    public static interface OnContactCheckListener {
        /**
         * 联系人选择状态改变时引发该事件
         *
         * @param isSelected 是否已选中
         * @param contact    发生改变的联系人实例
         */
        public void onContactCheckChanged(boolean isSelected,
                                          PhoneContact contact);
    }
}
