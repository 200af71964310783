/*
 * Lets the user pick a contact to forward or send a chat item to. The launching intent supplies
 * the mode under SHOWMODE, along with the reply being forwarded, an optional group or sub-number
 * contact, the share target, a news URL and an image path. Contacts are read page by page from
 * ChatDatabase, filtered by the adapter's search key. The header row opens ChatForwardActivity,
 * and its result with a chosen contact leads, by showMode, to the share dialog, an image send, or
 * a confirm dialog after the contact's last topic id is recorded. Forwards and sends go through
 * ReplySender or HttpHelper with callbacks built on this activity, and finishWithSendResult stamps
 * and saves replies before closing.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.ChatDatabase;
import unnamed.ConfirmForwardListener;
import unnamed.ContactScrollListener;
import unnamed.DateUtils;
import unnamed.ConfirmDialogs;
import unnamed.ContactSelectListener;
import unnamed.ForwardContactAdapter;
import unnamed.ForwardContactClickListener;
import unnamed.ForwardReplySendListener;
import unnamed.ReplySender;
import unnamed.ForwardSearchWatcher;
import unnamed.GroupForwardCallback;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.NewsForwardCallback;
import unnamed.OtherForwardCallback;
import unnamed.SendReplyResponseHandler;
import unnamed.StringUtils;
import unnamed.SubNumberForwardCallback;
import unnamed.NetworkChecker;

public class ChatForwardChoiceActivity extends PublicActivity implements View.OnClickListener,
    XListView.ListRefreshListener {
  /**
   * Owns the search key that loadContacts uses to choose between browsing and searching.
   */
  private ForwardContactAdapter listAdapter;

  /** search */
  private ClearEditText searchEdit;

  /**
   * One list object shared with the adapter and the scroll listener. loadContacts clears and
   * appends to it rather than reassigning it, so all three always see the same rows.
   */
  private List<TbContact> contacts = new ArrayList<TbContact>();
  private XListView listView;
  private ContactScrollListener scrollListener;

  /** pageindex */
  private int pageIndex = 1;
  /** pagesize */
  private int pageSize = 15;

  private RelativeLayout choiceLayout;

  /** 展现方式 */
  public static final String SHOWTAG = "SHOWMODE";
  /**
   * Values for showMode. onActivityResult treats SEND_DOCTOR_CARD and SEND_IMAGE specially and
   * sends every other mode to the confirm path; when the extra is absent, the mode defaults to 1.
   */
  public static final int FORWARD_NEWS_MASSAGE = 1010;
  public static final int FORWARD_GROUP_MASSAGE = 2020;
  public static final int FORWARD_SUBNUMBER = 3030;
  public static final int FORWARD_SHOP = 4040;
  public static final int SEND_MESSAGE = 5050;
  /** 其他 */
  public static final int FORWARD_OTHER_MASSAGE = 1234;
  public static final int SEND_DOCTOR_CARD = 123;
  //发送图片
  public static final int SEND_IMAGE = 1235;
  public static final String SHATETARGET = "shareTarget";
  private int showMode;
  private TbReply reply;
  private String shareTarget;
  private TbContact groupContact;
  private TbContact subNumberContact;
  public static final String REPLY_ID = "replyid";
  /**
   * Cleared and refilled with at most one id before the confirm dialog, then read by the forward
   * methods.
   */
  private ArrayList<Long> topicIds = new ArrayList<Long>();
  private String newsUrl;
  private String path;

  public static int setShowMode(ChatForwardChoiceActivity activity, int showMode) {
    activity.showMode = showMode;
    return showMode;
  }

  public static ArrayList<Long> getTopicIds(ChatForwardChoiceActivity activity) {
    return activity.topicIds;
  }

  public static void showConfirmSendDialog(ChatForwardChoiceActivity activity, TbContact tbContact) {
    activity.showConfirmSendDialog(tbContact);
  }

  public static void sendReply(ChatForwardChoiceActivity activity, String filePath, TbReply tbReply,
      TbContact tbContact) {
    activity.sendReply(filePath, tbReply, tbContact);
  }

  public static void finishWithSendResult(ChatForwardChoiceActivity activity, ArrayList<TbReply> tbReplys,
      String sendStatus) {
    activity.finishWithSendResult(tbReplys, sendStatus);
  }

  public static int setPageIndex(ChatForwardChoiceActivity activity, int pageIndex) {
    activity.pageIndex = pageIndex;
    return pageIndex;
  }

  public static List<TbContact> getContacts(ChatForwardChoiceActivity activity) {
    return activity.contacts;
  }

  public static void sendImageTo(ChatForwardChoiceActivity activity, TbContact tbContact) {
    activity.sendImageTo(tbContact);
  }

  public static TbReply getReply(ChatForwardChoiceActivity activity) {
    return activity.reply;
  }

  public static void showForwardDialog(ChatForwardChoiceActivity activity, TbContact tbContact) {
    activity.showForwardDialog(tbContact);
  }

  public static int getShowMode(ChatForwardChoiceActivity activity) {
    return activity.showMode;
  }

  public static void forwardNews(ChatForwardChoiceActivity activity) {
    activity.forwardNews();
  }

  public static void forwardGroupMessage(ChatForwardChoiceActivity activity) {
    activity.forwardGroupMessage();
  }

  public static void forwardSubNumber(ChatForwardChoiceActivity activity) {
    activity.forwardSubNumber();
  }

  public static void forwardOther(ChatForwardChoiceActivity activity) {
    activity.forwardOther();
  }

  public static ForwardContactAdapter getListAdapter(ChatForwardChoiceActivity activity) {
    return activity.listAdapter;
  }

  public static ContactScrollListener getScrollListener(ChatForwardChoiceActivity activity) {
    return activity.scrollListener;
  }

  public static void loadContacts(ChatForwardChoiceActivity activity) {
    activity.loadContacts();
  }

  public static Context getContext(ChatForwardChoiceActivity activity) {
    return activity.context;
  }

  public static Context getActivityContext(ChatForwardChoiceActivity activity) {
    return activity.context;
  }

  public static void closePicturePreview(ChatForwardChoiceActivity activity) {
    activity.closePicturePreview();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qa_chatforwardchoice);
    setTitle("选择");
    setOnTouchView(findViewById(R.id.choice_listView));
    // Must run before loadContacts, which reads groupContact, subNumberContact and reply.
    // initViews must come first too, since loadContacts uses listAdapter and choiceLayout.
    readIntentExtras(getIntent());
    initViews();
    listView.setOnItemClickListener(new ForwardContactClickListener(this));
    loadContacts();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * init views
   */
  private void initViews() {
    listView = (XListView) findViewById(R.id.choice_listView);
    // Starts enabled; loadContacts turns it off once a page comes back short.
    listView.setPullLoadEnable(true);
    listView.setPullRefreshEnable(false);
    listView.setXListViewListener(this);
    listView.setXListViewListener(this);

    // Gets the same contacts list as the adapter.
    scrollListener = new ContactScrollListener(this, listView, contacts);
    listView.setOnScrollListener(scrollListener);

    listView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
    listAdapter = new ForwardContactAdapter(this, contacts);
    listView.setAdapter(listAdapter);

    searchEdit = (ClearEditText) findViewById(R.id.choice_edit_search);

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View headView =
        inflater.inflate(R.layout.view_qa_chatforwardchoice_headview, null);
    choiceLayout = (RelativeLayout) headView.findViewById(R.id.choice_Rl);
    listView.addHeaderView(headView);
    choiceLayout.setOnClickListener(this);
    // searchWatcher is assigned by its field initializer at construction, so it is already set
    // when onCreate runs.
    searchEdit.addTextChangedListener(searchWatcher);
  }

  /**
   * read form intent extras
   *
   * @param intent
   *            intent
   */
  private void readIntentExtras(Intent intent) {
    // Also called with result data. Contact and reply fields change only when their extras are
    // present, while showMode, shareTarget and newsUrl are always rewritten, falling back to 1 or
    // null.
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      if (bundle.getSerializable("groupContact") != null) {
        groupContact = (TbContact) bundle.getSerializable("groupContact");
      }
      if (bundle.getSerializable("subNumberContact") != null) {
        subNumberContact = (TbContact) bundle.getSerializable("subNumberContact");
      }

      // Checks the literal "replyid" and reads REPLY_ID, which hold the same key.
      if (bundle.getSerializable("replyid") != null) {
        reply = (TbReply) bundle.getSerializable(REPLY_ID);
      }

    }
    showMode = intent.getIntExtra(SHOWTAG, 1);
    shareTarget = intent.getStringExtra("shareTarget");
    newsUrl = intent.getStringExtra("newsUrl");
    // Always read from the activity's own intent, even when the method is called with result data.
    path = getIntent().getStringExtra("path");
  }

  /**
   * 确认对话框
   *
   * @param tbContact
   */
  private void showConfirmSendDialog(final TbContact tbContact) {
    // The contact's name is highlighted in the dialog text, and ConfirmForwardListener receives
    // the contact.
    String text = "确认发送给：" + tbContact.getName();
    Spanned spText =
        StringUtils.highlight(text, tbContact.getName(), getResources().getColor(R.color.bg_color_33cc66));
    ConfirmDialogs.showConfirm(this, spText, "确认", "取消", new ConfirmForwardListener(this, tbContact));
  }

  /**
   * load a page of contacts, filtered by the search key if there is one
   */
  private void loadContacts() {
    // Scope priority: the group contact first, then the sub-number contact, and only with neither
    // does the reply's topic id apply. groupId and topicId are never both filled.
    String groupId = "";
    String topicId = "";
    if (groupContact != null && !TextUtils.isEmpty(String.valueOf(groupContact.getId()))) {
      groupId = String.valueOf(groupContact.getId());
    } else if (subNumberContact != null) {
      groupId = String.valueOf(subNumberContact.getId());
    } else if (reply != null) {
      topicId = String.valueOf(reply.getTopicId());
    }
    if (pageIndex == 1) {
      contacts.clear();
    }
    List<TbContact> temp = null;
    // With no search key the header row is shown and contacts are browsed; with a key the header
    // is hidden and the search query is used.
    if (TextUtils.isEmpty(listAdapter.getSearchKey())) {
      temp = ChatDatabase.queryForwardContacts(groupId, topicId, pageIndex, pageSize);
      choiceLayout.setVisibility(View.VISIBLE);
    } else {
      temp = ChatDatabase.searchForwardContacts(groupId, topicId, listAdapter.getSearchKey(), pageIndex, pageSize);
      choiceLayout.setVisibility(View.GONE);
    }
    if (temp != null && temp.size() > 0) {
      contacts.addAll(temp);
    }
    // Worked example with pageSize 15: on page 2, 27 contacts (fewer than 30) turn loading off,
    // while exactly 30 keep it on. A page that exactly fills lets one more load run, which then
    // turns loading off.
    if (contacts.size() < pageSize * pageIndex) {
      listView.setPullLoadEnable(false);
    } else {
      listView.setPullLoadEnable(true);
    }

    listAdapter.notifyDataSetChanged();
  }

  /*
   * (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.choice_Rl:
        Bundle bundle = new Bundle();
        bundle.putSerializable("replyid", this.reply);
        bundle.putSerializable("groupContact", this.groupContact);
        bundle.putSerializable("subNumberContact", this.subNumberContact);
        Intent intent = new Intent(context, ChatForwardActivity.class);
        // Request code 1011 is the only one onActivityResult handles; the intent carries this
        // screen's full state.
        startActivityForResult(intent
            .putExtra(SHOWTAG, this.showMode)
            .putExtra("newsUrl", newsUrl)
            .putExtra("path", path)
            .putExtra("shareTarget", shareTarget)
            .putExtras(bundle)
          , 1011);
      default:
        break;
    }
  }

  /*
   * (non-Javadoc)
   * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results and other request codes are ignored.
    if (resultCode == RESULT_OK && data != null && requestCode == 1011) {

      // A "finish" flag from ChatForwardActivity closes this screen too.
      if (data.getBooleanExtra("finish", false)) {
        finish();
      } else {
        // Result data can change showMode before the branch below reads it.
        readIntentExtras(data);
        // Assumes the result carries a "forwardDate" contact; it is dereferenced without a null
        // check.
        TbContact tbContact = (TbContact) data.getExtras().getSerializable("forwardDate");
        if (showMode == SEND_DOCTOR_CARD) {
          showForwardDialog(tbContact);
        } else if (showMode == SEND_IMAGE) {
          sendImageTo(tbContact);
        } else {
          topicIds.clear();
          // A non-numeric last topic id ends here, with no dialog shown and topicIds left empty.
          if (StringUtils.isNumeric(tbContact.getLastTopicId())) {
            long topicId = Long.parseLong(tbContact.getLastTopicId());
            topicIds.add(topicId);
            showConfirmSendDialog(tbContact);
          }
        }
      }
    }
  }

  private void sendImageTo(TbContact tbContact) {
    TbReply imageReply = new TbReply();
    imageReply.setContent("[图片]");
    imageReply.setMsgType("patient");
    // Picture path pattern: "topic/", the current date as yyyy/MM/dd, a slash, ten random
    // characters, then ".jpg".
    imageReply.setPicUrl("topic/" + DateUtils.format(new Date(), "yyyy/MM/dd")
        + "/" + StringUtils.randomString(10)
        + ".jpg");
    // The image file comes from the path extra.
    sendReply(path, imageReply, tbContact);
  }

  /**
   * show forward dialog
   *
   * @param tbContact
   *            tbContact
   */
  private void showForwardDialog(final TbContact tbContact) {
    ConfirmDialogs.showShareConfirm(context, null, tbContact.getName(), shareTarget, "确定", "取消",
        new ContactSelectListener(this, tbContact));
  }

  /**
   * forward group message
   */
  private void forwardGroupMessage() {
    // Each forward method does nothing when NetworkChecker.isUnavailable reports true. This one
    // needs groupContact to be non-null.
    if (!NetworkChecker.isUnavailable(context)) {
      // String.valueOf(groupContact.getId()) needs groupContact to be non-null, and topicIds
      // should already hold the chosen topic.
      ReplySender.forwardToGroup(context, String.valueOf(groupContact.getId()), topicIds,
          new GroupForwardCallback(this));
    }
  }

  /**
   * forward sub number
   */
  private void forwardSubNumber() {
    // Same as the group forward, but requires subNumberContact to be set.
    if (!NetworkChecker.isUnavailable(context)) {
      ReplySender.forwardToSubNumber(context, String.valueOf(subNumberContact.getId()), topicIds,
          new SubNumberForwardCallback(this));
    }
  }

  /**
   * forward news message
   */
  private void forwardNews() {
    if (!NetworkChecker.isUnavailable(context)) {
      // Requires reply to be non-null. These three message types are rewritten to "patient" on the
      // reply object itself before it is forwarded.
      if ("urlPareseContent".equals(reply.getMsgType())
          || "itemFw".equals(reply.getMsgType())
          || "shopFw".equals(reply.getMsgType())) {
        reply.setMsgType("patient");
      }
      ReplySender.forwardReply(context, String.valueOf(reply.getId()), topicIds, newsUrl,
          new NewsForwardCallback(this));
    }
  }

  /**
   * forward other message
   */
  private void forwardOther() {
    if (!NetworkChecker.isUnavailable(context)) {
      // Sends only the topic ids and the news URL; no reply is involved.
      ReplySender.forwardUrl(context, topicIds, newsUrl, new OtherForwardCallback(this));
    }
  }

  /**
   * finish activity with send result
   *
   * @param tbReplys
   *            replies to save
   * @param sendStatus
   *            sendStatus
   */
  private void finishWithSendResult(ArrayList<TbReply> tbReplys, String sendStatus) {
    // A null list skips saving but still finishes the activity.
    if (tbReplys != null) {
      // Consecutive ids starting at the current time: three replies at time t get t, t+1 and t+2,
      // and this value replaces the id set at the top of the loop.
      long nextId = System.currentTimeMillis();
      for (TbReply tbReply : tbReplys) {
        tbReply.setId(System.currentTimeMillis());
        // Status mapping: ERR1 gives "2", ERR2 gives "4", ERR3 gives "3" and ERR4 gives "5".
        // "ERR", null and any other value give "1000"; equals on the literal keeps a null status
        // from throwing.
        if ("ERR1".equals(sendStatus)) {
          tbReply.setMsgSendStatus("2");
        } else if ("ERR2".equals(sendStatus)) {
          tbReply.setMsgSendStatus("4");
        } else if ("ERR3".equals(sendStatus)) {
          tbReply.setMsgSendStatus("3");
        } else if ("ERR4".equals(sendStatus)) {
          tbReply.setMsgSendStatus("5");
        } else if ("ERR".equals(sendStatus)) {
          tbReply.setMsgSendStatus("1000");
        } else {
          tbReply.setMsgSendStatus("1000");
        }
        tbReply.setPostTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"));
        tbReply.setId(nextId++);
        // Requires AppConstants.getCurrentUser() to be non-null.
        tbReply.setUserId(AppConstants.getCurrentUser().getId() + "");

      }
      ChatDatabase.saveReplies(tbReplys);
    }
    finish();
  }

  /**
   * forward send message
   *
   * @param filePath
   *            like forward image files
   * @param tbReply
   *            tbReply
   * @param tbContact
   *            tbContact
   */
  private void sendReply(final String filePath, final TbReply tbReply, TbContact tbContact) {
    // Nothing is sent while the network is unavailable or the reply is null. tbContact must also
    // be non-null, since its type and id are read below without a check.
    if (!NetworkChecker.isUnavailable(context) && tbReply != null) {
      if (tbContact != null && tbContact.getLastTopicId() != null
          && StringUtils.isNumeric(tbContact.getLastTopicId())) {
        // A non-numeric last topic id leaves the reply's topic id unset.
        tbReply.setTopicId(Long.valueOf(tbContact.getLastTopicId()));
      }
      RequestParams params = new RequestParams();
      // A file is attached only if the path names an existing file, so text-only forwards send no
      // file part; the File constructor still needs a non-null path.
      File file = new File(filePath);
      if (file.exists()) {
        params.addBodyParameter("file", file);
      }
      final String url;
      // Serialised after the topic id step, so the JSON carries it when the contact supplied one.
      params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(tbReply));
      params.addBodyParameter("contactType", tbContact.getType());
      params.addBodyParameter("contactId", tbContact.getId());
      params.addBodyParameter("os", "Android");
      // Group contacts post to the group endpoint; every other contact type uses the
      // direct-message endpoint.
      if (ChatActivity.TYPE_GROUP.equals(tbContact.getType())) {
        url = "replyV2_sendGroupMessageV3.action";
      } else {
        url = "reply_sendMessageV4.action";
      }
      HttpHelper.post(this, url, params, new SendReplyResponseHandler(tbReply,
              this,
              new ForwardReplySendListener(this, filePath))
      );
    }
  }

  private void closePicturePreview() {
    // addAll copies the application's activity list, so finishing an activity cannot disturb this
    // loop; only the first PicturePreviewActivity found is closed.
    CopyOnWriteArrayList<Activity> mActivities = new CopyOnWriteArrayList<Activity>();
    mActivities.addAll(MyApplication.getInstance().getActivities());
    for (Activity activity : mActivities) {
      if (activity instanceof PicturePreviewActivity) {
        activity.finish();
        break;
      }
    }
  }

  /**
   * search listener
   */
  private TextWatcher searchWatcher = new ForwardSearchWatcher(this);

  /**
   * Pull-to-refresh is disabled in initViews, so this has nothing to do.
   */
  @Override public void onRefresh() {

  }

  /**
   * reset listview
   */
  private void resetListView() {
    // Stops both the refresh and load-more indicators and stamps the header with the current time.
    listView.stopRefresh();
    listView.stopLoadMore();
    listView.setRefreshTime(DateUtils.getCurrentTime());
  }


  @Override public void onLoadMore() {
    // The next page is read from the database before the indicators are reset.
    pageIndex++;
    loadContacts();
    resetListView();
  }
}
