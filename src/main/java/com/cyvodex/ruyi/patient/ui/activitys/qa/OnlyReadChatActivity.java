/*
 * Shows one conversation and sends new messages in it, in one of three modes read from the
 * launching Intent: group "3", patient "2", or the default doctor/topic "1". History is fetched
 * ten replies per page. Each response callback parses the JSON, calls refreshAdapter, and then
 * showReplies prepends the page to the shared replies list behind the ChatMessageAdapter. Outgoing
 * text, image, voice and case-history messages go through sendMessage, and server pushes arrive
 * through onMessage. onPause saves drafts and unsent messages to the "failedMsg" preferences, and
 * onCreate and showReplies read them back. Static accessors expose private state to the listener,
 * handler and callback classes created with this activity.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;
import com.cyvodex.ruyi.patient.ui.control.FloatClock;
import com.cyvodex.ruyi.patient.ui.control.RecordMicView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialogs;
import unnamed.WheelPickerPopup;
import unnamed.VoiceRecorder;
import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.UiMessages;
import unnamed.DoctorClinicLoader;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.HttpHelper.DefaultCallback;
import unnamed.StatusListener;
import unnamed.ImageCompressor;
import unnamed.PhotoPicker;
import unnamed.AppHelper;
import unnamed.ChatDatabase;
import unnamed.StringUtils;
import unnamed.GsonUtil;
import unnamed.VoiceInputHelper;
import unnamed.ImageHolder;
import unnamed.OnlyReadChatTouchListener;
import unnamed.OnlyReadChatTextWatcher;
import unnamed.OnlyReadScrollToBottomTask;
import unnamed.InputTouchListener;
import unnamed.RecordingListenerImpl;
import unnamed.LayoutListener;
import unnamed.ScrollListener;
import unnamed.GroupInfoClickListener;
import unnamed.FetchNewsCallback;
import unnamed.ScrollRunnable;
import unnamed.PhotoHandler;
import unnamed.PopupHandler;
import unnamed.CaseHistoryCallback2;
import unnamed.ReplyExListTypeToken;
import unnamed.ReplyExListTypeTokenE;
import unnamed.ContactGroupListType2;
import unnamed.ReplyExListType;
import unnamed.DoctorInfoClickListener;
import unnamed.ChatMessageAdapter;
import unnamed.AudioPlayClickListener;
import unnamed.ChatReplyHelper;

/**
 * Handles its own button clicks and acts as the XListView refresh listener, so onLoadMore and
 * onRefresh are invoked by the list.
 */
