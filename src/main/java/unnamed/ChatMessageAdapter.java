/*
 * Turns a list of ReplyEx chat records into Android list rows. getItemViewType maps each reply's
 * msgType string to an int type code, and getView inflates a fresh layout for that code and fills
 * it. Doctor and patient rows share a bubble layout for text, picture, voice and case-history
 * content; news replies, status notices and case invitations get their own layouts. The static
 * OnlyReadChatActivity.chatMode switches doctor and patient rows to placement by sender. getView
 * stores its holder in the viewHolder field and the private helpers bindVoice and bindCaseHistory
 * write into that same holder, so they only work while getView is building a row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.WebViewNewsActivity;
import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends BaseAdapter {
	
	/**
	 * Doctor whose icon URL is used for doctor rows outside the read-only modes and for case
	 * invitations; it may be null, and doctor text rows then fall back to the bundled avatars_icon
	 * background.
	 */
	Doctor doctor;
	
	/**
	 * Backing list read directly by getCount, getItem and getView; the adapter stores the caller's
	 * reference, so changes to it show only after notifyDataSetChanged.
	 */
	List<ReplyEx> replies;
	
	private LayoutInflater inflater;
	
	/**
	 * Used only in PATIENT_MODE to draw the avatar of rows not sent by the logged-in user; when
	 * null, that avatar is left unset.
	 */
	private User user;
	
	/**
	 * Bitmap for patient avatars outside the read-only modes; only the doctor constructors load
	 * it, the two constructors without a doctor leave it null.
	 */
	private Bitmap defaultAvatar;
	
	/**
	 * Decoded from the doctor's icon file by setDoctor; it is loaded only while still null, so a
	 * later setDoctor keeps the first bitmap.
	 */
	private Bitmap doctorAvatar;
	
	/**
	 * When true, picture replies show the btn_qa_forbidden drawable instead of the image, and
	 * plain "patient" rows hide the user avatar.
	 */
	private boolean forbidden;
	
	Context context;
	
	/**
	 * News items keyed by the reply id as a string; getView looks up the current reply's list
	 * here, and a missing key yields a null list that the news branches check before use.
	 */
	Map<String, List<TbNews>> newsMap;
	
	/**
	 * A non-empty value puts rows in a masked mode: text goes through StringUtils.maskContent,
	 * voice binding is skipped, pictures are replaced by the forbidden drawable and plain
	 * "patient" avatars are hidden.
	 */
	private String restriction = "";
	
	/**
	 * Set by some constructors; the restriction constructor derives it from doctor.getId() when it
	 * is still empty.
	 */
	String doctorId = "";
	
	/**
	 * One long-click listener shared by all plain text bubbles.
	 */
	View.OnLongClickListener longClickListener = new ChatContentLongClickListener2(this);
	
	/**
	 * View-type codes returned by getItemViewType; -1 marks an unrecognised msgType, which getView
	 * renders with an empty layout.
	 */
	private int typeUnknown = -1;
	private int typeDoctor = 0;
	private int typePatient = 1;
	private int typeLine = 2;
	private int typeBuySuccess = 3;
	private int typeFriendRequest = 4;
	private int typeFriendAccepted = 5;
	private int typeBuyPhoneSuccess = 6;
	private int typeBuySelfSuccess = 7;
	private int typePending = 8;
	private int typeEndSelfDoctor = 9;
	private int typeEndPhone = 10;
	//CREATE_PATIENT_CASE
	private int typeCreateCaseInvite = 11;
	//ADD_CONTACT
	private int typeBelowNotice = 12;
	
	
	/**
	 * Holder for the row currently being built: getView replaces it on every call and bindVoice
	 * and bindCaseHistory write into it, so its contents never carry over from one row to the
	 * next.
	 */
	private ViewHolder viewHolder;
	
	/**
	 * Constructor with a user for PATIENT_MODE avatars; no doctor is set and defaultAvatar is not
	 * loaded here.
	 */
	public ChatMessageAdapter(Context context, List<ReplyEx> replies, User user, boolean forbidden){
		this.forbidden = forbidden;
		this.context = context;
		this.replies = replies;
		this.inflater = LayoutInflater.from(context);
		this.user = user;
	}
	
	/**
	 * Like the previous constructor but without a user, so in PATIENT_MODE rows from others get no
	 * avatar.
	 */
	public ChatMessageAdapter(Context context, List<ReplyEx> replies, boolean forbidden){
		this.forbidden = forbidden;
		this.context = context;
		this.replies = replies;
		this.inflater = LayoutInflater.from(context);
	}
	
	public Map<String, List<TbNews>> getNewsMap() {
		return newsMap;
	}

	public void setNewsMap(Map<String, List<TbNews>> newsMap) {
		this.newsMap = newsMap;
	}

	/**
	 * Delegates to the four-argument doctor constructor, then stores doctorId and the news map; a
	 * null map becomes an empty HashMap so getView's lookups return null lists instead of failing
	 * on the map.
	 */
	public ChatMessageAdapter(Context context, Doctor doctor, String doctorId, List<ReplyEx> list, Map<String, List<TbNews>> newsMap, boolean forbidden){
		this(context, doctor, list, forbidden);
		this.doctorId = doctorId;
		if (newsMap != null) {
			this.newsMap = newsMap;
		} else {
			this.newsMap = new HashMap<String, List<TbNews>>();
		}
		
	}
	
	/**
	 * Delegates to the base doctor constructor, stores restriction, and fills doctorId from
	 * doctor.getId() because this overload takes no id; a null doctor or null id leaves it empty.
	 */
	public ChatMessageAdapter(Context context, Doctor doctor, List<ReplyEx> replies, String restriction, boolean forbidden){
		this(context, doctor, replies, forbidden);
		this.restriction = restriction;
		if(StringUtils.isEmpty(doctorId) && doctor != null && doctor.getId() != null)
			doctorId = String.valueOf(doctor.getId());
	}
	
	/**
	 * Doctor constructor that also records an explicit doctorId.
	 */
	public ChatMessageAdapter(Context context, Doctor doctor, String doctorId, List<ReplyEx> list, boolean forbidden){
		this(context, doctor, list, forbidden);
		this.doctorId = doctorId;
	}
	
	/**
	 * Base constructor the other doctor constructors delegate to: it tries the logged-in user's
	 * icon file under AppConstants.STORAGE_DIR first, falls back to the bundled avatars_icon
	 * resource, then passes the doctor to setDoctor.
	 */
	public ChatMessageAdapter(Context context, Doctor doctor, List<ReplyEx> replies, boolean forbidden){
		this.inflater = LayoutInflater.from(context);
		this.forbidden = forbidden;
		this.context = context;
		this.replies = replies;
		if(defaultAvatar==null && AppConstants.getUser()!=null && !StringUtils.isEmpty(AppConstants.getUser().getIconUrl()) 
				&& StringUtils.isEmpty(restriction)){
			defaultAvatar =  BitmapFactory.decodeFile(AppConstants.STORAGE_DIR + AppConstants.getUser().getIconUrl());
		}
		// BitmapFactory.decodeFile returns null for a missing or undecodable file, so this
		// fallback also covers a named icon that cannot be read.
		if(defaultAvatar == null){
			defaultAvatar =  BitmapFactory.decodeResource(context.getResources(), R.drawable.avatars_icon);
		}
		setDoctor(doctor);
	}

	public Doctor getDoctor() {
		return doctor;
	}

	/**
	 * Stores the doctor and decodes its icon from local storage only for the first non-null doctor
	 * that has an icon URL.
	 */
	public void setDoctor(Doctor doctor) {
		this.doctor = doctor;
		if(doctorAvatar == null && doctor != null){
			if(!StringUtils.isEmpty(doctor.getIconUrl())){
				doctorAvatar = BitmapFactory.decodeFile(AppConstants.STORAGE_DIR + doctor.getIconUrl());
			}
		}
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	/**
	 * Several patient variants share typePatient and five contact or group notices share
	 * typeBelowNotice, so getView tells them apart again by msgType. Example: "patient_unPay"
	 * gives 1, "groupMessage" gives 12, and a null or unknown msgType falls through to -1.
	 */
	@Override
	public int getItemViewType(int position) {
		String msgType = replies.get(position).getMsgType();
		if("doctor".equals(msgType)){
			return typeDoctor;
		}else if("patient".equals(msgType) || "patient_unPay".equals(msgType) || "patient_sendFail".equals(msgType) ||
				"patient_invite".equals(msgType)){
			return typePatient;
		}else if("line".equals(msgType)){
			return typeLine;
		}else if("buySuccess".equals(msgType)){
			return typeBuySuccess;
		}else if("buyPhoneSuccess".equals(msgType)){
			return typeBuyPhoneSuccess;
		}else if("buySelfSuccess".equals(msgType)){
			return typeBuySelfSuccess;
		}else if("sendFriendRequest".equals(msgType)){
			return typeFriendRequest;
		}else if("acceptedFriendRequest".equals(msgType)){
			return typeFriendAccepted;
		}else if("pending".equals(msgType)){
			return typePending;
		}else if("endSelfDoctor".equals(msgType)){
			return typeEndSelfDoctor;
		}else if("endPhone".equals(msgType)){
			return typeEndPhone;
		}else if("createCaseHistoryInvitation".equals(msgType)){
			return typeCreateCaseInvite;
		}else if ("addContact".equals(msgType)) {
			return typeBelowNotice;
		}else if ("addContactGroup".equals(msgType)) {
			return typeBelowNotice;
		}else if ("delContactGroup".equals(msgType)) {
			return typeBelowNotice;
		}else if ("modifyContactGroup".equals(msgType)) {
			return typeBelowNotice;
		}else if ("groupMessage".equals(msgType)) {
			return typeBelowNotice;
		}else{
			return typeUnknown;
		}
	}

	/**
	 * Reports a fixed count of 999 view types, far above the codes 0 to 12 that getItemViewType
	 * returns for known messages.
	 */
	@Override
	public int getViewTypeCount() {
		return 999;
	}

	/**
	 * Builds a new row in two phases: the first picks and inflates a layout by type, chat mode and
	 * commentType, fully binding special rows; the second runs only for doctor and patient bubbles
	 * and binds time, content, picture or voice, and avatar.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyEx reply = replies.get(position);
		int type = getItemViewType(position);
		View newView = null;
		boolean needInflate = true;
		// Stays true only for rows that use the shared chat bubble; every special layout clears it
		// so the second phase skips that row.
		boolean textType = true;
		// Null when newsMap has no entry for this reply id; the empty list is used only when no
		// map was ever supplied.
		List<TbNews> newsList;
		if (newsMap != null) {
			newsList = newsMap.get(String.valueOf(reply.getId()));
		} else {
			newsList = new ArrayList<TbNews>();
		}
		String msgType = reply.getMsgType();
		if (needInflate) {
			viewHolder = new ViewHolder();
			// In the read-only group and patient modes, doctor and patient rows are placed by
			// sender rather than by type: the logged-in user's messages use the right layout,
			// everyone else's the left layout with a visible name.
			if((OnlyReadChatActivity.GROUP_MODE.equals(OnlyReadChatActivity.chatMode) 
					|| OnlyReadChatActivity.PATIENT_MODE.equals(OnlyReadChatActivity.chatMode))
					&& (type==typeDoctor || type==typePatient)){
				if(isSelfMessage(reply)){
					newView = inflater.inflate(R.layout.chat_msg_right_layout, null, false);
					// A negative reply id shows the loading indicator; for example id -3 shows
					// loading_ll, while id 42 or a null id hides it.
					if(reply.getId() != null && reply.getId()<0){
						newView.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
					}else{
						newView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
					}
					viewHolder.userHeadView = (CircleImageView)newView.findViewById(R.id.iv_userhead);
					// Voice is bound only without a restriction; bindVoice writes into the
					// viewHolder created above, so it must come after that assignment.
					if(StringUtils.isEmpty(restriction)){
						bindVoice(newView, reply);
					}
				}else{
					newView = inflater.inflate(R.layout.chat_msg_left_layout, null, false);
					viewHolder.doctorHeadView = (CircleImageView)newView.findViewById(R.id.iv_doctorhead);
					viewHolder.doctorHeadView.setTag(reply);
					viewHolder.nameView = (TextView) newView.findViewById(R.id.chat_name_tv);
					viewHolder.nameView.setVisibility(View.VISIBLE);
					if(!isSelfMessage(reply)){
						String name = reply.getReplyName();
						if(type==typeDoctor){
							// Doctor senders get a fixed suffix after their name.
							name=name+"医生";
						}
						viewHolder.nameView.setText(name);
					}
					if(StringUtils.isEmpty(restriction)){
						bindVoice(newView, reply);
					}
				}
			}else{
				// Outside the read-only modes, commentType picks the doctor layout: empty, "0" or
				// "1" gives a normal bubble, a value equal to OnlyReadChatActivity.GROUP_MODE
				// gives the multi-item news card, anything else the single news card.
				if (type == typeDoctor) {
					if (StringUtils.isEmpty(reply.getCommentType()) || "0".equals(reply.getCommentType())
							|| "1".equals(reply.getCommentType())) {
						// For commentType "0" with news attached, the first news title overwrites
						// the reply's own content, so the bubble later shows that title and the
						// ReplyEx keeps it.
						if ("0".equals(reply.getCommentType()) && newsList != null && newsList.size() > 0) {
							reply.setContent(newsList.get(0).getTitle());
						}
						newView = inflater.inflate(R.layout.chat_msg_left_layout, null, false);
						viewHolder.doctorHeadView = (CircleImageView)newView.findViewById(R.id.iv_doctorhead);
						if(StringUtils.isEmpty(restriction)){
							bindVoice(newView, reply);
						}
					}else if (OnlyReadChatActivity.GROUP_MODE.equals(reply.getCommentType())){
						newView = inflater.inflate(R.layout.view_qa_chat_news_layout, null, false);
						viewHolder.newsListView = (SearchListView) newView.findViewById(R.id.listview_news);
						viewHolder.timeView  = (TextView) newView.findViewById(R.id.webView_tv_sendtime);
						viewHolder.newsLayout = (FrameLayout) newView.findViewById(R.id.news_one_layout);
						ImageView image = (ImageView) newView.findViewById(R.id.news_one_img);
						TextView tvName = (TextView) newView.findViewById(R.id.news_one_tv);
						LinearLayout transparentBack = (LinearLayout) newView.findViewById(R.id.news_transparent_back);
						if (reply.getPostTime() != null) {
							viewHolder.timeView.setText(ChatTimeFormatter.formatRelativeTime(context, reply.getPostTime(), false));
						} else {
							viewHolder.timeView.setVisibility(View.INVISIBLE);
						}
						// The header image and caption come from the first list entry and are set
						// once for each entry whose orderIndex is "0"; an empty title hides the
						// translucent caption strip instead.
						for (int i = 0; newsList != null && i < newsList.size(); i++) {
							if ("0".equals(newsList.get(i).getOrderIndex())) {
								String url = newsList.get(0).getIconUrl();
								PhotoPicker.display(image, url, url, null, 
										PhotoPicker.CACHE_OPTIONS);
								if (StringUtils.isEmpty(newsList.get(0).getTitle())) {
									transparentBack.setVisibility(View.INVISIBLE);
								} else {
									tvName.setText(newsList.get(0).getTitle());
								}
							}
						}
						
						// The header opens the first news item; the list below is wired only when
						// newsList exists, and its item listener offsets row positions by one.
						viewHolder.newsLayout.setOnClickListener(new NewsClickListener(newsList, reply));
						if (newsList != null) {
							NewsListAdapter adapter = new NewsListAdapter(context, newsList);
							viewHolder.newsListView.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							viewHolder.newsListView.setOnItemClickListener(new NewsItemClickListener(newsList, reply));
						}
						textType = false;
					} else {
						newView = inflater.inflate(R.layout.view_qa_chat_news_single_layout, null, false);
						viewHolder.timeView  = (TextView) newView.findViewById(R.id.news_single_tv_sendtime);
						viewHolder.newsSingleLayout = (LinearLayout) newView.findViewById(R.id.news_single_ll);
						ImageView image = (ImageView) newView.findViewById(R.id.news_single_iconUrl);
						TextView tvName = (TextView) newView.findViewById(R.id.news_single_title);
						TextView tvTime = (TextView) newView.findViewById(R.id.news_single_time);
						TextView tvSummary = (TextView) newView.findViewById(R.id.news_single_summary);
						if (reply.getPostTime() != null) {
							viewHolder.timeView.setText(ChatTimeFormatter.formatRelativeTime(context, reply.getPostTime(), false));
						} else {
							viewHolder.timeView.setVisibility(View.INVISIBLE);
						}
						// Without news the card still shows, with an empty title and no image,
						// time or summary.
						if (newsList != null && newsList.size() > 0) {
							tvName.setText(newsList.get(0).getTitle());
							String url = newsList.get(0).getIconUrl();
							PhotoPicker.display(image, url, url, null, 
									PhotoPicker.CACHE_OPTIONS);
							tvTime.setText(ChatTimeFormatter.formatRelativeTime(context, newsList.get(0).getPostTime(), false));
							tvSummary.setText(newsList.get(0).getSummary());
						} else {
							tvName.setText("");
						}
						viewHolder.newsSingleLayout.setOnClickListener(new NewsClickListener(newsList, reply));
						textType = false;
					}
				} else if (type == typePatient) {
					// Patient rows outside the read-only modes always use the right layout, with
					// the same negative-id loading rule as above.
					newView = inflater.inflate(R.layout.chat_msg_right_layout, null, false);
					if(reply.getId() != null && reply.getId()<0){
						newView.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
					}else{
						newView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
					}
					viewHolder.userHeadView = (CircleImageView)newView.findViewById(R.id.iv_userhead);
					if(StringUtils.isEmpty(restriction)){
						bindVoice(newView, reply);
					}
				} else if (type == typeLine) {
					newView = inflater.inflate(R.layout.view_qa_line, null, false);
					textType = false;
				} else if (type == typeBuySuccess) {
					// Each purchase, friend and session status type shows a notice built from a
					// fixed string resource, passed to ChatBelowMsgView.bind with an empty second
					// argument and null third.
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity006),
							"", null);
					textType = false;
				} else if (type == typeBuyPhoneSuccess) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity015),
							"", null);
					textType = false;
				} else if (type == typeBuySelfSuccess) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity016),
							"", null);
					textType = false;
				} else if (type == typeFriendRequest) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity010),
							"", null);
					textType = false;
				} else if (type == typeFriendAccepted) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity011),
							"", null);
					textType = false;
				} else if (type == typePending) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity024),
							"", null);
					textType = false;
				} else if (type == typeEndSelfDoctor) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity025),
							"", null);
					textType = false;
				} else if (type == typeEndPhone) {
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(context.getResources().getString(R.string.ChatActivity026),
							"", null);
					textType = false;
				} else if (type == typeUnknown) {
					// Unrecognised msgTypes still get a view, an empty layout, so the list has
					// something to show for the position.
					newView = inflater.inflate(R.layout.view_empty_layout, null, false);
					textType = false;
				} else if(type == typeCreateCaseInvite){
					// Case invitation: the time view is hidden when the formatter returns empty
					// text, the reply content becomes the invitation body, and the button uses
					// NewsClickListener, whose onClick branches on this button's id.
					newView = inflater.inflate(R.layout.chat_msg_item_invite_creatcase, null, false);
					viewHolder.doctorHeadView = (CircleImageView)newView.findViewById(R.id.iv_doctorhead);
					viewHolder.patientCaseButton = (TextView)newView.findViewById(R.id.chat_item_create_patient_case_tv);
					String postTimes = ChatTimeFormatter.formatRelativeTime(context, reply.getPostTime(), false);
					if(TextUtils.isEmpty(postTimes)){
						newView.findViewById(R.id.chat_item_create_patient_case_show_time_tv).setVisibility(View.GONE);
					}else{
						((TextView)newView.findViewById(R.id.chat_item_create_patient_case_show_time_tv)).setText(postTimes);
					}
					viewHolder.patientCaseButton.setOnClickListener(new NewsClickListener(null, reply));
					viewHolder.caseShowView = (TextView) newView.findViewById(R.id.chat_item_create_patient_case_show_tv);
					viewHolder.caseShowView.setText(reply.getContent());
					// The doctor avatar is shown only when the adapter was built with a doctor.
					if (doctor != null) {
						PhotoPicker.display(viewHolder.doctorHeadView, doctor.getIconUrl());
					}
					textType = false;
				}else if(type == this.typeBelowNotice){
					// Contact and group notices show the reply's own content as notice text,
					// unlike the fixed-resource notices above.
					newView = inflater.inflate(R.layout.view_qa_chat_below_layout, null, false);
					ChatBelowMsgView chatBackBtn = (ChatBelowMsgView)newView.findViewById(R.id.bottom_bar);
					chatBackBtn.bind(reply.getContent(),
							"", null);
					textType = false;
				}else{
					textType = false;
				}
			}
		}
		
		// Since && binds tighter than ||, this reads as (doctor and textType) or (patient and
		// textType); both bubble layouts are searched with the same view ids.
		if(type==typeDoctor && textType || type==typePatient && textType){
			
			viewHolder.timeView = (TextView) newView.findViewById(R.id.tv_sendtime);
			viewHolder.pictureView = (ImageView) newView.findViewById(R.id.iv_chatcontent);
			viewHolder.contentView = (TextView) newView.findViewById(R.id.tv_chatcontent);
			viewHolder.contentView.setAutoLinkMask(Linkify.ALL);
			viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			// Only the unpaid and invite variants look up the link text view, which the avatar
			// step below fills and wires.
			if(msgType.equals("patient_unPay") || msgType.equals("patient_invite")){
				viewHolder.urlContentView = (TextView)newView.findViewById(R.id.patient_msg_url_content);
			}
			// Pictures are capped at 270 pixels per side while adjustViewBounds keeps their aspect
			// ratio.
			viewHolder.pictureView.setAdjustViewBounds(true);
			viewHolder.pictureView.setMaxHeight(270);
			viewHolder.pictureView.setMaxWidth(270);
		}
		
		if(type==typeDoctor && textType || type==typePatient && textType){

			if (reply.getPostTime() != null) {
                    viewHolder.timeView.setText(ChatTimeFormatter.formatRelativeTime(context, reply.getPostTime(), false));
                    viewHolder.timeView.setVisibility(View.VISIBLE);
            } else {
                    viewHolder.timeView.setVisibility(View.GONE);
            }
			
			// Content takes the first matching display: a news thumbnail for commentType "1",
			// plain text when there is neither picture nor voice, a picture when unrestricted, the
			// forbidden drawable under a restriction, then the voice duration. Example: text plus
			// a picUrl skips the text branch and shows the picture.
			if ("1".equals(reply.getCommentType()) && newsList != null && !newsList.isEmpty()) {
				viewHolder.pictureView.setVisibility(View.VISIBLE);
				PhotoPicker.display(viewHolder.pictureView, newsList.get(0).getIconUrl(), 
						newsList.get(0).getIconUrl(), null, 
						PhotoPicker.THUMBNAIL_OPTIONS);
				viewHolder.pictureView.setOnClickListener(new ReplyImageClickListener(this, reply));
			} else if(!StringUtils.isEmpty(reply.getContent()) && StringUtils.isEmpty(reply.getPicUrl())
					&& StringUtils.isEmpty(reply.getVoiceUrl())){
				viewHolder.contentView.setVisibility(View.VISIBLE);
				viewHolder.contentView.setOnLongClickListener(longClickListener);
				if(!StringUtils.isEmpty(restriction)){
					// Masking rewrites the reply's content in place, so the stored ReplyEx holds
					// the masked text from then on and later calls for this position mask it
					// again.
					reply.setContent(StringUtils.maskContent(reply.getContent()));
				}
				viewHolder.contentView.setText(reply.getContent());
			}else if(!StringUtils.isEmpty(reply.getPicUrl()) && StringUtils.isEmpty(restriction)){
				viewHolder.pictureView.setVisibility(View.VISIBLE);
				
				// Picture URLs with these three-character prefixes are markers, not images: "BL:"
				// goes to bindCaseHistory and "CF:" shows a fixed drawable. A value of exactly
				// three characters fails the length check and is treated as an ordinary picture.
				if(reply.getPicUrl().length() > 3 && reply.getPicUrl().substring(0, 3).equals("BL:")){
					bindCaseHistory(reply);
				}else if (reply.getPicUrl().length() > 3 && reply.getPicUrl().substring(0, 3).equals("CF:")) {
					viewHolder.pictureView.setImageResource(R.drawable.btn_qa_send_chat_prescription);
					viewHolder.pictureView.setOnClickListener(new ReplyImageUrlClickListener(this, reply));
				}else if(!forbidden){
					PhotoPicker.display(viewHolder.pictureView, reply.getPicUrl(), reply.getPicUrl(), null, PhotoPicker.THUMBNAIL_OPTIONS);
					viewHolder.pictureView.setOnClickListener(new ReplyPreviewClickListener2(this, reply));
				}else{
					viewHolder.pictureView.setImageResource(R.drawable.btn_qa_forbidden);
					viewHolder.pictureView.setVisibility(View.VISIBLE);
				}
			}else if(!StringUtils.isEmpty(restriction)){
				viewHolder.pictureView.setImageResource(R.drawable.btn_qa_forbidden);
				viewHolder.pictureView.setVisibility(View.VISIBLE);
			}else if(!StringUtils.isEmpty(reply.getVoiceUrl())){//语音显示
				// Negative durations are shown as zero; for example -2 displays as 0".
				int duration = reply.getDuration();
				if(duration <= 0){
					duration = 0;
				}
				viewHolder.durationView = (TextView) newView.findViewById(R.id.audio_item_duration);
				viewHolder.durationView.setVisibility(View.VISIBLE);
				viewHolder.durationView.setText(duration + "\"");
			}
			// In the read-only modes the avatar follows the sender: the logged-in user's icon for
			// own messages, each reply's head icon in group mode, or the stored user's icon in
			// patient mode.
			if(OnlyReadChatActivity.GROUP_MODE.equals(OnlyReadChatActivity.chatMode) 
					|| OnlyReadChatActivity.PATIENT_MODE.equals(OnlyReadChatActivity.chatMode) ){
				if(type==typeDoctor || type==typePatient){
					if(isSelfMessage(reply)){
						PhotoPicker.display(viewHolder.userHeadView, AppConstants.getUser().getIconUrl());
					}else if(OnlyReadChatActivity.GROUP_MODE.equals(OnlyReadChatActivity.chatMode)){
						PhotoPicker.display(viewHolder.doctorHeadView, reply.getHeadIconUrl());
					}else if(OnlyReadChatActivity.PATIENT_MODE.equals(OnlyReadChatActivity.chatMode) && user != null ){
						PhotoPicker.display(viewHolder.doctorHeadView, user.getIconUrl());
					}
				}
			}else{
				// Outside those modes doctor rows use the adapter's doctor, and each patient
				// variant sets its avatar and extra views by msgType.
				if(type==typeDoctor && textType){
					if(doctor != null){
						PhotoPicker.display(viewHolder.doctorHeadView, doctor.getIconUrl());
					}else{
						viewHolder.doctorHeadView.setBackgroundResource(R.drawable.avatars_icon);
					}
				}else if("patient".equals(msgType)){
					if(!StringUtils.isEmpty(restriction) || forbidden){
						viewHolder.userHeadView.setVisibility(View.GONE);
					}else{
						viewHolder.userHeadView.setImageBitmap(defaultAvatar);
					}
				}else if("patient_unPay".equals(msgType)){
					// Unpaid messages show the failure markers and make the link text open
					// ChatHeaderClickListener.
					viewHolder.userHeadView.setImageBitmap(defaultAvatar);
					newView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
					newView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
					viewHolder.urlContentView.setOnClickListener(new ChatHeaderClickListener(this));
				}else if ("patient_invite".equals(msgType)) {
					// Invitation messages reuse the unpaid layout pieces but replace the main and
					// link texts and attach InvitationClickListener.
					viewHolder.userHeadView.setImageBitmap(defaultAvatar);
					newView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
					newView.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
					((TextView)newView.findViewById(R.id.patient_msg_main_content)).
								setText(context.getResources().getString(R.string.ChatActivity020));
					viewHolder.urlContentView.setText("邀请开通");
					viewHolder.urlContentView.setOnClickListener(new InvitationClickListener(this));
				}
			}
			// Failed sends are handled after the mode split: defaultAvatar is set first,
			// PhotoPicker.display is then asked for the user's icon, and the failure marker
			// replaces the loading indicator.
			if("patient_sendFail".equals(msgType)){
				viewHolder.userHeadView.setImageBitmap(defaultAvatar);
				PhotoPicker.display(viewHolder.userHeadView, AppConstants.getUser().getIconUrl());
				if(OnlyReadChatActivity.GROUP_MODE.equals(OnlyReadChatActivity.chatMode) 
						|| OnlyReadChatActivity.PATIENT_MODE.equals(OnlyReadChatActivity.chatMode)){
					newView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
					newView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
				}else{
					newView.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
					newView.findViewById(R.id.loading_ll).setVisibility(View.GONE);
				}
			}
		}
		return newView;
	}
	
	/**
	 * Handles a "BL:" picture URL. In group mode the text after the prefix is split on commas:
	 * field one is the case history id for the click listener, field two (if present) becomes the
	 * label with a fixed suffix, or a fixed anonymous label when empty. Example: "BL:17," splits
	 * to ["17"] because split drops trailing empties, so the label stays empty; "BL:17,,x" gives
	 * the anonymous label.
	 */
	private void bindCaseHistory(ReplyEx reply){
		if(OnlyReadChatActivity.GROUP_MODE.equals(OnlyReadChatActivity.chatMode)){
			viewHolder.pictureView.setVisibility(View.GONE);
			String[] msgs = reply.getPicUrl().substring(3).split(",");
			String caseHistoryId = msgs[0];
			String nickName = "";
			if(msgs.length >1){
				if(TextUtils.isEmpty(msgs[1])){
					nickName = "匿名的资料";
				}else{
					nickName = msgs[1] + "的资料";
				}
			}
			viewHolder.contentView.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.chat_item_casehistory_send_success);
			// setCompoundDrawables uses the drawable's bounds as given, so they are set to its
			// intrinsic size first.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// Own messages use the outgoing bubble with the icon on the right; others use the
			// incoming bubble with it on the left, and the icon is spaced 10dp from the text.
			if(isSelfMessage(reply)){
				viewHolder.contentView.
					setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_question_chatto_bg_normal));
				viewHolder.contentView.setCompoundDrawables(null, null, drawable, null);
				viewHolder.contentView.setText(nickName);
			}else{
				viewHolder.contentView.
					setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_question_chatfrom_bg_normal));
				viewHolder.contentView.setCompoundDrawables(drawable, null, null, null);
				viewHolder.contentView.setText(nickName);
			}
			viewHolder.contentView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 10.0F));
			viewHolder.contentView.setOnClickListener(new CaseHistoryClickListener2(this, caseHistoryId));
		}else{
			// Outside group mode the row shows a fixed record drawable, and the click goes to
			// ReplyCaseHistoryClickListener with the whole reply.
			viewHolder.pictureView.setImageResource(R.drawable.btn_qa_send_chat_old_record);
			viewHolder.pictureView.setOnClickListener(new ReplyCaseHistoryClickListener(this, reply));
		}
	}
	
	/**
	 * True only when the reply has a user id equal to the logged-in user's id; a null reply or
	 * null user id counts as someone else's. AppConstants.getUser() is dereferenced whenever the
	 * reply has a user id.
	 */
	private boolean isSelfMessage(ReplyEx reply){
		
		return reply != null && reply.getUserId() != null && reply.getUserId().equals(AppConstants.getUser().getId());
	}
	
	/**
	 * Switches a bubble to voice mode when the reply has a voice URL: shows the voice layout with
	 * an AudioPlayClickListener, shows the duration and hides the text. It pads with one
	 * ideographic space per second, capped at eight, so the padding grows with duration; for
	 * example 5 seconds gives five spaces and 20 seconds gives eight.
	 */
	private void bindVoice(View view, ReplyEx reply){
		if(reply != null && !TextUtils.isEmpty(reply.getVoiceUrl())){
			viewHolder.pictureView = (ImageView) view.findViewById(R.id.iv_chatcontent);
			viewHolder.contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
			viewHolder.voiceLayout = (LinearLayout) view.findViewById(R.id.rl_voice_item);
			viewHolder.voiceLayout.setVisibility(View.VISIBLE);
			viewHolder.durationView = (TextView) view.findViewById(R.id.audio_item_duration);
			viewHolder.voiceLayout.setOnClickListener(new AudioPlayClickListener(context, reply.getVoiceUrl()));
			int duration = reply.getDuration();
			if(duration <= 0){
				duration = 0;
			}
			viewHolder.durationView.setText(duration + "\"");
			viewHolder.contentView.setVisibility(View.GONE);
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < Math.min(duration, 8); i++) {
				sb.append("　");
			}
			TextView paddingTextView = (TextView)view.findViewById(R.id.audio_item_padding);
			paddingTextView.setText(sb.toString());
		}
	}
	
	/**
	 * Bag of row views filled by getView and the bind helpers; only the fields the chosen layout
	 * needs are set, the rest stay null.
	 */
	class ViewHolder{
		public TextView timeView;
		public TextView patientCaseButton;
		public TextView caseShowView;
		public TextView nameView;
		public TextView contentView;
		public TextView urlContentView;
		public ImageView pictureView;
		public CircleImageView userHeadView;
		public CircleImageView doctorHeadView;
		public LinearLayout voiceLayout;
		private TextView durationView;
		private SearchListView newsListView;
		private LinearLayout newsSingleLayout;
		private FrameLayout newsLayout;
	}
	
	/**
	 * Handles clicks on news cards and on the case invitation button, choosing the action by the
	 * clicked view's id.
	 */
	class NewsClickListener implements View.OnClickListener {

		private List<TbNews> newsList;
		private ReplyEx reply;
		
		public NewsClickListener(List<TbNews> newsList, ReplyEx reply) {
			this.newsList = newsList;
			this.reply = reply;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.chat_item_create_patient_case_tv:
				// The invitation button calls MyApplication.clearActivitiesExcept with an intent
				// that carries MainActivity.goFragmentFlagKey set to "3".
				MyApplication myApplication = MyApplication.getInstance();
				myApplication.clearActivitiesExcept(new Intent().putExtra(MainActivity.goFragmentFlagKey, "3"));
				break;
			case R.id.news_one_layout:
			case R.id.news_single_ll:
				// A null or empty news list makes the click do nothing.
				if (newsList == null || newsList.isEmpty()) {
					break;
				}
				// The reply travels as a Serializable extra alongside the first news item's link,
				// title, summary and icon URL.
				Bundle bundle = new Bundle();
				bundle.putSerializable("reply", reply);
				intent = new Intent(context, WebViewNewsActivity.class);
				intent.putExtra("url", newsList.get(0).getLinkUrl());
				intent.putExtra("title", newsList.get(0).getTitle());
				intent.putExtra("description", newsList.get(0).getSummary());
				intent.putExtra("imageUrl", newsList.get(0).getIconUrl());
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Opens WebViewNewsActivity for a tapped row of the multi-item news list, with the same extras
	 * as NewsClickListener.
	 */
	class NewsItemClickListener implements AdapterView.OnItemClickListener{
		private List<TbNews> newsList;
		private ReplyEx reply;
		
		public NewsItemClickListener(List<TbNews> newsList, ReplyEx reply) {
			this.newsList = newsList;
			this.reply = reply;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			Intent intent;
			// the first news item is shown separately above the list
			int position = pos + 1;
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable("reply", reply);
			intent = new Intent(context, WebViewNewsActivity.class);
			// With the offset, row 0 reads newsList.get(1), so a list of n items covers rows 0 to
			// n-2.
			intent.putExtra("url", newsList.get(position).getLinkUrl());
			intent.putExtra("title", newsList.get(position).getTitle());
			intent.putExtra("description", newsList.get(position).getSummary());
			intent.putExtra("imageUrl", newsList.get(position).getIconUrl());
			intent.putExtras(bundle2);
			context.startActivity(intent);
		}
		
	}

}
