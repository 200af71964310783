/*
 * Shows the patient's contacts from the local chat database as a pinyin-sorted list with an A-Z
 * side bar, filtered by three tabs: all, type "1" and type "2". onResume re-registers, refreshes
 * the unread new-friend badge and replays a click on the remembered tab, so the list is reloaded
 * and re-sorted on every resume. A long-press leads through a menu and a confirm dialog to
 * requestDeleteContact; its reply callback calls removeContact to drop the row locally.
 * contactList is shared with the click, long-press and letter listeners, which index it by list
 * position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.NewFriendsActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ContactFragment extends BaseFragment implements View.OnClickListener {
    public static final int REQUEST_TAB = 1;
    private static long lastClickTime;
    /**
     * Taken from MainActivity.instance in onCreateView. It serves as the context for dialogs,
     * inflation and requests, and the delete callbacks reach it through this field.
     */
    Activity mainActivity;
    /**
     * 联系人列表
     */
    ListView contactListView;
    PhoneContactAdapter contactAdapter;
    /**
     * A-Z字母索引
     */
    private DiseaseMedicinesSideBar sideBar;
    private TextView dialogText;
    /**
     * showContacts replaces this list on every tab click. The header occupies list position 0, so
     * list position p maps to index p - 1.
     */
    List<PhoneContact> contactList;
    private View rootView;
    private TitleBarController contactHelper;
    private Button tabButton1;
    private Button tabButton2;
    private Button tabButton3;
    private View headerLayout1;
    private View headerLayout2;
    private TextView newFriendCountView;
    private TextView contactCountText;
    /**
     * Remembered tab. onResume passes the view with this id back into onClick, so the same filter
     * reloads when the fragment returns.
     */
    private int selectedTabId = R.id.contact_btn1;
    /**
     * 汉字转拼音
     */
    private CharacterParser characterParser;
    private PhoneContactComparator pinyinComparator;
    private List<TbContact> tbContactList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = MainActivity.instance;
        View view = null;

        if (container == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = inflater.inflate(R.layout.activity_contact_contact, container, false);
            view = rootView;
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding the title bar needs rootView, so this runs only after onCreateView has inflated
        // it.
        contactHelper = new TitleBarController();
        contactHelper.bindTitleBar(rootView, R.string.MainActivity003);
        initViews();
    }

    /**
     * Wires up the side bar, adapter, header and footer. The adapter is only attached to the list
     * later, in showContacts.
     */
    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PhoneContactComparator();

        sideBar = (DiseaseMedicinesSideBar) rootView.findViewById(R.id.sidrbar);
        dialogText = (TextView) rootView.findViewById(R.id.dialog);
        sideBar.setHintView(dialogText);

        contactAdapter = new PhoneContactAdapter();
        // Touching a side-bar letter jumps the list through LetterSelectListener, using the
        // adapter's section positions.
        sideBar.setOnLetterTouchListener(new LetterSelectListener(this));

        // 朋友列表
        contactListView = (ListView) rootView.findViewById(R.id.contact_country_lvcountry);

        LayoutInflater inflater2 = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View headerView = inflater2.inflate(R.layout.view_contact_listviewheaderview, null);
        bindHeaderViews(headerView);

        View footerView = inflater2.inflate(R.layout.view_contact_contact_footerview, null);
        contactCountText = (TextView) footerView.findViewById(R.id.contact_footerview_text);

        // Both extra views are added before showContacts first calls setAdapter; older Android
        // versions require addHeaderView to come before setAdapter. The header takes position 0,
        // which both item listeners subtract.
        contactListView.addFooterView(footerView);
        contactListView.addHeaderView(headerView);
        contactListView.setOnItemClickListener(new ContactItemClickListener(this));
        contactListView.setOnItemLongClickListener(new ContactItemLongClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        register();

        refreshNewFriendCount();

        // Replaying onClick with the saved tab id restores the tab's highlight and reloads its
        // contacts from the database.
        View view = rootView.findViewById(selectedTabId);
        onClick(view);
    }

    /**
     * Opens a one-action menu titled with the contact's name, falling back to the ChatActivity014
     * string through StringUtils.valueOrDefault. Choosing the first item goes on to
     * DeleteContactConfirmCallback.
     */
    void showDeleteDialog(final PhoneContact phoneContact) {
        String menuTitle = StringUtils.valueOrDefault(phoneContact.getName(), getResources().getString(R.string.ChatActivity014));
        String firstItemTitle = "删除联系人";
        MenuDialog.showMenu(mainActivity, menuTitle, firstItemTitle, new DeleteContactConfirmCallback(this, phoneContact));
    }

    /**
     * Account type "1" gets the longer warning, which also mentions unfollowing the doctor. Both
     * confirm callbacks end in requestDeleteContact, so the two branches differ only in their
     * text.
     */
    void showDeleteConfirm(final PhoneContact phoneContact) {
        //关注医生
        if ("1".equals(phoneContact.getAccountType())) {
            ConfirmDialogs.showConfirm(mainActivity, "将联系人" + StringUtils.valueOrDefault(phoneContact.getName(), getResources().getString(R.string.ChatActivity014)) + "删除，" +
                    "将同时删除与该联系人的聊天记录,并取消关注该医生", "删除", "取消", new DeleteBlockedContactCallback(this, phoneContact));
            return;
        }

        ConfirmDialogs.showConfirm(mainActivity, "将联系人" + StringUtils.valueOrDefault(phoneContact.getName(), getResources().getString(R.string.ChatActivity014)) + "删除，" +
                "将同时删除与该联系人的聊天记录", "删除", "取消", new DeleteContactCallback(this, phoneContact));
    }

    /**
     * Sends the whole contact, serialised by Gson, as contactGroupJson.
     * DeleteContactRequestCallback parses the reply and calls removeContact when the message is
     * OK.
     */
    void requestDeleteContact(PhoneContact phoneContact) {
        RequestParams params = new RequestParams();
        Gson gson = GsonUtil.createDefaultGson();
        params.addBodyParameter("contactGroupJson", gson.toJson(phoneContact));
        HttpHelper.requestWithCallback(mainActivity, "patientContact_deleteContact.action", params, new DeleteContactRequestCallback(this, phoneContact));
    }

    /**
     * Removes the first contact whose account id and type match, then refreshes the footer count.
     * The break stops the for-each right after the removal; continuing to iterate after remove
     * would throw ConcurrentModificationException.
     */
    final void removeContact(Long l, String str) {
        for (PhoneContact phoneContact : contactList) {
            if (l == phoneContact.getAccountId() && TextUtils.equals(str, phoneContact.getAccountType())) {
                contactList.remove(phoneContact);
                contactAdapter.notifyDataSetChanged();
                break;
            }
        }
        // The footer count is rewritten even when no contact matched.
        contactCountText.setText(new StringBuilder(String.valueOf(this.contactList.size())).append("位联系人").toString());
    }


    /**
     * The tab buttons sit in the list header, so they scroll with the list. All five views route
     * their clicks to this fragment's onClick.
     */
    private void bindHeaderViews(View view) {
        newFriendCountView = (TextView) view.findViewById(R.id.layout0_Num);

        tabButton1 = (Button) view.findViewById(R.id.contact_btn1);
        tabButton2 = (Button) view.findViewById(R.id.contact_btn2);
        tabButton3 = (Button) view.findViewById(R.id.contact_btn3);

        headerLayout1 = view.findViewById(R.id.contact_headerView_layout1);
        headerLayout2 = view.findViewById(R.id.contact_headerView_layout2);

        headerLayout1.setOnClickListener(this);
        headerLayout2.setOnClickListener(this);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        tabButton3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.contact_headerView_layout1:// 新的朋友
                intent = new Intent(mainActivity, NewFriendsActivity.class);
                startActivityForResult(intent, 5555);
                break;
            case R.id.contact_headerView_layout2:// 群聊
                intent = new Intent(mainActivity, GroupChatListActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_btn1:// 全部
                selectedTabId = R.id.contact_btn1;
                tabButton1.setBackgroundResource(R.drawable.contact_left_on);
                tabButton1.setTextColor(getResources().getColor(R.color.white));

                tabButton2.setBackgroundResource(R.drawable.contact_in_off);
                tabButton2.setTextColor(getResources().getColor(R.color.text_color_797979));

                tabButton3.setBackgroundResource(R.drawable.contact_right_off);
                tabButton3.setTextColor(getResources().getColor(R.color.text_color_797979));

                // Passing null as the type filter is the form used for the all tab.
                tbContactList = ChatDatabase.getContactList(null);
                showContacts(tbContactList);
                break;
            case R.id.contact_btn2:// 医生
                selectedTabId = R.id.contact_btn2;
                tabButton1.setBackgroundResource(R.drawable.contact_left_off);
                tabButton1.setTextColor(getResources().getColor(R.color.text_color_797979));

                tabButton2.setBackgroundResource(R.drawable.contact_in_on);
                tabButton2.setTextColor(getResources().getColor(R.color.white));

                tabButton3.setBackgroundResource(R.drawable.contact_right_off);
                tabButton3.setTextColor(getResources().getColor(R.color.text_color_797979));

                tbContactList = ChatDatabase.getContactList("1");
                showContacts(tbContactList);
                break;
            case R.id.contact_btn3:// 家人
                selectedTabId = R.id.contact_btn3;
                tabButton1.setBackgroundResource(R.drawable.contact_left_off);
                tabButton1.setTextColor(getResources().getColor(R.color.text_color_797979));

                tabButton2.setBackgroundResource(R.drawable.contact_in_off);
                tabButton2.setTextColor(getResources().getColor(R.color.text_color_797979));

                tabButton3.setBackgroundResource(R.drawable.contact_right_on);
                tabButton3.setTextColor(getResources().getColor(R.color.white));

                tbContactList = ChatDatabase.getContactList("2");
                showContacts(tbContactList);
                break;
            default:
                break;
        }

    }


    /**
     * Converts, counts and sorts the database rows, then swaps them into the adapter and
     * re-attaches it to the list view. The footer count is taken before sorting, which does not
     * change the size.
     */
    private void showContacts(List<TbContact> tbContacts) {
        List<PhoneContact> newContacts = convertToPhoneContacts(tbContacts);

        contactCountText.setText(new StringBuilder(String.valueOf(newContacts.size())).append("位联系人").toString());
        // Sorting happens before updateContacts because the adapter receives this same list
        // object.
        Collections.sort(newContacts, pinyinComparator);

        // contactAdapter is created in initViews, so once onActivityCreated has run the first
        // branch is taken.
        if (contactAdapter != null) {
            contactList = newContacts;
            contactAdapter.updateContacts(mainActivity, contactList);
            contactListView.setAdapter(contactAdapter);
        } else {
            contactList.clear();
            contactList.addAll(newContacts);
        }

        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 将TbContact转换为PhoneContact，
     * 并填充sortLetters、accountId、accountType属性。
     */
    private List<PhoneContact> convertToPhoneContacts(
            List<TbContact> contacts) {
        List<PhoneContact> phoneContacts = new ArrayList<>();
        if (contacts == null) {
            return phoneContacts;
        }

        for (TbContact tbContact : contacts) {
            // A Gson round trip copies the fields whose JSON names match into a PhoneContact.
            // accountId, accountType and topicId are then filled from id, type and lastTopicId.
            Gson gson = GsonUtil.createDefaultGson();
            String contactJson = gson.toJson(tbContact);
            PhoneContact phoneContact = gson.fromJson(contactJson, PhoneContact.class);
            phoneContact.setAccountId(Long.valueOf(tbContact.getId()));
            phoneContact.setAccountType(tbContact.getType());
            phoneContact.setTopicId(tbContact.getLastTopicId());

            // Takes the first letter of the name's pinyin in upper case; an empty pinyin gives
            // "#". Anything outside A-Z is grouped under "#". For example, "zhang"
            // gives "Z".
            String pinyin = TextUtils.isEmpty(tbContact.getName()) ? "" : characterParser.getPinyin(tbContact.getName());
            String letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
            // 正则表达式，判断首字母是否是英文字母
            if (letter.matches("[A-Z]")) {
                phoneContact.setSortLetters(letter.toUpperCase(Locale.getDefault()));
            } else {
                phoneContact.setSortLetters("#");
            }

            phoneContacts.add(phoneContact);
        }

        return phoneContacts;
    }

    @Override
    public boolean onMessage(JSONObject brokerMessage) {

        try {
            Gson gson = GsonUtil.createDefaultGson();
            ReplyEx replyEx = gson.fromJson(brokerMessage.optString("reply"), ReplyEx.class);

            if (replyEx == null) {
                return false;
            }
            if (replyEx.getType() == 2) {
                // 刷新新朋友数量
                refreshNewFriendCount();
            }
        } catch (Exception ex) {
            Log.e(getClass().toString(), ex.getMessage(), ex);
        }

        return false;
    }

    @Override
    public void onReply(ReplyEx reply) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    /**
     * Counts new-friend rows whose readStatus is "0". It sends that count as the what of an empty
     * message to the application's message handler and shows it on the header badge, hiding the
     * badge at zero. Example: three rows with statuses "0", "1", "0" give a count of 2.
     */
    private void refreshNewFriendCount() {
        List<TbNewFriend> newFriends = ChatDatabase.getNewFriends();
        List<TbNewFriend> unreadFriends = new ArrayList<>();
        for (TbNewFriend newFriend : newFriends) {
            if ("0".equals(newFriend.getReadStatus())) {
                unreadFriends.add(newFriend);
            }
        }

        MyApplication.getInstance().getMessageHandler()
                .sendEmptyMessage(unreadFriends.size());

        if (unreadFriends.size() == 0) {
            newFriendCountView.setVisibility(View.GONE);
        } else {
            newFriendCountView.setVisibility(View.VISIBLE);
            newFriendCountView.setText(String.valueOf(unreadFriends.size()));
        }
    }

}
