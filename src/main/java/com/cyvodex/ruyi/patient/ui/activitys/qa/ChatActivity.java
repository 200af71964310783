/*
 * Drives one chat screen. onCreate reads intent extras and local database records to settle the
 * topic, contact and doctor, and derives chatType from the contact. It then binds the input bar
 * and calls loadMessages, which posts a paged request whose endpoint and callback depend on
 * chatType. Each page callback fills fields in parseResponse that its onSuccess later reads
 * through setupAdapter and appendReplies, which prepend the page to the shared messages list.
 * Outgoing text, pictures, voice and case-history picks pass through sendText and sendReply, whose
 * callbacks finish in updateReply. Pushed replies arrive in onMessage, and the static helpers give
 * listener and task classes built with this activity access to its private state.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.User;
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
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatview.EmojiView;
import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;
import com.cyvodex.ruyi.patient.ui.control.FloatClock;
import com.cyvodex.ruyi.patient.ui.control.RecordMicView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialogs;
import unnamed.WheelPickerPopup;
import unnamed.VoiceRecorder;
import unnamed.AppConstants;
import unnamed.ContactHelper;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.UiMessages;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.StatusListener;
import unnamed.ImageCompressor;
import unnamed.PhotoPicker;
import unnamed.StringUtils;
import unnamed.AppHelper;
import unnamed.ChatDatabase;
import unnamed.GsonUtil;
import unnamed.ShareManager;
import unnamed.VoiceInputHelper;
import unnamed.ImageHolder;
import unnamed.ChatBackToHomeListener;
import unnamed.ChatMessageCallback;
import unnamed.ImageSendHandler;
import unnamed.CaseHistorySelectHandler;
import unnamed.CaseHistoryCallback2;
import unnamed.ChatInputWatcher;
import unnamed.ScrollToBottomTask;
import unnamed.VoiceTouchListener;
import unnamed.ChatMessageCallback2;
import unnamed.RefreshMessageListTask;
import unnamed.OpenContactDetailsListener;
import unnamed.HideKeyboardTouchListener;
import unnamed.KeyboardVisibilityListener;
import unnamed.ChatListScrollListener;
import unnamed.OpenChatInfoListener;
import unnamed.OpenChatInfoWithContactListener;
import unnamed.NewsLoadCallback;
import unnamed.ListSelectionTask;
import unnamed.ContactGroupListType2;
import unnamed.ReplyExListType;
import unnamed.ProductDrugListType;
import unnamed.ReplyExAltListType;
import unnamed.ProductDrugAltListType;
import unnamed.SubscriptionDetailsClickListener;
import unnamed.ChatInfoClickListener;
import unnamed.ReplyExListTypeToken;
import unnamed.ReplyExListTypeTokenE;
import unnamed.DrugListTypeToken2;
import unnamed.ChatAdapter;
import unnamed.EmojiTextHelper;
import unnamed.AtMentionHelper;
import unnamed.AudioPlayClickListener;
import unnamed.ChatReplyHelper;

/**
 * Consultation --> Topic Chart
 */
public class ChatActivity extends PublicActivity implements View.OnClickListener, EmojiView.EmojiListener, XListView.ListRefreshListener {
	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name; the static
	 * getLogTag exposes it to the send callbacks.
	 */
	private final String logTag = getClass().getSimpleName();

	// ///////////////////
	// Static Variables
	// ///////////////////
	public static ChatActivity currentInstance;
	/**
	 * Static and shared by every instance: set from the topicId or topicIdS extras, and again
	 * whenever a topic id is learned from a loaded page or a pushed reply.
	 */
	public static String currentTopicId;
	/**
	 * Static, so onCreate clears it before updateChatType copies the contact type into it, falling
	 * back to "1"; the code compares it with "1", "2", "3" and "8".
	 */
	public static String chatType;

	/**
	 * Public, non-final statics; setupAdapter, loadMessages, appendReplies, sendReply and
	 * onMessage use them to split group and personal chats from every other type.
	 */
	public static String TYPE_GROUP = "3";
	public static String TYPE_PERSONAL = "2";

	/**
	 * Same text as the fallback that updateChatType gives chatType when no contact type is known.
	 */
	public static String TYPE_DOCTOR = "1";
	/**
	 * Extra read in onCreate into patientId; a contact with a non-empty id overrides it
	 * afterwards.
	 */
	public static String PATIENT_ID_EXTRA = "patient_id";
	public static String TYPE_EXTRA = "type";

	/**
	 * The static accessors below let the listener, handler and task classes constructed with this
	 * activity read and write its private fields and call its private methods; each setter returns
	 * the value it stores.
	 */
	public static Context getActivityContext(ChatActivity a) {
		return a.context;
	}
	
	/**
	 * Caching the popup lets openCaseHistoryPicker show it again without fetching the case-history
	 * list a second time.
	 */
	public static WheelPickerPopup setPopupMenu(ChatActivity a, WheelPickerPopup value) {
		a.popupMenu = value;
		return value;
	}

	public static Context getContext(ChatActivity a) {
		return a.context;
	}

	public static Rect setInputRect(ChatActivity a, Rect value) {
		a.inputRect = value;
		return value;
	}

	/**
	 * A non-null caseHistoryId makes sendText build a case-history reply when there is no text and
	 * no picture path; openCaseHistoryPicker resets it to null before each pick.
	 */
	public static Long setCaseHistoryId(ChatActivity a, Long value) {
		a.caseHistoryId = value;
		return value;
	}

	public static String setCaseHistoryNo(ChatActivity a, String value) {
		a.caseHistoryNo = value;
		return value;
	}

	/**
	 * Replaces the map that the xiaoRu adapter was built with; setupAdapter hands the current map
	 * to an existing adapter through setNewsMap.
	 */
	public static Map setOfficialNewsMap(ChatActivity a, Map value) {
		a.officialNewsMap = value;
		return value;
	}

	public static void applyPanelFor(ChatActivity a, int panelId) {
		a.applyPanel(panelId);
	}

	public static void sendTextFor(ChatActivity a, String text, String atMemberIds) {
		a.sendText(text, atMemberIds);
	}

	/**
	 * Goes through appendReplies, so the list is prepended to messages and the paging and
	 * empty-hint rules apply.
	 */
	public static void showReplies(ChatActivity a, List list) {
		a.appendReplies(list);
	}

	/**
	 * scrollToBottom only posts its task while this flag is true.
	 */
	public static boolean setNeedScrollFlag(ChatActivity a, boolean value) {
		a.needScrollToBottom = value;
		return value;
	}

	/**
	 * Any value other than -1 makes sendText treat the file at compressImgPath as a voice clip of
	 * this duration instead of a picture.
	 */
	public static int setVoiceDuration(ChatActivity a, int value) {
		a.voiceDuration = value;
		return value;
	}

	public static String getContactId(ChatActivity a) {
		return a.contactId;
	}

	/**
	 * Stores into compressImgPath, the full local path that sendText and sendReply check for an
	 * existing file.
	 */
	public static String setPictureUrl(ChatActivity a, String value) {
		a.compressImgPath = value;
		return value;
	}

	public static List setCaseHistories(ChatActivity a, List value) {
		a.caseHistories = value;
		return value;
	}

	public static TbContact getContact(ChatActivity a) {
		return a.contact;
	}

	/**
	 * Scrolls only if needScrollToBottom is set.
	 */
	public static void scrollIfNeeded(ChatActivity a) {
		a.scrollToBottom();
	}

	public static String getTopicId2(ChatActivity a) {
		return a.topicId;
	}

	public static Map getOfficialNewsMap(ChatActivity a) {
		return a.officialNewsMap;
	}

	/**
	 * Null until loadOfficialNews runs for the first time; each run replaces it.
	 */
	public static List<String> getNewsIds(ChatActivity a) {
		return a.newsIds;
	}

	public static ChatAdapter getAdapter(ChatActivity a) {
		return a.adapter;
	}

	/**
	 * setupAdapter reuses an existing adapter and only passes it the current doctor, user or news
	 * map before rebinding it.
	 */
	public static void refreshAdapter(ChatActivity a) {
		a.setupAdapter();
	}

	public static XListView getListView(ChatActivity a) {
		return a.listView;
	}

	public static String getPictureUrl(ChatActivity a) {
		return a.compressImgPath;
	}

	public static String getLogTag(ChatActivity a) {
		return a.logTag;
	}

	public static List getCaseHistories(ChatActivity a) {
		return a.caseHistories;
	}

	public static WheelPickerPopup getPopupMenu(ChatActivity a) {
		return a.popupMenu;
	}

	public static View getPlusButton(ChatActivity a) {
		return a.plusButton;
	}

	public static Button getSendButton(ChatActivity a) {
		return a.sendButton;
	}

	public static void beginRecordingFor(ChatActivity a) {
		a.startRecording();
	}

	public static void endRecordingFor(ChatActivity a) {
		a.stopRecording();
	}

	/**
	 * False from startRecording until stopRecording or cancelRecording.
	 */
	public static boolean isMicIdle(ChatActivity a) {
		return a.micIdle;
	}

	public static Rect getInputRect(ChatActivity a) {
		return a.inputRect;
	}

	public static RecordMicView getRecordMicView(ChatActivity a) {
		return a.recordMicView;
	}

	public static void cancelRecordingFor(ChatActivity a) {
		a.cancelRecording();
	}

	public static void updateVolumeFor(ChatActivity a) {
		a.updateVolume();
	}

	public static Context getHostContext(ChatActivity a) {
		return a.context;
	}

	public static Context getRootContext(ChatActivity a) {
		return a.context;
	}

	// ////////////////////////////////
	// Instance Variables - Controls
	// ////////////////////////////////

	private VoiceRecorder recordTimer;
	/**
	 * Its visibility also steers appendReplies: while it is shown, loaded replies with status "2"
	 * are re-marked "1000".
	 */
	private FloatClock countdownClock;
	/**
	 * Pull-to-refresh is off and load-more is on, so older pages come from onLoadMore.
	 */
	private XListView listView;
	/**
	 * Built once by setupAdapter over the messages list, so changing that list and calling
	 * notifyDataSetChanged is enough to redraw.
	 */
	private ChatAdapter adapter;
	private RecordMicView recordMicView;
	/**
	 * Hidden, with sendButton shown, when restoreUnsentMessage puts a draft back into the edit
	 * text.
	 */
	private View plusButton;
	/**
	 * Its checked state is set by applyPanel to whether the emoji panel is the one applied.
	 */
	private ToggleButton emojiToggle;
	private Button sendButton;
	private ImageView voiceButton;
	private EditText messageEdit;
	private EmojiView emojiView;
	/**
	 * Hidden at start and on a forced refresh; shown by appendReplies and showPraiseView with a
	 * link to PraiseDoctorActivity.
	 */
	private ChatBelowMsgView praiseView;

	// ///////////////////////////
	// Instance Variables - Data
	// ///////////////////////////

	private List<ReplyEx> messages = new ArrayList<ReplyEx>();
	private List<String> newsIds;
	/**
	 * Empty by default. Several checks treat the text "null" the same as empty, and values built
	 * with String.valueOf from a null Long would read "null".
	 */
	private String topicId = "";
	private String contactId = "";
	/**
	 * When non-blank, loadMessages queries by it ahead of every other id and setupAdapter shows
	 * the bottom search bar instead of the top bar.
	 */
	private String payrecordId = "";
	private String doctorId = "";
	/**
	 * Copied to the first reply sent as its doctor id, then cleared, so only that one reply
	 * carries it.
	 */
	private String freeDoctorId = "";
	private String patientId = "";
	/**
	 * Full path of the picture or voice file being sent; compressImgUri is the relative part under
	 * STORAGE_DIR. sendText resets both after use.
	 */
	private String compressImgPath;
	private String compressImgUri;
	private String caseHistoryNo;

