/*
 * Turns a list of ReplyEx chat messages into Android list rows, building a new row view on every
 * getView call without reusing convertView. For each reply, getView looks up attached news by
 * reply id, asks ReplyMessageHelper for the contact and a numeric message type, and then takes one
 * of three paths. It hands types 13, 19 and 11 to ReplyItemView, inflates a centered notice bar
 * for status types, or builds a left or right chat bubble or news card in a new ViewHolder. The
 * private bind helpers read and write the shared holder field, so they only work inside the
 * getView call that filled it. The chat mode comes from the static ChatActivity.chatType, and a
 * non-empty permission masks text and replaces pictures and voice with placeholders.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.Reply;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;
import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends BaseAdapter {
	/**
	 * Decoded in the four-argument constructor from the stored user icon file, or from the
	 * avatars_icon resource as a fallback; the two lighter constructors never set it.
	 */
	private Bitmap userIcon;
	/**
	 * Filled by setDoctor only while it is still null, so the first doctor with an icon keeps it.
	 */
	private Bitmap doctorIcon;
	private LayoutInflater inflater;
	private List<ReplyEx> replies;
	/**
	 * Maps String.valueOf(reply id) to the news items attached to that reply; getView reads it for
	 * every row.
	 */
	Map<String,List<TbNews>> newsMap;
	TbContact contact;
	private User user;
	Doctor doctor;
	String patientId = "";
	String tag = getClass().getSimpleName();
	Context context;
	View.OnLongClickListener longClickListener;
	/**
	 * Replaced by a new ViewHolder for each row that reaches the bubble and news branches; the
	 * bind helpers read it.
	 */
	private ViewHolder holder;
	/**
	 * A non-empty value switches rows to restricted display: text is masked, voice is not bound,
	 * pictures show a forbidden icon and the patient avatar is hidden.
	 */
	private String permission = "";
	
	public Map<String, List<TbNews>> getNewsMap() {
		return newsMap;
	}

	public void setNewsMap(Map<String, List<TbNews>> newsMap) {
		this.newsMap = newsMap;
	}

	/**
	 * Delegates shared setup, then substitutes an empty HashMap for a null newsMap.
	 */
	public ChatAdapter(Context mContext, Doctor doctor, String patientId ,
			List<ReplyEx> replies,Map<String,List<TbNews>> newsMap, TbContact contact) {
		this(mContext, doctor, replies, contact);
		this.patientId = patientId;
		this.contact = contact;
		if(newsMap != null){
			this.newsMap = newsMap;
		}else {
			this.newsMap = new HashMap<String, List<TbNews>>();
		}		
	}
	
	/**
	 * The delegated constructor runs before permission is assigned here, so its icon check still
	 * sees the empty default. patientId falls back to the doctor's id while it is empty.
	 */
	public ChatAdapter(Context mContext, Doctor doctor, List<ReplyEx> replies,String permission, TbContact contact) {
		this(mContext, doctor, replies, contact);
		this.permission = permission;
		this.contact = contact;
		if(StringUtils.isEmpty(patientId) && doctor != null && doctor.getId() != null) {
			patientId = String.valueOf(doctor.getId());
		}
	}
	
	/**
	 * Leaves newsMap null, so getView gives every row an empty news list.
	 */
	public ChatAdapter(Context mContext, Doctor doctor, String patientId , List<ReplyEx> replies, TbContact contact){
		this(mContext, doctor, replies, contact);
		this.patientId = patientId;
		this.contact = contact;
	}
	
	public Doctor getDoctor() {
		return doctor;
	}
	
	/**
	 * Main setup shared by the other Doctor-based constructors: it creates the long-click listener
	 * and inflater, loads the user avatar bitmap, then records the doctor through setDoctor.
	 */
	public ChatAdapter(Context mContext, Doctor doctor, List<ReplyEx> replies, TbContact contact) {
		longClickListener = new ChatContentLongClickListener(this);
		inflater = LayoutInflater.from(mContext);
		context = mContext;
		this.replies = replies;
		this.contact = contact;
		if (userIcon == null) {
			// Reads the icon from AppConstants.STORAGE_DIR joined with the user's icon path, and
			// only while no permission is set.
			if(AppConstants.getUser() != null && !StringUtils.isEmpty(AppConstants.getUser().getIconUrl()) && StringUtils.isEmpty(permission)) {
				userIcon = BitmapFactory.decodeFile(AppConstants.STORAGE_DIR + AppConstants.getUser().getIconUrl());
			}	
		}
		// Covers both a missing icon path and a file that BitmapFactory could not decode.
		if(userIcon == null) {
			userIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.avatars_icon);
		}
		setDoctor(doctor);
	}
	
	/**
	 * Replaces the doctor used for avatars and delegated rows, but decodes a doctor icon only when
	 * none has been decoded yet.
	 */
	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
		if (doctorIcon == null) {
			if(doctor != null && !StringUtils.isEmpty(doctor.getIconUrl())) {
				doctorIcon = BitmapFactory.decodeFile(AppConstants.STORAGE_DIR + doctor.getIconUrl());
			}
		}
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Lighter setup for person-to-person chats: no bitmaps are decoded and no doctor is set.
	 */
	public ChatAdapter(Context mContext, List<ReplyEx> replies, User user, TbContact contact) {
		longClickListener = new ChatContentLongClickListener(this);
		context = mContext;
		this.replies = replies;
		inflater = LayoutInflater.from(mContext);
		this.user = user;
		this.contact = contact;
	}
	
	/**
	 * Lightest setup: no user, doctor, bitmaps or news map.
	 */
	public ChatAdapter(Context mContext, List<ReplyEx> replies, TbContact contact) {
		longClickListener = new ChatContentLongClickListener(this);
		context = mContext;
		this.replies = replies;
		inflater = LayoutInflater.from(mContext);
		this.contact = contact;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if(replies !=null && replies.size()>0){
			return replies.size();
		}else{
			return 0;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
    public int getViewTypeCount() {
        return 999;
    }
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position must be within replies; the list is read directly, without a copy.
		ReplyEx reply = replies.get(position);
		List<TbNews> newsList;
		// For example, reply id 42 looks up key "42"; a missing key yields a null newsList, which
		// the later branches check before use.
		if(newsMap != null){
			newsList = newsMap.get(String.valueOf(reply.getId()));
		}else {
			newsList = new ArrayList<TbNews>();
		}
		// The contact field is overwritten for every row, so listeners and helpers built further
		// down get this row's contact.
		contact = ReplyMessageHelper.resolveContact(reply);
		int replyMsgType = ReplyMessageHelper.toMessageType(reply);
		boolean showContent = false;
		// Types 13, 19 and 11 all build a ReplyItemView with the same arguments; the rest of
		// getView does not run for them.
		if(13 == replyMsgType){
			convertView = new ReplyItemView(reply, userIcon, permission, doctor, user, contact, patientId, newsList).createView(context);
		} else if(19 == replyMsgType){
			convertView = new ReplyItemView(reply, userIcon, permission, doctor, user, contact, patientId, newsList).createView(context);
		} else if(replyMsgType == 11){
			convertView = new ReplyItemView(reply, userIcon, permission, doctor, user, contact, patientId, newsList).createView(context);
		} else if (20 == replyMsgType) {
			// Type 20 shows the reply's own content in the centered notice bar.
			convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
			((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(reply.getContent(), "", null);
		}else {
			final String msgType = reply.getMsgType(); // patient | doctor
			final String msgSendStatus = reply.getMsgSendStatus();
			holder = new ViewHolder();
			// In group or personal chat, text types 0 and 1 pick their side by whether the sender
			// is the logged-in user, not by the type number.
			if((ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType) || ChatActivity.TYPE_PERSONAL.equals(ChatActivity.chatType)) && (replyMsgType == 0 || replyMsgType == 1)){	
				showContent = true;
				if(isSelfMessage(reply)){
					convertView = inflater.inflate(R.layout.chat_msg_right_layout, null,false);
					holder.rightAvatar = convertView.findViewById(R.id.iv_userhead);
					if(StringUtils.isEmpty(permission)){
						bindVoice(convertView, reply);
					}
				}else{
					convertView = inflater.inflate(R.layout.chat_msg_left_layout, null, false);
					holder.leftAvatar = convertView.findViewById(R.id.iv_doctorhead);
					holder.leftAvatar.setTag(contact);
					// Long-pressing the other party's avatar hands this row's contact and reply to
					// AddContactGroupLongClickListener.
					holder.leftAvatar.setOnLongClickListener(new AddContactGroupLongClickListener(contact, reply));
					holder.nameTv = convertView.findViewById(R.id.chat_name_tv);
					holder.nameTv.setVisibility(View.VISIBLE);
					if(!isSelfMessage(reply)){
						// Type 0 names get a doctor suffix. Group chat turns an empty name or the
						// literal "null" into an anonymous-patient label, and other chat modes
						// hide the name view.
						String name = reply.getReplyName();
						if(replyMsgType == 0){
							name= reply.getReplyName() + "医生";
						}
						if(ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)){
						//群组聊天才展示名字
							if("null".equals(name) || TextUtils.isEmpty(name)){
								name = "匿名患者";
							}						
						}else{//其他聊天隐藏名字
							holder.nameTv.setVisibility(View.GONE);
						}							
						holder.nameTv.setText(name);
					}
					if(StringUtils.isEmpty(permission)){
						bindVoice(convertView, reply);
					}
				}					
			}else if(replyMsgType == 0 || "8".equals(ChatActivity.chatType)){
				// An empty commentType, "0" or "1" gives a plain left bubble; "3" gives a
				// multi-news card; any other value gives a single news card.
				if(StringUtils.isEmpty(reply.getCommentType()) || "0".equals(reply.getCommentType()) || "1".equals(reply.getCommentType())){
					// For commentType "0", the first news title overwrites the reply content in
					// the model itself.
					if("0".equals(reply.getCommentType()) && newsList != null && newsList.size() > 0){
						reply.setContent(newsList.get(0).getTitle());
					}
					showContent = true;
					convertView = inflater.inflate(R.layout.chat_msg_left_layout, null, false);
					holder.leftAvatar = convertView.findViewById(R.id.iv_doctorhead);
					if(StringUtils.isEmpty(permission)){
						bindVoice(convertView, reply);
					}
				}else if ("3".equals(reply.getCommentType())) {
					convertView = inflater.inflate(R.layout.view_qa_chat_news_layout, null, false);
					holder.newsListView = (SearchListView) convertView.findViewById(R.id.listview_news);
					holder.sendTimeTv = (TextView) convertView.findViewById(R.id.webView_tv_sendtime);
					holder.newsOneLayout = (FrameLayout) convertView.findViewById(R.id.news_one_layout);
					ImageView firstIv = (ImageView) convertView.findViewById(R.id.news_one_img);
					TextView firstTv = (TextView) convertView.findViewById(R.id.news_one_tv);
					LinearLayout firtBack = (LinearLayout) convertView.findViewById(R.id.news_transparent_back);
					if(reply.getPostTime() != null) {
						holder.sendTimeTv.setText(ChatTimeFormatter.formatRelativeTime(context,reply.getPostTime(), false));
					} else {
						holder.sendTimeTv.setVisibility(View.INVISIBLE);
					}
					if (newsList == null) {
						newsList = new ArrayList<TbNews>();
					}
					// The header card shows newsList element 0 whenever any element has orderIndex
					// 0. Its text strip is hidden when that title is empty.
					for (int i = 0;i < newsList.size(); i++) {
						//显示第一条消息
						if("0".equals(String.valueOf(newsList.get(i).getOrderIndex()))) {
							String iconUrl = newsList.get(0).getIconUrl();
							PhotoPicker.display(firstIv, iconUrl, iconUrl, null, PhotoPicker.CACHE_OPTIONS);
							if(StringUtils.isEmpty(newsList.get(0).getTitle())) {//无标题则隐藏底部文字区域
								firtBack.setVisibility(View.INVISIBLE);
							} else {
								firstTv.setText(newsList.get(0).getTitle());
							}
						}	
					}
					// Tapping the header opens element 0; item clicks in the nested list are
					// offset by one to skip it.
					holder.newsOneLayout.setOnClickListener(new NewsClickListener(newsList ,reply));
					holder.newsOneLayout.setOnLongClickListener(new NewsLongClickListener2(context, newsList, reply));
					//剩余消息，listView显示
					NewsListAdapter newsListAdapter = new NewsListAdapter(context, newsList);
					holder.newsListView.setAdapter(newsListAdapter);
					newsListAdapter.notifyDataSetChanged();
					holder.newsListView.setOnItemClickListener(new NewsItemClickListener(newsList,reply));
					holder.newsListView.setOnItemLongClickListener(new NewsItemLongClickListener(context, newsList, reply));
				}else{
					//单独一条图文消息
					convertView = inflater.inflate(R.layout.view_qa_chat_news_single_layout, null, false);
					holder.sendTimeTv = (TextView) convertView.findViewById(R.id.news_single_tv_sendtime);
					holder.newsSingleLayout = (LinearLayout) convertView.findViewById(R.id.news_single_ll);
					ImageView newsIcon = (ImageView) convertView.findViewById(R.id.news_single_iconUrl);
					TextView newstitle = (TextView) convertView.findViewById(R.id.news_single_title);
					TextView newsCreatetime = (TextView) convertView.findViewById(R.id.news_single_time);
					TextView newsDeatil = (TextView) convertView.findViewById(R.id.news_single_summary);
					if(reply.getPostTime() != null) {
						holder.sendTimeTv.setText(ChatTimeFormatter.formatRelativeTime(context,reply.getPostTime(), false));
					} else {
						holder.sendTimeTv.setVisibility(View.INVISIBLE);
					}
					if(newsList != null && newsList.size() > 0){
						newstitle.setText(newsList.get(0).getTitle());
						String iconUrl = newsList.get(0).getIconUrl();
						PhotoPicker.display(newsIcon, iconUrl, iconUrl, null, PhotoPicker.CACHE_OPTIONS);
						newsCreatetime.setText(ChatTimeFormatter.formatRelativeTime(context,newsList.get(0).getPostTime(),false));
						newsDeatil.setText(newsList.get(0).getSummary());
					}else{
						newstitle.setText("");
					}
					holder.newsSingleLayout.setOnClickListener(new NewsClickListener(newsList ,reply));
					holder.newsSingleLayout.setOnLongClickListener(new NewsLongClickListener2(context, newsList, reply));
				}
			} else if (replyMsgType == 1) {
				// text right
				showContent = true;
				convertView = inflater.inflate(R.layout.chat_msg_right_layout, null, false);
				holder.rightAvatar = convertView.findViewById(R.id.iv_userhead);
				if(StringUtils.isEmpty(permission)){
					bindVoice(convertView, reply);
				}
			} else if (replyMsgType == 2) {
				// Type 2 draws a divider line labelled with the reply's extra item text.
				convertView = inflater.inflate(R.layout.view_qa_line, null, false);
				((TextView) convertView.findViewById(R.id.chat_close_order_tv)).setText(reply.getExtraItem1());
			} else if (replyMsgType == 3) {
				// Types 3 to 10 each show one fixed string resource in the centered notice bar.
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity006), "", null);
			}else  if (replyMsgType == 6) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity015), "", null);
			}else  if (replyMsgType == 7) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity016), "", null);
			}else  if (replyMsgType == 4) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity010), "", null);
			}else  if (replyMsgType == 5) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity011), "", null);
			}else  if (replyMsgType == 8) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity024), "", null);
			}else  if (replyMsgType == 9) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity025), "", null);
			}else  if (replyMsgType == 10) {
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView)convertView.findViewById(R.id.bottom_bar)).bind(context.getResources().getString(R.string.ChatActivity026), "", null);
			} else if (replyMsgType == -1) {
				// Type -1 renders an empty placeholder row.
				convertView = inflater.inflate(R.layout.view_empty_layout, null, false);
			} else if (replyMsgType == 11) {
				convertView = inflater.inflate(R.layout.chat_msg_item_invite_creatcase, null, false);
				holder.leftAvatar = convertView.findViewById(R.id.iv_doctorhead);
				holder.createCaseTv= convertView.findViewById(R.id.chat_item_create_patient_case_tv);
				String showTime1 = ChatTimeFormatter.formatRelativeTime(context, reply.getPostTime(), false);
				if(TextUtils.isEmpty(showTime1)) {
					((TextView) convertView.findViewById(R.id.chat_item_create_patient_case_show_time_tv)).setVisibility(View.GONE);
				} else {
					((TextView) convertView.findViewById(R.id.chat_item_create_patient_case_show_time_tv)).setText(showTime1);
				}
				holder.createCaseTv.setOnClickListener(new NewsClickListener(null,null));
				holder.createCaseShowTv= convertView.findViewById(R.id.chat_item_create_patient_case_show_tv);
				holder.createCaseShowTv.setText(reply.getContent());
				PhotoPicker.display(holder.leftAvatar, doctor.getIconUrl());
			}else if (replyMsgType == 12) {
				reply.getExtraItem1();
				reply.getExtraItem2(); 
				// Type 12 shows the content formatted by ReplyMessageHelper in the notice bar.
				convertView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
				((ChatBelowMsgView) convertView.findViewById(R.id.bottom_bar)).bind(ReplyMessageHelper.formatDisplayContent(reply), "", null);
			} else {
				convertView = null;
			}
			// 头部
			ChatMessageUtils.showExtraViews(reply, convertView, context);	
			
			// showContent is set only for the left and right bubble layouts, which all share these
			// view ids. Picture content is capped at 270 px in each direction.
			if ((replyMsgType == 0 && showContent) || (replyMsgType == 1 && showContent)) {
				holder.sendTimeTv = convertView.findViewById(R.id.tv_sendtime);
				holder.contentImage = convertView.findViewById(R.id.iv_chatcontent);
				holder.contentTv = convertView.findViewById(R.id.tv_chatcontent);	
				holder.urlContentTv = convertView.findViewById(R.id.patient_msg_url_content);	
				holder.contentImage.setAdjustViewBounds(true);
				holder.contentImage.setMaxHeight(270);
				holder.contentImage.setMaxWidth(270);
			}
			if ((replyMsgType == 0 && showContent) || (replyMsgType == 1 && showContent)) {
				// A showTimeFlag of "1", or no post time, hides the timestamp.
				if ("1".equals(reply.getShowTimeFlag()) || reply.getPostTime() == null) {
					holder.sendTimeTv.setVisibility(View.GONE);
				} else {
					holder.sendTimeTv.setText(ChatTimeFormatter.formatRelativeTime(context,reply.getPostTime(), false));
					holder.sendTimeTv.setVisibility(View.VISIBLE);
				}
				// Content precedence: a news image (commentType "1" with news), then text-only
				// content, then a picture when no permission is set, then the forbidden
				// placeholder when permission is set, then the voice duration.
				if("1".equals(reply.getCommentType()) && newsList != null && newsList.size() > 0){
					holder.contentImage.setVisibility(View.VISIBLE);
					PhotoPicker.display(holder.contentImage, newsList.get(0).getIconUrl(), newsList.get(0).getIconUrl(), null, PhotoPicker.THUMBNAIL_OPTIONS);
					holder.contentImage.setOnClickListener(new ReplyPictureClickListener(this,reply));
				} else if(!StringUtils.isEmpty(reply.getContent()) && StringUtils.isEmpty(reply.getPicUrl()) && StringUtils.isEmpty(reply.getVoiceUrl())) { //文本消息
					holder.contentTv.setVisibility(View.VISIBLE);
					holder.contentTv.setOnLongClickListener(new ChatMessageLongClickListener(contact, context, reply));
					// Masking writes back into the reply, so the masked text stays in the list
					// data.
					if(!StringUtils.isEmpty(permission)) {
						reply.setContent(StringUtils.maskContent(reply.getContent()));
					}			
					// Phone numbers are masked only in the displayed string, not in the reply.
					EmojiTextHelper.setEmojiText(holder.contentTv, ChatMessageUtils.maskPhoneNumbers(reply.getContent()));
					// Passes a ChatRefreshCallback bound to this adapter, for the link parsing of
					// the message content.
					ReplyMessageHelper.parseUrlContent(reply, new ChatRefreshCallback(this));
				}else if(!StringUtils.isEmpty(reply.getPicUrl()) && StringUtils.isEmpty(permission)) { //图片消息
					holder.contentImage.setVisibility(View.VISIBLE);
					// The first three characters of picUrl pick the kind: "BL:" is a case history,
					// "CF:" a prescription, and anything else is an ordinary picture. For example,
					// "CF:9" shows the prescription icon.
					if(reply.getPicUrl().length()>3 && reply.getPicUrl().substring(0,3).equals("BL:")){
						//病历
						bindCaseHistory(reply);
					}else if(reply.getPicUrl().length()>3 && reply.getPicUrl().substring(0,3).equals("CF:")){
						//处方
						holder.contentImage.setOnLongClickListener(new PrescriptionLongClickListener(contact, context, reply));
						holder.contentImage.setImageResource(R.drawable.btn_qa_send_chat_prescription);
						holder.contentImage.setOnClickListener(new ReplyImageBrowseListener(this ,reply));
					}else{//普通图片
						PhotoPicker.display(holder.contentImage, reply.getPicUrl(), reply.getPicUrl(), null, PhotoPicker.THUMBNAIL_OPTIONS);
						holder.contentImage.setOnLongClickListener(new ReplyShareLongClickListener(contact, context, reply));
						holder.contentImage.setOnClickListener(new ReplyPreviewClickListener(this ,reply));
					}
				} else if(!StringUtils.isEmpty(permission)) {
					holder.contentImage.setImageResource(R.drawable.btn_qa_forbidden);
					holder.contentImage.setVisibility(View.VISIBLE);
				} else if (!StringUtils.isEmpty(reply.getVoiceUrl())) { //语音消息
					// Negative durations are shown as 0; a duration of 5 is shown as 5".
					int durualtion = reply.getDuration();
					if (durualtion <= 0) {
						durualtion = 0;
					}
					holder.durationTv = convertView.findViewById(R.id.audio_item_duration);
					holder.durationTv.setVisibility(View.VISIBLE);
					holder.durationTv.setText(durualtion + "\"");
				}
				//头像加载
				if((ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType) || ChatActivity.TYPE_PERSONAL.equals(ChatActivity.chatType) || "8".equals(ChatActivity.chatType)) && (replyMsgType == 0 || replyMsgType == 1)){
					if(isSelfMessage(reply)) {//1:自己的消息 显示右边
						if(holder.rightAvatar != null){
							PhotoPicker.display(holder.rightAvatar, AppConstants.getUser().getIconUrl());
						}
					} else { //2：其他人的消息 显示左边
						if(ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)){
							//a:群组聊天
							ContactGroup currentGroup=findGroupForReply(reply);
							if(currentGroup!=null && !TextUtils.isEmpty(currentGroup.getIconUrl())){
								PhotoPicker.display(holder.leftAvatar, currentGroup.getIconUrl());
							}else{
								PhotoPicker.display(holder.leftAvatar, reply.getHeadIconUrl());
							}
						}else if(ChatActivity.TYPE_PERSONAL.equals(ChatActivity.chatType)){
							if(user != null) {
								PhotoPicker.display(holder.leftAvatar, user.getIconUrl());
							}
						}else if("8".equals(ChatActivity.chatType)){
							PhotoPicker.display(holder.leftAvatar, contact.getIconUrl());
						}
					}									
				}else{
					// Other modes show the doctor's icon on type 0 rows, with a default background
					// when there is no doctor. Patient messages get the decoded userIcon, or a
					// hidden avatar when a permission is set.
					if ( replyMsgType == 0 && showContent) { //1: 医生聊天
						if(doctor != null) {
							PhotoPicker.display(holder.leftAvatar, doctor.getIconUrl());
						} else {
							holder.leftAvatar.setBackgroundResource(R.drawable.avatars_icon);
						}
					} else if ("patient".equals(msgType)) {  //2：患者聊天
						if(!StringUtils.isEmpty(permission)) {
							holder.rightAvatar.setVisibility(View.GONE);
						} else {
							holder.rightAvatar.setImageBitmap(userIcon);
						}
					} 
				}
				// A msgSendStatus of "0" means sending and shows the spinner. Null or "1" hides
				// both indicators. Any other value shows the failure icon with retry, plus
				// status-specific extras for "2", "3" and "4".
				if ("0".equals(msgSendStatus)) {//发送中
					if(holder.rightAvatar != null){
						PhotoPicker.display(holder.rightAvatar, AppConstants.getUser().getIconUrl());
					}
					convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.GONE);
					convertView.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
				} else if(msgSendStatus != null && !"1".equals(msgSendStatus)) { //发送失败 
					if(holder.rightAvatar != null){
						PhotoPicker.display(holder.rightAvatar, AppConstants.getUser().getIconUrl());
					}
					convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
					bindFailRetry(convertView, reply);
					if("2".equals(msgSendStatus)) {
						convertView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
						// Status "2" shows the failure message, and its link text hands the
						// adapter to ContactDetailClickListener.
						holder.urlContentTv.setOnClickListener(new ContactDetailClickListener(this));
					} else if ("3".equals(msgSendStatus)) { //未开通被拒绝
						bindInviteView(convertView);
					} else if ("4".equals(msgSendStatus)) { //未加为好友被拒绝
						bindBuyFailView(convertView, contact);
					} else if ("5".equals(msgSendStatus)) {
					}
				} else {
					// Guarded lookups leave layouts that lack these indicator views untouched.
					if(convertView.findViewById(R.id.buy_fail_iv_ll) != null){
						convertView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.GONE);
					}
					if(convertView.findViewById(R.id.loading_ll) != null){
						convertView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
					}
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Restyles the shared urlContentTv as a bold, underlined add-friend link on a dark message
	 * strip. It depends on holder.urlContentTv having been looked up earlier in the same getView
	 * call.
	 */
	private void bindBuyFailView( View convertView,TbContact contact) {
		convertView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.buy_fail_msg_ll).setBackgroundColor(context.getResources().getColor(R.color.bg_color_dark));
		((TextView) convertView.findViewById(R.id.patient_msg_main_content)).setText(context.getResources().getString(R.string.ChatActivity035));
		((TextView) convertView.findViewById(R.id.patient_msg_main_content)).setTextColor(context.getResources().getColor(R.color.white));
		holder.urlContentTv.setText("加为好友");
		holder.urlContentTv.setBackgroundDrawable(null);
		holder.urlContentTv.setTextColor(context.getResources().getColor(R.color.chatgreen));
		holder.urlContentTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.urlContentTv.getPaint().setFakeBoldText(true);
		holder.urlContentTv.setOnClickListener(new AddFriendClickListener(this, contact));
	}

	/**
	 * 未开通被拒绝
	 */
	private void bindInviteView(View convertView) {
		// Marks only the appended invite suffix as clickable. For example, with a 10-character
		// prefix, the span runs from index 10 to 14, since the suffix has four characters. The
		// listener receives the list's first reply, or null when the list is empty.
		holder.rightAvatar.setImageBitmap(userIcon);
		convertView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
		String url = context.getResources().getString(R.string.ChatActivity020);
		TextView contentTv = (TextView) convertView.findViewById(R.id.patient_msg_main_content);
		ReplyEx replyEx = null;
		if (replies != null && replies.size() > 0) {
			replyEx= replies.get(0);
		}
		InvitationClickListener2 spanableInfo = new InvitationClickListener2(replyEx, context);
		contentTv.setText(spanableInfo.makeClickableSpan(url + "邀请开通", url.length(), (url + "邀请开通").length()));
		contentTv.setMovementMethod(LinkMovementMethod.getInstance());
		holder.urlContentTv.setVisibility(View.GONE);
	}
	
	/**
	 * Tapping the failure icon hands this adapter and the failed reply to ReplyClickListener.
	 */
	private void bindFailRetry( View convertView, ReplyEx reply) {
		convertView.findViewById(R.id.buy_fail_iv_ll).setOnClickListener(new ReplyClickListener(this, reply));
	}
	
	/**
	 * Dispatches on the clicked view's id. Both news layouts open WebViewNewsActivity with the
	 * first news item's link, title, summary and icon, plus the reply as the serializable "reply"
	 * extra; an empty or null list does nothing.
	 */
	class NewsClickListener implements View.OnClickListener {

		private List<TbNews> newsList;
		
		private ReplyEx reply ;
		public NewsClickListener(List<TbNews> newsList ,ReplyEx reply) {
			this.newsList = newsList;
			this.reply = reply;
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.news_one_layout://横向消息展示
			case R.id.news_single_ll://单独图文消息
				if (newsList == null || newsList.isEmpty()) {
					break;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("reply", reply);
				Intent intent = new Intent(context, WebViewNewsActivity.class);
				intent.putExtra("url", newsList.get(0).getLinkUrl());
				intent.putExtra("title", newsList.get(0).getTitle());
				intent.putExtra("description", newsList.get(0).getSummary());
				intent.putExtra("imageUrl", newsList.get(0).getIconUrl());
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
				
			case R.id.chat_item_create_patient_case_tv:
				// The create-case button clears the activity stack except for a MainActivity
				// intent that carries fragment flag "3".
				MyApplication.getInstance().clearActivitiesExcept(new Intent().putExtra(MainActivity.goFragmentFlagKey, "3"));
			default:
				break;
			}
		}		
		
	}
	
	/**
	 * Opens the nested list's tapped item in WebViewNewsActivity. Position p maps to newsList
	 * index p + 1 because index 0 is the header card; tapping row 0 opens element 1.
	 */
	class NewsItemClickListener implements AdapterView.OnItemClickListener {

		private List<TbNews> newsList;
		
		private ReplyEx reply ;
		public NewsItemClickListener(List<TbNews> newsList ,ReplyEx reply) {
			this.newsList = newsList;
			this.reply = reply;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("reply", reply);
			int newsPosition = position + 1;
			Intent intent = new Intent(context, WebViewNewsActivity.class);
			intent.putExtra("url", newsList.get(newsPosition).getLinkUrl());
			intent.putExtra("title", newsList.get(newsPosition).getTitle());
			intent.putExtra("description", newsList.get(newsPosition).getSummary());
			intent.putExtra("imageUrl", newsList.get(newsPosition).getIconUrl());
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
		
	}
	
	/**
	 * False for a null reply or user id. Otherwise the result is the equals comparison with the
	 * logged-in user's id, so AppConstants.getUser() must be non-null here.
	 */
	private boolean isSelfMessage (ReplyEx reply) {
		if ( reply == null || reply.getUserId() == null || !reply.getUserId().equals(AppConstants.getUser().getId())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Does nothing unless the reply has a voice URL. Otherwise it shows the voice bar, hides the
	 * text view and wires AudioPlayClickListener to the URL.
	 */
	private void bindVoice(View convertView, final ReplyEx reply) {
		if ( reply != null && !TextUtils.isEmpty(reply.getVoiceUrl())) {
			holder.contentImage = convertView.findViewById(R.id.iv_chatcontent);
			holder.contentTv = convertView.findViewById(R.id.tv_chatcontent);
			holder.voiceLayout = convertView.findViewById(R.id.rl_voice_item);
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.durationTv = convertView.findViewById(R.id.audio_item_duration);
			holder.voiceLayout.setOnClickListener(new AudioPlayClickListener(context, reply.getVoiceUrl()));
			int durualtion = reply.getDuration();
			if (durualtion <= 0) {
				durualtion = 0;
			}
			holder.durationTv.setText(durualtion + "\"");
			holder.contentTv.setVisibility(View.GONE);
			StringBuffer buf = new StringBuffer();
			int size = 8;
			// Widens the bubble with one full-width space per second, capped at 8. For example, 3
			// s gives 3 spaces and 20 s gives 8.
			for (int i = 0;i < Math.min(durualtion, size); i++) {
				buf.append("　");
			}
			((TextView) convertView.findViewById(R.id.audio_item_padding)).setText(buf.toString());
		}
	}

	/**
	 * Plain holder of the row's views; it is never stored as a view tag, so it lives only through
	 * one getView call.
	 */
	class ViewHolder {
		public CircleImageView leftAvatar;
		public CircleImageView rightAvatar;
		public TextView contentTv, sendTimeTv,urlContentTv,nameTv, createCaseTv, createCaseShowTv;
		public ImageView contentImage;
		public LinearLayout voiceLayout;
		private TextView durationTv;
		private SearchListView newsListView;
		private FrameLayout newsOneLayout;
		private LinearLayout newsSingleLayout;
	}
	
	/**
	 * Searches only in group mode. It scans the current ChatActivity's contact groups and returns
	 * the last one whose account id string matches the reply's user id or doctor id, or null when
	 * none matches.
	 */
	private ContactGroup findGroupForReply(Reply reply){
		ContactGroup returnContactGroup=null;
		if(ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)){
			for (ContactGroup ct : ChatActivity.currentInstance.contactGroups) {
				if(ct.getAccountId().toString().equals(reply.getUserId()==null?null:reply.getUserId().toString()) || ct.getAccountId().toString().equals(reply.getDoctorId()==null?null:reply.getDoctorId().toString())){
					returnContactGroup=ct;
				}
			}
		}
		return returnContactGroup;
	}
	
	/**
	 * In group mode, the text after "BL:" is split on commas into an id and a name. For example,
	 * "BL:17,,x" gives the anonymous label, while "BL:17," splits to one element and leaves the
	 * text empty.
	 */
	private void bindCaseHistory(ReplyEx reply){
		if(ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)){
			holder.contentImage.setVisibility(View.GONE);
			//CaseHistoryId+","+CaseHistoryName
			String[] historyArray=reply.getPicUrl().substring(3).split(",");
			String historyId=historyArray[0];
			String content="";
			if(historyArray.length>1){
				if(TextUtils.isEmpty(historyArray[1])){
					content="匿名的资料";
				}else{
					content=historyArray[1]+"的资料";
				}									
			}
			holder.contentTv.setVisibility(View.VISIBLE);
			// Bounds must be set explicitly because setCompoundDrawables draws nothing without
			// them. The icon goes on the right for own messages and on the left for others.
			Drawable drawable =context.getResources().getDrawable(R.drawable.chat_item_casehistory_send_success);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			if(isSelfMessage(reply)){
				holder.contentTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_question_chatto_bg_normal));
				holder.contentTv.setCompoundDrawables(null,null,drawable,null);
				holder.contentTv.setText(content);
			}else{
				holder.contentTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_question_chatfrom_bg_normal));
				holder.contentTv.setCompoundDrawables(drawable ,null,null,null);
				holder.contentTv.setText(content);
			}
			holder.contentTv.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 10.0F));
			holder.contentTv.setOnLongClickListener(new TemplateSaveLongClickListener(contact, context, reply));
			holder.contentTv.setOnClickListener(new CaseHistoryClickListener(this, historyId));
		}else{
			// Outside group chat, the picture slot shows the old-record icon and opens the case
			// history through ReplyCaseHistoryClickListener.
			holder.contentImage.setOnLongClickListener(new TemplateSaveLongClickListener(contact, context, reply));
			holder.contentImage.setImageResource(R.drawable.btn_qa_send_chat_old_record);
			holder.contentImage.setOnClickListener(new ReplyCaseHistoryClickListener(this, reply));
		}
	}
	
	/**
	 * Acts on replies already typed "urlPareseContent" or whose content is a valid URL, using the
	 * OutLink cached for that content. Flag "1" retypes the reply and scrolls the chat to the
	 * bottom. A missing entry or flag "2" starts a fetch using the text currently in
	 * holder.contentTv.
	 */
	private void checkUrlContent(final ReplyEx reply) {
		if ("urlPareseContent".equals(reply.getMsgType()) || LinkPreviewParser.isValidUrl(reply.getContent())) {
			final OutLink outLink = ChatDatabase.getOutLink(reply.getContent());
			if (outLink != null && "1".equals(outLink.getFlag())) { // 已下载
				reply.setMsgType("urlPareseContent");
				ChatActivity.currentInstance.scrollListToBottom();
			}
			if (outLink == null || "2".equals(outLink.getFlag())) { //下载失败，之前没下载过
				LinkPreviewParser.fetchLinkPreview("" + holder.contentTv.getText(), new UrlParseCallback(this, reply));
			}
		}
	}
}
