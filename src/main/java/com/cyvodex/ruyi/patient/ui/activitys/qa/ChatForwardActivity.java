/*
 * Lets the user pick a chat contact to share a doctor's card, forward an existing reply, or send a
 * local picture, with the mode taken from the EXTRA_SHOW_MODE intent extra. initViews reads the
 * extras and, in reply and picture modes, adds a header holding three tab buttons; onCreate then
 * loads the first contact set. showContacts converts, sorts and filters contacts into
 * sortedContacts, which the adapter, the side-bar lookups and onItemClick all index. A row tap
 * either opens a confirm dialog or uploads the picture, and handleSendResult records the returned
 * replies in the failed-message store.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.CharacterParser;
import unnamed.ChatDatabase;
import unnamed.ChatReplyHelper;
import unnamed.ConfirmDialogs;
import unnamed.ForwardContactPickCallback;
import unnamed.ForwardDialogCallback;
import unnamed.ForwardRepliesCallback;
import unnamed.ForwardReplyListTypeToken;
import unnamed.ForwardShareCallback;
import unnamed.ForwardSideBarListener;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PhoneContactAdapter;
import unnamed.PhoneContactComparator;
import unnamed.ReplySender;
import unnamed.StringUtils;

public class ChatForwardActivity extends PublicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	// 显示名片，回复，图片
	public final static int MODE_SHARE_CARD=123;
	/**
	 * Reply forwarding: the header tabs are shown and the chosen contact's topic id goes into
	 * topicIds.
	 */
	public final static int MODE_SHARE_REPLY=1234;
	/**
	 * Picture sending: reads the file path from the "path" extra and uploads it straight to the
	 * tapped contact's topic.
	 */
	public final static int MODE_SEND_PICTURE=1235;

	public final static String EXTRA_SHOW_MODE="SHOWMODE";//显示模式
	public final static String EXTRA_REPLY_ID="replyid";//转发的实体
	public final static String EXTRA_SHARE_TARGET="shareTarget";//分享的标题
	public final static String EXTRA_REPLY_JSON="reply_json";//转发的Json实体


	/**
	 * Public and not final, so other code can change it at runtime.
	 */
	public static int defaultRequestCode = 1001;
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy/MM/dd");

	private ListView listView;// 好友列表
	private PhoneContactAdapter contactAdapter;// 好友Adapter
	private List<PhoneContact> sortedContacts;// 经过排序后的好友

	private LinearLayout headerLayout2;// 群聊和我的医生点击布局
	private View headerView;

	private Button btnContact1, btnContact2, btnContact3;
	// contact sort
	private TextView dialogView;
	private DiseaseMedicinesSideBar sideBar;
	/**
	 * Defaults to 1 when the extra is missing; 1 matches no mode, so no contacts load and no
	 * header is added.
	 */
	private int showMode;// 界面显示类型
	private String shareTarget;// 分享的标题
	private String newsUrl;//分享的外部化URL
	private String picturePath;//分享的图片URL
	/**
	 * Only set in reply mode; elsewhere it stays null, and showContacts checks for that before
	 * comparing topics.
	 */
	private TbReply reply;// 转发的回复实体

	private List<TbContact> tbContacts = new ArrayList<TbContact>();
	private List<PhoneContact> phoneContacts = new ArrayList<PhoneContact>();

	/**
	 * Created only in reply mode and cleared on every row tap, so it holds at most the one topic
	 * last tapped.
	 */
	private ArrayList<Long> topicIds;// 被选中的群聊

	private CharacterParser characterParser;// 中文UTf-16 转换为ASCII
	private PhoneContactComparator comparator;// 好友排序
	private List<PhoneContact> pendingContacts = new ArrayList<PhoneContact>();

	private String pendingText;

	/**
	 * Public static bridges give code outside this class access to its private members and views.
	 */
	public static void confirmForward(ChatForwardActivity activity) {
		activity.forwardReply();
	}

	public static ListView getListView(ChatForwardActivity activity) {
		return activity.listView;
	}

	public static PhoneContactAdapter getSortAdapter(ChatForwardActivity activity) {
		return activity.contactAdapter;
	}

	public static void notifyForwardDone(ChatForwardActivity activity) {
		activity.finishPictureActivities();
	}

	public static void returnReplies(ChatForwardActivity activity, List<ReplyEx> replies, String code) {
		activity.handleSendResult(replies, code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_forward_chosecontact);
		initViews();

		// Card mode lists type "1" contacts plus a card built from the current doctor, so the user
		// can share their own card.
		if (showMode == MODE_SHARE_CARD) {
			Doctor doctor = AppConstants.getDoctor();
			tbContacts = ChatDatabase.getContactList("1");
			// 显示我的名片
			TbContact tbContact = new TbContact();
			tbContact.setHospital(doctor.getHospital());
			tbContact.setIconUrl(doctor.getIconUrl());
			tbContact.setId(doctor.getId() + "");
			tbContact.setName(doctor.getName());
			tbContact.setProfession(doctor.getProfession());
			tbContact.setType("1");
			tbContacts.add(tbContact);
			// Reply and picture modes instead simulate a tap on the first tab, which loads the
			// unfiltered contact list and highlights that button.
			showContacts(tbContacts);
		}else if(showMode==MODE_SHARE_REPLY){
			//转发自定义回复
			onClick(findViewById(R.id.contact_btn1));
		}else if(showMode==MODE_SEND_PICTURE){
			//发送图片
			onClick(findViewById(R.id.contact_btn1));
			// Read after the list loads; it is only needed once a row is tapped.
			picturePath=getIntent().getStringExtra("path");
		}

	}

	
	/**
	 * Rebuilds sortedContacts in place, so every later position lookup uses the filtered, sorted
	 * list.
	 */
	private void showContacts(List<TbContact> tbContacts2) {
		// 转换为字母分组好友
		sortedContacts = convertToPhoneContacts(tbContacts2);

		Collections.sort(sortedContacts, comparator);

		// 剔除回复正在转发的人和空聊天的人
		CopyOnWriteArrayList<PhoneContact> handlerContacts = new CopyOnWriteArrayList<PhoneContact>();
		if (sortedContacts != null && sortedContacts.size() > 0) {
			handlerContacts.addAll(sortedContacts);
		}
		for (int i = 0; i < handlerContacts.size(); i++) {
			// Removes the contact whose topic matches the reply being forwarded (the reply's topic
			// id is compared as a string), and otherwise removes entries whose account id is -99.
			if (reply != null
					&& handlerContacts.get(i).getTopicId()
							.equals(reply.getTopicId() + ""))
				handlerContacts.remove(i);
			else {
				if ("-99".equals(String.valueOf(handlerContacts.get(i)
						.getAccountId())))
					handlerContacts.remove(i);
			}

		}

		sortedContacts.clear();
		sortedContacts.addAll(handlerContacts);
		contactAdapter = new PhoneContactAdapter();
		contactAdapter.updateContacts(this, sortedContacts);
		// 多选联系人分组
		contactAdapter.setShowCheckBoxes(false);
		listView.setAdapter(contactAdapter);
		contactAdapter.notifyDataSetChanged();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		Intent intent = getIntent();
		showMode = intent.getIntExtra(EXTRA_SHOW_MODE, 1);
		// 好友转换
		characterParser = CharacterParser.getInstance();
		comparator = new PhoneContactComparator();
		listView = (ListView) findViewById(R.id.contact_country_lvcountry);

		// Only reply and picture modes add the header, which shifts list positions by one in
		// onItemClick.
		if (showMode == MODE_SHARE_CARD) {
			// 显示为分享的名片
			setTitleText("选择名片");
			shareTarget = intent.getStringExtra(EXTRA_SHARE_TARGET);
		} else if (showMode == MODE_SHARE_REPLY) {
			// 显示为转发的回复
			topicIds = new ArrayList<Long>();
			// Accepts either a TbReply or a ReplyEx; from a ReplyEx only the topic id and id are
			// copied, which is all forwarding and filtering use.
			Serializable serializReply = intent.getExtras().getSerializable(
					EXTRA_REPLY_ID);
			this.newsUrl = intent.getStringExtra("newsUrl");
			if (serializReply instanceof TbReply) {
				reply = (TbReply) serializReply;
			} else if (serializReply instanceof ReplyEx) {
				ReplyEx replyEx = (ReplyEx) serializReply;
				reply = new TbReply();
				reply.setTopicId(replyEx.getTopicId());
				reply.setId(replyEx.getId());
			}

			// 选择为转发回复的好友头部显示列表=群聊&我的医生
			setTitleText("选择联系人");
			LayoutInflater layoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			headerView = layoutInflater.inflate(
					R.layout.view_contact_listviewheaderview, null);
			initHeader(headerView);
			listView.addHeaderView(headerView);
		}else if (showMode==MODE_SEND_PICTURE) {
			//选择为发送图片的好友头部显示列表=群聊&我的医生
			setTitleText("选择联系人");
			LayoutInflater layoutInflater=(LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			headerView=layoutInflater.inflate(
					R.layout.view_contact_listviewheaderview, null);
			initHeader(headerView);
			listView.addHeaderView(headerView);
		}

		
		sideBar = (DiseaseMedicinesSideBar) findViewById(R.id.sidrbar);
		dialogView = (TextView) findViewById(R.id.dialog);
		sideBar.setHintView(dialogView);
		sideBar.setOnLetterTouchListener(new ForwardSideBarListener(this));

		listView.setOnItemClickListener(this);
	}

	/**
	 * Hides the first header section and shows the second, whose three buttons and whole layout
	 * all route to onClick.
	 */
	private void initHeader(View headerView2) {
		headerView2.findViewById(R.id.contact_headerView_layout1)
				.setVisibility(View.GONE);
		headerLayout2 = (LinearLayout) headerView2
				.findViewById(R.id.contact_headerView_layout2);
		headerLayout2.setVisibility(View.VISIBLE);

		// three buttons
		btnContact1 = (Button) headerView2.findViewById(R.id.contact_btn1);
		btnContact2 = (Button) headerView2.findViewById(R.id.contact_btn2);
		btnContact3 = (Button) headerView2.findViewById(R.id.contact_btn3);

		btnContact1.setOnClickListener(this);
		btnContact2.setOnClickListener(this);
		btnContact3.setOnClickListener(this);

		headerLayout2.setOnClickListener(this);
	}

	/**
	 * Copies same-named fields by serializing each TbContact to JSON and reading it back as a
	 * PhoneContact, then sets the fields whose names differ. The id is parsed with Long.valueOf,
	 * so a non-numeric id throws NumberFormatException. The sort letter is the first pinyin
	 * letter, upper-cased: "zhang" gives "Z", while an empty pinyin or a non-letter gives "#".
	 */
	private List<PhoneContact> convertToPhoneContacts(List<TbContact> tbContacts) {
		List<PhoneContact> phoneContacts = new ArrayList<PhoneContact>();
		PhoneContact phoneContact = null;
		if (tbContacts != null)
			for (TbContact tbContact : tbContacts) {
				phoneContact = GsonUtil.createDefaultGson().fromJson(
						GsonUtil.createDefaultGson().toJson(tbContact),
						PhoneContact.class);
				phoneContact.setAccountId(Long.valueOf(tbContact.getId()));
				phoneContact.setAccountType(tbContact.getType());
				phoneContact.setTopicId(tbContact.getLastTopicId());
				String pinyin = characterParser.getPinyin(tbContact.getName());
				String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					phoneContact.setSortLetters(sortString.toUpperCase());
				} else {
					phoneContact.setSortLetters("#");
				}
				phoneContacts.add(phoneContact);
			}
		return phoneContacts;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the group letter, for example 'Z' as 90; position must be a
		// valid index into sortedContacts.
		return sortedContacts.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan that returns the first index whose letter matches, or -1 when that letter
		// has no contacts, so the side bar jumps to the top of a group.
		for (int i = 0; i < sortedContacts.size(); i++) {
			String sortStr = sortedContacts.get(i).getSortLetters();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the group-chat forward screen with the reply, news URL and picture path; the path
		// travels under the key "locaiUrl".
		case R.id.contact_headerView_layout2:
			Intent intent = new Intent(this, GroupChatForwardActivity.class);
			// 转发个人/群聊
			intent.putExtra(EXTRA_REPLY_ID, reply);
			intent.putExtra("newsUrl", newsUrl);
			intent.putExtra("locaiUrl", picturePath);
			startActivity(intent);
			break;
		// Each tab highlights itself, dims the other two and reloads the list: no filter for tab
		// 1, type "1" for tab 2, type "2" for tab 3.
		case R.id.contact_btn1:
			btnContact1.setBackgroundResource(R.drawable.contact_left_on);
			btnContact1.setTextColor(getResources().getColor(R.color.white));
			btnContact2.setBackgroundResource(R.drawable.contact_in_off);
			btnContact2.setTextColor(getResources().getColor(
					R.color.text_color_797979));
			btnContact3.setBackgroundResource(R.drawable.contact_right_off);
			btnContact3.setTextColor(getResources().getColor(
					R.color.text_color_797979));

			tbContacts = ChatDatabase.getContactList(null);
			showContacts(tbContacts);
			break;
		case R.id.contact_btn2:
			btnContact1.setBackgroundResource(R.drawable.contact_left_off);
			btnContact1.setTextColor(getResources().getColor(
					R.color.text_color_797979));
			btnContact2.setBackgroundResource(R.drawable.contact_in_on);
			btnContact2.setTextColor(getResources().getColor(R.color.white));
			btnContact3.setBackgroundResource(R.drawable.contact_right_off);
			btnContact3.setTextColor(getResources().getColor(
					R.color.text_color_797979));

			tbContacts = ChatDatabase
					.getContactList("1");
			showContacts(tbContacts);
			break;
		case R.id.contact_btn3:
			btnContact1.setBackgroundResource(R.drawable.contact_left_off);
			btnContact1.setTextColor(getResources().getColor(
					R.color.text_color_797979));
			btnContact2.setBackgroundResource(R.drawable.contact_in_off);
			btnContact2.setTextColor(getResources().getColor(
					R.color.text_color_797979));
			btnContact3.setBackgroundResource(R.drawable.contact_right_on);
			btnContact3.setTextColor(getResources().getColor(R.color.white));

			tbContacts = ChatDatabase
					.getContactList("2");
			showContacts(tbContacts);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		tbContacts.clear();
		sortedContacts.clear();
	}

	/**
	 * 发送图片
	 *
	 * @param path
	 * @param reply
	 */
	private void sendPicture(final String path, ReplyEx reply) {
		//游客拦截
		if (ConfirmDialogs.showTouristPromptIfNeeded(context)) return;
		RequestParams params = new RequestParams();
		// The JSON body is serialized before the user id is overwritten below, so the server
		// receives the user id chosen in onItemClick.
		File file = new File(path);
		params.addBodyParameter("file", file);
		params.addBodyParameter("replyJson",
				GsonUtil.createDefaultGson().toJson(reply));
		// This change only reaches the ReplyEx handed to ForwardShareCallback, not the request
		// already built.
		reply.setUserId(AppConstants.getUser().getId());
		HttpHelper.requestWithCallback(this, "reply_sendMessage.action", params, new ForwardShareCallback(this, reply, path));
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Card mode has no header, so position indexes sortedContacts directly.
		if (showMode == MODE_SHARE_CARD) {
			// 显示为分享的名片
			PhoneContact selectedContact = sortedContacts.get(position);
			String content = selectedContact.getName();
			ConfirmDialogs.showShareConfirm(
					context,
					null,
					content,
					shareTarget,
					"确定",
					"取消",
					new ForwardContactPickCallback(this, selectedContact));
		} else if (showMode == MODE_SHARE_REPLY) {
			topicIds.clear();
			// With the header at position 0, the first contact row is position 1, which maps to
			// index 0. A non-numeric topic id makes the tap do nothing.
			if (StringUtils.isNumeric(sortedContacts.get(position - 1)
					.getTopicId())) {
				long topicId = Long.parseLong(sortedContacts
						.get(position - 1).getTopicId());
				topicIds.add(topicId);
				ConfirmDialogs.showShareConfirm(
						context,
						null,
						null,
						sortedContacts.get(position - 1).getName(),
						"确定",
						"取消",
						new ForwardDialogCallback(this));
			}
		}else if (showMode==MODE_SEND_PICTURE) {
			//选择为发送图片的好友头部显示列表=我的群聊
			PhoneContact selectedContact=sortedContacts.get(position-1);
			// Contacts without a numeric topic id cannot receive the picture, so the tap is
			// ignored.
			if (!StringUtils.isNumeric(selectedContact.getTopicId())) return;
			ReplyEx r = new ReplyEx();
			r.setType(1);
			r.setContent("[图片]");
			r.setMsgType("patient");
			r.setTopicId(Long.valueOf(selectedContact.getTopicId()));
			// For an account of type "2" the message is sent under the contact's own account id;
			// otherwise it uses the logged-in user's id.
			if ("2".equals(selectedContact.getAccountType())) {
				r.setUserId(selectedContact.getAccountId());
			} else {
				r.setUserId(AppConstants.getUser().getId());
			}
			// Builds the server-side path as "topic/yyyy/MM/dd/" plus ten random characters plus
			// ".jpg", using today's date.
			r.setPicUrl("topic/" + DATE_FORMAT.format(new Date()) + "/"
					+ StringUtils.randomString(10) + ".jpg");
			sendPicture(picturePath, r);
		}
	}


	/**
	 * 转发消息
	 */
	private void forwardReply() {
		//游客拦截
		if (ConfirmDialogs.showTouristPromptIfNeeded(context)) return;
		// Only the local reply's message type is rewritten; the server call itself sends just the
		// reply id.
		if ("urlPareseContent".equals(reply.getMsgType())) {
			reply.setMsgType("patient");
		}
		// Forwards to the single topic held in topicIds, which onItemClick set before the confirm
		// dialog was shown.
		ReplySender.forwardReply(context,
				String.valueOf(reply.getId()),
				topicIds, newsUrl, new ForwardRepliesCallback(this));
	}

	/**
	 * 发送回调
	 *
	 * @param replyEx
	 * @param code
	 */
	private void handleSendResult(List<ReplyEx> replyEx, String code) {
		// A null list leaves both this screen and the preview screens open.
		if (replyEx == null) return;
		finish();
		finishPictureActivities();

		for(ReplyEx r:replyEx){
			if(r==null) continue;

			//放入发送失败队列
			String topicId = r.getTopicId() + "";
			// Failed messages are stored per topic under the key "topicId" + the topic id, as a
			// JSON list of ReplyEx.
			SharedPreferences failedMsgPref = getSharedPreferences("failedMsg",
					Context.MODE_PRIVATE);
			String failedMsgjsonStr = "";
			if (!StringUtils.isEmpty(topicId)) {
				failedMsgjsonStr = failedMsgPref.getString("topicId" + topicId,
						null);
			}
			List<ReplyEx> failDatas = null;
			if (!TextUtils.isEmpty(failedMsgjsonStr)) {
				failDatas = GsonUtil.createDefaultGson().fromJson(failedMsgjsonStr,
						new ForwardReplyListTypeToken(this).getType());
			}
			if (failDatas == null) {
				failDatas = new ArrayList<ReplyEx>();
			}
			// Maps result codes to send states: ERR1→2, ERR2→4, ERR3→3, ERR4→5; "ERR" and any
			// other code give 1000.
			if ("ERR1".equals(code)) {
				r.setMsgSendStatus("2");
			} else if ("ERR2".equals(code)) {
				r.setMsgSendStatus("4");
			} else if ("ERR3".equals(code)) {
				r.setMsgSendStatus("3");
			} else if ("ERR4".equals(code)) {
				r.setMsgSendStatus("5");
			} else if ("ERR".equals(code)) {
				r.setMsgSendStatus("1000");
			} else {
				r.setMsgSendStatus("1000");
			}
			r.setPostTime(new Date());
			// Gives a temporary negative id between -9999 and 0; for example Math.random() =
			// 0.1234 gives -1234.
			r.setId(-Long.valueOf((int) (Math.random() * 10000)));
			r.setUserId(AppConstants.getUser().getId());
			failDatas.add(r);
			failedMsgPref.edit().commit();
			// Saves the list that holds this topic's earlier failures plus this reply.
			ChatReplyHelper.saveFailedReplies(failDatas);
		}
	}

	private void finishPictureActivities() {
		// Walks a copy of the application's activity list, so finishing activities does not
		// iterate the shared list directly. Only picture preview screens are closed.
		CopyOnWriteArrayList<Activity> list=new CopyOnWriteArrayList<Activity>(MyApplication.getInstance().getActivities());
		for (Activity ac:list) {
			if (ac instanceof PicturePreviewActivity) {
				ac.finish();
			}
		}
	}
}
