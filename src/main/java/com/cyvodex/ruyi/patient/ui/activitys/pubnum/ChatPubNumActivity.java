/*
 * Runs the chat screen for a followed official account, where the user reads replies and sends
 * text, pictures, voice, case records, doctor cards and red packets. initData resolves the contact
 * and topic from the launch intent. loadReplies then pages stored replies out of ChatDatabase
 * twenty at a time, fetching news first for replies that carry a comment type, and applyReplies
 * puts each page at the top of replyList behind ChatAdapter. sendMessage builds an outgoing
 * TbReply, shows it at once under a random non-positive sentStatus tag and hands it to send;
 * updateSentReply later matches the server's copy by that tag and rewrites the contact's chat-list
 * summary. Pushed messages enter through onMessage and addIncomingReply, and static fields and
 * static pass-through methods share this screen's state with helper classes that are built with
 * the activity. Drafts are stored in onPause and restored once on the next onCreate.
 */
package com.cyvodex.ruyi.patient.ui.activitys.pubnum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorCardActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.EmojiView;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.GridViewViewPager;
import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;
import com.cyvodex.ruyi.patient.ui.control.RecordMicView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import unnamed.PendingImageHolder;
import unnamed.ListTouchListener;
import unnamed.PhotoResultHandler;
import unnamed.OfficialAccountCallback;
import unnamed.PopupResultHandler;
import unnamed.CaseHistoryCallback;
import unnamed.InputTextWatcher;
import unnamed.PubNumSendReplyListener;
import unnamed.ScrollToBottomRunnable;
import unnamed.ReplyCommentCallback;
import unnamed.InputTouchListener;
import unnamed.CountdownListener;
import unnamed.KeyboardLayoutListener;
import unnamed.NotifyDataRunnable;
import unnamed.LinkSendCallback;
import unnamed.ListScrollListener;
import unnamed.PublicCloseListener;
import unnamed.NewsLoadCallback;
import unnamed.TopicLoadCallback;
import unnamed.ScrollByCountRunnable;
import unnamed.ScrollToFirstRunnable;
import unnamed.AppLogger;
import unnamed.ChatAdapter;
import unnamed.TbReplyAsReplyExList;
import unnamed.EmojiTextHelper;
import unnamed.AtMentionHelper;
import unnamed.ReplyCacheUtils;
import unnamed.ChatDataManager;
import unnamed.TitleRightClickListener;
import unnamed.SendReplyResponseHandler;
import unnamed.ConfirmDialogs;
import unnamed.WheelPickerPopup;
import unnamed.AppUtils;
import unnamed.VoiceRecorder;
import unnamed.AppConstants;
import unnamed.ContactHelper;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.UiMessages;
import unnamed.RedPacketSender;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.StatusListener;
import unnamed.ImageCompressor;
import unnamed.PhotoPicker;
import unnamed.NetworkChecker;
import unnamed.ChatDatabase;
import unnamed.StringUtils;
import unnamed.GsonUtil;
import unnamed.ShareManager;
import unnamed.VoiceInputHelper;

/**
 * Acts as its own click, emoji, plus-panel and pull-to-refresh listener, so one instance receives
 * all input from the bottom bar and the list header; onLoadMore has no body because initViews
 * turns pull-to-load off.
 */
public class ChatPubNumActivity extends PublicActivity implements View.OnClickListener, EmojiView.EmojiListener, GridViewViewPager.PlusItemClickListener, XListView.ListRefreshListener {

    private final String className = getClass().getSimpleName();

    private RecordMicView recordMicView;

    /**
     * 当前聊天界面的引用
     */
    public static ChatPubNumActivity currentChatActivity;

    /**
     * 语音录入倒计时
     */
    private VoiceRecorder voiceTimer;

    /**
     * Recording limit in seconds; initViews multiplies it by 1000 to give VoiceRecorder a limit of
     * 60000 ms.
     */
    private static final int MAX_RECORD_TIME_SEC = 60;

    /**
     * 语音时长
     */
    private int voiceDuration = -1;

    private XListView messageList;

    /**
     * Rows shown by the message list, oldest first. applyReplies inserts each older page at index
     * 0, while sent and pushed replies are appended at the end. ChatAdapter is built over it
     * through TbReplyAsReplyExList.
     */
    private List<TbReply> replyList = new ArrayList<>();

    private ChatAdapter chatAdapter;

    /**
     * Topic of this conversation as a decimal string. It is empty when the screen opens for a
     * contact with no topic; then markTopicRead receives null, sent replies carry no topic id and
     * onPause stores no draft.
     */
    private String topicId = "";

    /**
     * When non-empty at the first page load, applyReplies scrolls to the first row instead of
     * marking the topic read.
     */
    private String pendingTopicId = "";

    /**
     * Contact type strings compared against TbContact.getType(); GROUP_CHAT_FLAG selects the group
     * endpoint in send and the tag-based avatar handling in head_doctor.
     */
    public static String GROUP_CHAT_FLAG = "3";

    public static String PATIENT_CHAT_FLAG = "2";

    public static String DOCTOR_CHAT_FLAG = "1";

    public static String PATIENT_ID_KEY = "patient_id";

    public static String TYPE_KEY = "type";

    /**
     * Within this class it is assigned only in initData, and only when the intent carries a
     * topicId; the doctorId and contactId routes leave it as it was.
     */
    public static String NOW_TOPIC_ID;// 静态变量记录当前的topicId

    private String contactId = "";

    /**
     * Contact for this screen, held statically. onCreate clears it before initData looks it up,
     * because a static value would otherwise carry over from an earlier instance. sendMessage,
     * send and the plus panel dereference it, so they depend on initData having found a contact.
     */
    public static TbContact mTbContact;

    /**
     * True until the first applyReplies call, which uses it to run the mark-read or
     * scroll-to-first step exactly once.
     */
    private boolean firstLoad = true;

    /**
     * Must exist before initData runs, because initData calls markTopicRead on it.
     */
    private ChatDataManager dataManager;

    // 输入框
    private EditText messageEditText;

    private View plusButton;

    private EmojiView emojiView;

    GridViewViewPager plusViewPager;

    private ToggleButton emojiToggle;

    private ImageView recordButton;

    /**
     * Same view as messageEditText, since both are found by R.id.qa_messagedit_et.
     * restoreUnsentMessage writes through messageEditText, and the send path reads through this
     * field.
     */
    private EditText messageInput;

    private Button sendButton;

    /**
     * 评价视图
     */
    private ChatBelowMsgView praiseView;

    /**
     * 是否仍可以输入
     */
    private boolean inputEnabled = true;

    /**
     * 1-based page number for ChatDatabase.getReplies, with pages of 20. onRefresh increments it
     * to pull older messages. Reloads after a chat-info edit or a profile change reset it to 1,
     * which makes applyReplies clear the list.
     */
    private int pageIndex = 1;

    /**
     * News items keyed by reply id string. They are filled from the database or the news request
     * and handed to ChatAdapter through setNewsMap in initViews, so rows with a comment type can
     * show them.
     */
    private Map<String, List<TbNews>> newsCache = new HashMap<>();

    private String contactName = "匿名";

    /**
     * Gate for scrollToBottom; each user action that should end at the newest message sets it true
     * just before scrolling.
     */
    private boolean scrollToBottomFlag = true;

    private String storeId = "";

    private String pendingValue = "";

    private String pendingSelection = "";

    private List<CaseHistory> caseHistories;

    /**
     * Chosen case record id; null means none is chosen. loadCaseHistories clears it before the
     * picker opens, and sendMessage consumes and clears it when it sends a "BL:" + id reply.
     */
    private Long medicalRecordId;

