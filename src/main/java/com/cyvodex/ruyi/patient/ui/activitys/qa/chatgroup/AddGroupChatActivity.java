/*
 * Lets the user pick contacts for a group chat. A non-empty "groupId" extra selects type "1",
 * which chooses contacts for an existing group; otherwise type "2" starts a new group chat. Each
 * of the three header tabs loads a contact list from ChatDatabase and rebuilds the adapter through
 * setupContacts, which converts, sorts by pinyin and preselects members from the intent's
 * defaultCheckList. Checks collect in selectedContacts, which the horizontal strip shares and
 * which is kept across tab changes. Listener and callback classes receive this activity and reach
 * its fields through the static accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;
import com.cyvodex.ruyi.patient.ui.control.AddChatGroupHorizontalListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AddGroupChatSubmitListener;
import unnamed.AppConstants;
import unnamed.CharacterParser;
import unnamed.ChatDatabase;
import unnamed.ConfirmCreateGroupListener;
import unnamed.ConfirmDialogCallback;
import unnamed.ConfirmDialogs;
import unnamed.ContactGridAdapter;
import unnamed.ContactSearchWatcher;
import unnamed.ContactSelectionListener;
import unnamed.CreateGroupChatCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PhoneContactAdapter;
import unnamed.PhoneContactComparator;
import unnamed.SectionIndexListener;

public class AddGroupChatActivity extends PublicActivity implements
        View.OnClickListener {

    private int pageSize = 10;
    private int pageNum = 1;

    private List<PhoneContact> selectedList = new ArrayList<PhoneContact>();
    private PhoneContactAdapter contactAdapter;

    private DiseaseMedicinesSideBar sideBar;
    private TextView dialogText;
    private ListView listView;


    private LinearLayout headerLayout;
    private EditText searchEdit;
    private Button tabButton1;
    private Button tabButton2;
    private Button tabButton3;

    private View headerView;

    /**
     * Singleton used by toPhoneContacts to turn each contact name into pinyin for its sort letter.
     */
    private CharacterParser pinyinHelper;

    private PhoneContactComparator pinyinComparator;
    private AddChatGroupHorizontalListView horizontalListView;
    private ContactGridAdapter horizontalAdapter;

    public static int requestCode = 1001;

    /**
     * Stays null until setupContacts reads it from the intent extras.
     */
    private String groupId = null;

    private List<TbContactGroup> groupList = new ArrayList<TbContactGroup>();

    /**
     * The converted, sorted list currently shown; the adapter holds this same list, and
     * setupContacts replaces its contents on every tab switch.
     */
    private List<PhoneContact> contacts;

    /**
     * Shared by the contact adapter and the horizontal strip adapter. Iterators of a
     * CopyOnWriteArrayList work on a snapshot, so the list can change while another loop walks it.
     * Tab switches never reset it, so selections carry over.
     */
    private CopyOnWriteArrayList<PhoneContact> selectedContacts = new CopyOnWriteArrayList<PhoneContact>();

    /**
     * Returned to the caller as "isModified"; it changes only through setModified.
     */
    private boolean modified = false;

    /**
     * "1" when adding to an existing group and "2" when creating one; only "2" allows the
     * empty-contacts dialog.
     */
    private String type;

    /**
     * Static bridges that let outside classes holding this activity call its private methods and
     * read or set its fields.
     */
    public static void addContactsToGroup(AddGroupChatActivity activity, List<ContactGroup> contactGroups) {
        activity.addContactsToGroup(contactGroups);
    }

    public static void finishWithResult(AddGroupChatActivity activity) {
        activity.finishWithResult();
    }

    public static PhoneContactAdapter getContactAdapter(AddGroupChatActivity activity) {
        return activity.contactAdapter;
    }

    public static List<PhoneContact> getContacts(AddGroupChatActivity activity) {
        return activity.contacts;
    }

    public static Context getContext(AddGroupChatActivity activity) {
        return activity.context;
    }

    public static String getGroupId(AddGroupChatActivity activity) {
        return activity.groupId;
    }

    public static AddChatGroupHorizontalListView getHorizontalListView(AddGroupChatActivity activity) {
        return activity.horizontalListView;
    }

    public static ContactGridAdapter getHorizontalAdapter(AddGroupChatActivity activity) {
        return activity.horizontalAdapter;
    }

    public static ListView getListView(AddGroupChatActivity activity) {
        return activity.listView;
    }

    public static View getHeaderView(AddGroupChatActivity activity) {
        return activity.headerView;
    }

    public static EditText getSearchEdit(AddGroupChatActivity activity) {
        return activity.searchEdit;
    }

    public static List<PhoneContact> getSelectedContacts(AddGroupChatActivity activity) {
        return activity.selectedContacts;
    }

    public static List<PhoneContact> getSelectedList(AddGroupChatActivity activity) {
        return activity.selectedList;
    }

    public static DiseaseMedicinesSideBar getSideBar(AddGroupChatActivity activity) {
        return activity.sideBar;
    }

    public static boolean isContactsLoaded(AddGroupChatActivity activity) {
        return activity.contactsLoaded;
    }

    public static boolean setModified(AddGroupChatActivity activity, boolean modified) {
        activity.modified = modified;
        return modified;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_addgroupchat);
        // initViews must run before the tab click below, because it creates the list, the header
        // and the tab buttons that onClick and setupContacts use.
        initViews();
        findViewById(R.id.title_bar_back).setOnClickListener(new AddGroupChatSubmitListener(this));
        Bundle bundle = getIntent().getExtras();
        // The mode depends only on whether "groupId" is non-empty; missing extras count as create
        // mode.
        if (bundle != null
                && !TextUtils.isEmpty(bundle.getString("groupId"))) {
            setTitleText("选择联系人");
            type = "1";
        } else {
            type = "2";
            setTitleText("发起群聊");
        }
        // Calls onClick directly with the first tab, so the screen opens on the unfiltered contact
        // list.
        onClick(findViewById(R.id.contactGroup_btn1));
    }

    private List<TbContact> tbContacts = new ArrayList<TbContact>();

    /**
     * Guards showNoContactDialog so the empty-contacts prompt appears at most once per activity,
     * even when several tabs come up empty.
     */
    private boolean contactsLoaded = false;


    private void setupContacts(List<TbContact> tbContacts1) {
        contacts = this.toPhoneContacts(tbContacts1);
        // Sorting happens before filtering, so removing entries keeps the remaining order.
        Collections.sort(contacts, pinyinComparator);
        CopyOnWriteArrayList<PhoneContact> tmpArray = new CopyOnWriteArrayList<PhoneContact>();
        if (contacts != null && contacts.size() > 0) {
            tmpArray.addAll(contacts);
        }
        // Drops contacts whose account id reads "-99" before they reach the adapter.
        for (int i = 0; i < tmpArray.size(); i++) {
            if ("-99".equals(String
                    .valueOf(tmpArray.get(i).getAccountId()))) {
                tmpArray.remove(i);
            }
        }
        // Replaces the contents in place rather than assigning a new list, so getContacts keeps
        // returning the object the adapter uses.
        contacts.clear();
        contacts.addAll(tmpArray);
        contactAdapter = new PhoneContactAdapter(this, contacts);
        contactAdapter = new PhoneContactAdapter(this, contacts);
        contactAdapter.setShowCheckBoxes(true);
        // The adapter gets the same selectedContacts instance that the horizontal strip shows.
        contactAdapter.setAgreedContacts(selectedContacts);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            // In type "1" mode the caller passes the existing members. Their pkeys become the
            // preselected keys, and the header row that opens group chats is hidden.
            ArrayList<TbContact> defaultCheckList = (ArrayList<TbContact>) bundle
                    .getSerializable("defaultCheckList");
            List<String> users = new ArrayList<String>();
            if (defaultCheckList != null) {
                for (TbContact one : defaultCheckList) {
                    users.add(one.getPkey());
                }

                headerLayout.setVisibility(View.GONE);
                setTitleText("选择联系人");

            }
            // Runs whenever extras exist, so without defaultCheckList an empty key list is set.
            contactAdapter.setSelectedKeys(users);
        }
        contactAdapter.setCheckListener(new ContactSelectionListener(this));

        listView.setAdapter(contactAdapter);
        contactAdapter.notifyDataSetChanged();
        // For example, in create mode an empty first tab shows the dialog and sets contactsLoaded;
        // an empty tab opened later does not show it again.
        if (tbContacts.size() == 0 && "2".equals(type) && !contactsLoaded) {
            contactsLoaded = true;
            showNoContactDialog();
        }
    }

    private void initViews() {

        horizontalListView = (AddChatGroupHorizontalListView) findViewById(R.id.horizontallistview);
        // The strip shows selectedContacts directly, so checks appear in it as soon as its adapter
        // is notified.
        horizontalAdapter = new ContactGridAdapter(this, selectedContacts);
        horizontalListView.setAdapter(horizontalAdapter);

        searchEdit = (EditText) findViewById(R.id.edit_search);
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));

        // 实例化汉字转拼音类
        pinyinHelper = CharacterParser.getInstance();

        pinyinComparator = new PhoneContactComparator();

        sideBar = (DiseaseMedicinesSideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setHintView(dialogText);

        sideBar.setOnLetterTouchListener(new SectionIndexListener(this));
        listView = (ListView) findViewById(R.id.country_lvcountry);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(
                R.layout.view_contact_addgroupchatlistview_headerview, null);
        // Added here, before setupContacts sets any adapter; this header occupies the list's first
        // row.
        listView.addHeaderView(headerView);
        initHeader(headerView);
        // The right title-bar button runs ConfirmCreateGroupListener.
        setRightButton("确定", mConfirmListener);
        setRightEnabled(true);
    }

    private View.OnClickListener mConfirmListener = new ConfirmCreateGroupListener(this);

    /**
     * Reached from the back key and through the static bridge. It always reports RESULT_OK, and
     * isModified tells the caller whether anything changed.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("isModified", modified);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void addContactsToGroup(List<ContactGroup> contactGroups) {
        RequestParams params = new RequestParams();
        // With null groups, the request still goes out, but without a contactGroupJson parameter.
        if (contactGroups != null) {
            params.addBodyParameter("contactGroupJson", GsonUtil
                    .createDefaultGson().toJson(contactGroups));
        }
        HttpHelper.requestWithCallback(this,
                "patientGroupCommon_addContactsToGroup.action",
                params,
                new CreateGroupChatCallback(this));
    }

    /**
     * Copies the display fields across. The string id is parsed with Long.valueOf, which throws
     * NumberFormatException for a non-numeric id.
     */
    private List<PhoneContact> toPhoneContacts(List<TbContact> tbContacts) {
        List<PhoneContact> phoneContacts = new ArrayList<PhoneContact>();
        if (tbContacts != null) {
            for (TbContact one : tbContacts) {
                PhoneContact phone = new PhoneContact();
                phone.setAccountId(Long.valueOf(one.getId()));
                phone.setAccountType(one.getType());
                phone.setIconUrl(one.getIconUrl());
                phone.setName(one.getName());
                phone.setHospital(one.getHospital());
                phone.setProfession(one.getProfession());
                String pinyin = pinyinHelper.getPinyin(one.getName());
                // The sort letter is the upper-cased first pinyin character, so pinyin "wang"
                // gives "W". Empty pinyin, or a first character outside A–Z, gives "#".
                pinyin = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                if (pinyin.matches("[A-Z]")) {
                    phone.setSortLetters(pinyin.toUpperCase());
                } else {
                    phone.setSortLetters("#");
                }
                phoneContacts.add(phone);
            }
        }

        return phoneContacts;
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the sort letter, so 'W' gives 87; this is the form
        // getPositionForSection compares against.
        return contacts.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans contacts linearly for the first entry whose upper-cased sort letter equals the section
     * code, and returns -1 when none matches. The returned index is within contacts, so it does
     * not count the list header row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < contacts.size(); i++) {
            String sortStr = contacts.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initHeader(View headerView) {
        headerLayout = (LinearLayout) headerView.findViewById(R.id.addgroup_headerView_layout);
        tabButton1 = (Button) headerView.findViewById(R.id.contactGroup_btn1);
        tabButton2 = (Button) headerView.findViewById(R.id.contactGroup_btn2);
        tabButton3 = (Button) headerView.findViewById(R.id.contactGroup_btn3);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
        headerLayout.setOnClickListener(this);

    }


    private void showNoContactDialog() {
        String message = "你还没有添加联系人,你可以先创建个群,通过二维码分享邀请好友加入群聊！";
        ConfirmDialogs.showConfirm(this,
                message, "马上建群", "取消", new ConfirmDialogCallback(this));
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The header row opens the group chat picker titled "选择群聊" (choose group chat).
            case R.id.addgroup_headerView_layout:
                intent = new Intent(this, GroupChatListActivity.class).putExtra("title", "选择群聊");
                startActivity(intent);
                break;
            case R.id.contactGroup_btn1:
                // Each tab highlights itself with white text and an "on" background, greys the
                // other two, then reloads contacts: tab 1 with no filter, tab 2 with "1" and tab 3
                // with "2".
                tabButton1.setBackgroundResource(R.drawable.contact_left_on);
                tabButton1.setTextColor(getResources().getColor(R.color.white));
                tabButton2
                        .setBackgroundResource(R.drawable.contact_in_off);
                tabButton2.setTextColor(getResources().getColor(
                        R.color.text_color_797979));
                tabButton3
                        .setBackgroundResource(R.drawable.contact_right_off);
                tabButton3.setTextColor(getResources().getColor(
                        R.color.text_color_797979));
                // The result is kept in tbContacts because setupContacts checks its size to decide
                // on the empty-contacts dialog.
                tbContacts = ChatDatabase.getContactList(null);
                setupContacts(tbContacts);
                break;
            case R.id.contactGroup_btn2:
                tabButton1
                        .setBackgroundResource(R.drawable.contact_left_off);
                tabButton1.setTextColor(getResources().getColor(
                        R.color.text_color_797979));
                tabButton2.setBackgroundResource(R.drawable.contact_in_on);
                tabButton2.setTextColor(getResources().getColor(
                        R.color.white));
                tabButton3
                        .setBackgroundResource(R.drawable.contact_right_off);
                tabButton3.setTextColor(getResources().getColor(
                        R.color.text_color_797979));
                tbContacts = ChatDatabase.getContactList("1");
                setupContacts(tbContacts);
                break;
            case R.id.contactGroup_btn3:
                tabButton1
                        .setBackgroundResource(R.drawable.contact_left_off);
                tabButton1.setTextColor(getResources().getColor(
                        R.color.text_color_797979));
                tabButton2
                        .setBackgroundResource(R.drawable.contact_in_off);
                tabButton2.setTextColor(getResources().getColor(
                        R.color.text_color_797979));
                tabButton3.setBackgroundResource(R.drawable.contact_right_on);
                tabButton3.setTextColor(getResources().getColor(
                        R.color.white));
                tbContacts = ChatDatabase.getContactList("2");
                setupContacts(tbContacts);
                break;

            default:
                break;
        }
    }


    /**
     * Merges the intent's defaultCheckList with the currently selected contacts and writes the
     * merged list back into the intent under the same key, which is the key setupContacts reads
     * for preselection.
     */
    private void collectSelected() {
        Bundle bundle = getIntent().getExtras();
        ArrayList<TbContact> members = null;
        if (bundle != null) {
            members = (ArrayList<TbContact>) bundle.getSerializable("defaultCheckList");
        }
        if (members == null) {
            members = new ArrayList<TbContact>();
        }
        if (selectedContacts != null) {
            for (PhoneContact phone : selectedContacts) {
                TbContact contact = new TbContact();
                contact.setId(phone.getAccountId().toString());
                contact.setIconUrl(phone.getIconUrl());
                contact.setName(phone.getName());
                contact.setType(phone.getAccountType());
                // The pkey is "<user id>-<type>-<account id>", so user 7, type 1 and id 42 give
                // "7-1-42"; these are the same pkey values that setupContacts passes to
                // setSelectedKeys.
                contact.setPkey(AppConstants.getUser().getId() + "-"
                        + contact.getType() + "-" + contact.getId());
                members.add(contact);
            }
        }
        getIntent().putExtra("defaultCheckList", members);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips clearing when no tab ever loaded; contacts is the adapter's backing
        // list, so clearing it empties the adapter.
        if (contacts != null) {
            groupList.clear();
            contacts.clear();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through finishWithResult, so the caller still receives the
        // isModified flag instead of a plain cancel.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