public class OnlyReadChatActivity extends PublicActivity implements
		View.OnClickListener, XListView.ListRefreshListener {

	/**
	 * Static, so it outlives this instance; it is set every time topicId is taken from the Intent
	 * or from a pushed doctor reply.
	 */
	public static String lastTopicId;
	public static String backToHome = "backtohome";
	/**
	 * Static and shared by all instances; readChatMode sets it again in onCreate and in every
	 * onResume, so returning to this screen restores its own mode.
	 */
	public static String chatMode;
	
	/**
	 * The mode constants are compared with equals against chatMode; several checks use the literal
	 * "1" instead of DOCTOR_MODE.
	 */
	public static String GROUP_MODE = "3";
	public static String PATIENT_MODE = "2";
	public static String DOCTOR_MODE = "1";
	private String caseName;
	
	public static String PATIENT_ID_KEY = "patient_id";

	/*** 一般聊天详情进入和图文列表页进入 ***/
	public static String TYPE_KEY = "type";
	/**
	 * Filled by the case-history helpers through setCaseHistories.
	 */
	private List<CaseHistory> caseHistories;
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd");
	/**
	 * true:从后台切换到前台,需要刷新聊天详情页
	 */
	public static boolean refreshOnResume = false;
	
	/** 为true时，onResume中重新加载发送失败的消息 **/
	public static boolean reloadOnResume = false;
	// 用于拍摄照片的SD卡文件路径
	private String imagePath;
	private String imageName;

	// View
	private XListView chatList;
	private ChatBelowMsgView praiseView;
	/**
	 * Bottom padding added to the list while the praise bar is visible; onResume refresh sets it
	 * back to 0.
	 */
	private int bottomPadding;
	private EditText messageEdit;

	private ImageView voiceButton;

	private View plusButton;

	private Button sendButton;

	private FloatClock countdownClock;

	
	
	private unnamed.WheelPickerPopup popupWindow;

	private unnamed.VoiceRecorder micTimer;
	/**
	 * Passed unchanged to every ChatMessageAdapter constructor.
	 */
	private boolean readOnly = false;

	private RecordMicView micView;

	private final String TAG = getClass().getSimpleName();

	/**
	 * -1 means no voice clip is pending; any other value makes sendMessage treat imagePath as a
	 * voice file with this duration, and sendMessage resets it to -1 afterwards.
	 */
	private int voiceDuration = -1;

	/*** 最新一条信息id ***/
	private String topicId = "";
	/*** 消息列表记录 ***/
	private List<ReplyEx> replies = new ArrayList<ReplyEx>();
	/*** 订单id ***/
	private String payrecordId = "";
	/**
	 * Overridden in onCreate by "doctorIdS" and then by "doctorId4Free"; the literal "null" is
	 * reset to "".
	 */
	private String doctorId = "";
	/*** 是否是点击的是想聊天的医生 ***/
	private String freeDoctorId = "";

	// 录音按钮触摸状态
	private boolean micIdle = true;



	/**
	 * When non-null, the next sendMessage("") sends this case history as "BL:<id>" and then clears
	 * it.
	 */
	private Long patientCaseId;
	/*** 是否是病历详情 ***/
	private boolean isCaseHistory = false;
	
	/**
	 * Used in patient mode as the userId of requests and of sent replies.
	 */
	private String patientId = "";
	private Doctor doctor;
	private User user;

	/*** 详情数据是否付费 ***/
	private Boolean purchased = false;


	/**
	 * Written by the layout listener through setLayoutRect.
	 */
	private Rect layoutRect;
	/**
	 * Starts true so that the first page restores failed messages; restoreFailedMessages sets it
	 * to false once it has resent or found nothing.
	 */
	private boolean isLatestPage = true;
	/*** 当前聊天记录页数 ***/
	private int pageIndex = 1;
	/*** 类小如的帮聊室数据展示 ***/
	private boolean isXiaoRuChat = false;
	private String xiaoRuTag = "";
	/**
	 * Reference time for hideCloseTimestamp, carried across every reply that has been shown, sent
	 * or pushed.
	 */
	private Date lastPostTime;

	
	/**
	 * Static accessors like this one let the external listener, handler and callback classes read
	 * or write private fields; each setter returns the value it stored.
	 */
	public static int setVoiceDuration(OnlyReadChatActivity chatActivity, int duration) {
		chatActivity.voiceDuration = duration;
		return duration;
	}
	
	public static Rect setLayoutRect(OnlyReadChatActivity chatActivity, Rect rect) {
		chatActivity.layoutRect = rect;
		return chatActivity.layoutRect;
	}
	
	public static Long setPatientCaseId(OnlyReadChatActivity chatActivity, Long caseId) {
		chatActivity.patientCaseId = caseId;
		return caseId;
	}

	
	/*** 聊天消息绑定器（ListView的数据适配器） ***/
	private ChatMessageAdapter adapter;

	private StatusListener timerListener = new RecordingListenerImpl(this);
	private TextWatcher inputWatcher = new OnlyReadChatTextWatcher(this);
	View.OnTouchListener touchListener = new InputTouchListener(this);

	/*** 新闻 ***/
	private Map<String,List<TbNews>> groupNews;
	private List<String> newsIds;

	// 获取Handler
	@SuppressLint("HandlerLeak")
	public Handler photoHandler = new PhotoHandler(this);

	private List<ContactGroup> contactGroups;

	private String chatName;

	@SuppressLint("HandlerLeak")
	public Handler popupHandler = new PopupHandler(this);

	private ChatReplyHelper chatHelper;

	private boolean needScrollToBottom = true;
	
	
	public static Map setGroupNews(OnlyReadChatActivity chatActivity, Map groupNews){
		chatActivity.groupNews = groupNews;
		return chatActivity.groupNews;
	}
	
	
	public static void scrollToBottomAccess(OnlyReadChatActivity activity){
		activity.scrollToBottom();
	}
	
	public static void sendText(OnlyReadChatActivity chatActivity, String string) {
		chatActivity.sendMessage(string);
	}

	public static void showRepliesAccess(OnlyReadChatActivity chatActivity, List<ReplyEx> replies) {
		chatActivity.showReplies(replies);
	}

	public static boolean setNeedScrollToBottom(OnlyReadChatActivity chatActivity, boolean isNeedScrollToBottom){
		// Returns the result of the assignment, which is the new flag.
		return chatActivity.needScrollToBottom = isNeedScrollToBottom; 
	}
	
	public static String getTopicId3(OnlyReadChatActivity chatActivity){
		return chatActivity.topicId;
	}

	
	public static String setCaseName(OnlyReadChatActivity chatActivity, String caseName) {
		 chatActivity.caseName = caseName;
		 return caseName;
	}
	
	public static List setCaseHistories(OnlyReadChatActivity chatActivity, List caseList){
		 chatActivity.caseHistories = caseList;
		 return caseList;
	}

	public static String setImagePath(OnlyReadChatActivity chatActivity, String imagePath){
		chatActivity.imagePath = imagePath;
		return imagePath;
	}
	
	public static Map getGroupNews(OnlyReadChatActivity chatActivity ){
		return chatActivity.groupNews;
	}
	
	public static List<String> getNewsIds(OnlyReadChatActivity chatActivity){
		return chatActivity.newsIds;
	}

	public static ChatMessageAdapter getAdapter(OnlyReadChatActivity chatActivity) {
		return chatActivity.adapter;
	}
	
	public static void refreshAdapterAccess(OnlyReadChatActivity chatActivity) {
		chatActivity.refreshAdapter();
	}
	
	public static XListView getChatList(OnlyReadChatActivity chatActivity) {
		return chatActivity.chatList;
	}
	
	public static String getImagePath(OnlyReadChatActivity chatActivity) {
		return chatActivity.imagePath;
	}

	public static String getTagName(OnlyReadChatActivity chatActivity){
		return chatActivity.TAG;
	}
	
	public static List getCaseHistories(OnlyReadChatActivity chatActivity){
		return chatActivity.caseHistories;
	}
	
	public static WheelPickerPopup getPopupWindow(OnlyReadChatActivity chatActivity){
		return chatActivity.popupWindow;
	}
	
	public static WheelPickerPopup setPopupWindow(OnlyReadChatActivity chatActivity, WheelPickerPopup popupWindow){
		 chatActivity.popupWindow = popupWindow;
		return popupWindow;
	}
	
	public static View getPlusButton(OnlyReadChatActivity chatActivity) {
		return chatActivity.plusButton;
	}

	public static Button getSendButton(OnlyReadChatActivity chatActivity) {
		return chatActivity.sendButton;
	}
	
	public static void beginRecording(OnlyReadChatActivity chatActivity) {
		chatActivity.startRecording();
	}

	public static void endRecording(OnlyReadChatActivity chatActivity) {
		chatActivity.stopRecording();
	}

	public static void abortRecording(OnlyReadChatActivity chatActivity) {
		chatActivity.cancelRecording();
	}
	
	public static void refreshMicVolume(OnlyReadChatActivity chatActivity) {
		chatActivity.updateMicVolume();
	}
	
	public static boolean isMicIdle(OnlyReadChatActivity chatActivity) {
		return chatActivity.micIdle;
	}

	/**
	 * Both context getters return the same inherited context field.
	 */
	public static Context getContext(OnlyReadChatActivity chatActivity) {
		return chatActivity.context;
	}

	public static Context getActivityContext(OnlyReadChatActivity chatActivity) {
		return chatActivity.context;
	}

	public static Rect getLayoutRect(OnlyReadChatActivity chatActivity) {
		return chatActivity.layoutRect;
	}

	public static RecordMicView getMicView(OnlyReadChatActivity chatActivity) {
		return chatActivity.micView;
	}
	
	public static Doctor getDoctor(OnlyReadChatActivity chatActivity) {
		return chatActivity.doctor;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: readChatMode must run before loadReplies, and topicId and doctorId
		// must be read before restoreUnsentDraft because the preference keys contain them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_onlyread_chat);

		// readOnly is read before the adapter exists, because every adapter constructor takes it.
		readOnly = getIntent().getBooleanExtra("readOnly", false);
		
		setTitleText("");

		hideSoftInput();
		
		bottomPadding = getResources().getDimensionPixelSize(
				R.dimen.dp_fourty);

		isCaseHistory = getIntent().getBooleanExtra("caseHistoryType", false);

		if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId"))) {
			doctorId = getIntent().getStringExtra("doctorId");
		}
		
		if (!TextUtils.isEmpty(getIntent().getStringExtra(PATIENT_ID_KEY))) {
			patientId = getIntent().getStringExtra(PATIENT_ID_KEY);
		}
		
		if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
			chatName = getIntent().getStringExtra("name");
			setTitleText(chatName);
		}

		readChatMode();
		
		// Only the exact value "purchased" marks the chat as paid; any other value leaves
		// purchased false.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("isBuy"))) {
			String buy = getIntent().getStringExtra("isBuy");
			if (buy.equals("purchased")) {
				purchased = true;
			}
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("topicId"))) {
			topicId = getIntent().getStringExtra("topicId");
			lastTopicId = topicId;
		}

		if (!TextUtils.isEmpty(getIntent().getStringExtra("payrecordId"))) {
			payrecordId = getIntent().getStringExtra("payrecordId");
		}
		// The "…S" extras are read after the plain ones, so they win when both are present.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorIdS"))) {
			doctorId = getIntent().getStringExtra("doctorIdS");
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("topicIdS"))) {
			topicId = getIntent().getStringExtra("topicIdS");
			lastTopicId = topicId;
		}
		// doctorId4Free is read last and overrides doctorId; freeDoctorId is also sent once with
		// the first message and then cleared by sendMessage.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("doctorId4Free"))) { //判断是否是用户点击的想聊天的医生
			
			freeDoctorId = getIntent().getStringExtra("doctorId4Free");
			doctorId = freeDoctorId;
		}
	
		// A xiaoRuId of "-1" switches the screen into the assistant chat: the fixed title, a
		// hidden send bar, requests with doctorId -1, and news fetched for the replies.
		if ("-1".equals(getIntent().getStringExtra("xiaoRuId"))) {
			setTitleText(getResources().getString(
					R.string.ChatActivity027));
			isXiaoRuChat = true;
			findViewById(R.id.send_bar_top_ll)
					.setVisibility(View.GONE);
			xiaoRuTag += "xiaoRu";
		}
		// The literal string "null" is treated as no doctor id, so the StringUtils.isEmpty checks
		// skip it.
		if ("null".equals(doctorId)) {
			doctorId = "";
		}

		/*** 控件定义域初始化 ***/
		countdownClock = (FloatClock) findViewById(R.id.chat_cut_dowm_fc);
		chatList = (XListView) findViewById(R.id.listview);

		// History is paged only by pulling at the top; the footer load is disabled.
		chatList.setPullLoadEnable(false);
		chatList.setPullRefreshEnable(true);
		chatList.setRefreshTime(getResources().getString(
				R.string.xlistview_header_hint_time));

		chatList.setXListViewListener(this);
		chatList.setOnTouchListener(new OnlyReadChatTouchListener(this));
		

		micView = (RecordMicView) findViewById(R.id.record_mic);
		micView.bringToFront();

		// The send bar takes focus so the EditText does not get it at start, together with
		// hideSoftInput above.
		findViewById(R.id.send_bar_top_ll).setFocusable(true);
		findViewById(R.id.send_bar_top_ll).setFocusableInTouchMode(true);
		findViewById(R.id.send_bar_top_ll).requestFocus();

		plusButton = findViewById(R.id.qa_plus_iv);
		voiceButton = (ImageView) findViewById(R.id.voice_recognize_button);
		messageEdit = (EditText) findViewById(R.id.qa_messagedit_et);
		sendButton = (Button) findViewById(R.id.qa_btn_send);
		praiseView = (ChatBelowMsgView) findViewById(R.id.qa_praise_tv);
		praiseView.setVisibility(View.GONE);
		

		
		/*** 控件触摸监听 ***/
		plusButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		findViewById(R.id.plus_content_icon_send_pic_ll).setOnClickListener(this);
		findViewById(R.id.plus_content_icon_take_pic_ll).setOnClickListener(this);


		/*** 定义初始化 ***/
		restoreUnsentDraft();
		
		voiceButton.setOnClickListener(this);

		// Recording events go to timerListener, which calls back through the static accessors.
		micTimer = new VoiceRecorder(timerListener, 60 * 1000, 1 * 1000, 500);

		messageEdit.addTextChangedListener(inputWatcher);
		messageEdit.clearFocus();

		// 初始化列表
		loadReplies();
		View activityRootView = findViewById(R.id.rl_myquest_chat);
		// 监听键盘弹出、收起事件
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, activityRootView));
		
		chatList.setOnScrollListener(new ScrollListener(this));
		
		// Makes sure an adapter is attached even when loadReplies returned early without a
		// request.
		refreshAdapter();

	}
	
	@Override
	protected void onStop() {
		
		// Paired with registerListener in onResume.
		this.setRegistered(false);
		
		super.onStop();
	}
	
	private void refreshAdapter() {
		
		// Chooses the adapter constructor by priority: group mode, then patient mode, then a
		// payrecordId, then a doctorId (with the news map in xiaoRu chat), then a plain doctor
		// adapter. The adapter is built once; later calls only push in the user, doctor or news
		// map loaded since.
		if (GROUP_MODE.equals(chatMode)) {
			if (adapter == null) {
				adapter = new ChatMessageAdapter(this, replies, readOnly);
			}
		} else if (PATIENT_MODE.equals(chatMode)){
			if (adapter == null) {
				adapter = new ChatMessageAdapter(this, replies, user, readOnly);
			} else {
				adapter.setUser(user);
			}
		} else if (!StringUtils.isEmpty(payrecordId)) {
			if (adapter == null) {
				adapter = new ChatMessageAdapter(this, doctor, replies,
						payrecordId, readOnly);
			} else {
				adapter.setDoctor(doctor);
			}
			
			// With a payrecordId the top bar is hidden for case-history views, but otherwise it is
			// shown with a bottom "talk to the doctor" bar wired to onClick.
			setTopBarVisibility(View.GONE);
			
			if (!isCaseHistory) {
				setTopBarVisibility(View.VISIBLE);
				findViewById(R.id.rl_bottom_for_search).setVisibility(
						View.VISIBLE);
				findViewById(R.id.rl_bottom_for_search).setOnClickListener(
						this);
				((TextView) findViewById(R.id.rl_bottom_for_search_tv))
						.setText("与医生对话");
			}
		} else if (!StringUtils.isEmpty(doctorId)) {
			if (isXiaoRuChat) {
				if (adapter == null) {
					adapter = new ChatMessageAdapter(this, doctor, doctorId,
							replies, groupNews, readOnly);
				} else {
					adapter.setDoctor(doctor);
					adapter.setNewsMap(groupNews);
				}
			} else {
				if (adapter == null) {
					adapter = new ChatMessageAdapter(this, doctor, doctorId,
							replies, readOnly);
				} else {
					adapter.setDoctor(doctor);
				}
			}
		} else {
			if (adapter == null) {
				adapter = new ChatMessageAdapter(this, doctor, replies, readOnly);
			} else {
				adapter.setDoctor(doctor);
			}

			if (isCaseHistory) {
				setTopBarVisibility(View.GONE);
			}
		}
		// Calls setAdapter on every call, so the list is rebound each time a page arrives.
		chatList.setAdapter(adapter);
	}
	
	
	private void setTopBarVisibility(int visibility){
		findViewById(R.id.top_bottom_rl).setVisibility(visibility);
	}

	/********************************* 加载聊天记录 **************************************/
	public void loadReplies() {

		// Group and patient modes are always treated as paid. In mode "1" with no doctorId,
		// topicId or payrecordId and not paid, the chat is a new free question: no request is made
		// and only the empty hint is shown.
		if (GROUP_MODE.equals(chatMode)) {
			purchased = true; // 设置为已付费
			rightText.setBackgroundResource(R.drawable.chat_group_right_setting);
			rightText.setWidth(DensityUtil.dpToPx(
					OnlyReadChatActivity.this, 25.0F));
			rightText.setHeight(DensityUtil.dpToPx(
					OnlyReadChatActivity.this, 25.0F));
			setRightButton("", new GroupInfoClickListener(this));
		} else if (PATIENT_MODE.equals(chatMode)) {
			purchased = true; 
		}else if ("1".equals(chatMode) && !purchased && StringUtils.isEmpty(doctorId)
				&& StringUtils.isEmpty(topicId) && StringUtils.isEmpty(payrecordId)) {
			purchased = true;
			setTitleText(getResources().getString(R.string.ChatActivity014));
			if (chatList.getCount() < 3 && !isXiaoRuChat ) {
				findViewById(R.id.qa_empty_content_tv).setVisibility(
						View.VISIBLE);
			}
			return;
		}

		// 初始化请求Json前台按照Bean解析

		ReplyEx entityReply = new ReplyEx();
		// Identifies the conversation in priority order: payrecordId; else, when there is no
		// doctor and this is not xiaoRu, topicId or else patientId; otherwise doctorId (-1 for
		// xiaoRu). Long.valueOf throws on a non-numeric id.
		RequestParams params = new RequestParams();

		// 判断是系统问题还是图文提问
		if (!StringUtils.isEmpty(payrecordId)) {
			entityReply.setPayrecordId(Long.valueOf(payrecordId));
		} else if (StringUtils.isEmpty(doctorId) && !isXiaoRuChat ) {
			if (!StringUtils.isEmpty(topicId)) {
				entityReply.setTopicId(Long.valueOf(topicId));
			} else if(!StringUtils.isEmpty(patientId)){
				entityReply.setUserId(Long.valueOf(patientId));
			}
		} else {
			if(isXiaoRuChat){
				entityReply.setDoctorId(-1l);
			}else{
				entityReply.setDoctorId(Long.valueOf(doctorId));
			}
		}
	
		Gson g = GsonUtil.createDefaultGson(); // 创建Gson对象
		
		// Every mode sends pageNum as pageIndex and a fixed pageSize of 10; the group request also
		// carries topicId as its own parameter.
		if (GROUP_MODE.equals(chatMode)) {
			
			params.addBodyParameter("replyJson", g.toJson(entityReply));
			params.addBodyParameter("pageNum", String.valueOf(pageIndex));
			params.addBodyParameter("pageSize", String.valueOf(10));
			params.addBodyParameter("topicId", topicId);
			
			HttpHelper.requestWithCallback(this, "replyV2_getGroupReply.action", params, new GroupReplyCallback());
			
		} else if (PATIENT_MODE.equals(chatMode)) {
			// The patientId is set before serializing, so the request carries the patient; the
			// reset to the current user on the line after the request changes only the local
			// object.
			entityReply.setUserId(Long.parseLong(patientId));
			params.addBodyParameter("replyJson", g.toJson(entityReply));
			params.addBodyParameter("pageNum", String.valueOf(pageIndex));
			params.addBodyParameter("pageSize", String.valueOf(10));
			HttpHelper.requestWithCallback(this, "reply_readReply.action", params, new PatientReplyCallback());
			entityReply.setUserId(AppConstants.getUser().getId());
		}else {
			params.addBodyParameter("replyJson", g.toJson(entityReply));
			params.addBodyParameter("pageNum", String.valueOf(pageIndex));
			params.addBodyParameter("pageSize", String.valueOf(10));

			HttpHelper.requestWithCallback(this, "reply_readReply.action",
					params, new TopicReplyCallback());
		}
	}

	/**
	 * Collects the ids of replies that have a commentType; with none, the page is shown directly,
	 * otherwise FetchNewsCallback receives the same replies after the news request.
	 */
	private void fetchNewsThenShow(List<ReplyEx> showReplies) {
		
		RequestParams requestParams = new RequestParams();
		newsIds = new ArrayList<String>();
		
		for (int i = 0; i < showReplies.size(); i++) {
			if (!StringUtils.isEmpty(showReplies.get(i)
					.getCommentType())) {
				newsIds.add(String.valueOf(showReplies.get(i).getId()));
			}
		}
		
		if (newsIds.size() == 0) {
			
			refreshAdapter();
			showReplies(showReplies);
			
		} else {
			requestParams.addBodyParameter("replyId", GsonUtil.createDefaultGson().toJson(newsIds));
			HttpHelper.requestWithCallback(this, "news_getNews.action",
					requestParams, new FetchNewsCallback(this, showReplies));
		}
	}
	
	/**
	 * The replies parsed in parseResponse are kept in a field and read in onSuccess; if they were
	 * never set, showReplies receives null and shows the empty hint.
	 */
	public class TopicReplyCallback extends DefaultCallback {

		private List<ReplyEx> replies; 

		/** The chat screen this page belongs to. */
		public OnlyReadChatActivity getActivity() {
			return OnlyReadChatActivity.this;
		}

		@Override
		public boolean handleFailure(Throwable err, String msg) {
			return super.handleFailure(err, msg);
		}

		@Override
		public void parseResponse(String result) throws JSONException {
			
			JSONObject jsonReturn = new JSONObject(result);
			
			String succ = jsonReturn.optString("message");
			// An "ERR" message leaves replies null and only shows the free-question-limit toast.
			if (succ.equals("ERR")) {
				showShortToast("免费提问次数已达上限");
				
			} else {
				Gson g = GsonUtil.createDefaultGson();

				replies = g.fromJson(jsonReturn.optString("replys"),
						new ReplyExListTypeToken(this)
								.getType());
				/*** 计时, 计时开始[orderStatus为空,不用计时] ***/
				if ("1".equals(jsonReturn.optString("orderStatus"))) { // 订单开始
					if (replies != null && replies.size() > 0) {
						countdownClock.setVisibility(View.VISIBLE);
						countdownClock.startCountDown(
								DateUtils.formatReply(replies
										.get(replies.size() - 1)),
								102);
					}
				} else if ("4".equals(jsonReturn.optString("orderStatus"))
						&& replies != null && replies.size() > 0) {
					countdownClock.setVisibility(View.VISIBLE);
					countdownClock.startCountDown(
							DateUtils.formatReply(replies
									.get(replies.size() - 1)),
							101);
				} else if ("2".equals(jsonReturn.optString("orderStatus"))) { // 订单停止
					countdownClock.setVisibility(View.INVISIBLE);
				}

				// 初始化用户信息
				if (getDoctor(OnlyReadChatActivity.this) == null) {
					doctor = g.fromJson(jsonReturn.getString("doctor"),
							Doctor.class);
					
					if (getDoctor(OnlyReadChatActivity.this) != null && getDoctor(OnlyReadChatActivity.this).getName() != null) {
						if (ChatDatabase.findContactByTypeAndId("1",
								getDoctor(OnlyReadChatActivity.this).getId().toString()) == null) {
							TbContact contact = new TbContact();
							contact.setId(getDoctor(OnlyReadChatActivity.this).getId().toString());
							contact.setType("1");
							contact.setName(getDoctor(OnlyReadChatActivity.this).getName());
							contact.setIconUrl(getDoctor(OnlyReadChatActivity.this).getIconUrl());
							ChatDatabase.saveContact(contact);
						}
						setTitleText(getDoctor(OnlyReadChatActivity.this).getName());
						// The doctor-info button appears only for chats without a payrecordId and
						// outside xiaoRu.
						if (StringUtils.isEmpty(payrecordId) && !isXiaoRuChat) {
							
							/**医生信息**/
							rightText.setBackgroundResource(R.drawable.btn_qa_doc_info);
							rightText.setWidth(DensityUtil.dpToPx(
									OnlyReadChatActivity.this, 25.0F));
							rightText.setHeight(DensityUtil.dpToPx(
									OnlyReadChatActivity.this, 25.0F));
							setRightButton("", new DoctorInfoClickListener(this));
						}
					} else {
						if (!isXiaoRuChat) {
							setTitleText(getResources().getString(
									R.string.ChatActivity014));
						}
						setRightVisibility(View.GONE);

					}
				}
				
				// 如果返回值包含 purchase=purchased字段则说明已购买
				if ("purchased".equals(jsonReturn.optString("purchase"))) {
					purchased = true;
				} else {
					purchased = false;
				}
			}
		}

		@Override
		public void onSuccess(String content) {
			// In xiaoRu chat an empty page shows nothing at all (no empty hint); other chats
			// always refresh and show, even on null.
			if (isXiaoRuChat) {
				
				if (replies != null && replies.size() > 0) {
					fetchNewsThenShow(replies);
				}
				
			} else {
				refreshAdapter();
				
				showRepliesAccess(OnlyReadChatActivity.this, replies);
			}
		}
	}
	
	private void showReplies(List<ReplyEx> showReplies) {

		// Each page holds older replies, so it is inserted at index 0 ahead of what is already
		// shown. An empty page disables pull-refresh because no older history remains.
		if (GROUP_MODE.equals(chatMode)) {
			if (showReplies != null) {
				if (showReplies.size() == 0) { // 判断分页是否有数据
					chatList.setPullRefreshEnable(false);
				} else {
					processPostTimes(showReplies);
					replies.addAll(0, showReplies);
					adapter.notifyDataSetChanged();
					scrollAfterLoad(showReplies);
				}
			}
		} else if (PATIENT_MODE.equals(chatMode)) {
			if (user != null && adapter.getUser() == null) {
				adapter.setUser(user);
			}
			if (showReplies != null) {
				if (showReplies.size() == 0) { // 判断分页是否有数据
					chatList.setPullRefreshEnable(false);
				} else {
					processPostTimes(showReplies);
					replies.addAll(0, showReplies);
					adapter.notifyDataSetChanged();
					scrollAfterLoad(showReplies);
				}
			}
		} else {
			// In doctor mode the adapter may have been built before the doctor was parsed, so the
			// doctor is handed to it here.
			if (doctor != null && adapter.getDoctor() == null) {
				adapter.setDoctor(doctor);
			}
			if (showReplies != null) {
				
				if (showReplies.size() == 0) { // 判断分页是否有数据
					chatList.setPullRefreshEnable(false);
					
					if (chatList.getCount() < 3 && !isXiaoRuChat) {
						findViewById(R.id.qa_empty_content_tv)
								.setVisibility(View.VISIBLE);
					}
					
				} else {
					processPostTimes(showReplies);
					replies.addAll(0, showReplies);
					adapter.notifyDataSetChanged();
					scrollAfterLoad(showReplies);
				}
			} else {
				if (chatList.getCount() < 3 && !isXiaoRuChat) {
					findViewById(R.id.qa_empty_content_tv).setVisibility(View.VISIBLE);
				}
			}
			// 获取第一条数据的 TopicId
			if (StringUtils.isEmpty(topicId) && replies.size() > 0) {
				if (replies.get(0).getTopicId() != null) {
					topicId = String.valueOf(replies.get(0).getTopicId());
					lastTopicId = topicId;
				}
			}
			/*** 一次性获取 ***/
			if (pageIndex == 1) {
				if (purchased) {
					for (int i = replies.size() - 1; i >= 0; i--) {
						String msgType = replies.get(i).getMsgType();
						if ("doctor".equals(msgType)) {
							praiseView.setVisibility(View.VISIBLE);
							chatList.setPadding(0, 0, 0, bottomPadding);
							// 页面跳转 后接后台 添加条目
							praiseView.bind(
									getResources().getString(
											R.string.ChatActivity007),
									getResources().getString(
											R.string.ChatActivity008),
									new Intent(context,
											PraiseDoctorActivity.class)
											.putExtra(
													"payrecordId",
													String.valueOf((replies
															.get(replies
																	.size() - 1)
															.getPayrecordId() != null || replies.size() < 2) ? replies
															.get(replies
																	.size() - 1)
															.getPayrecordId()
															: replies
																	.get(replies
																			.size() - 2)
																	.getPayrecordId()))
											.putExtra("doctorId", doctorId));
							break;
						} else if ("line".equals(msgType)) {
							break;
						}
					}
				}
				// If the newest reply closes the order (a "line" or "endPhone" with one of the
				// three closing texts), the praise entry is offered for it.
				if (replies.size() > 0) {
					ReplyEx lastEx = replies.get(replies.size() - 1);
					if ((lastEx.getMsgType().equals("line") || lastEx
							.getMsgType().equals("endPhone"))
							&& 	(lastEx.getContent().equals("[医生关闭订单]")
									|| lastEx.getContent().equals("[系统关闭订单]")
									|| lastEx.getContent().equals("[电话咨询已结束]"))) {
						showPraiseEntry(lastEx);
					}
				}

				// Failed messages are restored only on the first page and only while isLatestPage
				// is still true.
				if (isLatestPage) {
					restoreFailedMessages();
				}
			}
		}
	}

	private void scrollAfterLoad(List<ReplyEx> loadedReplies) {
        // The first page jumps to the newest reply; older pages pass the number of rows just
        // prepended to ScrollRunnable instead.
        if(pageIndex==1){
        	needScrollToBottom = true;
        	scrollToBottom();
        }else{
        	int loadedCount = loadedReplies.size();
        	chatList.post(new ScrollRunnable(this, loadedCount));
        }
	}

	protected void processPostTimes(List<ReplyEx> replies) {
		for (ReplyEx ex : replies) {
			hideCloseTimestamp(ex);
		}
	}

	/**
	 * 判断是否是两分钟内的聊天
	 * 
	 * @param entityReply
	 */
	protected void hideCloseTimestamp(ReplyEx entityReply) {
		// Hides a reply's timestamp when it is strictly between 0 and 120 whole seconds away from
		// the previous one, in either direction. With a previous time of 10:00:00, 10:01:30 (90 s)
		// is hidden but 10:03:00 (180 s) and 10:00:00.5 (0 s after integer division) keep theirs.
		// The reference always moves to the new time, so a steady chain of messages hides every
		// timestamp after the first.
		Date postTime = entityReply.getPostTime();

		if (postTime != null) {
			if (lastPostTime == null) {
				lastPostTime = postTime;
			} else if ((postTime.getTime() - lastPostTime.getTime()) / 1000 > 0
					&& (postTime.getTime() - lastPostTime.getTime()) / 1000 < 120) { 
				entityReply.setPostTime(null);
				lastPostTime = postTime;
			} else if ((postTime.getTime() - lastPostTime.getTime()) / 1000 < 0
					&& (lastPostTime.getTime() - postTime.getTime()) / 1000 < 120) {
				entityReply.setPostTime(null);
				lastPostTime = postTime;
			} else {
				lastPostTime = postTime;
			}
		}
	}
	
	private void restoreUnsentDraft() {
		
		// Written by onPause. Keys are tried in order topic, doctor, then free, and only the first
		// non-empty draft is restored and removed; the others stay stored.
		SharedPreferences FailedMsg = getSharedPreferences("failedMsg",
				Activity.MODE_PRIVATE);

		String unsentMsg = FailedMsg.getString("UnsendMsgByTopicId" + topicId,
				"");
		String unsendMsg4Doctor = FailedMsg.getString("UnsendMsgByDoctorId"
				+ doctorId, "");
		String unsendMsg4Free = FailedMsg.getString("UnsendMsgByFree", "");

		if (!StringUtils.isEmpty(unsentMsg)) {
			((EditText) findViewById(R.id.qa_messagedit_et))
					.setText(unsentMsg);
			
			// With text present the send button replaces the plus button.
			plusButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			
			FailedMsg.edit().remove("UnsendMsgByTopicId" + topicId)
					.commit();

		} else if (!StringUtils.isEmpty(unsendMsg4Doctor)) {
			((EditText) findViewById(R.id.qa_messagedit_et))
					.setText(unsendMsg4Doctor);
			
			plusButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);

			// 清除缓存
			FailedMsg.edit()
					.remove("UnsendMsgByDoctorId" + doctorId).commit();
		} else if (!StringUtils.isEmpty(unsendMsg4Free)) {

			((EditText) findViewById(R.id.qa_messagedit_et))
					.setText(unsendMsg4Free);
			
			plusButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			
			FailedMsg.edit().remove("UnsendMsgByFree").commit();
		}
     
	}


	/**
	 * 获取之前发送失败的消息
	 */
	private void restoreFailedMessages() {
		
		// Reads the comma-joined list that onPause stored under "topicId"+topicId, or else under
		// "doctorId"+doctorId.
		SharedPreferences sp = getSharedPreferences("failedMsg",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		String unsendMsg = "";
		if (!StringUtils.isEmpty(sp.getString("topicId" + topicId, ""))) {
			unsendMsg = sp.getString("topicId" + topicId, "");
		} else {
			unsendMsg = sp.getString("doctorId" + doctorId, "");
		}
		if (unsendMsg.length() > 0) {
			// 重新发送
			String[] contentArray = unsendMsg.split(",");
			List<ReplyEx> removeList = new ArrayList<ReplyEx>();
			// Local placeholders (failed, unpaid or invite) are collected so they can be replaced
			// by the resent copies.
			if (replies.size() > 0) {
				for (ReplyEx tempSendError : replies) {
					if (tempSendError.getMsgType().equals("patient_sendFail")
							|| tempSendError.getMsgType()
									.equals("patient_unPay")
							|| tempSendError.getMsgType().equals(
									"patient_invite")) {
						removeList.add(tempSendError);
					}
				}
			}

			// When paid, the placeholders are dropped, each entry is sent again, and the stored
			// keys for this conversation are deleted.
			if (purchased) {
				replies.removeAll(removeList);
				for (int i = 0; i < contentArray.length; i++) {
					ReplyEx entityReply = new ReplyEx();
					if (i == 0) {
						entityReply.setPostTime(new Date());
					}
					if (!StringUtils.isEmpty(topicId)) {
						entityReply.setTopicId(Long.valueOf(topicId));
					}
					if (purchased) {
						if (doctor != null
								&& doctor.getImageTextServiceOpen() != null
								&& doctor.getImageTextServiceOpen().equals("0")) {
							entityReply.setMsgType("patient_invite");
						} else
							entityReply.setMsgType("patient");
					} else {
						if (doctor != null
								&& doctor.getImageTextServiceOpen() != null
								&& doctor.getImageTextServiceOpen().equals("0")) {
							entityReply.setMsgType("patient_invite");
						} else
							entityReply.setMsgType("patient_unPay");
					}
					if (contentArray[i].startsWith("[病历]")) {

						// The stored entry is "[病历]" followed by picUrl "BL:<id>", so the first 7
						// characters are the prefix; for example "[病历]BL:42" gives case id 42.
						patientCaseId = Long.valueOf(contentArray[i].substring(7).toString());
						sendMessage("");
					} else if(contentArray[i].startsWith("[图片]")){
						// The stored entry is "[图片]" plus the relative imageName, and imagePath is
						// rebuilt from it under STORAGE_DIR.
						imageName = contentArray[i].replaceFirst("\\[图片\\]","");
						imagePath = AppConstants.STORAGE_DIR
								+ imageName;
						sendMessage("");
					} else {
						entityReply.setContent(contentArray[i]);
						sendMessage(contentArray[i]);

					}
				}
				isLatestPage = false;
				// This removes the failed lists stored for this conversation only.
				editor.remove("topicId" + topicId).remove("doctorId" + doctorId).commit();
			} else {
				// When unpaid, entries are replayed only if no placeholder is already in the list;
				// sendMessage then only appends them locally, and the stored keys are kept.
				if (removeList == null || removeList.size() == 0) {
					for (int i = 0; i < contentArray.length; i++) {
						ReplyEx entityReply = new ReplyEx();
						if (i == 0) {
							entityReply.setPostTime(new Date());
						}
						if (!StringUtils.isEmpty(topicId)) {
							entityReply.setTopicId(Long.valueOf(topicId));
						} else if (!StringUtils.isEmpty(doctorId)) {
							entityReply.setDoctorId(Long.valueOf(doctorId));
						}
						if (purchased) {
							if (doctor != null
									&& doctor.getImageTextServiceOpen() != null
									&& doctor.getImageTextServiceOpen().equals(
											"0")) {
								entityReply.setMsgType("patient_invite");
							} else
								entityReply.setMsgType("patient");
						} else {
							if (doctor != null
									&& doctor.getImageTextServiceOpen() != null
									&& doctor.getImageTextServiceOpen().equals(
											"0")) {
								entityReply.setMsgType("patient_invite");
							} else
								entityReply.setMsgType("patient_unPay");
						}

						if (contentArray[i].startsWith("[病历]")) {

							patientCaseId = Long.valueOf(contentArray[i].substring(7).toString());
							sendMessage("");
						}else if(contentArray[i].startsWith("[图片]")){
							imageName = contentArray[i].replaceFirst("\\[图片\\]","");
							
							imagePath = AppConstants.STORAGE_DIR
									+ imageName;
			
							sendMessage("");
						} else {
							entityReply.setContent(contentArray[i]);

							sendMessage(contentArray[i]);	

						}
					}
					isLatestPage = true;
				}
			}
			needScrollToBottom = true;
			scrollToBottom();

		} else {
			isLatestPage = false;
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch that adds content sets needScrollToBottom, because scrollToBottom does
		// nothing while it is false.
		switch (v.getId()) {
		/*** 屏蔽输入键盘 **/
		case R.id.listview:
			hideSoftInput();
			break;
		/** 打开图片 **/
		case R.id.plus_content_icon_send_pic_ll:
			
			needScrollToBottom = true;
			// 加载图片设置
			ImageHolder.clear();
			// A fresh random dated path is created before the picker opens, so the picker writes
			// to a new file.
			imageName = "topic/" + DATE_FORMAT.format(new Date())
					+ "/" + StringUtils.randomString(10)
					+ ".jpg";
			imagePath = AppConstants.STORAGE_DIR
					+ imageName;
			
			PhotoPicker.getInstance().showPicker(
					OnlyReadChatActivity.this, imagePath, true,
					3);
			break;
		/** 病历 **/
		case R.id.plus_content_icon_take_pic_ll:
			
			needScrollToBottom = true;
			
			showCaseHistoryPicker();
			
			break;

		/** 语音 **/
		case R.id.voice_recognize_button:
			
			needScrollToBottom = true;
			new VoiceInputHelper(this, messageEdit);
			break;

		/** 点击加号，弹出功能项 **/
		case R.id.qa_plus_iv:
			hideSoftInput();
			View func = findViewById(R.id.plus_content_icon_ll);
			// Toggles the attachment panel and scrolls so the newest rows stay visible above it.
			if (func.getVisibility() == View.GONE) {
				func.setVisibility(View.VISIBLE);
			} else {
				func.setVisibility(View.GONE);
			}
			needScrollToBottom = true;
			scrollToBottom();
			break;

		/** 发送消息 **/
		case R.id.qa_btn_send:
			
			needScrollToBottom = true;
			
			sendMessage(messageEdit.getText().toString());

			break;

		/*** 切换聊天页面到 与医生对话 ***/
		case R.id.rl_bottom_for_search:
			// Unless the tourist prompt appears, this opens ChatActivity for the loaded doctor and
			// closes this screen; it finishes even when no doctor id is known.
			if (!ConfirmDialogs.showTouristPromptIfNeeded(context) ){
				
				needScrollToBottom = true;
				
				Intent intent1 = new Intent(context, ChatActivity.class);
				if (doctor != null) {
					if (doctor.getId() != null) {
						intent1.putExtra("doctorId",
								String.valueOf(doctor.getId()));
						intent1.putExtra("BACK_TO_HOME", "true");
						startActivity(intent1);
					}
				}
				this.finish();
				
			}
			break;

		default:
			break;
		}
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult:requestCode="+requestCode+",resultCode="+resultCode);
		// For each selected gallery path, the file is compressed into a new random path, a
		// ".original.jpg" copy is made, and it is sent through sendMessage(""), which clears
		// imagePath each time.
		if (requestCode == 4
				&& resultCode == RESULT_OK) {
			if (ImageHolder.paths.size() > 0) {
                Log.i(TAG, "发送图片:"+ imagePath);
				for (int i = 0; i < ImageHolder.paths.size(); i++) {
					imageName = "topic/" + DATE_FORMAT.format(new Date())
							+ "/" + StringUtils.randomString(10)
							+ ".jpg";
					this.imagePath = AppConstants.STORAGE_DIR
							+ imageName;
					ImageCompressor.compressFile(
							ImageHolder.paths.get(i), imagePath);
					try {
						StorageUtils.copyFile(imagePath, imagePath + ".original.jpg");
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
					}

					sendMessage("");
				}
				ImageHolder.clear();
			}
		}else if(requestCode == ChatInfoActivity.REQUEST_CODE_GROUP_ICON){
			// A REQUEST_CODE_CHAT_ICON result hides the group controls; an OK result carries a new
			// group name for the title.
			if(resultCode == ChatInfoActivity.REQUEST_CODE_CHAT_ICON){
				setRightVisibility(View.GONE);
				setTopBarVisibility(View.GONE);
				
			}else if(resultCode == RESULT_OK){
				String groupName = data.getStringExtra("name");
				setTitleText(groupName);
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
            // After a camera result, PhotoPicker must first confirm success; the upload is then
            // handed to photoHandler only if the file really exists at imagePath.
            Log.i(TAG, "拍照结束:"+ imagePath);
			boolean success = false;
			try {
				success = PhotoPicker.getInstance()
						.onActivityResult(requestCode, resultCode, data);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				return;
			}

			if (success) {
				File newPhoto = new File(imagePath);
				if (newPhoto.exists()) {
					// 图片上传并发送消息
					photoHandler.sendEmptyMessage(1);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The pending photo name and path survive the activity being recreated while the camera is
		// open, so onActivityResult can still find the file.
		PhotoPicker.getInstance().saveState(outState);

		outState.putString("compressImgUri", imageName);
		outState.putString("compressImgPath", imagePath);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			
			PhotoPicker.getInstance().restoreState(savedInstanceState);
			
			imageName = savedInstanceState.getString("compressImgUri");
			imagePath = savedInstanceState.getString("compressImgPath");
		}
	}


	/**
	 * 向医生发送信息(区分是否是图文或语音)
	 */
	private void sendMessage(String message) {

		// The box is cleared before validation, so rejected text is lost. Null or whitespace-only
		// text is rejected; "" is allowed and means an attachment is pending.
		messageEdit.setText("");

		if (message == null) {

			showShortToast("不能发送空消息");
			UiMessages.dismissLoading();
			return;

		} else if (message.length() > 0 && TextUtils.isEmpty(message.trim())) {

			showShortToast("不能发送空消息");
			UiMessages.dismissLoading();
			return;
		}
		if (findViewById(R.id.qa_empty_content_tv).getVisibility() == View.VISIBLE) {
			findViewById(R.id.qa_empty_content_tv).setVisibility(View.GONE);
		}

		/*** 字符串和图片都为空，且未录制语音 ***/
		// 当前聊天信息为空，提交什么也不做
		// 当前录制图片为空，提交什么也不做

		if (StringUtils.isEmpty(message) && imagePath == null
				&& patientCaseId == null && voiceDuration ==-1) {
			UiMessages.dismissLoading();

		} else { // Other
			ReplyEx entityReply = new ReplyEx();
			RequestParams requestParams = new RequestParams();
			
			entityReply.setUserId(AppConstants.getUser().getId());
			
			entityReply.setPostTime(new Date());

			entityReply.setUserId(AppConstants.getUser().getId());

			if (!StringUtils.isEmpty(topicId)) {
				entityReply.setTopicId(Long.valueOf(topicId));
			}
			/**
			 * 后台参数用
			 */
			if (!StringUtils.isEmpty(freeDoctorId)) {
				entityReply.setDoctorId(Long.valueOf(freeDoctorId));
				freeDoctorId = "";
			}

			// Paid chats send "patient" and unpaid ones "patient_unPay", except that a doctor
			// whose image-text service flag is "0" always gets "patient_invite"; onPause saves
			// these unpaid and invite rows for resending.
			if (purchased) {
				if (doctor != null
						&& doctor.getImageTextServiceOpen() != null
						&& doctor.getImageTextServiceOpen().equals("0")) {
					entityReply.setMsgType("patient_invite");
				} else {
					entityReply.setMsgType("patient");
				}
			} else {
				if (doctor != null
						&& doctor.getImageTextServiceOpen() != null
						&& doctor.getImageTextServiceOpen().equals("0")) {
					entityReply.setMsgType("patient_invite");
				} else
					entityReply.setMsgType("patient_unPay");
			}

			// Content priority is text, then the pending file, then the case history. A pending
			// voice file is tagged with the voice URL and duration, and its type becomes "doctor".
			if (!StringUtils.isEmpty(message)) { // Message
				entityReply.setContent(message);

			} else if (imagePath != null) {

				// If the file is missing, nothing is attached, but the path state is still
				// cleared.
				File saveImg = new File(imagePath);
				if (saveImg.exists()) {
					requestParams.addBodyParameter("file", saveImg);
					if(voiceDuration == -1){
						entityReply.setContent("[图片]");
						entityReply.setPicUrl(imageName);
					}else{
						entityReply.setVoiceUrl(imagePath);
						entityReply.setDuration(voiceDuration);
						entityReply.setMsgType("doctor");
					}
				}
				// 表现形式
				imagePath = null;
				imageName = null;
				voiceDuration = -1;
			} else if (patientCaseId != null) {
				if (GROUP_MODE.equals(chatMode)) {
					entityReply.setPicUrl("BL:" + patientCaseId);
				} else {
					entityReply.setPicUrl("BL:" + patientCaseId); // 服务器的病历标识
				}
				entityReply.setContent("[病历]" );
				patientCaseId = null;

			}
			// 未付费时只在本地显示，不创建ID
			if (!purchased) {
				hideCloseTimestamp(entityReply);
				replies.add(entityReply);
				adapter.notifyDataSetChanged();
				needScrollToBottom = true;
				scrollToBottom();
				UiMessages.dismissLoading();

			} else {

				hideCloseTimestamp(entityReply);
				
				/**
				 * 给消息一个临时的随机负数ID
				 */
				entityReply.setId((-Long.valueOf((int) (Math.random() * 10000))));
				replies.add(entityReply);
				adapter.notifyDataSetChanged();
				needScrollToBottom = true;
				scrollToBottom();
				// The loading dialog is suppressed for the send; the callbacks switch it back on.
				HttpHelper.showLoading = false;
				
				if (GROUP_MODE.equals(chatMode)) {

					requestParams.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(entityReply));

					HttpHelper.requestWithCallback(this, "replyV2_sendGroupMessage.action", requestParams, new GroupSendCallback(entityReply));
					
				} else if (PATIENT_MODE.equals(chatMode)){
					// Patient mode sends the message under the patient's id, then puts the current
					// user's id back on the object that is shown locally.
					if (patientId != null) {
						entityReply.setUserId(Long.parseLong(patientId));
					}
					requestParams.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(entityReply));
					entityReply.setUserId(AppConstants.getUser().getId());
					HttpHelper.requestWithCallback(this, "reply_sendMessage.action", requestParams,
							new SendMessageCallback(entityReply));
				}else{ // 否则按一般方式发送
					requestParams.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(entityReply));
					HttpHelper.requestWithCallback(this, "reply_sendMessage.action", requestParams, new SendMessageCallback(entityReply));
				}
				
			}
		}
	}
	
	/**
	 * Ties a send response to the locally shown reply so its state can be updated.
	 */
	class GroupSendCallback extends DefaultCallback {

		private ReplyEx sentReply;

		public GroupSendCallback(ReplyEx ex) {
			sentReply = ex;
		}

		@Override
		public boolean handleFailure(Throwable err, String msg) {

			// Marks the row as failed so onPause stores it for resending; returning true reports
			// the failure as handled.
			sentReply.setMsgType("patient_sendFail"); // 修改发送状态 给一个感叹号
			finishSend();
			UiMessages.dismissLoading();

			return true;
		}

		@Override
		public void onSuccess(String content) {
			// 判断发送成功是问题新发起的还是回复的
			if (StringUtils.isEmpty(content)) {
				finishSend();

			} else {
				try {
					JSONObject obj = new JSONObject(content);
					String replyResult = obj.optString("message");
					if (replyResult.equals("ERR")) {
						showShortToast(obj.optString("messageContent"));
						
					} else {

						// 实现服务器返回信息
						Gson g = GsonUtil.createDefaultGson();
						// 解析数据 可以得到后台的图片信息
						ReplyEx sr = g.fromJson(obj.getJSONObject("result").getString("reply"),
								ReplyEx.class);
						if (sentReply != null) {
							sentReply.setPicUrl(sr.getPicUrl());
						}
						if (StringUtils.isEmpty(getTopicId3(OnlyReadChatActivity.this))) {
							topicId = String.valueOf(sr.getTopicId());
						}
						onSent(sr);

					}
				} catch (JSONException e) {
					Log.e(getTagName(OnlyReadChatActivity.this), "义诊的数据解析出错"); 
					e.printStackTrace();
				}
			}
		}
		
		private void finishSend() {
			
			hideCloseTimestamp(sentReply);
			markReplySent(sentReply);
			HttpHelper.showLoading = true;
		}
		
		
		private void onSent(ReplyEx sr) {
			hideCloseTimestamp(sr);
			markReplySent(sr);
			HttpHelper.showLoading = true;
		}
		
	}

	/**
	 * Same flow as GroupSendCallback, but on success the reply JSON is read from the "message"
	 * field itself, and an "ERR" result marks the row as failed.
	 */
	class SendMessageCallback extends DefaultCallback {

		private ReplyEx sentReply;

		SendMessageCallback(ReplyEx ex) {
			sentReply = ex;
		}

		@Override
		public boolean handleFailure(Throwable err, String msg) {

			sentReply.setMsgType("patient_sendFail"); // 修改发送状态 给一个感叹号
			finishSend();
			UiMessages.dismissLoading();

			return true;
		}
		
		
		@Override
		public void onSuccess(String content) {
			// 判断发送成功是问题新发起的还是回复的
			if (StringUtils.isEmpty(content)) {
				finishSend();
				Log.e(getTagName(OnlyReadChatActivity.this), "发送功能返回值为空");
			} else {
				try {
					JSONObject obj = new JSONObject(content);
					String replyResult = obj.optString("message");
					if (replyResult.equals("ERR")) {
						showShortToast("免费提问次数已达上限");
						sentReply.setMsgType("patient_sendFail"); // 修改发送状态 给一个感叹号
						finishSend();
						UiMessages.dismissLoading();
						
					} else {

						// 实现服务器返回信息
						Gson g = GsonUtil.createDefaultGson();
						// 解析数据 可以得到后台的图片信息
						ReplyEx sr = g.fromJson(obj.optString("message"),
								ReplyEx.class);
						if (sentReply != null) {
							sentReply.setPicUrl(sr.getPicUrl());
						}
						if (StringUtils.isEmpty(getTopicId3(OnlyReadChatActivity.this))) {
							topicId = String.valueOf(sr.getTopicId());
						}
						onSent(sr);

					}
				} catch (JSONException e) {
					Log.e(getTagName(OnlyReadChatActivity.this), "义诊的数据解析出错"); 
					e.printStackTrace();
				}
			}
		}
		
		private void finishSend() {
			
			hideCloseTimestamp(sentReply);
			markReplySent(sentReply);
			HttpHelper.showLoading = true;
		}
		
		
		private void onSent(ReplyEx sr) {
			hideCloseTimestamp(sr);
			markReplySent(sr);
			HttpHelper.showLoading = true;
		}
	}
	
	protected void markReplySent(ReplyEx entityReply) {
		
		if (entityReply != null) {
			for (ReplyEx reply : replies) {
				if (reply.getId() != null
						&& reply.getId().equals(entityReply.getId())) {
					reply.setId(1L);
				}
			}
		}
		adapter.notifyDataSetChanged();
		scrollToBottom();
	}
	
	/**
	 * Parses the members and the page in parseResponse; onSuccess then shows them.
	 */
	public class GroupReplyCallback extends DefaultCallback {
		private List<ReplyEx> replies;
		private GroupReplyCallback() {
			super();
		}
		@Override
		public void parseResponse(String result) throws JSONException {
			
			JSONObject jsonReturn = new JSONObject(result);
			
			String succ = jsonReturn.optString("message");
			if (succ.equals("ERR")) {
				showShortToast(jsonReturn.optString("messageContent"));
				
			} else {
				Gson g = GsonUtil.createDefaultGson();

				contactGroups = g.fromJson(jsonReturn.getJSONObject("result").getString("contactGroups"),
						new ContactGroupListType2(this).getType());
				
				replies = g.fromJson(jsonReturn.getJSONObject("result").getString("replys"),
						new ReplyExListType(this).getType());
				
				// If the current user's membership carries delFlag "1", the settings button and
				// input bar are hidden.
				for (int i = 0; i < contactGroups.size(); i++) {
					if (contactGroups.get(i).getAccountId().toString().equals(AppConstants.getUser().getId().toString()) 
							&& "1".equals(contactGroups.get(i).getDelFlag())) { //判断用户是否被删除
						setRightVisibility(View.GONE);
						setTopBarVisibility(View.GONE);
					}
				}
				
			}
			
		}
		
		@Override
		public void onSuccess(String arg0) {

			refreshAdapter();
			showReplies(replies);
		}
	}
	
	
	/**
	 * The user is parsed once and becomes the title only when no title was passed in the Intent.
	 */
	public class PatientReplyCallback extends DefaultCallback {

		private List<ReplyEx> replies;

		@Override
		public boolean handleFailure(Throwable err, String msg) {
			return super.handleFailure(err, msg);
		}

		@Override
		public void parseResponse(String result) throws JSONException {
			
			JSONObject jsonReturn = new JSONObject(result);
			
			String succ = jsonReturn.optString("message");
			if (succ.equals("ERR")) {
				showShortToast(jsonReturn.optString("messageContent"));

			} else {
				Gson g = GsonUtil.createDefaultGson();

				replies = g.fromJson(jsonReturn.optString("replys"),
						new ReplyExListTypeTokenE(this)
								.getType());
				
				// 初始化用户信息
				if (user == null) {
					user = g.fromJson(jsonReturn.getString("user"),
							User.class);
				
					if (getTitleText().length() == 0 && user != null && user.getNickname() != null) {
						setTitleText(user.getNickname());
						rightText.setBackgroundResource(R.drawable.btn_qa_doc_info);
						rightText.setWidth(DensityUtil.dpToPx(
								OnlyReadChatActivity.this, 25.0F));
						rightText.setHeight(DensityUtil.dpToPx(
								OnlyReadChatActivity.this, 25.0F));
					}
				}
				
			}
			
			
		}
		
		@Override
		public void onSuccess(String arg0) {

			refreshAdapter();
			showReplies(replies);
		}
	}
	

	// 回复成功调用
	private void scrollToBottom() {
        Log.d(TAG, "**********isNeedScrollToBottom="+needScrollToBottom);
		// Posted, so the scroll runs after the list has laid out new rows; it does nothing while
		// needScrollToBottom is false.
		if (chatList != null && needScrollToBottom) {
			chatList.post(new OnlyReadScrollToBottomTask(this));
		}
	}

	// /// 下拉加载更多
	private void refreshList() {
		chatList.stopRefresh();
		chatList.stopLoadMore();
		chatList.setRefreshTime(DateUtils.getCurrentTime());
	}

	@Override
	public void onLoadMore() {
		HttpHelper.showLoading = false;
		// Requests the next older page; the pull indicator is stopped right away rather than when
		// the response arrives.
		pageIndex++;
		loadReplies();
		refreshList();
		HttpHelper.showLoading = true;
	}

	@Override
	public void onRefresh() {
		
	}

	/**
	 * 接收新的启动Intent，更新付费状态和医生id
	 * 
	 * @param newIntent
	 */
	@Override
	protected void onNewIntent(Intent newIntent) {
		// Updates only the purchase flag (only to true) and the doctorId from the new Intent;
		// nothing is reloaded here.
		super.onNewIntent(newIntent);
		// 设置为新的启动Intent
		setIntent(newIntent);
		if (getIntent().getStringExtra("isBuy") != null) {
			String buy = getIntent().getStringExtra("isBuy");
			if (buy.equals("purchased")) {
				purchased = true;
			}
		}
		if (getIntent().getStringExtra("doctorId") != null) {
			doctorId = getIntent().getStringExtra("doctorId");
		}
	}

	// 强制刷新
	@Override
	protected void onResume() {
		super.onResume();
		readChatMode();
		
		
		registerListener();
		
		
		// A full reload: back to page 1 with an empty list, and the praise bar and its padding
		// removed.
		if (refreshOnResume) {
			// 初始化
			HttpHelper.showLoading = false;
			pageIndex = 1;
			replies.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				needScrollToBottom = true;
				scrollToBottom();
			}
			loadReplies();
			HttpHelper.showLoading = true;
			// 强制刷新为假
			refreshOnResume = false;
			chatList.setPadding(0, 0, 0, 0);
			praiseView.setVisibility(View.GONE);
		}
		if(reloadOnResume){
			reloadOnResume = false;
			restoreFailedMessages();
		}
	}

	private void readChatMode() {
		chatMode = getIntent().getStringExtra(TYPE_KEY);
		if(TextUtils.isEmpty(chatMode)){
			chatMode = "1";//单聊记录, 兼容之前
		}
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		
		// Stops any voice playback before the screen leaves.
		AudioPlayClickListener.stopPlayback();
		
		if (replies != null) {
			String unSent = "";

			SharedPreferences preferences = getSharedPreferences("failedMsg",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			String unsentMSG = ((EditText) findViewById(R.id.qa_messagedit_et))
					.getText().toString(); // 获得现在消息框中的文本
			// The draft is stored under the topic key, under the doctor key, or under both, and
			// under the free key only when neither id is known; restoreUnsentDraft reads the same
			// keys.
			if (!StringUtils.isEmpty(unsentMSG)) {
				if (!StringUtils.isEmpty(topicId)) {
					editor.putString("UnsendMsgByTopicId" + topicId, unsentMSG);
				}
				if (!StringUtils.isEmpty(doctorId)) {
					editor.putString("UnsendMsgByDoctorId" + doctorId,
							unsentMSG);
				}
				if (StringUtils.isEmpty(topicId) && StringUtils.isEmpty(doctorId)) {
					editor.putString("UnsendMsgByFree", unsentMSG);
				}
			}

			// Joins the text of unpaid, invite and failed rows with commas; attachment markers get
			// their picUrl appended. For example "hi" and "[病历]" with "BL:42" give "hi,[病历]BL:42".
			for (int i = 0; i < replies.size(); i++) {
				if (replies.get(i).getMsgType().equals("patient_unPay")
						|| replies.get(i).getMsgType()
								.equals("patient_invite")
						|| replies.get(i).getMsgType()
								.equals("patient_sendFail")) {
					String contentTemp = replies.get(i).getContent();
					if (!TextUtils.isEmpty(contentTemp)) {
						if("[病历]".equals(contentTemp) || "[图片]".equals(contentTemp)){//病历信息或者图片信息
							contentTemp += replies.get(i).getPicUrl();
						}
						if (unSent.length() > 0) {
							unSent += ("," + contentTemp);
						} else
							unSent += contentTemp;
					}
				}
			}
			// Stored under the topic key, else the doctor key, else "ERROR", which
			// restoreFailedMessages never reads.
			if (unSent != null && unSent.length() > 0) {
				if (!StringUtils.isEmpty(topicId)) {
					editor.putString("topicId" + topicId, unSent);
				} else if (!StringUtils.isEmpty(doctorId)) {
					editor.putString("doctorId" + doctorId, unSent);
				} else {
					editor.putString("ERROR", unSent);
				}
			}
			editor.commit();
		}

	}



	@Override
	public boolean onMessage(JSONObject obj) {

		// Returns true only when the pushed reply is appended here; false leaves it unhandled by
		// this screen.
		if (AppHelper.isInBackground(getApplicationContext()))
			return false;
		

		try {
			
			ReplyEx entityReply = GsonUtil.createDefaultGson()
					.fromJson(obj.optString("reply"), ReplyEx.class);
			if (entityReply == null) {
				return false;
			}
			// Only type 1 replies are accepted: the id is set to 1 and the reply is posted to
			// reply_updateTopic before it is shown.
			if (entityReply.getType() == 1) {
				entityReply.setId(1L);
				RequestParams params_updateTopic = new RequestParams();
				params_updateTopic.addBodyParameter("replyJson", GsonUtil.createDefaultGson()
						.toJson(entityReply));

				HttpHelper.showLoading = false;
				HttpHelper.requestWithCallback(this, "reply_updateTopic.action",
						params_updateTopic, new DefaultCallback());
				HttpHelper.showLoading = false;
			} else {

				return false;
			}

			// A push for another topic is ignored; a push without a topic id throws here and the
			// catch returns false.
			if  (!TextUtils.isEmpty(topicId) && !topicId.equals(entityReply.getTopicId().toString())) {
				
				return false;
			}
			
			if (GROUP_MODE.equals(chatMode)) {
				
				if (entityReply.getTopicId().toString() != null) {
					if ("-1".equals(entityReply.getTopicId().toString())) {
						return false;
					}
					
					topicId = String.valueOf(entityReply.getTopicId());
					hideCloseTimestamp(entityReply);
					
					// Membership changes are merged first, so the input bar and settings button
					// match whether the user is still in the group.
					if ("delContactGroup".equals(entityReply.getMsgType()) || 
							"addContactGroup".equals(entityReply.getMsgType())) {
						mergeContactGroups(entityReply.getContactGroups());
						
						if (isUserInGroup()) {
							setTopBarVisibility(View.VISIBLE);
							setRightVisibility(View.VISIBLE);
						} else {
							setTopBarVisibility(View.GONE);
							setRightVisibility(View.GONE);
						}
					}
					
					// The sender's name and icon come from the member whose account id matches the
					// reply's userId or doctorId.
					for (ContactGroup contactGroup : contactGroups) {
						
						Log.e("group_chat", "entityReply.getUserId()" + entityReply.getUserId()
								+ "contactGroup.getAccountId().toString()" + contactGroup.getAccountId().toString() 
								+ "  entityReply.getDoctorId()" +entityReply.getDoctorId());
						if (entityReply.getUserId() != null && entityReply.getUserId().toString().equals(contactGroup.getAccountId().toString())) {
							entityReply.setReplyName(contactGroup.getName());
							entityReply.setHeadIconUrl(contactGroup.getIconUrl());
							continue;
						} else if (entityReply.getDoctorId() != null && entityReply.getDoctorId().toString().equals(contactGroup.getAccountId().toString())) {
							entityReply.setHeadIconUrl(contactGroup.getIconUrl());
							entityReply.setReplyName(contactGroup.getName());
						}
					}
					
					replies.add(entityReply);
					markReplySent(entityReply);
					return true;
					
				} else {
					return false;
				}
			} else if (PATIENT_MODE.equals(chatMode)){
				if (entityReply.getTopicId().toString() != null) {
					if ("-1".equals(entityReply.getTopicId().toString())) {
						return false;
					}
					
					topicId = String.valueOf(entityReply.getTopicId());
					hideCloseTimestamp(entityReply);
					replies.add(entityReply);
					markReplySent(entityReply);
					return true;
					
				} else {
					return false;
				}
			} else {
				// Because of operator precedence this is (topic id present and topicId not "-1")
				// or xiaoRu.
				if (entityReply.getTopicId() != null
						&& !"-1".equals(topicId) || isXiaoRuChat) {

					// 处理倒计时的显示
					if ("pending".equals(entityReply.getMsgType())) { // 只有 立即提问提示时
						countdownClock.setVisibility(View.VISIBLE);
						countdownClock.startCountDown(
								DateUtils.formatReply(entityReply),
								101);
					} else if ("line".equals(entityReply.getMsgType())) { // 订单结束停止倒计时
						countdownClock.setVisibility(View.INVISIBLE);
					} else if (entityReply.getTopicId() != null
							&& !"-1".equals(entityReply.getTopicId() == null)){
						// 计时持续
						countdownClock.setVisibility(View.VISIBLE);
						countdownClock.startCountDown(
								DateUtils.formatReply(entityReply),
								102);
					}

					/*** 刷新专家信息 ***/
					/**
					 * 如果当前页面未被赋予医生id，则收到的消息包含医生数据（义诊订单）
					 */
					if (StringUtils.isEmpty(doctorId)) {
						// 判断是否包含Doc的值
						if (obj.optString("doctor") != null) {
							topicId = String.valueOf(entityReply.getTopicId());
							lastTopicId = topicId;
							// 数据解析
							Doctor doctor1 = GsonUtil.createDefaultGson()
									.fromJson(obj.optString("doctor"),
											Doctor.class);
							if (doctor1 != null) {
								doctor = doctor1;
								if (doctor.getName() != null) {
									setTitleText(doctor.getName());
								}
								if (StringUtils.isEmpty(doctorId)) {
									if (doctor.getId() != null) {
										doctorId = String
												.valueOf(doctor.getId());
									}
								}
								adapter.setDoctor(doctor);

							}
							// 表现形式
							hideCloseTimestamp(entityReply);
							replies.add(entityReply);
							markReplySent(entityReply);
							showPraiseEntry(entityReply);
							return true;
						}
					}

					/*** 如果选定topicId与当前用户topicId相等 ***/
					if (!StringUtils.isEmpty(topicId)
							&& topicId
									.equals(String.valueOf(entityReply.getTopicId()))) {
						// 如果当前为未付费且接收到医生回复,则将当前页面改变为已付费状态
						if (!purchased && entityReply.getMsgType().equals("doctor") && !isXiaoRuChat) {

							purchased = true;
							restoreFailedMessages();
							showPraiseEntry(entityReply);
						}
						if (purchased && entityReply.getMsgType().equals("doctor") && !isXiaoRuChat) {
							// 顺带完成结束评价标签的功能
							showPraiseEntry(entityReply);
							
						}
						if (entityReply.getMsgType().equals("line")) {
							// 初始化为全员未付费状态 方便接收到下次消息重新赋予已付费标签
							purchased = false;
						}
						hideCloseTimestamp(entityReply);
						replies.add(entityReply);
						markReplySent(entityReply);
						return true;
					/*** 如果选定doctorId与当前用户doctorId相等 ***/
					} else if (!StringUtils.isEmpty(doctorId) && !isXiaoRuChat
							&& doctorId.equals(String.valueOf(entityReply.getDoctorId()))) { // 对于doctorId方式进入
						topicId = String.valueOf(entityReply.getTopicId());
						hideCloseTimestamp(entityReply);
						replies.add(entityReply);
						markReplySent(entityReply);
						showPraiseEntry(entityReply);
						return true;

					}
				}
			}
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
			return false;
		}
		return false;
	}

	private void mergeContactGroups(List<ContactGroup> newContactGroups) {
		
		// Members are matched by accountId: existing ones get the new delFlag and unknown ones are
		// appended. The old list object is refilled in place, so anything holding it sees the
		// change.
		if (contactGroups == null) {
			contactGroups = newContactGroups;
			
		} else {
			CopyOnWriteArrayList<ContactGroup> tempGroups = new CopyOnWriteArrayList<ContactGroup>();
			
			tempGroups.addAll(contactGroups);
			
			for (ContactGroup newContactGroup : newContactGroups) {
				boolean momber = true;
				for (ContactGroup oldContactGroup : tempGroups) {
					if (oldContactGroup.getAccountId().equals(newContactGroup.getAccountId())) {
						oldContactGroup.setDelFlag(newContactGroup.getDelFlag());
						momber = false;
					}
				}
				if (momber) {
					tempGroups.add(newContactGroup);
				}
			}
			
			contactGroups.clear();
			contactGroups.addAll(tempGroups);
		}
	}
	
	

	/**
	 * Acts only in mode "1", for doctor or "line" replies other than "[本次服务已结束]". It does nothing
	 * while doctor is null.
	 */
	private void showPraiseEntry(ReplyEx entityReply) {

		if ("1".equals(chatMode)
				&& (entityReply.getMsgType().equals("doctor") || 
				entityReply.getMsgType().equals("line"))
				&& !entityReply.getContent().equals("[本次服务已结束]")) {
				if (doctor != null && doctor.getId() != null) {
					// Adds bottomPadding under the list while the bar is shown; the bar opens
					// PraiseDoctorActivity with this reply's payrecordId and the doctor id.
					praiseView.setVisibility(View.VISIBLE);
					chatList.setPadding(0, 0, 0, bottomPadding);
					// 页面跳转 后接后台 添加条目 预留位置
					praiseView.bind(
							getResources().getString(R.string.ChatActivity007),
							getResources().getString(R.string.ChatActivity008),
							new Intent(context, PraiseDoctorActivity.class)
									.putExtra("payrecordId",
											String.valueOf(entityReply.getPayrecordId()))
									.putExtra("doctorId",
											String.valueOf(doctor.getId())));
				}
		}
	}

	/*************************** 语音录制的代码 ***************************/

	// 开始录音
	private void startRecording() {
		// micIdle is read by the touch listener through isMicIdle.
		micIdle = false;
		micView.setVisibility(View.VISIBLE);
		micTimer.start();
	}

	// 结束录音
	private void stopRecording() {
		micIdle = true;
		micView.setVisibility(View.INVISIBLE);
		micTimer.stop();
	}

	// 取消录音, 不保存
	private void cancelRecording() {
		micIdle = true;
		micView.setVisibility(View.INVISIBLE);
		micTimer.cancel();
	}

	private void updateMicVolume() {
		
		// Multiplying before dividing keeps the integer result from dropping to 0; amplitude 16384
		// gives level 3 and 32767 gives level 6.
		int volume = micTimer.getAmplitude() * 7/32768;

		micView.setVolumeLevel(volume);
	}

	 public void head_doctor(View v) {
		 // In group chats the tapped avatar's ReplyEx tag decides the action: a patient restarts
		 // the app into a patient-mode chat with that user, and a doctor loads that doctor's
		 // clinics.
		 if (GROUP_MODE.equals(chatMode)) {
			 final ReplyEx reply = (ReplyEx) v.getTag();
			 if (reply != null) {
				 String msgType = reply.getMsgType();
				 if ("patient".equals(msgType)) {
					 Intent patientIntent = new Intent(this,
								ChatActivity.class);
					 patientIntent.putExtra(PATIENT_ID_KEY, "" + reply.getUserId());
					 patientIntent.putExtra(TYPE_KEY, "2");
					 patientIntent.putExtra("name", reply.getReplyName());
					 
					 patientIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 MyApplication.getInstance().restartWithIntent(patientIntent);
				 } else if ("doctor".equals(msgType)) {
					DoctorClinicLoader.loadClinics(v.getContext(), String.valueOf(reply.getDoctorId()));
				 }
			 } else {
				 showShortToast("亲，该头像网络数据不对！");
			 }
		 } else {
			 // Outside group chats, a tap loads the clinics of this chat's doctor, except in
			 // xiaoRu chat.
			 if (!isXiaoRuChat && !StringUtils.isEmpty(doctorId)) {
				 DoctorClinicLoader.loadClinics(v.getContext(), String.valueOf(doctorId));
			 }
		 }
	}
	
	private boolean isUserInGroup() {
		boolean groupFlag = false;
		// True when any member entry has the current user's account id and a delFlag other than
		// "1".
		for (ContactGroup contactGroup : contactGroups) {
			

			if (contactGroup.getAccountId().toString().equals(AppConstants.getUser().getId().toString())
					 && !"1".equals(contactGroup.getDelFlag())) { //判断用户是否在组内
				
				groupFlag = true;
			}
		}
		return groupFlag;
	}
	
	private void showCaseHistoryPicker() {
		// Clears any earlier choice. The popup is reused once it exists; the first call fetches
		// the case list instead, and popupHandler receives the popup's events.
		patientCaseId = null;
		if (popupWindow != null) {
			
			popupWindow.showAtLocationWithCallback(
					chatList, 
					Gravity.BOTTOM, 
					0, 
					0, 
					popupHandler);
		
		} else { //从网络获取病历列表
			RequestParams rparams = new RequestParams();
			
			HttpHelper.requestWithCallback(this, "caseHistory_getIdNameList.action", rparams, new CaseHistoryCallback2(this));
		} 
		
	}

}