    /**
     * Picker reused across taps once it has been set; while it is null, loadCaseHistories requests
     * the list from the server instead.
     */
    private WheelPickerPopup caseHistoryPopup;

    @SuppressLint("HandlerLeak")
    public Handler photoHandler = new PhotoResultHandler(this);// 处理拍照后返回信息

    @SuppressLint("HandlerLeak")
    public Handler popupHandler = new PopupResultHandler(this);

    /**
     * Path of the pending picture relative to AppConstants.STORAGE_DIR; sendMessage stores it as
     * the reply's picUrl.
     */
    private String mediaRelativePath;

    /**
     * Full path of the pending picture or voice file. sendMessage treats any non-null value as an
     * attachment and then resets it, so it must be set right before each media send.
     * onSaveInstanceState keeps it across recreation so a later camera result can still find the
     * file.
     */
    private String mediaPath;

    /**
     * Supplies the date segment of picture paths, which take the form topic/<yyyy/MM/dd>/<10
     * random characters>.jpg.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /************************************ 监听输入框输入状态 ************************************/

    private TextWatcher inputWatcher = new InputTextWatcher(this);

    View.OnTouchListener inputTouchListener = new InputTouchListener(this);

    private StatusListener countdownListener = new CountdownListener(this);

    private Rect keyboardRect;

    public static boolean REFRESH_DATA = false;

    public static boolean RESEND_FAILED_MSG = false;

    public static final int CHOOSE_DOCTOR_FOR_PRAISE = 8934;

    /**
     * Static contact type used by send, head_doctor and updatePraiseView. initChatType copies it
     * from mTbContact and falls back to "1" when it is empty; onCreate resets it to null first.
     */
    public static String type = null;

    /**
     * These static pass-through methods let code that holds an instance reach its private fields
     * and methods. Each one reads, writes or forwards exactly one member.
     */
    public static XListView getMessageList(ChatPubNumActivity a) {
        return a.messageList;
    }

    public static ChatAdapter getChatAdapter(ChatPubNumActivity a) {
        return a.chatAdapter;
    }

    public static View getPlusButton(ChatPubNumActivity a) {
        return a.plusButton;
    }

    public static Button getSendButton(ChatPubNumActivity a) {
        return a.sendButton;
    }

    public static void setScrollToBottomFlag(ChatPubNumActivity a, boolean flag) {
        a.scrollToBottomFlag = flag;
    }

    public static void scrollToBottom(ChatPubNumActivity a) {
        a.scrollToBottom();
    }

    public static void showInputPanel(ChatPubNumActivity a, int index) {
        a.showInputPanel(index);
    }

    public static void applyReplies(ChatPubNumActivity a, List<TbReply> replies) {
        a.applyReplies(replies);
    }

    public static void addIncomingReply(ChatPubNumActivity a, TbReply reply) {
        a.addIncomingReply(reply);
    }

    public static Map<String, List<TbNews>> getNewsCache(ChatPubNumActivity a) {
        return a.newsCache;
    }

    public static String getMediaPath(ChatPubNumActivity a) {
        return a.mediaPath;
    }

    public static void setMediaPath(ChatPubNumActivity a, String path) {
        a.mediaPath = path;
    }

    public static void setVoiceDuration(ChatPubNumActivity a, int seconds) {
        a.voiceDuration = seconds;
    }

    public static void sendMessage(ChatPubNumActivity a, String content, String accountName) {
        a.sendMessage(content, accountName);
    }

    public static List<CaseHistory> getCaseHistories(ChatPubNumActivity a) {
        return a.caseHistories;
    }

    public static void setCaseHistories(ChatPubNumActivity a, List<CaseHistory> list) {
        a.caseHistories = list;
    }

    public static void setCaseHistoryPopup(ChatPubNumActivity a, WheelPickerPopup popup) {
        a.caseHistoryPopup = popup;
    }

    public static void setMedicalRecordId(ChatPubNumActivity a, Long id) {
        a.medicalRecordId = id;
    }

    public static void setStoreId(ChatPubNumActivity a, String storeId) {
        a.storeId = storeId;
    }

    public static void setTopPanelVisibility(ChatPubNumActivity a, int visibility) {
        a.setTopPanelVisibility(visibility);
    }

    public static void startRecording(ChatPubNumActivity a) {
        a.startRecording();
    }

    public static void stopRecording(ChatPubNumActivity a) {
        a.stopRecording();
    }

    public static void cancelRecording(ChatPubNumActivity a) {
        a.cancelRecording();
    }

    public static void updateRecordVolume(ChatPubNumActivity a) {
        a.updateRecordVolume();
    }

    public static boolean isInputEnabled(ChatPubNumActivity a) {
        return a.inputEnabled;
    }

    public static Rect getKeyboardRect(ChatPubNumActivity a) {
        return a.keyboardRect;
    }

    public static void setKeyboardRect(ChatPubNumActivity a, Rect rect) {
        a.keyboardRect = rect;
    }

    public static RecordMicView getRecordMicView(ChatPubNumActivity a) {
        return a.recordMicView;
    }