	/**
	 * Reloaded in every onResume and passed to mergeReplies on each page and to removeReply after
	 * a send succeeds.
	 */
	private List<ReplyEx> cachedReplies;
	private List<CaseHistory> caseHistories;
	private Doctor doctor;
	private User user;
	/**
	 * While false, sendText only shows a new reply locally and sendReply returns without a
	 * request; the page callback, onMessage and several branches of loadMessages change it.
	 */
	private Boolean isPurchased = false;
	/**
	 * Keyed by reply id as text; filled from the database by loadOfficialNews and replaced through
	 * setOfficialNewsMap.
	 */
	private Map<String, List<TbNews>> officialNewsMap = new HashMap<String, List<TbNews>>();
	/**
	 * Set from each group page and merged by onMessage on membership changes; isInGroup and the
	 * name lookup in onMessage loop over it, so both need it set first.
	 */
	public List<ContactGroup> contactGroups;
	private TbContact contact;
	private ChatReplyHelper replyManager;

	// ///////////////////////////
	// Instance Variables - Misc
	// ///////////////////////////
	private Date lastPostTime;
	/**
	 * 1-based page counter: onLoadMore increments it, a forced refresh in onResume resets it to 1,
	 * and appendReplies runs its first-page work only at 1.
	 */
	private int pageNum = 1;
	private String xiaoRuSuffix = "";
	/**
	 * Title fallback when neither the name extra nor a contact name is present.
	 */
	private String displayName = "匿名";
	private boolean isXiaoRu = false;
	private boolean shouldPollNews = true;
	private boolean isCaseHistory = false;
	private boolean micIdle = true;
	private boolean needScrollToBottom = true;
	private boolean loadEnabled = true;
	private int pendingCount = 0;
	/**
	 * Forms the date folders of new picture paths, so files land under "topic/" plus this date
	 * plus a random name.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * -1 means no voice clip is pending.
	 */
	private int voiceDuration = -1;
	private WheelPickerPopup popupMenu;
	private Long caseHistoryId;
	/**
	 * onActivityResult sends it message 1 once a camera result leaves a file at compressImgPath.
	 */
	@SuppressLint("HandlerLeak")
	public Handler cameraHandler = new ImageSendHandler(this);

	/**
	 * Given to the case-history popup whenever openCaseHistoryPicker shows it.
	 */
	@SuppressLint("HandlerLeak")
	public Handler popupHandler = new CaseHistorySelectHandler(this);
	private TextWatcher inputTextWatcher = new ChatInputWatcher(this);
	private Rect inputRect;
	View.OnTouchListener listTouchListener = new VoiceTouchListener(this);

	/**
	 * Static flag read in onResume: when set, the list is cleared and page 1 is reloaded, then the
	 * flag is reset.
	 */
	public static boolean needRefresh = false;
	public static boolean needReload = false;
	/**
	 * Receives events from the VoiceRecorder built in onCreate.
	 */
	private StatusListener recordListener = new ChatMessageCallback2(this);

	/**
	 * Resolves the conversation from intent extras in a fixed order: topicId, else the last topic
	 * stored for doctorId, then topicIdS over both. The contact is looked up by topic or by doctor
	 * id, and the xiaoRuId "-1" case and contact type "8" replace it. Ids taken from the contact
	 * and then from extras set doctorId, patientId and freeDoctorId, and updateChatType fixes
	 * chatType before loadMessages and setupAdapter, which both branch on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// chatType is static, so without this reset the previous chat's type would remain whenever
		// no contact is found.
		chatType = null;
		// Off by default; updateChatType turns @-mentions back on only for a group contact, type
		// "3".
		AtMentionHelper.getInstance().setAtEnabled(false);
		setContentView(R.layout.activity_qa_myquestion_chat);
		ChatActivity.currentInstance = this;
		replyManager = new ChatReplyHelper(this);
		// 初始化标题
		setTitleText("");
		hideSoftInput();
		// With BACK_TO_HOME present, the title back button and the hardware back key (onKeyDown)
		// both return to the home screen instead of just closing.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("BACK_TO_HOME"))) {
			backButton.setOnClickListener(new ChatBackToHomeListener(this));
		}
		isCaseHistory = getIntent().getBooleanExtra("caseHistoryType", false);
		contactId = getIntent().getStringExtra("contactId");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("topicId"))) {
			topicId = getIntent().getStringExtra("topicId");
			ChatActivity.currentTopicId = topicId;
		} else if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId"))) {
			topicId = ChatDatabase.getLastTopicId(getIntent().getStringExtra("doctorId"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("topicIdS"))) {
			topicId = getIntent().getStringExtra("topicIdS");
			ChatActivity.currentTopicId = topicId;
		}
		// Without a usable topic the contact is found as a doctor (type "1"), with doctorId4Free
		// taking priority over doctorId.
		if (TextUtils.isEmpty(topicId) || "null".equals(topicId)) {
			if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId4Free"))) {
				contact = ChatDatabase.findContactByTypeAndId("1", getIntent().getStringExtra("doctorId4Free"));
			} else if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId"))) {// 图文咨询
				contact = ChatDatabase.findContactByTypeAndId("1", getIntent().getStringExtra("doctorId"));
			}
		} else {
			contact = ChatDatabase.findContactForTopic(topicId, contactId);
		}
		// 如果是小如
		if ("-1".equals(getIntent().getStringExtra("xiaoRuId"))) {
			// A xiaoRuId of "-1" replaces any contact found above with the one stored under topic
			// "-1" and hides the send bar row; isXiaoRu later makes loadMessages query doctor id
			// -1 and the page callback route through loadOfficialNews.
			isXiaoRu = true;
			contact = ChatDatabase.findContactForTopic("-1", null);
			setTitleText(contact.getName());
			findViewById(R.id.send_bar_top_ll).setVisibility(View.GONE);
			xiaoRuSuffix += "xiaoRu";
		}
		// Type "8" contacts are looked up again by topic, hide the send bar row, count as
		// purchased and get a title action that opens the contact details.
		if (contact != null && "8".equals(contact.getType())) {
			findViewById(R.id.send_bar_top_ll).setVisibility(View.GONE);
			contact = ChatDatabase.findContactForTopic(topicId, contactId);
			isPurchased = true;
			setTitleAction(R.drawable.title_personchart_set_click_off, new OpenContactDetailsListener(this));
			setTitleText(contact.getName());
		}
		// topicId must be numeric here when it is not empty or "null", since other text would make
		// Long.parseLong throw; for example "42" is sent as 42L, and an empty topic as null.
		replyManager.sendTopicUpdate(!TextUtils.isEmpty(topicId) && !"null".equals(topicId)
				? Long.valueOf(Long.parseLong(topicId)) : null, contactId);
		if (contact != null) {
			if ("1".equals(contact.getType())) {
				doctorId = contact.getId();
			}
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra(ChatActivity.PATIENT_ID_EXTRA))) {
			patientId = getIntent().getStringExtra(ChatActivity.PATIENT_ID_EXTRA);
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
			displayName = getIntent().getStringExtra("name");
		}
		// A contact's name takes priority over the name extra; a blank contact name falls back to
		// the default title.
		if (contact != null) {
			displayName = TextUtils.isEmpty(contact.getName()) ? "匿名"
					: contact.getName();
			if (!TextUtils.isEmpty(contact.getId())) {
				patientId = contact.getId();
			}
		}
		setTitleText(displayName);
		// Must run before loadMessages and setupAdapter, which both branch on chatType.
		updateChatType();
		if (!TextUtils.isEmpty(getIntent().getStringExtra("isBuy")) && getIntent().getStringExtra("isBuy").equals("purchased")) {
			isPurchased = true;
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("payrecordId"))) {
			payrecordId = getIntent().getStringExtra("payrecordId");
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorIdS"))) {
			doctorId = getIntent().getStringExtra("doctorIdS");
		}
		// doctorId4Free overrides doctorIdS and the contact's id, and is also kept in freeDoctorId
		// for the first reply sent.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId4Free"))) {
			freeDoctorId = getIntent().getStringExtra("doctorId4Free");
			doctorId = freeDoctorId;
		}
		// The text "null" is treated as no doctor, so later isBlank checks see it as empty.
		if ("null".equals(doctorId)) {
			doctorId = "";
		}
		countdownClock = (FloatClock) findViewById(R.id.chat_cut_dowm_fc);
		listView = (XListView) findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
		listView.setXListViewListener(this);
		// Touching the list hides the soft keyboard.
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		// 加入动画层
		recordMicView = (RecordMicView) findViewById(R.id.record_mic);
		// Draws the recording overlay above the list and input bar.
		recordMicView.bringToFront();
		// Focus goes to the send bar row so the edit text does not take focus, and with it the
		// keyboard, when the screen opens.
		findViewById(R.id.send_bar_top_ll).setFocusable(true);
		findViewById(R.id.send_bar_top_ll).setFocusableInTouchMode(true);
		findViewById(R.id.send_bar_top_ll).requestFocus();
		plusButton = findViewById(R.id.qa_plus_iv);
		emojiToggle = (ToggleButton) findViewById(R.id.qa_emoji_tb);
		voiceButton = (ImageView) findViewById(R.id.voice_recognize_button);
		messageEdit = (EditText) findViewById(R.id.qa_messagedit_et);
		sendButton = (Button) findViewById(R.id.qa_btn_send);
		praiseView = (ChatBelowMsgView) findViewById(R.id.qa_praise_tv);
		praiseView.setVisibility(View.GONE);
		// 设置事件
		plusButton.setOnClickListener(this);
		emojiToggle.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		findViewById(R.id.plus_content_icon_send_pic_ll).setOnClickListener(this);
		findViewById(R.id.plus_content_icon_out_linked_ll).setOnClickListener(this);
		findViewById(R.id.plus_content_icon_take_pic_ll).setOnClickListener(this);
		emojiView = (EmojiView) findViewById(R.id.layout_emoji);
		emojiView.setEmojiListener(this);
		// Must come after topicId and doctorId are settled and plusButton and sendButton are
		// bound, because it reads drafts by those ids and toggles those buttons.
		restoreUnsentMessage();
		voiceButton.setOnClickListener(this);
		recordTimer = new VoiceRecorder(
				recordListener, 60 * 1000, 1000, 500);
		// The @-mention helper is bound to the edit text before the text watcher is added.
		AtMentionHelper.getInstance().bind(messageEdit);
		messageEdit.addTextChangedListener(inputTextWatcher);
		messageEdit.setOnClickListener(this);
		messageEdit.clearFocus();
		loadMessages();
		final View contain = findViewById(R.id.rl_myquest_chat);
		// 监听软键盘,位置用于监听展开和隐藏的事件
		contain.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, contain));
		listView.setOnScrollListener(new ChatListScrollListener(this));
		setupAdapter();
	}

	@Override
	protected void onStop() {
		// Hides the title-bar right button whenever the screen stops.
		this.setRightVisibility(View.GONE);
		super.onStop();
	}

	/**
	 * 实例化Adapter数据
	 */
	private void setupAdapter() {
		// Picks the ChatAdapter constructor from chatType and the ids: group, personal with the
		// user, then for other types payrecordId, doctorId (with the news map for xiaoRu) or
		// neither. The adapter is built only once; later calls, such as the one from each page
		// callback, only pass in the doctor or user now known, so the same messages list stays
		// bound.
		if (TYPE_GROUP.equals(chatType)) {
			if (adapter == null) {
				adapter = new ChatAdapter(this, messages, contact);
			}
		} else if (TYPE_PERSONAL.equals(chatType)) {
			if (adapter == null) {
				adapter = new ChatAdapter(this, messages, user, contact);
			} else {
				adapter.setUser(user);
			}
		} else {
			if (!StringUtils.isBlank(payrecordId)) {
				if (adapter == null) {
					adapter = new ChatAdapter(this, doctor, messages, payrecordId, contact);
				} else {
					adapter.setDoctor(doctor);
				}
				// A payrecordId chat hides the top bar and, unless it was opened as a case
				// history, shows the bottom search bar, which onClick answers by opening the
				// doctor's chat.
				this.setTopBarVisibility(View.GONE);
				if (!isCaseHistory) {
					applyPanel(R.id.rl_bottom_for_search);
					findViewById(R.id.rl_bottom_for_search).setOnClickListener(this);
				}
			} else if (!StringUtils.isBlank(doctorId)) {
				if (isXiaoRu) {
					if (adapter == null) {
						adapter = new ChatAdapter(this, doctor, doctorId, messages, officialNewsMap, contact);
					} else {
						adapter.setDoctor(doctor);
						adapter.setNewsMap(officialNewsMap);
					}
				} else {
					if (adapter == null) {
						adapter = new ChatAdapter(this, doctor, doctorId, messages, contact);
					} else {
						adapter.setDoctor(doctor);
					}
				}
			} else {
				if (adapter == null) {
					adapter = new ChatAdapter(this, doctor, messages, contact);
				} else {
					adapter.setDoctor(doctor);
				}
				// 点病例时
				if (isCaseHistory) {
					setTopBarVisibility(View.GONE);
				}
			}
		}
		// Rebinds even when the adapter object is unchanged.
		listView.setAdapter(adapter);
	}

