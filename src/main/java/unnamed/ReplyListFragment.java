/*
 * Shows the chat conversations stored in ChatDatabase, with one map of display fields per contact
 * built by ChatListItemMapper, and offers a long-press menu for deleting a conversation. onResume
 * reloads from page 1 whenever no load is in progress, and onMessage reloads page 1 for replies of
 * type 1 or 4 and for replies that cannot be parsed. The static connectionState sets the title on
 * resume; onReply, onFinish and onMessage change the title only while this fragment is
 * MainActivity's current one. canLoadMore works as a busy flag: loadItems clears it at the start
 * and sets it back only when it does not end on the empty view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyListFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, XListView.ListRefreshListener {

    /**
     * Taken from MainActivity.instance in onCreateView; the adapter, resources, menu and requests
     * all use it.
     */
    Activity activity2;
    private final String tag = getClass().getSimpleName();
    private static String messageTitle = "消息";
    private XListView listView;// 列表控件
    private TextView emptyView;// 当列表数据为空时显示
    private TitleBarController titleBar;
    private View rootView;
    /**
     * Backing list shared with the adapter; long-press and delete read the id, topicId, name and
     * type keys from each map.
     */
    List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    DoctorListAdapter2 listAdapter;
    /**
     * 1-based page number; it is the page every loadItems query starts from.
     */
    private int pageIndex = 1;// 页标
    /**
     * Selects the query in loadItems: 1 getChatListContacts, 2 getChatListContactsByOrderStatus, 3
     * getPaidChatListContacts, 4 getGroupChatListContacts.
     */
    private int listType = 1;
    private int pageSize = 100;
    /**
     * Public and static; onResume maps its value to a title, and values it does not list are
     * treated like STATE_FINISHED.
     */
    public static int connectionState = ReplyListFragment.STATE_CONNECTING;
    /**
     * needReload tells the next loadItems call to fetch every row already shown in one query.
     */
    private boolean canLoadMore = true, needReload = false;
    public final static int STATE_CONNECTING = 1, STATE_LOADING = 2, STATE_FINISHED = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity2 = MainActivity.instance;
        View view = rootView = inflater.inflate(R.layout.activity_qa_doctor_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyView = (TextView) rootView.findViewById(R.id.my_patient_emptyspace_tv);
        setupList();
        titleBar = new TitleBarController();
        titleBar.bindTitleBar(rootView, R.string.AskQuestionFragment018);
    }

    private void setupList() {
        listView = (XListView) rootView.findViewById(R.id.lv_collection_doctor);
        listView.setRefreshTime(activity2.getResources().getString(R.string.xlistview_header_hint_time));
        // Both pull gestures start disabled; loadItems enables pull loading after any page that
        // comes back full.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new DoctorListItemClickListener(this));
        listView.setOnItemLongClickListener(this);
        listAdapter = new DoctorListAdapter2(activity2, items);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (connectionState) {
            case ReplyListFragment.STATE_CONNECTING:
                titleBar.setTitle("连接中...");
                break;
            case ReplyListFragment.STATE_LOADING:
                titleBar.setTitle("获取中...");
                break;
            case ReplyListFragment.STATE_FINISHED:
                titleBar.setTitle(ReplyListFragment.messageTitle);
                break;
            default:
                titleBar.setTitle(ReplyListFragment.messageTitle);
                break;
        }
        register();
        ReplyNotifier.cancelNotification();

        // When no load is running, resuming starts again from page 1 with needReload set, so
        // everything already listed is fetched again at once.
        if (canLoadMore) {
            pageIndex = 1;
            this.needReload = true;
            loadItems(pageIndex, true, listType);
        }
    }

    /**
     * Queries a page of contacts and drops deleted ones. It then either shows the empty view
     * (nothing on page 1) or rebuilds or extends items. The query page is read from the pageIndex
     * field, which every caller sets to the value it passes. With refresh, it also copies
     * lastUpdateTime to localLastUpdateTime and sends the unread count to the application's
     * handler.
     */
    private void loadItems(int pageIndex, boolean refresh, int listType) {
        canLoadMore = false;
        int diff = 0;
        List<TbContact> contacts = null;
        int loadCount = pageSize;
        int currentPage = this.pageIndex;
        // On a reload with more than one page of items, a single query fetches items.size() rows
        // and pageIndex becomes the page count, rounded up. For example, 250 items with pageSize
        // 100 gives loadCount 250 and pageIndex 2 + 1 = 3; currentPage was read earlier, so the
        // query still starts at page 1.
        if (needReload && items.size() > pageSize) {
            loadCount = items.size();
            diff = items.size() / pageSize + ((items.size() % pageSize == 0) ? 0 : 1);
            this.pageIndex = diff;
        }
        // needReload is used up by this call, whether or not it widened the query.
        if (needReload) {
            needReload = false;
        }
        switch (listType) {
            case 1:
                contacts = ChatDatabase.getChatListContacts(currentPage, loadCount);
                break;
            case 2:
                contacts = ChatDatabase.getChatListContactsByOrderStatus(currentPage, loadCount);
                break;
            case 3:
                contacts = ChatDatabase.getPaidChatListContacts(currentPage, loadCount);
                break;
            case 4:
                contacts = ChatDatabase.getGroupChatListContacts(currentPage, loadCount);
                break;
        }
        // Called before the size checks below.
        ChatDatabase.removeDeletedContacts(contacts);

        // The empty view appears only when nothing came back and pageIndex is 1; an empty later
        // page keeps the current list.
        if (contacts.size() == 0 && this.pageIndex == 1) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.DoctorListActivity007);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            // Page 1 replaces the list, and later pages append to it.
            if (currentPage == 1) {
                items.clear();
            }
            for (TbContact contact : contacts) {
                Map<String, String> map = new HashMap<String, String>();
                // Each contact is turned into JSON with Gson and parsed again into a JSONObject
                // for ChatListItemMapper. A JSONException is printed, and the map, possibly empty,
                // is still added.
                String json = GsonUtil.createDefaultGson().toJson(contact);

                try {
                    JSONObject jobj = new JSONObject(json);
                    ChatListItemMapper.fillConversationItem(activity2, jobj, map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (map != null)
                    items.add(map);
            }
            listAdapter.notifyDataSetChanged();
            // After appending, the list scrolls to the first row of the newest page; for example,
            // pageIndex 3 with pageSize 100 selects position 200.
            if (currentPage != 1)
                listView.setSelection((this.pageIndex - 1) * pageSize);
            // A page shorter than requested means the end was reached, so pull loading is switched
            // off.
            if (contacts.size() < loadCount)
                listView.setPullLoadEnable(false);
            else
                listView.setPullLoadEnable(true);
            if (refresh) {
                ChatDatabase.saveCurrentUserSetting("localLastUpdateTime", ChatDatabase.getCurrentUserSetting("lastUpdateTime"));
                int unreadCount = ChatDatabase.getUnreadMessageCount();
                MyApplication.getInstance().getUnreadHandler().sendEmptyMessage(unreadCount);
            }
            // Only this branch reopens loading, so after an empty first page canLoadMore stays
            // false until onMessage sets it again.
            canLoadMore = true;
        }
    }

    /**
     * Stops both the header and footer animations and stamps the current time as the refresh time.
     */
    private void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        String refreshTime = DateUtils.getCurrentTime();
        listView.setRefreshTime(refreshTime);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // loadItems runs synchronously, so the list animations can be stopped right after it
        // returns.
        if (canLoadMore) {
            pageIndex += 1;
            loadItems(pageIndex, true, listType);
            stopListRefresh();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is taken by the list's header, so list position 1 maps to items index 0.
        Map<String, String> item = items.get(position - 1);
        String type = item.get("id");
        String topicId = item.get("topicId");
        String name = item.get("name");
        String imType = item.get("type");
        // Items whose topicId is -1 or whose id is -99 get no delete menu; the long press is
        // consumed either way, since the method returns true.
        if (!topicId.equals("-1") && !("-99").equals(type)) {
            MenuDialog.showMenu(activity2, name, "删除该聊天", new ConsultRequestTask(this, topicId,imType, type));
        }
        return true;
    }

    /**
     * Posts topicId and topicType to replyV2_deleteReply.action; ContactSaveCallback receives the
     * same values plus doctorId to handle the reply.
     */
    void deleteReply(String crotId, String topicType, String doctorId) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("topicId", crotId);
        params.addBodyParameter("topicType", topicType);
        HttpHelper.requestWithCallback(activity2, "replyV2_deleteReply.action", params, new ContactSaveCallback(this,topicType,crotId,doctorId));
    }

    /**
     * Removes the first item whose topicId matches. The break right after remove stops the
     * for-each loop before it touches the changed list, which would otherwise throw
     * ConcurrentModificationException. Every item must have a topicId.
     */
    void removeItemByTopic(String topicId) {
        for (Map<String, String> item : items) {
            if (item.get("topicId").equals(topicId)) {
                items.remove(item);
                listAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onReply(ReplyEx re) {
        // The title changes only while this fragment is MainActivity's current fragment.
        if (MainActivity.instance.getCurrentFragment() instanceof ReplyListFragment) {
            titleBar.setTitle("连接中...");
        }
    }

    @Override
    public void onFinish() {
        if (MainActivity.instance.getCurrentFragment() instanceof ReplyListFragment) {
            titleBar.setTitle("获取中...");
        }
    }

    @Override
    public boolean onMessage(JSONObject data) {
        if (MainActivity.instance.getCurrentFragment() instanceof ReplyListFragment) {
            titleBar.setTitle(messageTitle);
        }

        String reply = data.optString("reply");
        // Gson returns null for the empty string that optString gives when reply is missing, and a
        // null reply takes the reload path.
        ReplyEx replyEx = GsonUtil.createDefaultGson().fromJson(reply, ReplyEx.class);
        // For these replies, page 1 is reloaded and loading is reopened, and if the empty view is
        // showing afterwards it is swapped for the list; other reply types only update the title.
        // The method always returns false.
        if (replyEx == null || replyEx.getType() == 1 || replyEx.getType() == 4) {
            pageIndex = 1;
            loadItems(pageIndex, true, listType);
            canLoadMore = true;
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

        return false;
    }

}