    /**
     * Resets the static contact, the static type and the @-mention switch before anything reads
     * them, because those values live on the class and outlive earlier instances of this screen.
     * ChatActivity.chatType is set to "8", the same type string initData uses to look up a
     * followed number by contactId.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTbContact = null;
        type = null;
        ChatActivity.chatType = "8";
        AtMentionHelper.getInstance().setAtEnabled(false);
        setContentView(R.layout.activity_qa_pub_num_chat);
        currentChatActivity = this;
        // 初始化数据管理对象
        dataManager = new ChatDataManager(this);
        // Views are built before initData, and restoreUnsentMessage runs after initData so that
        // topicId is already set.
        initViews();
        initData();
        // 恢复未发送成功的内容
        restoreUnsentMessage();
    }

    /**
     * 初始化聊天界面视图
     */
    private void initViews() {
        messageEditText = (EditText) findViewById(R.id.qa_messagedit_et);
        messageList = (XListView) findViewById(R.id.listview);
        // Only pull-down is active: onRefresh loads older pages, and onLoadMore has no body.
        messageList.setPullLoadEnable(false);
        messageList.setPullRefreshEnable(true);
        messageList.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
        messageList.setXListViewListener(this);
        messageList.setOnTouchListener(new ListTouchListener(this));
        // mTbContact is null at this point because onCreate cleared it and initData has not run
        // yet; the adapter receives it in that state.
        chatAdapter = new ChatAdapter(this, new TbReplyAsReplyExList(replyList), this.mTbContact);
        chatAdapter.setNewsMap(newsCache);
        messageList.setAdapter(chatAdapter);
        // 语音录入麦克风
        recordMicView = (RecordMicView) findViewById(R.id.record_mic);
        // 把麦克风图标置于最上面
        recordMicView.bringToFront();
        // The top bar takes focus, so the text field does not, and the soft keyboard stays closed
        // when the screen opens.
        findViewById(R.id.send_bar_top_ll).setFocusable(true);
        findViewById(R.id.send_bar_top_ll).setFocusableInTouchMode(true);
        findViewById(R.id.send_bar_top_ll).requestFocus();

        plusButton = findViewById(R.id.qa_plus_iv);
        emojiToggle = (ToggleButton) findViewById(R.id.qa_emoji_tb);
        recordButton = (ImageView) findViewById(R.id.record_btn);
        messageInput = (EditText) findViewById(R.id.qa_messagedit_et);
        sendButton = (Button) findViewById(R.id.qa_btn_send);
        praiseView = (ChatBelowMsgView) findViewById(R.id.qa_praise_tv);
        praiseView.setVisibility(View.GONE);
        plusButton.setOnClickListener(this);
        emojiToggle.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // 初始化扩展区域
        plusViewPager = (GridViewViewPager) findViewById(R.id.plus_content_icon_ll_gl);
        plusViewPager.setOnPlusItemClickListener(this);

        // 初始化表情区域的视图
        emojiView = (EmojiView) findViewById(R.id.layout_emoji);
        emojiView.setEmojiListener(this);

        // 录音按钮监听
        recordButton.setOnClickListener(this);
        // 60 s × 1000 gives the 60000 ms limit, and countdownListener is the StatusListener handed
        // to the recorder.
        voiceTimer = new VoiceRecorder(countdownListener, MAX_RECORD_TIME_SEC * 1000L, 1000L, 500L);

        // 初始化输入焦点切换帮助类
        AtMentionHelper.getInstance().bind(messageInput);

        // 添加输入监听
        messageInput.addTextChangedListener(inputWatcher);
        messageInput.setOnClickListener(this);
        messageInput.clearFocus();

        // 监听键盘事件
        final View rootRl = findViewById(R.id.rl_myquest_chat);
        rootRl.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootRl));

        messageList.setOnScrollListener(new ListScrollListener(this));
    }

    /**
     * 初始化聊天数据
     */
    private void initData() {
        // Resolves the contact in priority order: an explicit topicId, then a doctorId whose
        // contact supplies its last topic, then a bare contactId. When the found contact has both
        // an id and a type, its id replaces the intent's contactId, so every later lookup uses the
        // stored contact's id.
        setTitle("");
        hideSoftInput();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("BACK_TO_HOME"))) {
            backButton.setOnClickListener(new PublicCloseListener(this));
        }
        if (getIntent().getStringExtra("contactId") != null) {
            contactId = getIntent().getStringExtra("contactId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("topicId"))) {
            topicId = getIntent().getStringExtra("topicId");
            NOW_TOPIC_ID = topicId;
            mTbContact = ChatDatabase.findContactForTopic(topicId, contactId);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId"))) {
            // Type "1" here equals DOCTOR_CHAT_FLAG, and topicId is taken from that doctor
            // contact's last topic.
            mTbContact = ChatDatabase.getContactByTypeAndId("1", getIntent().getStringExtra("doctorId"));
            topicId = mTbContact.getLastTopicId();
        } else if (!TextUtils.isEmpty(contactId)) {
            // A followed number without a topic yet: the number is read from the contact store.
            mTbContact = ChatDatabase.getContactByTypeAndId("8", contactId);
        }
        if (null != mTbContact && !TextUtils.isEmpty(mTbContact.getId()) && !TextUtils.isEmpty(mTbContact.getType())) {
            this.contactId = mTbContact.getId();
        }
        // Must follow the contact lookup, since type is derived from mTbContact.
        initChatType();

        findViewById(R.id.send_bar_top_ll).setVisibility(View.GONE);

        loadOfficialAccount();

        setRightTitleButton(R.drawable.title_personchart_set_click_off, new TitleRightClickListener(8, this, mTbContact));
        if (mTbContact != null) {
            setTitle(mTbContact.getName());// 先把联系人名设置到标题上
        }
        // An empty topicId is passed as null; otherwise the topic must parse as a long, so "1024"
        // becomes 1024L.
        dataManager.markTopicRead(TextUtils.isEmpty(topicId) ? null : Long.valueOf(Long.parseLong(topicId)), contactId);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            contactName = getIntent().getStringExtra("name");
        }
        // A stored contact name wins over the intent's name extra, and a blank stored name shows
        // "匿名".
        if (mTbContact != null) {
            contactName = TextUtils.isEmpty(mTbContact.getName()) ? "匿名" : mTbContact.getName();
        }
        setTitle(contactName);
        // pageIndex is still 1 here, so the first page replaces the list.
        loadReplies();
    }

    /**
     * Listeners registered in onResume are removed here, and again in onDestroy.
     */
    @Override
    public void onStop() {
        unregisterListener();
        super.onStop();
    }

    private void setTopPanelVisibility(int visibility) {
        findViewById(R.id.top_bottom_rl).setVisibility(visibility);
    }

    /**
     * Collects the ids of replies that have a comment type; with none, handler.onComplete runs at
     * once and nothing is requested. Otherwise news already stored for an id goes into newsCache
     * straight away. A request to patient_getOfficialNews.action is then posted, and
     * NewsLoadCallback, built with the same ids and handler, continues from the response.
     */
    private void loadNewsForReplies(List<TbReply> replies, ReplyLoadCallback handler) {
        RequestParams params = new RequestParams();
        List<String> replyIds = new ArrayList<>();
        for (int i = 0; i < replies.size(); i++) {
            if (!StringUtils.isEmpty(replies.get(i).getCommentType())) {
                replyIds.add(String.valueOf(replies.get(i).getId()));
            }
        }
        if (replyIds.size() == 0) {
            handler.onComplete();
        } else {
            List<String> reqReplyIds = new ArrayList<>();
            for (String s : replyIds) {
                List<TbNews> newsList = ChatDatabase.getNewsByReply(s);
                if (null != newsList && 0 != newsList.size()) {
                    newsCache.put(s, newsList);
                } else {
                    reqReplyIds.add(s);
                }
            }
            // The id list is sent as a JSON array of strings, so ids 12 and 15 go out as
            // ["12","15"].
            params.addBodyParameter("replyIds", GsonUtil.createDefaultGson().toJson(replyIds));
            HttpHelper.post(this, "patient_getOfficialNews.action", params, new NewsLoadCallback(this, replyIds, handler));
        }
    }

    /**
     * First the clock icon is shown when do-not-disturb is "1" and the contact's last topic id is
     * a positive number; it is hidden when the setting is anything else. Then page pageIndex of 20
     * replies is read. If no reply has a comment type, the page goes straight to applyReplies;
     * otherwise news is loaded first and TopicLoadCallback receives the page.
     */
    private void loadReplies() {
        if (mTbContact != null) {
            ImageView watchImg = (ImageView) findViewById(R.id.titlebar_middle_img);
            if ("1".equals(mTbContact.getDontDisturb())) {
                if (!TextUtils.isEmpty(mTbContact.getLastTopicId()) && Long.valueOf(mTbContact.getLastTopicId()) > 0L) {
                    watchImg.setImageResource(R.drawable.clock_icon);
                    watchImg.setVisibility(View.VISIBLE);
                }
            } else {
                watchImg.setVisibility(View.GONE);
            }
        }
        final List<TbReply> replies = ChatDatabase.getReplies(topicId, contactId, pageIndex, 20);
        List<String> replyIds = new ArrayList<>();
        if (replies.size() > 0) {
            for (TbReply reply : replies) {
                if (!TextUtils.isEmpty(reply.getCommentType())) {
                    replyIds.add(String.valueOf(reply.getId()));
                }
            }
        }
        if (replyIds.size() == 0) {
            applyReplies(replies);
        } else {
            loadNewsForReplies(replies, new TopicLoadCallback(this, replies));
        }
    }

    /**
     * Page 1 starts fresh: the reply cache is reset and the list cleared before anything is
     * inserted. Pages step back in time, so each one goes in at index 0, above the rows already
     * shown. Page 1 then jumps to the bottom, while a later page passes its row count, 20 for a
     * full page, to ScrollByCountRunnable. An empty page turns pull-to-refresh off, which ends
     * paging.
     */
    private void applyReplies(final List<TbReply> replies) {
        if (pageIndex == 1) {
            ReplyCacheUtils.reset((Date) null);
            replyList.clear();
            chatAdapter.notifyDataSetChanged();
        }
        if (replies.size() > 0) {
            replyList.addAll(0, replies);
            if (pageIndex == 1) {
                scrollToBottomFlag = true;
                scrollToBottom();
            } else {
                // 滚动到指定位置
                int receiverCount = replies.size();
                messageList.post(new ScrollByCountRunnable(this, receiverCount));
            }
            // The cache is refilled from the whole list, not only from the new page.
            ReplyCacheUtils.cacheAll(replyList);
            chatAdapter.notifyDataSetChanged();
        } else {
            messageList.setPullRefreshEnable(false);
        }
        // Runs on the first load only. With no pending topic, a non-empty page and a known
        // contact, the contact's last topic is marked read; a pending topic id scrolls to the
        // first row instead.
        if (firstLoad) {
            firstLoad = false;
            if (TextUtils.isEmpty(pendingTopicId)) {
                if (replies.size() > 0 && mTbContact != null) {
                    TbReply lastReply = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(replies.get(replies.size() - 1)), TbReply.class);
                    dataManager.markTopicRead(Long.valueOf(Long.parseLong(mTbContact.getLastTopicId())), mTbContact.getId());
                }
            } else {
                messageList.post(new ScrollToFirstRunnable(this));
            }
        }
    }

    /**
     * Makes the same scroll choice as applyReplies: the bottom for page 1, otherwise a move by the
     * number of rows added.
     */
    private void scrollAfterLoad(List<TbReply> replies) {
        if (pageIndex == 1) {
            scrollToBottomFlag = true;
            scrollToBottom();
        } else {
            // 滚动到指定位置
            int receiverCount = replies.size();
            messageList.post(new ScrollByCountRunnable(this, receiverCount));
        }
    }

    /**
     * 恢复发送失败的消息
     */
    private void restoreUnsentMessage() {
        // A draft stored under this topic's key wins over the topic-less "UnsendMsgByFree" draft.
        // Whichever one is restored is removed from the preferences at once, so it comes back only
        // once. Showing the send button and hiding plus makes the bar match a field that already
        // holds text.
        SharedPreferences failedMsgPreferences = getSharedPreferences("failedMsg", MODE_PRIVATE);
        String savedMsg = failedMsgPreferences.getString("UnsendMsgByTopicId" + topicId, "");
        String freeMsg = failedMsgPreferences.getString("UnsendMsgByFree", "");
        if (!StringUtils.isEmpty(savedMsg)) {
            messageEditText.setText(EmojiTextHelper.buildEmojiText(messageEditText.getContext(), savedMsg, messageEditText.getTextSize()));
            plusButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            failedMsgPreferences.edit().remove("UnsendMsgByTopicId" + topicId).commit();
        } else if (!StringUtils.isEmpty(freeMsg)) {
            messageEditText.setText(EmojiTextHelper.buildEmojiText(messageEditText.getContext(), freeMsg, messageEditText.getTextSize()));
            plusButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            failedMsgPreferences.edit().remove("UnsendMsgByFree").commit();
        }
    }

    /**
     * Routes each click by view id. Text field, emoji and plus clicks reset the bottom panels
     * through showInputPanel, and the send button passes any @-mention ids to sendMessage.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.listview:
                hideSoftInput();
                showInputPanel(-1);
                break;
            // Nothing opens when showTouristPromptIfNeeded returns true or no user is logged in.
            // The whole shop URL is percent-encoded before AppConstants.buildUrl wraps it, and any
            // exception while building or launching leaves the screen unchanged.
            case R.id.view_qa_his_shop_linear:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(this.context) && AppConstants.getUser() != null) {
                    String urlGoodsCate;
                    try {
                        urlGoodsCate = URLEncoder.encode(AppConstants.SHOP_URL + "home.html?show_c=1&store_id=" + storeId, "utf-8");
                        urlGoodsCate = AppConstants.buildUrl(urlGoodsCate, false);
                        Intent intent = new Intent(this, MyShopingWebViewActivity.class);
                        intent.putExtra("url", urlGoodsCate);
                        intent.putExtra("title", mTbContact.getName() + "的店铺");
                        intent.putExtra("topicId", topicId);
                        intent.putExtra("contactId", contactId);
                        intent.putExtra("isShare", true);
                        intent.putExtra("contactType", mTbContact.getType());
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.record_btn:
                // The panels are closed and the next scroll is enabled before VoiceInputHelper is
                // created for the text field.
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    // 进入语音录制状态
                    scrollToBottomFlag = true;
                    showInputPanel(-1);
                    new VoiceInputHelper(this, messageInput);
                }
                break;
            case R.id.qa_messagedit_et:// 点击输入框
                showInputPanel(R.id.qa_messagedit_et);
                scrollToBottomFlag = true;
                scrollToBottom();
                break;
            case R.id.qa_emoji_tb:// 点击表情按钮
                hideSoftInput();
                scrollToBottomFlag = true;
                if (findViewById(R.id.plus_emoji_ll).getVisibility() == View.GONE) {
                    showInputPanel(R.id.plus_emoji_ll);
                } else {
                    showInputPanel(-1);
                }
                scrollToBottom();
                break;
            case R.id.qa_plus_iv:// 显示plus选项
                hideSoftInput();
                scrollToBottomFlag = true;
                if (findViewById(R.id.plus_content_icon_ll).getVisibility() == View.GONE) {
                    // For the contact with id "-99", plus items 1, 2, 3, 4 and 7 are disabled
                    // before the panel opens; onPlusViewItemClick maps them to the link, case
                    // record, doctor card, RedPacketSender and HandOutRedPacketActivity actions.
                    if ("-99".equals(mTbContact.getId())) {
                        plusViewPager.setItemEnabled(2, false);
                        plusViewPager.setItemEnabled(1, false);
                        plusViewPager.setItemEnabled(3, false);
                        plusViewPager.setItemEnabled(4, false);
                        plusViewPager.setItemEnabled(7, false);
                    }
                    showInputPanel(R.id.plus_content_icon_ll);
                } else {
                    showInputPanel(-1);
                }
                scrollToBottom();
                break;
            case R.id.qa_btn_send:// 发送消息
                scrollToBottomFlag = true;
                // An empty mention string is passed as null. sendMessage attaches the ids only for
                // group contacts.
                String value = AtMentionHelper.getInstance().getAtMemberIds();
                if (TextUtils.isEmpty(value)) {
                    this.sendMessage(messageInput.getText().toString(), null);
                } else {
                    this.sendMessage(messageInput.getText().toString(), value);
                }
                break;
        }
    }

    /**
     * 下方输入区域的显示:文字输入，按住说话，打开加号，显示表情面板
     */
    private void showInputPanel(int index) {
        // Hides the plus, search and emoji panels, then shows the panel whose view id is given; -1
        // and the text field's id show no panel. The emoji toggle is checked only for the emoji
        // panel. The emoji and text cases use bg_color_33cc66 for the underline, and every other
        // index uses bg_color_797979 and drops focus from the field.
        findViewById(R.id.plus_content_icon_ll).setVisibility(View.GONE);
        findViewById(R.id.rl_bottom_for_search).setVisibility(View.GONE);
        findViewById(R.id.plus_emoji_ll).setVisibility(View.GONE);
        if (index != -1 && index != R.id.qa_messagedit_et) {
            findViewById(index).setVisibility(View.VISIBLE);
        }
        this.emojiToggle.setChecked(index == R.id.plus_emoji_ll);
        View edtUnderLineView = findViewById(R.id.qa_messagedit_underbar);
        if (index == R.id.plus_emoji_ll || index == R.id.qa_messagedit_et) {
            edtUnderLineView.setBackgroundColor(getResources().getColor(R.color.bg_color_33cc66));
        } else {
            edtUnderLineView.setBackgroundColor(getResources().getColor(R.color.bg_color_797979));
            messageInput.clearFocus();
        }
    }

    // 选择表情后的回调
    @Override
    public void onEmojiClick(NameValuePair selectedEmoji) {
        // Each emoji except the delete entry is inserted as a drawable. The delete entry is
        // replayed as a DEL key press on the field, so it removes text before the cursor the way
        // the keyboard's delete key does.
        if (!"emoji_delete".equals(selectedEmoji.getName())) {
            EmojiTextHelper.insertDrawable(messageInput, selectedEmoji.getName(), selectedEmoji.getValue());
        } else {
            KeyEvent backEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            messageInput.onKeyDown(KeyEvent.KEYCODE_DEL, backEvent);

        }

    }

    /**
     * Uses the contactId extra straight from the intent as officialId, not the contactId field
     * that initData may have replaced.
     */
    private void loadOfficialAccount() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("officialId", getIntent().getStringExtra("contactId"));
        HttpHelper.post(this, "patient_getOfficialById.action", params, new OfficialAccountCallback(this));
    }

    /**
     * Dispatches by request code. ShareManager sees every result first, and AtMentionHelper sees
     * every result except those that return early: chat-info RESULT_OK and the camera branch.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        AppLogger.debug("onActivityResult:" + "requestCode=" + requestCode + ",resultCode=" + resultCode);
        ShareManager.onActivityResult(requestCode, resultCode, data);
        // Each picked image gets its own new path, is compressed there with a copy kept beside it
        // as .original.jpg, and is sent by sendMessage("", null). The empty text makes sendMessage
        // take mediaPath as the attachment, and it is a picture because voiceDuration is -1, so
        // three picked images give three separate replies.
        if (requestCode == 40004 && Activity.RESULT_OK == resultCode) {
            if (PendingImageHolder.selectedImages.size() > 0) {
                AppLogger.debug("发送图片:" + mediaPath);
                for (int i = 0; i < PendingImageHolder.selectedImages.size(); i++) {
                    mediaRelativePath = "topic" + "/" + dateFormat.format(new Date()) + "/" + StringUtils.randomString(10) + ".jpg";
                    mediaPath = AppConstants.STORAGE_DIR + mediaRelativePath;
                    ImageCompressor.compressFile(PendingImageHolder.selectedImages.get(i).imagePath, mediaPath);
                    try {
                        StorageUtils.copyFile(mediaPath, mediaPath + ".original.jpg");
                    } catch (Exception e) {
                        AppLogger.error(e.getMessage(), e);
                    }
                    sendMessage("", null);
                }
                PendingImageHolder.clear();
            }
        } else if (requestCode == ChatInfoActivity.ACTIVITY_ID) {
            // DELET_GROUP_INFO hides the title's right button and the top panel. RESULT_OK with
            // data reloads the contact and restarts paging at page 1.
            if (resultCode == ChatInfoActivity.DELET_GROUP_INFO) {
                this.setRightVisibility(View.GONE);
                setTopPanelVisibility(View.GONE);
            } else if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    mTbContact = ChatDatabase.findContactForTopic(topicId, contactId);
                    setTitle(mTbContact.getName());// 先把联系人名设置到标题上
                    pageIndex = 1;
                    this.loadReplies();
                }
                // Returning here, and at the camera branch below, skips the AtMentionHelper result
                // hook at the end of this method.
                return;
            }
        } else if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {// 照相返回时
            // PhotoPicker decides whether the camera result succeeded, and an exception ends
            // handling here. When it succeeded and the file at mediaPath exists, message 1 goes to
            // photoHandler, the PhotoResultHandler built with this activity.
            AppLogger.debug("拍照结束:" + mediaPath);
            boolean photoState;
            try {
                photoState = PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                AppLogger.error(e.getMessage(), e);
                return;
            }
            if (photoState) {
                File tmpImageFile = new File(mediaPath);
                if (tmpImageFile.exists()) {
                    photoHandler.sendEmptyMessage(1);
                }
            }
            return;
        } else if (515 == requestCode) {
            // Request 515 is the doctor-card chooser started from the plus panel. The card reply
            // built by dataManager is appended and passed straight to send, without sendMessage's
            // checks.
            if (data != null && !TextUtils.isEmpty(data.getExtras().getString("id"))) {
                TbReply contactReply = dataManager.buildDoctorCardReply(data, topicId);
                replyList.add(contactReply);
                send(contactReply);
            }
        } else if (723 == requestCode) {
            if (data != null) {
                // Request 723 comes back from HandOutRedPacketActivity with the reply already
                // built; addIncomingReply adds it unless its id is already listed.
                TbReply redPacketReply = (TbReply) data.getSerializableExtra("reply");
                addIncomingReply(redPacketReply);
            }
        } else if (requestCode == PraiseDoctorActivity.PraiseDoctorActivity_ID) {
            // After a praise, the returned reply is added and the praise view is checked again
            // against the order status.
            if (resultCode == Activity.RESULT_OK) {
                addIncomingReply((TbReply) data.getSerializableExtra("reply"));
                updatePraiseView();
            }
        } else if (requestCode == CHOOSE_DOCTOR_FOR_PRAISE) {
            if (resultCode == Activity.RESULT_OK) {
                addIncomingReply((TbReply) data.getExtras().getSerializable("reply"));
            }
        } else if (requestCode == PersonMessageActivity.ID && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            this.loadReplies();
        }
        AtMentionHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pending media paths are saved under "compressImgUri" and "compressImgPath", and
        // onRestoreInstanceState reads them back under the same keys.
        PhotoPicker.getInstance().saveState(outState);
        // 未发送照片
        outState.putString("compressImgUri", mediaRelativePath);
        outState.putString("compressImgPath", mediaPath);
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            PhotoPicker.getInstance().restoreState(savedInstanceState);
            mediaRelativePath = savedInstanceState.getString("compressImgUri");
            mediaPath = savedInstanceState.getString("compressImgPath");
        }
    }

    /**
     * 加载病例信息
     */
    private void loadCaseHistories() {
        // Clears any earlier choice so that only a record picked now is sent. Once the picker
        // exists it is shown again with popupHandler; before that, CaseHistoryCallback handles the
        // list request.
        medicalRecordId = null;
        if (caseHistoryPopup != null) {
            caseHistoryPopup.showAtLocationWithCallback(messageList, Gravity.BOTTOM, 0, 0, popupHandler);
        } else {
            HttpHelper.post(this, "caseHistory_getIdNameList.action", new RequestParams(), new CaseHistoryCallback(this));
        }
    }

    /**
     * 点击发送消息按钮后的业务逻辑
     */
    private void sendMessage(final String content, final String accountName) {
        // The field is cleared before any check, so text refused below also disappears from the
        // input. A null content, or one made only of whitespace, is refused with a toast; an empty
        // string passes so a picture, voice clip or case record can go out. Attachments are chosen
        // in order: text first, then the file at mediaPath, then medicalRecordId, so typed text
        // and a pending file never share one reply.
        messageInput.setText("");
        if (ConfirmDialogs.showTouristPromptIfNeeded(context)) {
            return;
        }
        if (content == null) {
            showShortToast("不能发送空消息");
            UiMessages.dismissLoading();
            return;
        } else if (content.length() > 0 && TextUtils.isEmpty(content.trim())) {
            showShortToast("不能发送空消息");
            UiMessages.dismissLoading();
            return;
        }
        if (findViewById(R.id.qa_empty_content_tv).getVisibility() == View.VISIBLE) {
            findViewById(R.id.qa_empty_content_tv).setVisibility(View.GONE);
        }
        // 文字、图片、病历、语音都为空时，不发送
        if (StringUtils.isEmpty(content) && mediaPath == null && medicalRecordId == null && voiceDuration == -1) {
            UiMessages.dismissLoading();
            return;
        }
        final TbReply reply = new TbReply();
        // @-mentions are attached only for group contacts (type "3").
        if ("3".equals(mTbContact.getType())) {
            reply.setAtAccount(accountName);
        }
        reply.setUserId(String.valueOf(AppConstants.getUser().getId()));
        reply.setPostTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z"));
        // "0" marks the reply as unconfirmed; updateSentReply sets "1" once the server's copy has
        // a positive id.
        reply.setMsgSendStatus("0");
        if (!StringUtils.isEmpty(topicId)) {
            reply.setTopicId(Long.valueOf(topicId));
        }
        reply.setMsgType("patient");
        if (!StringUtils.isEmpty(content)) {
            reply.setContent(content);
        } else if (mediaPath != null) {
            File imageFile;
            // mediaPath may be absolute or relative to STORAGE_DIR; a path that does not contain
            // STORAGE_DIR is prefixed with it, and send resolves paths the same way.
            if (mediaPath.contains(AppConstants.STORAGE_DIR)) {
                imageFile = new File(mediaPath);
            } else {
                imageFile = new File(AppConstants.STORAGE_DIR + mediaPath);
            }
            if (imageFile.exists()) {
                // voiceDuration -1 means the file is a picture: the content becomes "[图片]" with
                // the relative path as picUrl. Any other value makes it a voice reply carrying
                // that duration.
                if (voiceDuration == -1) {
                    reply.setContent("[图片]");
                    reply.setPicUrl(mediaRelativePath);
                } else {
                    reply.setVoiceUrl(mediaPath);
                    reply.setDuration(voiceDuration);
                    reply.setMsgType("patient");
                }
            }
            // 重置这三个值
            mediaPath = null;
            // The three fields are reset even when the file is missing, and in that case nothing
            // is sent, so the next media send must set them again.
            mediaRelativePath = null;
            voiceDuration = -1;
            if (!imageFile.exists()) {
                return;
            }
        } else if (medicalRecordId != null) {
            // A case record is sent as picUrl "BL:" + id, so id 42 gives "BL:42", with the content
            // "[病历]".
            if (GROUP_CHAT_FLAG.equals(type)) {
                reply.setPicUrl("BL:" + medicalRecordId);
            } else {
                reply.setPicUrl("BL:" + medicalRecordId);
            }
            reply.setContent("[病历]");
            medicalRecordId = null;
        }
        // A picture reply without a picUrl is dropped here; send and updateSentReply apply the
        // same check.
        if ("[图片]".equals(reply.getContent()) && TextUtils.isEmpty(reply.getPicUrl())) {
            return;
        }
        ReplyCacheUtils.cache(reply);
        // Temporary tag that ties this local row to the server's echo. Math.random() * 10000 is
        // truncated to 0..9999 and negated, so 0.4321 gives "-4321" and anything below 0.0001
        // gives "0". updateSentReply finds the row again by comparing this string.
        reply.setSentStatus("" + -Long.valueOf((int) (Math.random() * 10000)));
        replyList.add(reply);
        chatAdapter.notifyDataSetChanged();
        scrollToBottomFlag = true;
        scrollToBottom();
        send(reply);
    }

    /**
     * Builds the request for one reply. The file named by voiceUrl, or else by picUrl, is attached
     * when it exists, and HttpHelper.uploadMode is turned on for it. The reply JSON, the contact
     * type, the contact id and "Android" go along with it. SendReplyResponseHandler gets the reply
     * and a PubNumSendReplyListener on this activity to carry on with the response.
     */
    public void send(final TbReply reply) {
        if (ConfirmDialogs.showTouristPromptIfNeeded(context)) {
            return;
        }
        // showLoading is a static flag on HttpHelper, and this method leaves it false.
        HttpHelper.showLoading = false;
        RequestParams params = new RequestParams();
        String mediaPath = reply.getVoiceUrl();
        if (TextUtils.isEmpty(mediaPath)) {
            mediaPath = reply.getPicUrl();
        }
        if (!TextUtils.isEmpty(mediaPath)) {
            File imageFile;
            if (mediaPath.contains(AppConstants.STORAGE_DIR)) {
                imageFile = new File(mediaPath);
            } else {
                imageFile = new File(AppConstants.STORAGE_DIR + mediaPath);
            }
            if (imageFile.exists()) {
                params.addBodyParameter("file", imageFile);
                HttpHelper.uploadMode = true;
            }
        }
        if (!"[图片]".equals(reply.getContent()) || !TextUtils.isEmpty(reply.getPicUrl())) {
            params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(reply));
            params.addBodyParameter("contactType", type);
            params.addBodyParameter("contactId", mTbContact.getId());
            params.addBodyParameter("os", "Android");
            // Group contacts (type "3") go to replyV2_sendGroupMessageV3.action, and every other
            // type goes to reply_sendMessageV4.action.
            String sendUrl = (GROUP_CHAT_FLAG.equals(type) ? "replyV2_sendGroupMessageV3.action" : "reply_sendMessageV4.action");
            HttpHelper.post(this, sendUrl, params, new SendReplyResponseHandler(reply, this, new PubNumSendReplyListener(this)));
        }
    }

    /**
     * Confirms the local copy of a sent reply and then updates the contact's chat-list entry for
     * the reply's topic.
     */
    public void updateSentReply(final TbReply itemReply) {
        if ("[图片]".equals(itemReply.getContent()) && TextUtils.isEmpty(itemReply.getPicUrl())) {
            return;
        }
        // Only rows still unconfirmed (sentStatus not "1") whose tag equals the returned reply's
        // tag are updated. A positive server id replaces the local one, marks both copies as sent
        // and copies the server's type, picture and pay record. A stored row with a negative id is
        // deleted first, so the database does not keep it next to the server row.
        for (TbReply reply : replyList) {
            if (itemReply != null && reply.getSentStatus() != null && !"1".equals(reply.getSentStatus()) && reply.getSentStatus().equals(itemReply.getSentStatus())) {
                if (reply.getId() != null && reply.getId() < 0L && itemReply.getId() > 0L) {
                    ChatDatabase.deleteReply(String.valueOf(reply.getId()), String.valueOf(reply.getTopicId()));
                }
                if (itemReply.getId() != null && itemReply.getId() > 0L) {
                    reply.setId(itemReply.getId());
                    reply.setSentStatus("1");
                    reply.setMsgSendStatus("1");
                    itemReply.setMsgSendStatus("1");
                    itemReply.setSentStatus("1");
                    reply.setMsgType(itemReply.getMsgType());
                    reply.setPicUrl(itemReply.getPicUrl());
                    reply.setPayrecordId(itemReply.getPayrecordId());
                }
                // A missing topic id is filled in from this screen's topic when there is one.
                if (reply.getTopicId() == null) {
                    if (!TextUtils.isEmpty(topicId)) {
                        reply.setTopicId(Long.parseLong(topicId));
                    }
                }
                // 更新时间
                reply.setPostTime(itemReply.getPostTime());
                // The returned reply is what gets saved, not the list row.
                ChatDatabase.saveReply(itemReply);
            }
        }
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        // The contact for the reply's topic is marked as shown, its unread count is set to "0",
        // its last time is copied from the reply, and its last content becomes a summary of the
        // reply.
        if (itemReply != null && itemReply.getTopicId() != null) {
            if (!"null".equals(String.valueOf(itemReply.getTopicId()))) {
                // 更新联系人
                TbContact contactToSave = ChatDatabase.findContactForTopic(String.valueOf(itemReply.getTopicId()), contactId);
                if (contactToSave != null) {
                    // The sent flag is "1" only when the reply has a post time; the post time is
                    // copied either way, null included.
                    if (itemReply.getPostTime() != null) {
                        contactToSave.setLastMessageSent("1");
                        contactToSave.setLastPostTime(itemReply.getPostTime());
                    } else {
                        contactToSave.setLastMessageSent("0");
                        contactToSave.setLastPostTime(itemReply.getPostTime());
                    }
                    String content = itemReply.getContent();
                    contactToSave.setShowInChatList("1");
                    contactToSave.setUnreadMessageCnt("0");
                    // Replies with a comment type are summarised by kind. "0" gives "[新闻]" plus
                    // extraItem1, or "消息提醒" when that is empty; "1" gives "[图片]"; "2" and "3" give
                    // "[新闻]" plus extraItem1. A voice url overrides this with "[语音]", and for
                    // link-type messages with an id, the stored link's title overrides both.
                    if (!TextUtils.isEmpty(itemReply.getCommentType())) {
                        String commentType = itemReply.getCommentType();
                        if ("0".equals(commentType)) {
                            content = "[新闻]" + (TextUtils.isEmpty(itemReply.getExtraItem1()) ? "消息提醒" : itemReply.getExtraItem1());
                        } else if ("1".equals(commentType)) {
                            content = "[图片]";
                        } else if ("2".equals(commentType)) {
                            content = "[新闻]" + itemReply.getExtraItem1();
                        } else if ("3".equals(commentType)) {
                            content = "[新闻]" + itemReply.getExtraItem1();
                        }
                    }
                    if (!TextUtils.isEmpty(itemReply.getVoiceUrl())) {
                        content = "[语音]";
                    }
                    if (("urlPareseContent".equals(itemReply.getMsgType()) || "itemFw".equals(itemReply.getMsgType()) || "shopFw".equals(itemReply.getMsgType())) && itemReply.getId() != null) {
                        OutLink ol = ChatDatabase.getOutLink(itemReply.getContent());
                        if (ol != null) {
                            content = ol.getTitle();
                        }
                    }
                    // For group contacts the summary is prefixed with its sender. When both ids
                    // are present, the patient lookup replaces the doctor one. A sender id equal
                    // to the current user gives "我:"; otherwise the member's name and a colon are
                    // used, or "匿名" with no colon when the name is empty. A member named X who
                    // sends a picture gives "X:[图片]".
                    if ("3".equals(contactToSave.getType())) {
                        String itemContent = content;
                        String doctorid = itemReply.getDoctorId();
                        String userId = itemReply.getUserId();
                        // 消息属于群内医生
                        TbContact contactDoctor = null;
                        if (doctorid != null) {
                            contactDoctor = ChatDatabase.contactFromGroup(doctorid, "1");
                        }
                        // 消息属于群内患者
                        if (userId != null) {
                            contactDoctor = ChatDatabase.contactFromGroup(userId, "2");
                        }
                        if (contactDoctor != null) {
                            if (userId != null && userId.equals(String.valueOf(AppConstants.getUser().getId().intValue()))) {// 内容首部插入"我:"
                                itemContent = "我:" + itemContent;
                            } else {
                                itemContent = (TextUtils.isEmpty(contactDoctor.getName()) ? "匿名" : contactDoctor.getName() + ":") + itemContent;
                            }
                        }
                        content = itemContent;
                    }
                    contactToSave.setLastContent(content);
                    ChatDatabase.saveContact(contactToSave);
                }
            }
        }
    }

    /**
     * Saves the reply cache, the draft and the list on each pause. A non-empty draft is stored
     * under this topic's key only when a topic exists. An empty field removes both the topic draft
     * and the topic-less draft, so restoreUnsentMessage then finds nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        ReplyCacheUtils.save();

        // 将未发送成功的内容保存起来
        SharedPreferences.Editor editor = getSharedPreferences("failedMsg", MODE_PRIVATE).edit();
        String content = ((EditText) findViewById(R.id.qa_messagedit_et)).getText().toString();
        if (!StringUtils.isEmpty(content)) {
            if (!StringUtils.isEmpty(topicId)) {
                editor.putString("UnsendMsgByTopicId" + topicId, content);
            }
        } else {
            editor.remove("UnsendMsgByTopicId" + topicId);
            editor.remove("UnsendMsgByFree");
        }
        editor.commit();
        dataManager.saveReplies(replyList);
    }

    /**
     * 滚动到刷新列表的最底部
     */
    private void scrollToBottom() {
        AppLogger.debug("**********isNeedScrollToBottom=" + scrollToBottomFlag);
        // Posting runs the scroll after the current UI work, so the list has already handled the
        // data change made just before the call.
        if (messageList != null && scrollToBottomFlag) {
            messageList.post(new ScrollToBottomRunnable(this));
        }
    }

    /**
     * 将消息添加到列表上
     */
    private void addIncomingReply(final TbReply rep) {
        // A reply whose id already appears in the list is ignored, so the same message shows only
        // once; a reply without an id is always appended. Each accepted reply then goes through
        // updateSentReply, which confirms a matching pending row and refreshes the contact
        // summary.
        if (rep != null) {
            if (rep.getId() != null) {
                // 过滤列表中已存在的消息
                boolean filter = false;
                for (TbReply receiverReply : replyList) {
                    if (rep.getId().equals(receiverReply.getId())) {
                        filter = true;
                        break;
                    }
                }
                if (!filter) {
                    replyList.add(rep);
                    updateSentReply(rep);
                }
            } else {
                replyList.add(rep);
                updateSentReply(rep);
            }
        }
    }

    /**
     * 停止列表刷新
     */
    private void stopRefreshing() {
        // Ends both the header and footer animations and stamps the current time as the last
        // refresh time.
        messageList.stopRefresh();
        messageList.stopLoadMore();
        messageList.setRefreshTime(DateUtils.getCurrentTime());
    }

    /**
     * Pull-down steps one page further back. showLoading is off only around this local load, and
     * the header stops as soon as loadReplies returns, even while news for the page is still
     * loading.
     */
    @Override
    public void onRefresh() {
        HttpHelper.showLoading = false;
        pageIndex++;
        this.loadReplies();
        stopRefreshing();
        HttpHelper.showLoading = true;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls, such as the BACK_TO_HOME check in
        // onKeyDown, see it; the screen's data is not reloaded.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the static type from the current mTbContact on each resume, before listeners
        // are registered.
        initChatType();
        registerListener();
    }

    /**
     * Group contacts (type "3") also turn @-mentions on. When there is no contact, or its type is
     * empty, type becomes "1" unless it already holds a value.
     */
    private void initChatType() {
        if (mTbContact != null) {
            type = mTbContact.getType();
            if ("3".equals(mTbContact.getType())) {
                AtMentionHelper.getInstance().setAtEnabled(true);
            }
        }
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }
    }

    /**
     * Turns the right title text into a 25 dp square icon button: the drawable becomes its
     * background, and setRightButton attaches the listener with empty text.
     */
    private void setRightTitleButton(final int resId, final View.OnClickListener listener) {
        rightText.setBackgroundResource(resId);
        rightText.setWidth(DensityUtil.dpToPx(this, 25.0F));
        rightText.setHeight(DensityUtil.dpToPx(this, 25.0F));
        setRightButton("", listener);
    }

    /**
     * Handles a pushed JSON message whose "reply" field holds a ReplyEx, and applies nothing while
     * NetworkChecker reports no connection. Type 1 carries a chat reply, type 3 a TbProductDrug
     * and type 5 a TbRecommendedGroup. The result is true only when the message matched this topic
     * and was applied; parse failures are logged and give false.
     */
    @Override
    public boolean onMessage(JSONObject json) {
        final ReplyEx replyEx = GsonUtil.createDefaultGson().fromJson(json.optString("reply"), ReplyEx.class);
        if (!NetworkChecker.isUnavailable(getApplicationContext())) {
            try {
                replyEx.setMsgSendStatus("1");
                replyEx.setSentStatus("1");
                // The Gson round trip copies the ReplyEx fields into a TbReply, after both sent
                // flags have been set to "1".
                TbReply msg = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(replyEx), TbReply.class);
                switch (replyEx.getType()) {
                    case 1: {
                        replyEx.setMsgSendStatus("1");
                        // The reply is taken only when this screen has a topic and it equals the
                        // message's topic id; otherwise false is returned.
                        if (!TextUtils.isEmpty(topicId) && (TextUtils.isEmpty(topicId) || topicId.equals(replyEx.getTopicId().toString()))) {
                            dataManager.markTopicRead(replyEx.getTopicId(), replyEx.getOfficialId());
                            if (!TextUtils.isEmpty(topicId)) {
                                topicId = String.valueOf(replyEx.getTopicId());
                            }
                            ReplyCacheUtils.cache(msg);
                            // Replies without a comment type are added at once; others wait for
                            // their news to load, and ReplyCommentCallback carries on with the
                            // reply.
                            if (TextUtils.isEmpty(replyEx.getCommentType())) {
                                this.addIncomingReply(msg);
                            } else {
                                List<TbReply> tempReplyList = new ArrayList<>();
                                tempReplyList.add(msg);
                                loadNewsForReplies(tempReplyList, new ReplyCommentCallback(this, msg));
                            }
                            updatePraiseView();

                            return true;
                        }
                        return false;
                    }
                    case 3: {
                        TbProductDrug drug = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(replyEx.getDrug()), TbProductDrug.class);
                        if (topicId != null) {
                            if (drug != null && topicId.equals(drug.getTopicId())) {
                                chatAdapter.notifyDataSetChanged();
                                return true;
                            }
                        }
                        break;
                    }
                    case 5: {
                        TbRecommendedGroup group = GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(replyEx.getGroup()), TbRecommendedGroup.class);
                        // 存储到本地数据库当中
                        ChatDatabase.saveRecommendedGroup(group);
                        // The group has already been stored at this point, so it is saved even
                        // when it belongs to another topic.
                        if (topicId != null) {
                            if (group != null && topicId.equals(group.getTopicId())) {
                                chatAdapter.notifyDataSetChanged();
                                return true;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                AppLogger.error(e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * 更新评价界面
     */

    private void updatePraiseView() {
        // Applies only to doctor contacts (type "1"). After refreshOrderStatus, order status "1"
        // or "4" shows the praise view, and every other value, null included, resets it.
        if ("1".equals(type)) {
            dataManager.refreshOrderStatus(mTbContact, topicId, contactId);
            String postStatus = mTbContact.getOrderStatus();
            if ("0".equals(postStatus)) {
                dataManager.resetPraiseView(praiseView);
            } else if ("1".equals(postStatus)) {
                dataManager.showPraiseView(praiseView, mTbContact);
            } else if ("2".equals(postStatus)) {
                dataManager.resetPraiseView(praiseView);
            } else if ("3".equals(postStatus)) {
                dataManager.resetPraiseView(praiseView);
            } else if ("4".equals(postStatus)) {
                dataManager.showPraiseView(praiseView, mTbContact);
            } else {
                dataManager.resetPraiseView(praiseView);
            }
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // Within this class, inputEnabled is false only between startRecording and stopRecording
        // or cancelRecording, and the same three methods show and hide the mic overlay.
        inputEnabled = false;
        recordMicView.setVisibility(View.VISIBLE);
        voiceTimer.start();
    }

    /**
     * 完成录音
     */
    private void stopRecording() {
        inputEnabled = true;
        recordMicView.setVisibility(View.GONE);
        voiceTimer.stop();
    }

    /**
     * 结束录音并清除已录音数据
     */
    private void cancelRecording() {
        inputEnabled = true;
        recordMicView.setVisibility(View.GONE);
        voiceTimer.cancel();
    }

    /**
     * 更新录音时音量的显示
     */
    private void updateRecordVolume() {
        // Scales the amplitude to a level by integer division. Amplitude 16384 gives 16384 × 7 /
        // 32768 = 3, and amplitudes up to 32767 map to levels 0..6.
        int sdb = voiceTimer.getAmplitude() * 7 / 32768;
        recordMicView.setVolumeLevel(sdb);
    }

    /**
     * 医生头像事件
     */

    public void head_doctor(View view) {
        // Avatar click handler. In group chats the tapped view's tag must be a TbContact; id "-1"
        // is ignored, and an empty or "null" id is only logged. Outside groups, the screen's own
        // contact opens as type "1".
        if (GROUP_CHAT_FLAG.equals(type)) {
            if (!(view.getTag() instanceof TbContact)) {
                showShortToast("亲，该头像网络数据不对！");
            } else {
                TbContact contact = (TbContact) view.getTag();
                if (TextUtils.equals(contact.getId(), "-1")) {
                    return;
                } else if (TextUtils.equals(contact.getId(), "null") || TextUtils.isEmpty(contact.getId())) {
                    AppLogger.debug("contact.getId() 为null, 需要调查原因.");
                    return;
                }
                ContactHelper.openContact(this, contact.getId(), contact.getType());
            }
        } else {
            if (!StringUtils.isEmpty(mTbContact.getId())) {
                ContactHelper.openContact(this, String.valueOf(mTbContact.getId()), "1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterListener();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // With the BACK_TO_HOME extra, back clears the other activities and asks MainActivity for
        // fragment "1" instead of the normal back step.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(getIntent().getStringExtra("BACK_TO_HOME"))) {
            hideSoftInput();
            MyApplication.getInstance().clearActivitiesExcept(new Intent().putExtra(MainActivity.goFragmentFlagKey, "1"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通知数据发生变化,更新页面
     */
    public void notifyDataSetChanged() {
        // View.post runs NotifyDataRunnable on the UI thread, so this can be called from any
        // thread.
        messageList.post(new NotifyDataRunnable(this));
    }

    @Override
    public void onPlusViewItemClick(int index) {
        switch (index) {
            case 0:// 图片
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    scrollToBottomFlag = true;
                    PendingImageHolder.clear();
                    // mediaPath is set before the picker opens and is kept by onSaveInstanceState,
                    // so the camera result branch can look for the file there.
                    mediaRelativePath = "topic" + "/" + dateFormat.format(new Date()) + "/" + StringUtils.randomString(10) + ".jpg";
                    mediaPath = AppConstants.STORAGE_DIR + mediaRelativePath;
                    PhotoPicker.getInstance().showPicker(this, mediaPath, true, 3);
                }
                break;
            case 1:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    dataManager.requestAction(new LinkSendCallback(this));
                }
                break;
            case 2:// 病历
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    scrollToBottomFlag = true;
                    // 显示病历
                    loadCaseHistories();
                }
                break;
            case 3:// 医生名片
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    AppUtils.trackEvent(context, "DoctorCard_Icon");
                    // The chooser gets SHOWMODE 123 and the contact's name, and its result returns
                    // under request code 515.
                    startActivityForResult(new Intent(this, ChooseDoctorCardActivity.class)
                            .putExtra("SHOWMODE", 123)
                            .putExtra("shareTarget", mTbContact.getName()), 515);
                }
                break;
            case 4:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    scrollToBottomFlag = true;
                    new RedPacketSender(context).send(contactId, "1");
                }
                break;
            case 7:
                if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
                    AppUtils.trackEvent(this, "RedPacket_Patient");
                    plusViewPager.setItemEnabled(-1, false);
                    startActivityForResult(new Intent(this, HandOutRedPacketActivity.class).putExtra("contact", mTbContact), 723);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AppLogger.trace();
        PhotoPicker.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * One-shot hook for loadNewsForReplies: onComplete runs at once when no reply needs news, and
     * otherwise the hook is passed on to NewsLoadCallback.
     */
    public interface ReplyLoadCallback {
        void onComplete();
    }
}