	/**
	 * 设置 top_bottom_rl 的显示状态
	 *
	 * @param visibility
	 */
	private void setTopBarVisibility(int visibility) {
		findViewById(R.id.top_bottom_rl).setVisibility(visibility);
	}

	/**
	 * 获取历史记录
	 */
	public void loadMessages() {
		// Group and personal chats count as purchased, so sendText always sends their replies to
		// the server.
		if (TYPE_GROUP.equals(chatType)) {// 讨论组
			isPurchased = true;
			setTitleAction(R.drawable.chat_chatgroup_icon, new OpenChatInfoListener(this));
		} else if (TYPE_PERSONAL.equals(chatType)) {// 医生私聊又叫患者聊天
			isPurchased = true;
			// contact must be set for personal chats; the "-99" contact gets no title action.
			if (!"-99".equals(contact.getId())) {
				setTitleAction(R.drawable.title_personchart_set_click_off, new OpenChatInfoWithContactListener(this));
			}
		} else {
			if ("1".equals(chatType)) {
				// 咨询医生
				if (!isPurchased && StringUtils.isBlank(doctorId) && StringUtils.isBlank(topicId) && StringUtils.isBlank(payrecordId)) {
					isPurchased = true;
					setTitleText(getResources().getString(R.string.ChatActivity014));
					if (listView.getCount() < 3) {
						if(!isXiaoRu) {
							findViewById(R.id.qa_empty_content_tv).setVisibility(View.VISIBLE);
						}
					}
					return;
				}
			}
		}
		// The query object takes only the first id that applies: payrecordId, then doctorId or -1
		// for xiaoRu, then topicId, then patientId. For example, with payrecordId "7" and doctorId
		// "3" only payrecordId 7 is set.
		ReplyEx e = new ReplyEx();// 创建新的对象
		RequestParams params = new RequestParams();

		// 加载正常聊天记录
		if (!StringUtils.isBlank(payrecordId)) {
			e.setPayrecordId(Long.valueOf(payrecordId));
		} else {
			if (!StringUtils.isBlank(doctorId) || isXiaoRu) {
				if (isXiaoRu) {
					e.setDoctorId(-1L);// 小如的ID
				} else {
					e.setDoctorId(Long.valueOf(doctorId));
				}
			} else {
				if (!StringUtils.isBlank(topicId) && !"null".equals(topicId)) {
					e.setTopicId(Long.valueOf(topicId));
				} else {
					if (!StringUtils.isBlank(patientId)) {
						e.setUserId(Long.valueOf(patientId));
					}
				}
			}
		}
		// Requests issued here show the loading indicator; onLoadMore and onResume clear this flag
		// around their call.
		HttpHelper.showLoading = true;
		// Group history posts the query, page number, page size 10 and the raw topicId, and
		// GroupReplyCallback handles the answer.
		if (TYPE_GROUP.equals(chatType)) {// ***讨论组
			params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(e));
			params.addBodyParameter("pageNum", String.valueOf(pageNum));
			params.addBodyParameter("pageSize", String.valueOf(10));
			params.addBodyParameter("topicId", topicId);
			HttpHelper.requestWithCallback(this, "replyV2_getGroupReply.action", params, new GroupReplyCallback());
		} else if (TYPE_PERSONAL.equals(chatType)) {// ****患者聊天
			if (!TextUtils.isEmpty(patientId)) {
				// patientId, when present, replaces any userId set above before the query is
				// serialized.
				e.setUserId(Long.parseLong(patientId));
			}
			params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(e));
			params.addBodyParameter("pageNum", String.valueOf(pageNum));
			params.addBodyParameter("pageSize", String.valueOf(10));
			HttpHelper.requestWithCallback(this, "reply_readReplyV25.action", params, new UserReplyCallback());
			// Runs after replyJson was already built, so the request still carries patientId; only
			// the local object is changed.
			e.setUserId(AppConstants.getUser().getId());
		} else {
			// Type "8" histories are queried by official id, taken from contactId, and answered by
			// ReplyListCallback.
			if ("8".equals(chatType)) { // 官方新闻推送
				e.setOfficialId(contactId);
				params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(e));
				params.addBodyParameter("pageNum", String.valueOf(pageNum));
				params.addBodyParameter("pageSize", String.valueOf(10));
				HttpHelper.requestWithCallback(this, "reply_readReplyV25.action", params, new ReplyListCallback());
			} else {// ***聊天
				// The "-99" contact queries by its stored last topic, which must be numeric; a
				// usable topicId set afterwards replaces it.
				if (contact != null && "-99".equals(contact.getId())) {
					e.setTopicId(Long.parseLong(contact.getLastTopicId()));
				}
				if (!TextUtils.isEmpty(topicId) && !"null".equals(topicId)) {
					e.setTopicId(Long.parseLong(topicId));
				}
				params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(e));
				params.addBodyParameter("pageNum", String.valueOf(pageNum));
				params.addBodyParameter("pageSize", String.valueOf(10));
				HttpHelper.requestWithCallback(this, "reply_readReplyV25.action", params, new ReplyPageCallback());
			}
		}
	}

	/**
	 * 加载官方新闻
	 *
	 * @param replyExes
	 */
	private void loadOfficialNews(List<ReplyEx> replyExes) {
		// Ids of replies with a non-blank commentType become newsIds. With none, the page is shown
		// at once. Otherwise news already stored for an id is put into officialNewsMap, the
		// request lists every id in newsIds, and NewsLoadCallback receives the page to show.
		RequestParams params = new RequestParams();
		newsIds = new ArrayList<String>();
		// 组装新闻编号id
		for (int i = 0; i < replyExes.size(); i++) {
			if (!StringUtils.isBlank(replyExes.get(i).getCommentType())) {
				newsIds.add(String.valueOf(replyExes.get(i).getId()));
			}
		}
		if (newsIds.size() == 0) {
			setupAdapter();
			appendReplies(replyExes);
		} else {
			// 本地加载
			List<TbNews> tbNewses;
			List<String> officialNewsIdList = new ArrayList<>();
			for (String id : newsIds) {
				tbNewses = ChatDatabase.getNewsByReply(id);
				if (tbNewses == null || tbNewses.size() == 0) {
					officialNewsIdList.add(id);
				} else {
					officialNewsMap.put(id, tbNewses);
				}
			}
			params.addBodyParameter("replyIds", GsonUtil.createDefaultGson().toJson(newsIds));
			HttpHelper.requestWithCallback(this, "patient_getOfficialNews.action", params, new NewsLoadCallback(this, replyExes));
		}
	}

	/**
	 * 添加回复
	 *
	 * @param replyExes
	 */
	private void appendReplies(List<ReplyEx> replyExes) {
		// While the countdown clock is visible, loaded replies with status "2" are re-marked
		// "1000", the status the send callbacks give a failed send.
		if (replyExes != null) {
			for (ReplyEx contact : replyExes) {
				if (countdownClock.getVisibility() == View.VISIBLE) {
					if ("2".equals(contact.getMsgSendStatus())) {
						contact.setMsgSendStatus("1000");
					}
				}
			}
		}
		// For groups, an empty page turns load-more off; a non-empty page has its times and links
		// resolved, is prepended, and the list scrolls.
		if (TYPE_GROUP.equals(chatType)) {
			if (replyExes != null) {
				if (replyExes.size() == 0) {
					listView.setPullLoadEnable(false);
				} else {
					resolveLinks(replyExes);
					messages.addAll(0, replyExes);
					adapter.notifyDataSetChanged();
					scrollAfterLoad(replyExes);
				}
			}
		} else if (TYPE_PERSONAL.equals(chatType)) {
			// The user parsed by UserReplyCallback is handed to an adapter that still lacks one.
			if (user != null && adapter.getUser() == null) {
				adapter.setUser(user);
			}
			if (replyExes != null) {
				if (replyExes.size() == 0) {
					listView.setPullLoadEnable(false);
				} else {
					resolveLinks(replyExes);
					messages.addAll(0, replyExes);
					adapter.notifyDataSetChanged();
					scrollAfterLoad(replyExes);
				}
			}
		} else {
			if (null != doctor && adapter.getDoctor() == null) {
				adapter.setDoctor(doctor);
			}
			if (replyExes != null) {
				// An empty or null page also shows the empty hint when the list has fewer than 3
				// rows, except for xiaoRu.
				if (replyExes.size() == 0) {
					listView.setPullLoadEnable(false);
					if (listView.getCount() < 3) {
						if(!isXiaoRu) {
							findViewById(R.id.qa_empty_content_tv).setVisibility(View.VISIBLE);
						}
					}
				} else {
					resolveLinks(replyExes);
					messages.addAll(0, replyExes);
					adapter.notifyDataSetChanged();
					scrollAfterLoad(replyExes);
				}
			} else {
				if (listView.getCount() < 3) {
					if(!isXiaoRu) {
						findViewById(R.id.qa_empty_content_tv).setVisibility(View.VISIBLE);
					}
				}
			}
			// When no topic was known, the oldest message's topic is adopted and published to
			// currentTopicId.
			if (StringUtils.isBlank(topicId) && messages.size() > 0 && messages.get(0).getTopicId() != null) {
				topicId = String.valueOf(messages.get(0).getTopicId());
				ChatActivity.currentTopicId = topicId;
			}
			if (pageNum == 1) {
				if (isPurchased) {
					// Scans from the newest message back: a "doctor" reply before any "line" shows
					// the praise bar and stops, a "line" stops without it. The payrecordId is the
					// newest message's, unless that is null and there are at least two messages;
					// then the second newest is used. With ids null and 5 for the last two, "5" is
					// passed.
					for (int i = messages.size() - 1; i >= 0; i--) {
						String type = messages.get(i).getMsgType();
						if ("doctor".equals(type)) {
							praiseView.setVisibility(View.VISIBLE);
							praiseView.bind(getResources().getString(R.string.ChatActivity007), getResources().getString(R.string.ChatActivity008),
									new Intent(context, PraiseDoctorActivity.class)
											.putExtra(
													"payrecordId",
													String.valueOf(messages.get(messages.size() - 1).getPayrecordId() != null || messages.size() < 2 ? messages.get(messages.size() - 1).getPayrecordId() : messages
															.get(messages.size() - 2).getPayrecordId())).putExtra("doctorId", doctorId));// 跳转到评分页面
							break;
						}
						if ("line".equals(type)) {
							break;
						}
					}
				}
				// If the newest message is a "line" or "endPhone" with one of the three closing
				// texts, showPraiseView gets it; that method itself acts only on "doctor" or
				// "line" replies.
				if (messages.size() > 0) {
					ReplyEx replyEx = messages.get(messages.size() - 1);
					if (replyEx.getMsgType().equals("line") || replyEx.getMsgType().equals("endPhone")) {
						if (replyEx.getContent().equals("[医生关闭订单]") || replyEx.getContent().equals("[系统关闭订单]") || replyEx.getContent().equals("[电话咨询已结束]")) {
							showPraiseView(replyEx);
						}
					}
				}
				if (shouldPollNews) {
					placeholder();
				}
			}
		}
	}

	/**
	 * 滚动加载滚动
	 *
	 * @param replyExes
	 */
	private void scrollAfterLoad(List<ReplyEx> replyExes) {
		// Page 1 scrolls to the end; later pages post a selection task with the number of rows
		// just prepended, for instance 10 for a full page.
		if (pageNum == 1) {// 第一页,滚动到最底
			needScrollToBottom = true;
			scrollToBottom();
		} else {
			int position = replyExes.size();
			listView.post(new ListSelectionTask(this, position));
		}
	}

	/**
	 * URL链接解析
	 *
	 * @param replyExes
	 */
	protected void resolveLinks(List<ReplyEx> replyExes) {
		// Applies updateShowTime to each reply in page order and marks a reply as
		// "urlPareseContent" when the out-link table has a flag "1" entry for its content.
		for (ReplyEx p : replyExes) {
			updateShowTime(p);
			if ("urlPareseContent".equals(p.getMsgType())
					|| StringUtils.isValidUrl(p.getContent())) {
				OutLink outLink = ChatDatabase.getOutLink(p.getContent());
				if (outLink != null && "1".equals(outLink.getFlag())) {
					p.setMsgType("urlPareseContent");
				}
			}
		}
	}

	/**
	 * 发送消息显示时间
	 *
	 * @param replyEx
	 */
	protected void updateShowTime(ReplyEx replyEx) {
		// Sets showTimeFlag "1" when a reply is less than 120 seconds from the previous reply
		// seen, in either direction; the first dated reply only seeds lastPostTime. Example: after
		// 10:00:00, a reply at 10:01:30 (90 s) gets the flag and one at 10:03:00 (180 s) does not.
		// lastPostTime moves to each dated reply; replies without postTime are skipped.
		Date date = replyEx.getPostTime();
		if (date != null) {
			if (null == lastPostTime) {
				lastPostTime = date;
			} else {
				// Integer division truncates toward zero, so a gap of 119.9 seconds counts as 119
				// and still sets the flag.
				if ((date.getTime() - lastPostTime.getTime()) / 1000 >= 0) {
					if ((date.getTime() - lastPostTime.getTime()) / 1000 < 120) {
						replyEx.setShowTimeFlag("1");
						lastPostTime = date;
						return;
					}
				} else {
					if ((date.getTime() - lastPostTime.getTime()) / 1000 <= 0) {
						if ((lastPostTime.getTime() - date.getTime()) / 1000 < 120) {
							replyEx.setShowTimeFlag("1");
							lastPostTime = date;
							return;
						}

					}
				}
				lastPostTime = date;
			}
		}
	}

	/**
	 * 恢复未发送信息
	 */
	private void restoreUnsentMessage() {
		// Drafts are saved by onPause under a topic key, a doctor key or a shared free key; only
		// the first non-blank one, in that order, goes back into the edit text.
		SharedPreferences sp = getSharedPreferences("failedMsg",
				Context.MODE_PRIVATE);
		String contentStr = sp.getString("UnsendMsgByTopicId" + topicId, "");
		String contentStrDoc = sp.getString("UnsendMsgByDoctorId" + doctorId,
				"");
		String contentStrFree = sp.getString("UnsendMsgByFree", "");
		if (!StringUtils.isBlank(contentStr)) {
			EmojiTextHelper.setEmojiText(
					(EditText) findViewById(R.id.qa_messagedit_et), contentStr);
			// With restored text, the send button replaces the plus button.
			plusButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			// The restored topic draft is removed so it is not restored twice.
			sp.edit().remove("UnsendMsgByTopicId" + topicId).commit();
		} else if (!StringUtils.isBlank(contentStrDoc)) {
			EmojiTextHelper.setEmojiText(
					(EditText) findViewById(R.id.qa_messagedit_et),
					contentStrDoc);
			plusButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			sp.edit().remove("UnsendMsgByDoctorId" + doctorId).commit();
		} else if (!StringUtils.isBlank(contentStrFree)) {
			EmojiTextHelper.setEmojiText(
					(EditText) findViewById(R.id.qa_messagedit_et),
					contentStrFree);
			plusButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			sp.edit().remove("UnsendMsgByFree" + topicId).commit();
		}
	}

	private void placeholder() {
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// The picture, link, case-history, voice and search actions each run only when
		// ConfirmDialogs.showTouristPromptIfNeeded returns false.
		switch (v.getId()) {
			case R.id.listview:
				hideSoftInput();
				applyPanel(-1);
				break;
			// +号图片按钮
			case R.id.plus_content_icon_send_pic_ll:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
					needScrollToBottom = true;
					// ImageHolder is cleared first so onActivityResult sends only what this pick
					// adds.
					ImageHolder.clear();
					// Relative path "topic/yyyy/MM/dd/<10 random chars>.jpg" under
					// AppConstants.STORAGE_DIR. The relative part becomes the reply's picUrl.
					compressImgUri = "topic/" + DATE_FORMAT.format(new Date())
							+ "/" + StringUtils.randomString(10) + ".jpg";
					compressImgPath = AppConstants.STORAGE_DIR + compressImgUri;
					PhotoPicker.getInstance().showPicker(
							this, compressImgPath, true, 3);
				}
				break;
			// +号外链按钮
			case R.id.plus_content_icon_out_linked_ll:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
					// Sends a link taken from the clipboard; ChatMessageCallback gets the result.
					replyManager.sendClipboardLink(new ChatMessageCallback(this));
				}
				break;
			// +拍照
			case R.id.plus_content_icon_take_pic_ll:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
					needScrollToBottom = true;
					// Opens the case-history picker rather than the camera.
					openCaseHistoryPicker();
				}
				break;
			// 语音识别按钮
			case R.id.voice_recognize_button:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
					needScrollToBottom = true;
					applyPanel(-1);
					// Starts voice input that writes into the edit text, after all panels are
					// closed.
					new VoiceInputHelper(this, messageEdit);
				}
				break;
			// 文字编辑按钮
			case R.id.qa_messagedit_et:
				// Closes every panel but highlights the underbar, since the edit text id is not a
				// panel view.
				applyPanel(R.id.qa_messagedit_et);
				needScrollToBottom = true;
				scrollToBottom();
				break;
			// 表情按钮
			case R.id.qa_emoji_tb:
				hideSoftInput();
				if (findViewById(R.id.plus_emoji_ll).getVisibility() == View.GONE) {
					applyPanel(R.id.plus_emoji_ll);
				} else {
					applyPanel(-1);
				}
				needScrollToBottom = true;
				scrollToBottom();
				break;
			// +号按钮
			case R.id.qa_plus_iv:
				hideSoftInput();
				if (findViewById(R.id.plus_content_icon_ll).getVisibility() == View.GONE) {
					// For the "-99" contact, the link and case-history entries are hidden before
					// the plus panel opens.
					if ("-99".equals(contact.getId())) {
						findViewById(R.id.plus_content_icon_out_linked_ll).setVisibility(View.GONE);
						findViewById(R.id.plus_content_icon_take_pic_ll).setVisibility(View.GONE);
					}
					applyPanel(R.id.plus_content_icon_ll);
				} else {
					applyPanel(-1);
				}
				needScrollToBottom = true;
				scrollToBottom();
				break;
			// 发送按钮
			case R.id.qa_btn_send:
				needScrollToBottom = true;
				// @-member ids are passed only when at least one member was picked.
				String original = AtMentionHelper.getInstance().getAtMemberIds();
				if (TextUtils.isEmpty(original)) {
					sendText(messageEdit.getText().toString(), null);
				} else {
					sendText(messageEdit.getText().toString(), original);
				}
				break;
			// 底部搜索按钮
			case R.id.rl_bottom_for_search:
				if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
					needScrollToBottom = true;
					// doctor must be set here; a new chat opens only when it has an id, but this
					// screen finishes either way.
					if (doctor.getId() != null) {
						startActivity(new Intent(context, ChatActivity.class).putExtra("doctorId",
								String.valueOf(doctor.getId())));
					}
					finish();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 应用面版
	 *
	 * @param panelId
	 */
	private void applyPanel(int panelId) {
		// Hides all three panels, then shows the requested one; -1 and the edit text id show none.
		// The emoji toggle is checked only for the emoji panel, and the underbar turns green for
		// the emoji panel or edit text, otherwise grey with the edit text losing focus.
		findViewById(R.id.plus_content_icon_ll).setVisibility(View.GONE);
		findViewById(R.id.rl_bottom_for_search).setVisibility(View.GONE);
		findViewById(R.id.plus_emoji_ll).setVisibility(View.GONE);
		if (panelId != -1 && panelId != R.id.qa_messagedit_et) {
			findViewById(panelId).setVisibility(View.VISIBLE);
		}
		emojiToggle.setChecked(panelId == R.id.plus_emoji_ll);
		View underbar = findViewById(R.id.qa_messagedit_underbar);
		if (panelId == R.id.plus_emoji_ll || panelId == R.id.qa_messagedit_et) {
			underbar.setBackgroundColor(getResources().getColor(
					R.color.bg_color_33cc66));
		} else {
			underbar.setBackgroundColor(getResources().getColor(
					R.color.bg_color_797979));
			messageEdit.clearFocus();
		}
	}

	/**
	 * 编辑消息
	 */
	@Override
	public void onEmojiClick(NameValuePair pair) {
		// The delete entry is turned into a DEL key-down so the edit text removes text before the
		// cursor the same way a backspace does.
		if (!"emoji_delete".equals(pair.getName())) {
			EmojiTextHelper.insertDrawable(messageEdit,
					pair.getName(), pair.getValue());
		} else {
			// 产生删除表情事件
			KeyEvent event = new KeyEvent(
					KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
			messageEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);

		}
	}

	/**
	 * ShareManager sees every result first. Request 4 with OK sends each picked image, group-info
	 * results update the title or hide the bars, and request 1 with OK hands a camera photo to
	 * cameraHandler. Anything not returned early ends with the @-mention helper.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 图片回调
		Log.d(logTag, "onActivityResult:requestCode=" + requestCode
				+ ",resultCode=" + resultCode);
		ShareManager.onActivityResult(requestCode, resultCode, data);
		// 发送图文消息
		if (requestCode == 4 && resultCode == RESULT_OK) {
			if (ImageHolder.paths.size() > 0) {
				Log.i(logTag, "发送图片:" + compressImgPath);
				// sendText clears compressImgPath and compressImgUri after each picture, so every
				// image gets a fresh random path before it is compressed.
				for (int i = 0; i < ImageHolder.paths.size(); i++) {
					compressImgUri = "topic/" + DATE_FORMAT.format(new Date())
							+ "/" + StringUtils.randomString(10) + ".jpg";
					compressImgPath = AppConstants.STORAGE_DIR + compressImgUri;
					ImageCompressor.compressFile(
							ImageHolder.paths.get(i), compressImgPath);
					try {
						// A failed copy is only logged; the compressed image is still sent.
						StorageUtils.copyFile(compressImgPath, compressImgPath + ".original.jpg");
					} catch (Exception e) {
						Log.e(logTag, e.getMessage(), e);
					}
					// Empty text makes sendText take the picture branch using the path set just
					// above.
					sendText("", null);
				}
				ImageHolder.clear();
			}
		} else if (requestCode == ChatInfoActivity.REQUEST_CODE_GROUP_ICON) {
			// This result code hides the right button and top bar.
			if (resultCode == ChatInfoActivity.REQUEST_CODE_CHAT_ICON) {
				setRightVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
			} else if (resultCode == RESULT_OK) {
				if (data != null) {
					String name = data.getStringExtra("name");
					setTitleText(name);
					if (data.getSerializableExtra("contact") != null) {
						contact = (TbContact) data.getSerializableExtra("contact");
					}
				}
				// Returns so the @-mention helper does not also handle a group-info result.
				return;
			}
		}
		// 拍照
		else if (requestCode == 1 && resultCode == RESULT_OK) {
			boolean ret = false;
			Log.i(logTag, "拍照结束:" + compressImgPath);
			try {
				ret = PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				Log.e(logTag, e.getMessage(), e);
				return;
			}
			// Proceeds only when the picker reports success and the photo file exists at the saved
			// path.
			if (ret && new File(compressImgPath).exists()) {
				this.cameraHandler.sendEmptyMessage(1);
			}
			return;
		}
		// @某人处理
		AtMentionHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The pending path must outlive activity recreation, because onActivityResult checks that file
	 * after the camera returns.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PhotoPicker.getInstance().saveState(outState);
		outState.putString("compressImgUri", compressImgUri);
		outState.putString("compressImgPath", compressImgPath);

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the paths saved above so a photo returning after recreation is found.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			PhotoPicker.getInstance().restoreState(savedInstanceState);
			compressImgUri = savedInstanceState.getString("compressImgUri");
			compressImgPath = savedInstanceState.getString("compressImgPath");

		}
	}

	/**
	 * 加载病例信息
	 */
	private void openCaseHistoryPicker() {
		// Any earlier pick is cleared; the cached popup is reused, otherwise the id and name list
		// is requested and CaseHistoryCallback2 is given this activity.
		caseHistoryId = null;
		if (popupMenu != null) {
			popupMenu.showAtLocationWithCallback(
					listView, Gravity.BOTTOM, 0, 0, popupHandler);
		} else {
			HttpHelper.requestWithCallback(this,
					"caseHistory_getIdNameList.action",
					new RequestParams(), new CaseHistoryCallback2(this));
		}
	}

	/**
	 * 发送信息
	 */
	private void sendText(String content, String atMemberIds) {
		// The input is cleared first. Null text, or non-empty text that is only whitespace such as
		// "  ", is refused with a toast, while "" goes on to the attachment checks. With no text,
		// no picture path, no case history and no voice, it returns quietly.
		messageEdit.setText("");
		if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
			if (content == null) {
				showShortToast("不能发送空消息");
				UiMessages.dismissLoading();
				return;
			} else if(content.length() > 0 && TextUtils.isEmpty(content.trim())) {
				showShortToast("不能发送空消息");
				UiMessages.dismissLoading();
				return;
			}
			if (findViewById(R.id.qa_empty_content_tv).getVisibility() == View.VISIBLE) {
				findViewById(R.id.qa_empty_content_tv).setVisibility(View.GONE);
			}
			// 过滤空消息
			if (StringUtils.isBlank(content) && compressImgPath == null && caseHistoryId == null && voiceDuration == -1) {
				UiMessages.dismissLoading();
				return;
			}
			ReplyEx entityReply = new ReplyEx();
			// contact must be set; @-member ids are attached only for group contacts, type "3".
			if ("3".equals(contact.getType())) {
				entityReply.setAtAccount(atMemberIds);
			}
			entityReply.setUserId(AppConstants.getUser().getId());
			entityReply.setPostTime(new Date());
			entityReply.setUserId(AppConstants.getUser().getId());// 插入发送者用户标识
			// Status starts at "0"; a doctor whose imageTextServiceOpen is "0" gives "3", and an
			// unpurchased chat with the service open gives "2".
			entityReply.setMsgSendStatus("0");
			if (!StringUtils.isBlank(topicId)) {
				entityReply.setTopicId(Long.valueOf(topicId));
			}
			// The free doctor id goes on this reply only and is then cleared.
			if (!StringUtils.isBlank(freeDoctorId)) {
				entityReply.setDoctorId(Long.valueOf(freeDoctorId));
				freeDoctorId = "";
			}
			entityReply.setMsgType("patient");
			if (isPurchased) {
				if (doctor != null && doctor.getImageTextServiceOpen() != null && doctor.getImageTextServiceOpen().equals("0")) {
					entityReply.setMsgSendStatus("3");// 医生已经关闭服务
				}
			} else {
				if (doctor != null && doctor.getImageTextServiceOpen() != null && doctor.getImageTextServiceOpen().equals("0")) {
					entityReply.setMsgSendStatus("3");// 医生已经关闭服务
				} else {
					entityReply.setMsgSendStatus("2");
				}
			}
			if (!StringUtils.isBlank(content)) {
				entityReply.setContent(content);
			} else if (compressImgPath != null) {
				// An existing file becomes a picture when voiceDuration is -1, otherwise a voice
				// clip with the full path and type "doctor". All three pending fields are reset
				// either way, and a missing file ends the send with nothing shown.
				File tempFile = new File(compressImgPath);
				if (tempFile.exists()) {
					if (voiceDuration == -1) {// 发送图片
						entityReply.setContent("[图片]");
						entityReply.setPicUrl(compressImgUri);
					} else {// 发送语音
						entityReply.setVoiceUrl(compressImgPath);
						entityReply.setDuration(voiceDuration);
						entityReply.setMsgType("doctor");
					}
				}
				compressImgPath = null;
				compressImgUri = null;
				voiceDuration = -1;
				if (!tempFile.exists()) {
					return;
				}
			} else if (caseHistoryId != null) {
				if (TYPE_GROUP.equals(chatType)) {
					// The case history travels in picUrl as "BL:" plus its id, so id 12 gives
					// "BL:12".
					entityReply.setPicUrl("BL:" + caseHistoryId);
				} else {
					entityReply.setPicUrl("BL:" + caseHistoryId);
				}
				entityReply.setContent("[病历]");
				caseHistoryId = null;
			}
			// A "[图片]" reply without a picUrl is neither shown nor sent.
			if (!"[图片]".equals(entityReply.getContent()) || !TextUtils.isEmpty(entityReply.getPicUrl())) {
				if (!isPurchased) {
					// 更新列表显示
					updateShowTime(entityReply);
					// Provisional ids run from 0 down to -9999: a random 0.4321 gives (int) 4321,
					// so -4321. updateReply later finds the row by this id and replaces it.
					entityReply.setId(-Long.valueOf((int) (Math.random() * 10000)));
					messages.add(entityReply);
					adapter.notifyDataSetChanged();
					needScrollToBottom = true;
					scrollToBottom();
					// Unpurchased chats only show the reply locally; nothing is posted.
					UiMessages.dismissLoading();
				} else {
					// 更新列表显示
					updateShowTime(entityReply);
					entityReply.setId(-Long.valueOf((int) (Math.random() * 10000)));
					messages.add(entityReply);
					adapter.notifyDataSetChanged();
					needScrollToBottom = true;
					scrollToBottom();
					// Purchased chats post the reply; its callback then updates the row in place.
					sendReply(entityReply);
				}
			}
		}
	}

	// 发送消息处理
	public class ReplySendCallback extends HttpHelper.DefaultCallback {
		/**
		 * The provisional reply already in messages. Failures set status "1000" (or "4" for ERR2)
		 * and finish through onSendFinished and refreshReply; success sets "1" and finishes
		 * through notifyReplySent with the server reply and replyId.
		 */
		private ReplyEx reply2;
		private String replyId2;

		ReplySendCallback(ReplyEx reply) {
			reply2 = reply;
		}

		@Override
		public boolean handleFailure(Throwable cause, String result) {
			reply2.setMsgSendStatus("1000");
			onSendFinished();
			UiMessages.dismissLoading();
			return true;
		}

		@Override
		public void onSuccess(String result) {
			if (StringUtils.isBlank(result)) {
				reply2.setMsgSendStatus("1000");
				onSendFinished();
				Log.e(getLogTag(ChatActivity.this), "发送功能返回值为空");
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					String message = jsonObject.optString("message");
					// Contact data in the response is saved before the message is checked, on
					// every parsed response.
					ChatReplyHelper.saveContactFromJson(jsonObject);
					// Empty text and "ERR" are checked before "ERR2", and "ERR2" before any other
					// "ERR…" text, because startsWith("ERR") would also match "ERR2".
					if (TextUtils.isEmpty(message) || "ERR".equals(message)) {
						showShortToast(jsonObject.optString("messageContent"));
						reply2.setMsgSendStatus("1000");
						onSendFinished();
						UiMessages.dismissLoading();
					} else if ("ERR2".equals(message)) {
						reply2.setMsgSendStatus("4");
						onSendFinished();
						UiMessages.dismissLoading();
					} else if (message.startsWith("ERR")) {
						showShortToast(jsonObject
								.optString("messageContent"));
						reply2.setMsgSendStatus("1000");
						onSendFinished();
						UiMessages.dismissLoading();
					} else {
						// 成功返回的情况
						replyId2 = jsonObject.optString("replyId");
						ReplyEx entityReply = GsonUtil
								.createDefaultGson().fromJson(message,
										ReplyEx.class);
						if (reply2 != null) {// 保存后台获取的链接
							// The provisional row takes the picUrl the server assigned.
							reply2.setPicUrl(entityReply.getPicUrl());
						}
						replyManager.saveDrugsAndGroups(jsonObject);
						// The first reply of a new conversation supplies the topic id.
						if (StringUtils.isBlank(getTopicId2(ChatActivity.this))) {// 如果 topicId 为空
							topicId = String.valueOf(entityReply.getTopicId());
						}
						reply2.setMsgSendStatus("1");
						entityReply.setMsgSendStatus("1");
						// The sent reply is dropped from the cached replies.
						replyManager.removeReply(reply2, cachedReplies);
						notifyReplySent(entityReply);
					}
				} catch (JSONException e) {
					// A parse error still refreshes the row, without changing its status.
					Log.e(getLogTag(ChatActivity.this), "义诊的数据解析出错");
					e.printStackTrace();
					onSendFinished();
				}
			}
		}

		private void onSendFinished() {
			updateShowTime(reply2);
			refreshReply(reply2);
			// Turns the loading indicator back on, since sendReply switched it off.
			HttpHelper.showLoading = true;
		}

		private void notifyReplySent(ReplyEx reply) {
			updateShowTime(reply);
			updateReply(reply, replyId2);
			HttpHelper.showLoading = true;
		}
	}

	/**
	 * 发送并更新
	 *
	 * @param replyEx
	 */
	public void sendReply(ReplyEx replyEx) {
		// Only for purchased chats. voiceUrl holds a full path and picUrl a relative one such as
		// topic/…/name.jpg, which gets STORAGE_DIR prepended; the file is attached, and upload
		// mode set, only if it exists. The endpoint and callback depend on chatType.
		if (!ConfirmDialogs.showTouristPromptIfNeeded(context)) {
			if (!isPurchased) {
				return;
			}
			// Sends run without the loading indicator; the callbacks' finish helpers switch it
			// back on.
			HttpHelper.showLoading = false;
			RequestParams params = new RequestParams();
			String fileName = replyEx.getVoiceUrl();
			if (TextUtils.isEmpty(fileName)) {// 语音为空则访问图片路径
				fileName = replyEx.getPicUrl();
			}
			if (!TextUtils.isEmpty(fileName)) {
				File fileToUpload;
				if (fileName.contains(AppConstants.STORAGE_DIR)) {
					fileToUpload = new File(fileName);
				} else {
					fileToUpload = new File(AppConstants.STORAGE_DIR + fileName);
				}
				if (fileToUpload.exists()) {
					params.addBodyParameter("file", fileToUpload);
					HttpHelper.uploadMode = true;
				}
			}
			// The same "[图片]" without picUrl case skipped by sendText is skipped here too.
			if (!"[图片]".equals(replyEx.getContent()) || !TextUtils.isEmpty(replyEx.getPicUrl())) {
				if (TYPE_GROUP.equals(chatType)) { // 讨论组
					// 解析对象为JSON
					params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(replyEx));
					HttpHelper.requestWithCallback(this, "replyV2_sendGroupMessage.action", params, new GroupImageSendCallback(replyEx));
				} else if (TYPE_PERSONAL.equals(chatType)) {// 患者聊天
					// The JSON carries patientId as userId; the local object gets the current
					// user's id back after serialization.
					if (patientId != null)
						replyEx.setUserId(Long.parseLong(patientId));
					// 解析对象为JSON
					params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(replyEx));
					replyEx.setUserId(AppConstants.getUser().getId());
					HttpHelper.requestWithCallback(this, "reply_sendMessage.action", params, new ReplySendCallback(replyEx));
				} else {
					// 普通问答发送处理
					params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(replyEx));
					HttpHelper.requestWithCallback(this, "reply_sendMessage.action", params, new ReplySendCallback(replyEx));
				}
			}
		}
	}

	/**
	 * 刷新信息---->更新信息到数据列表中，并但是通过消息仓储服务 这里只有一个参数，Reply,表示用于更新的发送信息
	 *
	 * @param reply1 表示发送的信息
	 */
	protected void refreshReply(ReplyEx reply1) {
		// Updates the row without a server id, so updateReply moves a provisional id below 1 into
		// a high positive range.
		updateReply(reply1, null);
	}

	/**
	 * 更新信息至消息日志表
	 *
	 * @param reply  表示用于更新的发送信息
	 * @param replyId 用于更新的ID值
	 */
	protected void updateReply(ReplyEx reply, String replyId) {
		// 更新消息ID
		for (ReplyEx item : messages) {
			// Rows matching the reply's id take its type; a server replyId replaces the id,
			// otherwise an id below 1 becomes Long.MAX_VALUE minus a random number up to 9999. The
			// reply is stored only when its status is "1".
			if (reply != null && item.getId() != null && item.getId().equals(reply.getId())) {
				item.setMsgType(reply.getMsgType());
				if (!TextUtils.isEmpty(replyId)) {
					item.setId(Long.parseLong(replyId));
				} else {
					if (item.getId() < 1) {
						item.setId(Long.MAX_VALUE - Long
								.valueOf((int) (Math.random() * 10000)));
					}
				}
				// Copies field by field through JSON, so only fields whose names match TbReply
				// carry over.
				TbReply r = GsonUtil
						.createDefaultGson()
						.fromJson(GsonUtil.createDefaultGson().toJson(reply),
								TbReply.class);
				if ("1".equals(r.getMsgSendStatus())) {
					ChatDatabase.saveReply(r);
				}
			}
		}
		adapter.notifyDataSetChanged();
		scrollToBottom();

		// 更新列表
		if (reply != null && reply.getTopicId() != null && !"null".equals(String.valueOf(reply.getTopicId()))) {
			TbContact contact = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), contactId);
			if (contact != null) {
				if (reply.getPostTime() != null) {
					contact.setLastMessageSent("1");
					contact.setLastPostTime(DateUtils.format(reply.getPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
				} else {
					contact.setLastMessageSent("0");
					contact.setLastPostTime(DateUtils.format(reply.getPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
				}
				String lastContent = reply.getContent();
				contact.setShowInChatList("1");
				contact.setUnreadMessageCnt("0");
				// commentType "0" previews as "[新闻]" with extraItem1 or a default, "1" as "[图片]",
				// "2" and "3" as "[新闻]" with extraItem1; a voice URL and then a stored link title
				// override these.
				if (!TextUtils.isEmpty(reply.getCommentType())) {
					if ("0".equals(reply.getCommentType())) {
						lastContent = "[新闻]"
								+ (TextUtils.isEmpty(reply.getExtraItem1()) ? "消息提醒"
										: reply.getExtraItem1());
					} else if ("1".equals(reply.getCommentType())) {
						lastContent = "[图片]";
					} else if ("2".equals(reply.getCommentType())) {
						lastContent = "[新闻]" + reply.getExtraItem1();
					} else if ("3".equals(reply.getCommentType())) {
						lastContent = "[新闻]" + reply.getExtraItem1();
					}
				}
				if (!TextUtils.isEmpty(reply.getVoiceUrl())) {
					lastContent = "[语音]";
				}
				if ("urlPareseContent".equals(reply.getMsgType())
						&& reply.getId() != null) {
					OutLink outLink = ChatDatabase.getOutLink(reply.getContent());
					if (outLink != null) {
						lastContent = outLink.getTitle();
					}
				}
				// In groups the preview names its sender: the user lookup runs after the doctor
				// lookup, so it wins; the current user gets the "我:" prefix, others their name or
				// the default.
				if ("3".equals(contact.getType())) {
					Long doctorId = reply.getDoctorId();
					Long userId = reply.getUserId();
					TbContact contactUpdate = null;
					if (doctorId != null) {
						contactUpdate = ChatDatabase.contactFromGroup(doctorId.toString(), "1");
					}
					if (userId != null) {
						contactUpdate = ChatDatabase.contactFromGroup(userId.toString(), "2");
					}
					if (contactUpdate != null) {
						if (userId != null && userId.intValue() == AppConstants.getUser().getId().intValue()) {
							lastContent = "我:" + lastContent;
						} else {
							lastContent = (TextUtils.isEmpty(contactUpdate.getName()) ? "匿名"
									: contactUpdate.getName()) + ":"
									+ lastContent;
						}
					}
				}
				contact.setLastContent(lastContent);
				ChatDatabase.saveContact(contact);
			}
		}
	}

	// 讨论组发送图片得到回调
	public class GroupImageSendCallback extends HttpHelper.DefaultCallback {
		/**
		 * Same roles as in ReplySendCallback, but the group endpoint nests replyId and the reply
		 * under "result"; ERR and other messages show a toast and refresh the row without changing
		 * its status.
		 */
		private ReplyEx reply3;
		private String replyId3;
		private List<TbProductDrug> drugs;

		public GroupImageSendCallback(ReplyEx reply) {
			reply3 = reply;
		}

		@Override
		public boolean handleFailure(Throwable cause, String content) {
			reply3.setMsgSendStatus("1000");
			onSendFinished();
			UiMessages.dismissLoading();
			return true;
		}

		@Override
		public void onSuccess(String result) {
			if (StringUtils.isBlank(result)) {
				reply3.setMsgSendStatus("1000");
				onSendFinished();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					if ("OK".equals(jsonObject.optString("message"))) {
						// getJSONObject throws JSONException when "result" is missing, which lands
						// in the catch below.
						replyId3 = jsonObject.getJSONObject("result").optString("replyId");
						ReplyEx r = GsonUtil.createDefaultGson().fromJson(jsonObject
										.getJSONObject("result").getString("reply"),
								ReplyEx.class);
						if (reply3 != null) {
							reply3.setPicUrl(r.getPicUrl());
						}
						// The first reply of a new group conversation supplies the topic id.
						if (StringUtils.isBlank(getTopicId2(ChatActivity.this))) {
							topicId = String.valueOf(r.getTopicId());
						}
						replyManager
								.saveDrugsAndGroups(jsonObject
										.getJSONObject("result"));
						reply3.setMsgSendStatus("1");
						replyManager.removeReply(reply3, cachedReplies);
						// The server copy and its replyId are passed on to updateReply.
						notifyReplyUpdated(r, replyId3);
					} else if (jsonObject.optString("message").equals(
							"ERR")) {
						showShortToast(jsonObject
								.optString("messageContent"));
						onSendFinished();
					} else {
						showShortToast(jsonObject
								.optString("messageContent"));
						onSendFinished();
					}
				} catch (JSONException e) {
					Log.e(getLogTag(ChatActivity.this), "义诊的数据解析出错");
					e.printStackTrace();
				}
			}
		}

		private void onSendFinished() {
			updateShowTime(reply3);
			refreshReply(reply3);
			HttpHelper.showLoading = true;
		}

		private void notifyReplyUpdated(ReplyEx reply, String replyId) {
			updateShowTime(reply);
			updateReply(reply, replyId);
			HttpHelper.showLoading = true;
		}
	}

	/**
	 * 保存待发送信息
	 */
	@Override
	protected void onPause() {
		// Stops audio playback, then saves the draft: under the topic key and the doctor key when
		// each id is set, or the free key when both are blank. Empty input removes all three keys.
		// For topic "42" with no doctor, "hi" goes under "UnsendMsgByTopicId42".
		super.onPause();
		AudioPlayClickListener.stopPlayback();

		if (null != messages) {
			SharedPreferences sp = getSharedPreferences("failedMsg",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			String contentStr = ((EditText) findViewById(R.id.qa_messagedit_et))
					.getText().toString();
			if (!StringUtils.isBlank(contentStr)) {
				if (!StringUtils.isBlank(topicId)) {
					edit.putString("UnsendMsgByTopicId" + topicId, contentStr);
				}
				if (!StringUtils.isBlank(doctorId)) {
					edit.putString("UnsendMsgByDoctorId" + doctorId, contentStr);
				}
				if (StringUtils.isBlank(topicId) && StringUtils.isBlank(doctorId)) {
					edit.putString("UnsendMsgByFree", contentStr);
				}
			} else {
				edit.remove("UnsendMsgByTopicId" + topicId);
				edit.remove("UnsendMsgByDoctorId" + doctorId);
				edit.remove("UnsendMsgByFree");
			}
			edit.commit();
			// The whole message list is handed over so failed replies can be kept.
			ChatReplyHelper.saveFailedReplies(messages);
		}
	}

	/**
	 * 滚动至下方
	 */
	private void scrollToBottom() {
		// The scroll is posted so it runs after work already queued on the UI thread, such as the
		// layout from notifyDataSetChanged.
		Log.d(logTag, "**********isNeedScrollToBottom=" + needScrollToBottom);

		if (listView != null && needScrollToBottom) {
			listView.post(new ScrollToBottomTask(this));
		}

	}

	/**
	 * 停止刷新
	 */
	private void finishListLoad() {
		// Resets the list header and footer and stamps the refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

	/*
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {

		// Loads the next older page without the loading indicator; finishListLoad runs right after
		// the request is issued, not from its callback.
		HttpHelper.showLoading = false;
		pageNum++;
		loadMessages();
		finishListLoad();
		HttpHelper.showLoading = true;
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * 处理新的Intent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent is stored so later getIntent calls see it; only isBuy and doctorId are
		// read again, and nothing is reloaded here.
		super.onNewIntent(intent);
		setIntent(intent);

		if (getIntent().getStringExtra("isBuy") != null
				&& getIntent().getStringExtra("isBuy").equals("purchased")) {
			isPurchased = true;
		}
		if (getIntent().getStringExtra("doctorId") != null) {
			doctorId = getIntent().getStringExtra("doctorId");
		}
	}

	/**
	 * 当页面重新获得焦点
	 */
	@Override
	protected void onResume() {
		// Cached replies and chatType are refreshed on every resume, and the message listener is
		// registered; onDestroy unregisters it.
		super.onResume();

		cachedReplies = ChatReplyHelper.loadContactReplies(
				topicId, this, contact);
		updateChatType();
		registerListener();

		// A forced refresh clears the list, scrolls, reloads page 1 without the loading indicator,
		// resets the padding and hides the praise bar.
		if (needRefresh) {
			HttpHelper.showLoading = false;
			pageNum = 1;
			messages.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				needScrollToBottom = true;
				scrollToBottom();
			}
			loadMessages();
			HttpHelper.showLoading = true;
			needRefresh = false;
			listView.setPadding(0, 0, 0, 0);
			praiseView.setVisibility(View.GONE);
		}
		if (needReload) {
			needReload = false;
			placeholder();
		}
		// The title clock icon shows when do-not-disturb is "1" and the contact's last topic id,
		// which must be numeric, is above 0.
		if (contact != null) {
			ImageView iv = (ImageView) findViewById(R.id.titlebar_middle_img);
			if("1".equals(contact.getDontDisturb())) {
				if(Long.valueOf(contact.getLastTopicId()) > 0) {
					iv.setImageResource(R.drawable.clock_icon);
					iv.setVisibility(View.VISIBLE);
				}
			} else {
				iv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 更新聊天类型
	 */
	private void updateChatType() {
		// Copies the contact type into chatType and enables @-mentions for groups; with no type,
		// "1" is used.
		if (contact != null) {
			chatType = contact.getType();
			if ("3".equals(contact.getType())) {
				AtMentionHelper.getInstance().setAtEnabled(true);
			}
		}
		if (TextUtils.isEmpty(chatType)) chatType = "1";
	}

	/**
	 * 设置标题栏右侧按钮
	 *
	 * @param resId
	 * @param listener
	 */
	private void setTitleAction(int resId, View.OnClickListener listener) {
		// The right title button becomes a 25 dp square with the given background and listener.
		rightText.setBackgroundResource(resId);
		rightText.setWidth(DensityUtil.dpToPx(this, 25.0F));
		rightText.setHeight(DensityUtil.dpToPx(this, 25.0F));
		setRightButton("", listener);
	}

	/**
	 * Returns false while the app is in the background. Type 3 and type 5 payloads refresh the
	 * list when their topic matches; the recommended group is saved regardless. A type 1 reply is
	 * appended by the chat-type branches below, and true means it was added to this chat; a reply
	 * for another topic returns false.
	 */
	@Override
	public boolean onMessage(JSONObject json) {
		// 应用处于后台则消息提醒，否则前台来读取
		if (AppHelper.isInBackground(getApplicationContext()))
			return false;
		try {
			boolean ret = false;
			ReplyEx entityReply = GsonUtil.createDefaultGson().fromJson(json.optString("reply"), ReplyEx.class);
			if (entityReply.getType() == 3) {// 药品信息到来
				TbProductDrug productDrug = GsonUtil.createDefaultGson().fromJson(
						GsonUtil.createDefaultGson().toJson(
								entityReply.getDrug()),
						TbProductDrug.class);
				if (topicId != null && (productDrug != null)
						&& topicId.equals(productDrug.getTopicId())) {
					adapter.notifyDataSetChanged();
					ret = true;
					return ret;
				}
			} else if (entityReply.getType() == 5) {// 推荐群组信息到来
				TbRecommendedGroup recommendedGroup = GsonUtil
						.createDefaultGson().fromJson(
								GsonUtil.createDefaultGson().toJson(
										entityReply.getGroup()),
								TbRecommendedGroup.class);
				ChatDatabase.saveRecommendedGroup(recommendedGroup);
				if (topicId != null && (recommendedGroup != null)
						&& topicId.equals(recommendedGroup.getTopicId())) {
					this.adapter.notifyDataSetChanged();
					ret = true;
					return ret;
				}
			}
			if ((entityReply != null) && (entityReply.getType() == 1)) {
				// An incoming reply counts as sent; a missing or non-positive id becomes 1.
				entityReply.setMsgSendStatus("1");// 消息发送成功(到来消息，因此表示对方发送成功)
				if (entityReply.getId() == null || entityReply.getId() <= 0) {
					entityReply.setId(1L);
				}
				replyManager.sendTopicUpdate(entityReply.getTopicId(),
						entityReply.getOfficialId());
				// A reply without a topic id throws here and the catch returns false.
				if ((!TextUtils.isEmpty(topicId) && !topicId
						.equals(entityReply.getTopicId().toString()))) {
					return false;
				}
				if (TYPE_GROUP.equals(chatType)) {
					if (((entityReply.getTopicId().toString() != null) && !"-1"
							.equals(entityReply.getTopicId().toString()))) {
						topicId = String.valueOf(entityReply.getTopicId());
						updateShowTime(entityReply);
						// Membership messages merge the member list, then show or hide the top bar
						// and right button depending on whether the current user is still a
						// member.
						if ("delContactGroup"
								.equals(entityReply.getMsgType())
								|| "addContactGroup".equals(entityReply
								.getMsgType())) {
							// 讨论组成员处理
							mergeContactGroups(entityReply
									.getContactGroups());
							if (isInGroup()) {
								this.setTopBarVisibility(View.VISIBLE);
								this.setRightVisibility(View.VISIBLE);
							} else {
								this.setTopBarVisibility(View.GONE);
								this.setRightVisibility(View.GONE);
							}
						}
						// The sender's name and icon come from the member list, matched first by
						// user id, then by doctor id.
						for (ContactGroup contactGroup : contactGroups) {
							Log.e("group_chat", "entityReply.getUserId()"
									+ entityReply.getUserId()
									+ "contactGroup.getAccountId().toString()"
									+ contactGroup.getAccountId().toString()
									+ "  entityReply.getDoctorId()"
									+ entityReply.getDoctorId());
							// 匹配用户
							if (entityReply.getUserId() != null
									&& entityReply.getUserId().toString()
									.equals(contactGroup.getAccountId().toString())) {
								entityReply.setReplyName(contactGroup.getName());
								entityReply.setHeadIconUrl(contactGroup.getIconUrl());
								continue;
							}
							// 匹配医生
							if (entityReply.getDoctorId() != null
									&& entityReply.getDoctorId().toString()
									.equals(contactGroup.getAccountId().toString())) {
								entityReply.setHeadIconUrl(contactGroup.getIconUrl());
								entityReply.setReplyName(contactGroup.getName());
							}
						}
						messages.add(entityReply);
						updateReply(entityReply,
								entityReply.getId() != null ? entityReply
										.getId().toString() : null);
						return true;
					} else {
						return false;
					}
				} else if (TYPE_PERSONAL.equals(chatType)) {
					if (((entityReply.getTopicId().toString() != null) && !"-1"
							.equals(entityReply.getTopicId().toString()))) {
						topicId = String.valueOf(entityReply.getTopicId());
						updateShowTime(entityReply);
						messages.add(entityReply);
						updateReply(entityReply,
								entityReply.getId() != null ? entityReply
										.getId().toString() : null);
						return true;
					} else {
						return false;
					}
				} else {
					if ((entityReply.getTopicId() != null && !"-1".equals(topicId)) || isXiaoRu) {
						// A "pending" reply starts the countdown with code 101, a "line" hides it,
						// and any other reply with a topic refreshes the clock for this topic.
						if ("pending".equals(entityReply.getMsgType())) {
							countdownClock.setVisibility(View.VISIBLE);
							countdownClock.startCountDown(
									DateUtils.formatReply(entityReply),
									101);
						} else if ("line".equals(entityReply.getMsgType())) {
							countdownClock.setVisibility(View.GONE);
						} else {
							if (entityReply.getTopicId() != null) {
								if (!"-1".equals(entityReply.getTopicId() == null)) {
									countdownClock.refreshByTopic(topicId, contactId);
								}
							}
						}
						// optString returns "" rather than null for a missing key, so this branch
						// runs whenever doctorId is blank; Gson then yields null for "", and the
						// doctor is left unchanged.
						if ((StringUtils.isBlank(doctorId))
								&& (json.optString("doctor") != null)) {
							topicId = String.valueOf(entityReply.getTopicId());
							ChatActivity.currentTopicId = topicId;
							// 首次对话创建,没有医生信息
							Doctor newDoctor = GsonUtil.createDefaultGson().fromJson(
									json.optString("doctor"), Doctor.class);
							if (newDoctor != null) {
								doctor = newDoctor;
								// 此处修改titlebar上的医生姓名
								if (doctor.getName() != null) {
									setTitleText(doctor.getName());
								}
								if (StringUtils.isBlank(doctorId) && doctor.getId() != null) {
									doctorId = String.valueOf(doctor.getId());
								}
								adapter.setDoctor(doctor);
							}
							updateShowTime(entityReply);
							messages.add(entityReply);
							updateReply(entityReply,
									entityReply.getId() != null ? entityReply
											.getId().toString() : null);
							showPraiseView(entityReply);
							return true;

						}
						// For this topic, the first "doctor" reply marks the chat purchased,
						// "doctor" replies show the praise bar, and a "line" reply clears
						// isPurchased.
						if (!StringUtils.isBlank(topicId) && topicId.equals(String.valueOf(entityReply.getTopicId()))) {
							if (!isPurchased && entityReply.getMsgType().equals("doctor") && !isXiaoRu) {
								isPurchased = true;
								placeholder();
								showPraiseView(entityReply);
							}
							if (isPurchased && entityReply.getMsgType().equals("doctor") && !isXiaoRu) {
								showPraiseView(entityReply);
							}
							if (entityReply.getMsgType().equals("line")) {
								isPurchased = false;
							}

							updateShowTime(entityReply);
							messages.add(entityReply);
							updateReply(entityReply, entityReply.getId() != null ? entityReply.getId().toString() : null);
							return true;
						} else if (!StringUtils.isBlank(doctorId) && !isXiaoRu && doctorId.equals(String.valueOf(entityReply.getDoctorId()))) {
							topicId = String.valueOf(entityReply.getTopicId());
							updateShowTime(entityReply);
							messages.add(entityReply);
							updateReply(entityReply, entityReply.getId() != null ? entityReply.getId().toString() : null);
							showPraiseView(entityReply);
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return false;
	}

	/**
	 * 合并讨论组
	 *
	 * @param contactGroups1
	 */
	private void mergeContactGroups(List<ContactGroup> contactGroups1) {
		// The first list is taken as is. After that, members already known by accountId take the
		// new delFlag and unknown ones are appended, and the same list object is refilled.
		// Example: [A with flag 0] merged with [A with flag 1, B] gives [A with flag 1, B].
		if (contactGroups1 != null) {
			if (this.contactGroups == null) {
				this.contactGroups = contactGroups1;
			} else {
				boolean flag = true;
				CopyOnWriteArrayList<ContactGroup> temp = new CopyOnWriteArrayList<ContactGroup>();
				temp.addAll(this.contactGroups);
				for (ContactGroup contactGroup : contactGroups1) {
					flag = true;
					for (ContactGroup item : temp) {
						if (item.getAccountId().equals(contactGroup.getAccountId())) {
							item.setDelFlag(contactGroup.getDelFlag());
							flag = false;
						}
					}
					if (flag) {
						temp.add(contactGroup);
					}
				}
				this.contactGroups.clear();
				this.contactGroups.addAll(temp);
			}
		}
	}

	/**
	 * 显示点评内容
	 *
	 * @param entityReply
	 */
	private void showPraiseView(ReplyEx entityReply) {
		// Acts only for chatType "1", on "doctor" or "line" replies other than "[本次服务已结束]", and
		// only when the doctor's id is known; the link carries the reply's payrecordId and the
		// doctor id.
		if ("1".equals(chatType)
				&& (entityReply.getMsgType().equals("doctor") || entityReply
				.getMsgType().equals("line"))
				&& !entityReply.getContent().equals("[本次服务已结束]")) {
			if (doctor != null && doctor.getId() != null) {
				praiseView.setVisibility(View.VISIBLE);
				praiseView.bind(
						getResources().getString(R.string.ChatActivity007),
						getResources().getString(R.string.ChatActivity008),
						new Intent(context, PraiseDoctorActivity.class)
								.putExtra("payrecordId",
										String.valueOf(entityReply
												.getPayrecordId()))
								.putExtra("doctorId",
										String.valueOf(doctor.getId())));
			}
		}
	}

	/**
	 * 开始录音
	 */
	private void startRecording() {
		// The mic overlay is shown and the recorder started; stopRecording and cancelRecording
		// hide it and set micIdle back to true.
		micIdle = false;
		recordMicView.setVisibility(View.VISIBLE);
		// Start timer
		recordTimer.start();
	}

	/**
	 * 提前结束
	 */
	private void stopRecording() {
		micIdle = true;
		recordMicView.setVisibility(View.GONE);
		recordTimer.stop();
	}

	/**
	 * 取消录音
	 *
	 */
	private void cancelRecording() {
		micIdle = true;
		recordMicView.setVisibility(View.GONE);
		recordTimer.cancel();
	}

	/**
	 * 更新录音音量提示
	 */
	private void updateVolume() {
		// Scales the amplitude to a level on 0 to 7 with integer math: 16384 * 7 / 32768 gives 3,
		// and 32767 gives 6.
		int maxLevel = 7;
		int level = recordTimer.getAmplitude() * maxLevel / 32768;
		recordMicView.setVolumeLevel(level);
	}

	/**
	 * 查看主页信息
	 *
	 * @param v
	 */
	public void head_doctor(View v) {
		// In groups the tapped avatar's tag must be a TbContact; id "-1" is ignored and an empty
		// or "null" id is logged. Elsewhere the chat's doctor is opened, except for xiaoRu or a
		// blank doctorId.
		if (TYPE_GROUP.equals(chatType)) {// 讨论组进入个人资料
			if (v.getTag() instanceof TbContact) {
				TbContact contact = (TbContact) v.getTag();
				if (!TextUtils.equals(contact.getId(), "-1")) {
					if ((TextUtils.equals(contact.getId(), "null"))
							|| TextUtils.isEmpty(contact.getId())) {
						Log.e(logTag,
								"contact.getId() 为null, 需要调查原因.");
					} else {
						ContactHelper.openContact(context, contact.getId(), contact.getType());
					}
				}
			} else {
				this.showShortToast("亲，该头像网络数据不对！");
			}
		} else {// 点击进入医生的信息详情....
			if (!isXiaoRu && !StringUtils.isBlank(doctorId)) {
				ContactHelper.openContact(context, String.valueOf(doctorId), "1");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the message listener registered in onResume.
		unregisterListener();
		super.onDestroy();
	}

	/**
	 * 当前用户是否仍在讨论组中
	 */
	private boolean isInGroup() {
		// True when the current user is listed and its delFlag is not "1"; contactGroups must
		// already be set.
		boolean b = false;
		for (ContactGroup contactGroup : contactGroups) {
			if (contactGroup.getAccountId().toString()
					.equals(AppConstants.getUser().getId().toString())
					&& !"1".equals(contactGroup.getDelFlag())) {
				b = true;
				break;
			}
		}
		return b;
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With BACK_TO_HOME, back closes every other activity and opens the home fragment with
		// flag "1", consuming the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& !TextUtils.isEmpty(getIntent().getStringExtra(
				"BACK_TO_HOME"))) {
			hideSoftInput();
			MyApplication.getInstance().clearActivitiesExcept(
					new Intent().putExtra(
							MainActivity.goFragmentFlagKey,
							"1"));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 更新消息列表
	public void scrollListToBottom() {
		// Posts the refresh task so it runs after queued UI work.
		listView.post(new RefreshMessageListTask(this));

	}

	// 官方消息列表回调
	public class ReplyListCallback extends HttpHelper.DefaultCallback {
		/**
		 * Used for type "8" histories. parseResponse already shows the page through
		 * loadOfficialNews, so onSuccess has nothing left to do.
		 */
		private List<ReplyEx> replies;
		private List<TbProductDrug> drugs;

		@Override
		public boolean handleFailure(Throwable cause, String result) {
			return super.handleFailure(cause, result);
		}

		@Override
		public void parseResponse(String result) throws JSONException {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.optString("message").equals("ERR")) {
				ChatActivity.this.showShortToast(jsonObject.optString("messageContent"));
			} else {
				replies = (List) GsonUtil.createDefaultGson().fromJson(jsonObject.optString("replys"),
						new ReplyExListTypeToken(this).getType());
				// loadOfficialNews shows the page before mergeReplies combines it with the cached
				// replies.
				ChatActivity.this.loadOfficialNews(replies);
				ChatActivity.this.replyManager.mergeReplies(replies, ChatActivity.this.cachedReplies,
						ChatActivity.this.pageNum);
			}
		}

		@Override
		public void onSuccess(String result) {
		}
	}

	// 患者聊天记录回调
	public class UserReplyCallback extends HttpHelper.DefaultCallback {
		/**
		 * Personal history. The user is parsed only once, and sets the title to the nickname when
		 * the title is still empty.
		 */
		private List<ReplyEx> replies;
		private List<TbProductDrug> drugs;

		@Override
		public boolean handleFailure(Throwable cause, String result) {
			return super.handleFailure(cause, result);
		}

		@Override
		public void parseResponse(String result) throws JSONException {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.optString("message").equals("ERR")) {
				ChatActivity.this.showShortToast(jsonObject.optString("messageContent"));
			} else {
				replies = (List) GsonUtil.createDefaultGson().fromJson(jsonObject.optString("replys"),
						new ReplyExListTypeTokenE(this).getType());
				ChatActivity.this.replyManager.mergeReplies(replies, ChatActivity.this.cachedReplies,
						ChatActivity.this.pageNum);
				drugs = (List) GsonUtil.createDefaultGson().fromJson(jsonObject.optString("drugs"),
						new DrugListTypeToken2(this).getType());
				if (ChatActivity.this.user == null) {
					// getString throws JSONException when "user" is missing, and parseResponse
					// passes it on.
					ChatActivity.this.user = GsonUtil.createDefaultGson().fromJson(jsonObject.getString("user"),
							User.class);
					if (ChatActivity.this.getTitleText().length() == 0 && ChatActivity.this.user != null
							&& ChatActivity.this.user.getNickname() != null) {
						ChatActivity.this.setTitleText(ChatActivity.this.user.getNickname());
						ChatActivity.this.rightText.setBackgroundResource(R.drawable.btn_qa_doc_info);
						ChatActivity.this.rightText.setWidth(DensityUtil.dpToPx(ChatActivity.this, 25.0F));
						ChatActivity.this.rightText.setHeight(DensityUtil.dpToPx(ChatActivity.this, 25.0F));
					}
				}
			}
		}

		@Override
		public void onSuccess(String result) {
			// Drugs from the page are stored before the adapter is refreshed and the page
			// prepended.
			if (drugs != null && drugs.size() > 0) {
				ChatDatabase.saveProductDrugs(drugs);
			}
			ChatActivity.this.setupAdapter();
			ChatActivity.this.appendReplies(replies);
		}
	}

	// 聊天记录分页回调
	public class ReplyPageCallback extends HttpHelper.DefaultCallback {
		/** The chat this page belongs to; the title-bar listeners made here reach it through this. */
		public final ChatActivity chatActivity = ChatActivity.this;
		/**
		 * Filled by parseResponse and shown by onSuccess.
		 */
		private List<ReplyEx> replies;
		private List<TbProductDrug> drugs;

		@Override
		public boolean handleFailure(Throwable cause, String result) {
			return super.handleFailure(cause, result);
		}

		@Override
		public void parseResponse(String result) throws JSONException {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.optString("message").equals("ERR")) {
				// ERR shows a fixed message instead of the server's messageContent.
				ChatActivity.this.showShortToast("免费提问次数已达上限");
			} else {
				replies = (List) GsonUtil.createDefaultGson().fromJson(jsonObject.optString("replys"),
						new ReplyExAltListType(this).getType());
				ChatActivity.this.replyManager.mergeReplies(replies, ChatActivity.this.cachedReplies,
						ChatActivity.this.pageNum);
				// orderStatus "1" starts the countdown from the newest reply with code 102, "4"
				// with code 101, and "2" or "3" hide it.
				if ("1".equals(jsonObject.optString("orderStatus"))) {
					if (replies != null && replies.size() > 0) {
						ChatActivity.this.countdownClock.setVisibility(View.VISIBLE);
						ChatActivity.this.countdownClock.startCountDown(
								DateUtils.formatReply(replies.get(replies.size() - 1)), 102);
					}
				} else if ("4".equals(jsonObject.optString("orderStatus"))) {
					if (replies != null && replies.size() > 0) {
						ChatActivity.this.countdownClock.setVisibility(View.VISIBLE);
						ChatActivity.this.countdownClock.startCountDown(
								DateUtils.formatReply(replies.get(replies.size() - 1)), 101);
					}
				} else if ("2".equals(jsonObject.optString("orderStatus"))) {
					ChatActivity.this.countdownClock.setVisibility(View.GONE);
				} else if ("3".equals(jsonObject.optString("orderStatus"))) {
					ChatActivity.this.countdownClock.setVisibility(View.GONE);
				}
				drugs = (List) GsonUtil.createDefaultGson().fromJson(jsonObject.optString("drugs"),
						new ProductDrugAltListType(this).getType());
				// The doctor is parsed only once. If no contact exists yet, one is built from the
				// doctor, with the first reply's topic, and saved; without a doctor name the
				// default title is used (except for xiaoRu) and the right button is hidden.
				if (ChatActivity.this.doctor == null) {
					ChatActivity.this.doctor = GsonUtil.createDefaultGson().fromJson(jsonObject.optString("doctor"),
							Doctor.class);
					if (ChatActivity.this.doctor != null && ChatActivity.this.doctor.getName() != null) {
						if (ChatActivity.this.contact == null) {
							ChatActivity.this.contact = new TbContact();
							ChatActivity.this.contact.setType("1");
							ChatActivity.this.contact.setIconUrl(ChatActivity.this.doctor.getIconUrl());
							ChatActivity.this.contact.setName(ChatActivity.this.doctor.getName());
							ChatActivity.this.contact.setShowInChatList("1");
							ChatActivity.this.contact.setUnreadMessageCnt("0");
							ChatActivity.this.contact.setHospital(ChatActivity.this.doctor.getHospital());
							if (replies != null && replies.size() > 0 && replies.get(0).getTopicId() != null) {
								ChatActivity.this.contact.setLastTopicId("" + replies.get(0).getTopicId());
							}
							ChatDatabase.saveContact(ChatActivity.this.contact);
						}
						ChatActivity.this.setTitleText(ChatActivity.this.doctor.getName());
						// Without a payment record, a contact whose last topic is "-1" gets the
						// subscription-details action and any other contact except "-99" gets the
						// chat-info action.
						if (StringUtils.isBlank(ChatActivity.this.payrecordId)) {
							if ("-1".equals(ChatActivity.this.contact.getLastTopicId())) {
								ChatActivity.this.setTitleAction(R.drawable.title_personchart_set_click_off,
										new SubscriptionDetailsClickListener(this));
							} else if (!"-99".equals(ChatActivity.this.contact.getId())) {
								ChatActivity.this.setTitleAction(R.drawable.btn_qa_doc_info,
										new ChatInfoClickListener(this));
							}
						}
					} else {
						if (!ChatActivity.this.isXiaoRu) {
							ChatActivity.this.setTitleText(ChatActivity.this.getResources()
									.getString(R.string.ChatActivity014));
						}
						ChatActivity.this.setRightVisibility(View.GONE);
					}
				}
				// Each page sets isPurchased again, so a later page can also clear it.
				if ("purchased".equals(jsonObject.optString("purchase"))) {
					ChatActivity.this.isPurchased = true;
				} else {
					ChatActivity.this.isPurchased = false;
				}
			}
		}

		@Override
		public void onSuccess(String result) {
			if (drugs != null && drugs.size() > 0) {
				ChatDatabase.saveProductDrugs(drugs);
			}
			// xiaoRu pages go through loadOfficialNews and only when non-empty, so an empty page
			// neither calls appendReplies nor disables load-more.
			if (ChatActivity.this.isXiaoRu) {
				if (replies != null && replies.size() > 0) {
					ChatActivity.this.loadOfficialNews(replies);
				}
			} else {
				ChatActivity.this.setupAdapter();
				ChatActivity.this.appendReplies(replies);
			}
		}
	}

	// 讨论组聊天记录回调
	public class GroupReplyCallback extends HttpHelper.DefaultCallback {
		/**
		 * Group history: the member list is replaced from each page, and replies and drugs are
		 * read from inside "result".
		 */
		private List<ReplyEx> replies;
		private List<TbProductDrug> drugs;

		@Override
		public void parseResponse(String result) throws JSONException {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.optString("message").equals("ERR")) {
				ChatActivity.this.showShortToast(jsonObject.optString("messageContent"));
			} else {
				ChatActivity.this.contactGroups = (List) GsonUtil.createDefaultGson().fromJson(
						jsonObject.getJSONObject("result").getString("contactGroups"),
						new ContactGroupListType2(this).getType());
				replies = (List) GsonUtil.createDefaultGson().fromJson(
						jsonObject.getJSONObject("result").getString("replys"), new ReplyExListType(this).getType());
				ChatActivity.this.replyManager.mergeReplies(replies, ChatActivity.this.cachedReplies,
						ChatActivity.this.pageNum);
				drugs = (List) GsonUtil.createDefaultGson().fromJson(
						jsonObject.getJSONObject("result").optString("drugs"), new ProductDrugListType(this).getType());
			}
		}

		@Override
		public void onSuccess(String result) {
			// If the current user is listed with delFlag "1", the right button and top bar are
			// hidden before the page is shown.
			if (ChatActivity.this.contactGroups != null) {
				for (ContactGroup contactGroup : ChatActivity.this.contactGroups) {
					if (contactGroup.getAccountId().toString().equals(AppConstants.getUser().getId().toString())
							&& "1".equals(contactGroup.getDelFlag())) {
						ChatActivity.this.setRightVisibility(View.GONE);
						ChatActivity.this.setTopBarVisibility(View.GONE);
					}
				}
			}
			if (drugs != null && drugs.size() > 0) {
				ChatDatabase.saveProductDrugs(drugs);
			}
			ChatActivity.this.setupAdapter();
			ChatActivity.this.appendReplies(replies);
		}
	}

}
