/*
 * Builds the chat row for a business-card message and wires up its actions. createView picks the
 * right or left layout depending on whether the reply's user id is the current user's. It fills in
 * the card text, sender name, time and avatar. It then uses the reply's send status to show a
 * loading state, a resend button, an invite prompt or an add-friend prompt. Those prompts hand
 * clicks to small listener classes that read this object's context, reply, contact, doctor and
 * linkUrl. Avatar choice also depends on the static chat type and the contact groups of the
 * current ChatActivity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.Reply;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

/**
 * 聊天中的名片消息
 */
public class ChatBusinessCardItem implements View.OnClickListener, View.OnLongClickListener, ChatViewFactory {
	private ViewHolder views;
	/**
	 * Set by createView; listeners and callbacks use it for toasts and requests, so it is null
	 * until the first view is built.
	 */
	Context context;
	
	ReplyEx reply;
	/**
	 * Resolved from the reply by ReplyMessageHelper in the constructor.
	 */
	TbContact contact;
	
	private User user;
	Doctor doctor;
	private Bitmap localAvatar;
	private String avatarPath;
	
	/**
	 * Opened by DoctorProfileClickListener when the content of a status "2" message is tapped.
	 */
	String linkUrl;
	
	public ChatBusinessCardItem(ReplyEx reply,Bitmap localAvatar,String avatarPath,Doctor doctor,User user,TbContact contact,String linkUrl){
		this.reply = reply;
		this.contact = ReplyMessageHelper.resolveContact(reply);
		views = new ViewHolder();
		this.localAvatar = localAvatar;
		this.avatarPath = avatarPath;
		this.doctor = doctor;
		this.user = user;
		this.linkUrl = linkUrl;
	}

	@Override
	public View createView(Context context, Object... datas) {
		this.context = context;
		String msgSendStatus = reply.getMsgSendStatus();
		
		View view = null;
		// Messages sent by the current user use the right-hand layout; all others use the
		// left-hand one.
		if (isSentByCurrentUser(reply)) {
			view = LayoutInflater.from(context).inflate(
					R.layout.chat_business_card_right, null, false);
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.chat_business_card_left, null, false);
		}
		view.findViewById(R.id.msg_content_ll).setOnLongClickListener(
				new ReplyForwardLongClickListener(contact, context, reply));
		view.findViewById(R.id.msg_content_ll).setOnClickListener(this);
		views.contentView = (TextView) view
				.findViewById(R.id.patient_msg_url_content);
		views.avatarView = (CircleImageView) view
				.findViewById(R.id.iv_textchatview_avatar);
		// Only incoming messages tag the avatar with the contact; outgoing ones clear the tag.
		if (isSentByCurrentUser(reply)) {
			views.avatarView.setTag(null);
		} else {
			views.avatarView.setTag(contact);
		}
		views.cardTextView = (TextView) view
				.findViewById(R.id.chat_business_card_tv);
		views.cardTextView.setText(reply.getExtraItem2());
		// The sender name row is shown only for incoming messages in a group chat.
		if (!isSentByCurrentUser(reply)
				&& ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
			views.nameView = (TextView) view.findViewById(R.id.chat_name_tv);
			views.nameView.setVisibility(View.VISIBLE);
			if (!isSentByCurrentUser(reply)) {
				String name = reply.getReplyName();
				if (reply.getDoctorId() != null) {
					// Replies that carry a doctor id get the doctor suffix appended to the name.
					name += "医生";
				}
				if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
					// A name that is empty or the literal text null is replaced by the
					// anonymous-patient label.
					if ("null".equals(name) || TextUtils.isEmpty(name)) {
						name = "匿名患者";
					}
				} else {
					views.nameView.setVisibility(View.GONE);
				}
				views.nameView.setText(name);
			}
		}
		views.sendTimeView = (TextView) view.findViewById(R.id.tv_sendtime);
		if (reply.getPostTime() != null) {
			views.sendTimeView.setText(ChatTimeFormatter.formatRelativeTime(
					context, reply.getPostTime(), false));
		} else {
			views.sendTimeView.setVisibility(View.GONE);
		}
		// A negative reply id shows the loading indicator; a null or non-negative id hides it. The
		// send-status block below may override this.
		if (reply.getId() != null && reply.getId() < 0) {
			view.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.loading_ll).setVisibility(View.GONE);
		}
		
		// The contact's icon is the default avatar; the branches below may replace it.
		PhotoPicker.display(views.avatarView, contact.getIconUrl());
		views.avatarView.setVisibility(View.VISIBLE);
		// In group and personal chats the avatar comes from the current user, the matching contact
		// group or the given user. In any other chat type it comes from the doctor, a fallback
		// drawable or the local bitmap.
		if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)
				|| ChatActivity.TYPE_PERSONAL.equals(ChatActivity.chatType)) {
			if (isSentByCurrentUser(reply)) {
				PhotoPicker.display(views.avatarView, AppConstants.getUser()
						.getIconUrl());
			} else {
				if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
					// For example, an incoming group reply from user 42 uses the icon of the last
					// contact group whose account id is 42. If no such group exists, or its icon
					// is empty, the reply's head icon is used instead.
					ContactGroup group = findContactGroup(reply);
					if (group != null
							&& !TextUtils.isEmpty(group.getIconUrl())) {
						PhotoPicker.display(views.avatarView,
								group.getIconUrl());
					} else {
						PhotoPicker.display(views.avatarView,
								reply.getHeadIconUrl());
					}
				} else if (ChatActivity.TYPE_PERSONAL
						.equals(ChatActivity.chatType)) {
					if (user != null) {
						PhotoPicker.display(views.avatarView, user.getIconUrl());
					}
				}
			}
		} else {
			if (reply.getDoctorId() != null) {
				if (doctor != null) {
					PhotoPicker.display(views.avatarView, doctor.getIconUrl());
				} else {
					views.avatarView
							.setBackgroundResource(R.drawable.avatars_icon);
				}
			} else if (reply.getUserId() != null) {
				// With no avatarPath the avatar is hidden; otherwise the bitmap passed to the
				// constructor is shown.
				if (!StringUtils.isNotEmpty(avatarPath)) {
					views.avatarView.setVisibility(View.GONE);
				} else {
					views.avatarView
							.setImageBitmap(localAvatar);
				}
			}
		}
		// Send status decides the trailing state. "0" shows loading. null or "1" hides both the
		// failure icon and the loading indicator. Any other value shows the failure icon with a
		// resend action, then adds a prompt for "2", "3" or "4".
		if ("0".equals(msgSendStatus)) {
			PhotoPicker.display(views.avatarView, AppConstants.getUser()
					.getIconUrl());
			view.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.GONE);
			view.findViewById(R.id.loading_ll).setVisibility(View.VISIBLE);
		} else if (msgSendStatus == null || "1".equals(msgSendStatus)) {
			// These null checks let layouts that lack the failure or loading views pass through
			// this branch without errors.
			if (view.findViewById(R.id.buy_fail_iv_ll) != null) {
				view.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.GONE);
			}
			if (view.findViewById(R.id.loading_ll) != null) {
				view.findViewById(R.id.loading_ll).setVisibility(View.GONE);
			}
		} else {
			if (views.avatarView != null) {
				PhotoPicker.display(views.avatarView, AppConstants.getUser()
						.getIconUrl());
			}
			view.findViewById(R.id.buy_fail_iv_ll).setVisibility(View.VISIBLE);
			view.findViewById(R.id.loading_ll).setVisibility(View.GONE);
			bindResendAction(view,reply);
			
			if ("2".equals(msgSendStatus)) {
				view.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
				bindResendAction(view, reply);
				
				views.contentView
				.setOnClickListener(new DoctorProfileClickListener(this,context));
			} else if ("3".equals(msgSendStatus)) {
				//邀请开通服务
				bindInviteState(view);
			} else if ("4".equals(msgSendStatus)) {
				//加为好友
				bindAddFriendState(view, contact);
			} else if ("5".equals(msgSendStatus)) {
			}
		}
		return view;
	}

	/**
	 * Turns the failure area into an add-friend prompt: a dark banner with an explanatory string,
	 * plus an underlined bold green link that starts AddContactGroupClickListener2 for the
	 * contact.
	 */
	private void bindAddFriendState(final View view,final TbContact contact) {
		view.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
		view.findViewById(R.id.buy_fail_msg_ll).setBackgroundColor(
				context.getResources().getColor(R.color.bg_color_dark));
		((TextView) view.findViewById(R.id.patient_msg_main_content))
				.setText(context.getResources().getString(
						R.string.ChatActivity035));
		((TextView) view.findViewById(R.id.patient_msg_main_content))
				.setTextColor(context.getResources().getColor(R.color.white));
		views.contentView.setText("加为好友");
		views.contentView
		.setBackgroundDrawable(null);
		views.contentView.setTextColor(context
				.getResources().getColor(
						R.color.chatgreen));
		views.contentView.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		views.contentView.getPaint().setFakeBoldText(
				true);
		views.contentView
		.setOnClickListener(new AddContactGroupClickListener2(this, contact));
	}

	private void bindResendAction(final View view,final ReplyEx reply) {
		view.findViewById(R.id.buy_fail_iv_ll)
				.setOnClickListener(new ResendReplyClickListener(this, reply));
	}

	/**
	 * Shows the local avatar bitmap and an invite prompt whose link posts the topic id through
	 * OpenInvitationClickListener.
	 */
	private void bindInviteState(final View view) {
		views.avatarView.setImageBitmap(localAvatar);
		view.findViewById(R.id.buy_fail_msg_ll).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.patient_msg_main_content))
				.setText(context.getResources().getString(
						R.string.ChatActivity020));
		views.contentView.setText("邀请开通");
		views.contentView
				.setOnClickListener(new OpenInvitationClickListener(this));
	}

	/**
	 * Holds the views from the most recent createView call; each call overwrites them, and the
	 * bind helpers read contentView and avatarView from here.
	 */
	class ViewHolder {
		public CircleImageView avatarView;
		public TextView sendTimeView;
		public TextView nameView;
		public TextView contentView;
		public TextView cardTextView;
	}

	/**
	 * Tapping the card content passes the reply's first extra item and the context to
	 * DoctorClinicLoader.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_content_ll:
			DoctorClinicLoader.loadClinics(context, reply.getExtraItem1());
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the last group in the current ChatActivity whose account id matches the reply's user
	 * id or doctor id, compared as strings. A null id never matches. Outside group chats, or when
	 * nothing matches, it returns null.
	 */
	private ContactGroup findContactGroup(Reply reply) {

		if (ChatActivity.TYPE_GROUP.equals(ChatActivity.chatType)) {
			ContactGroup found = null;
			// 遍历全部分组，保留最后一个匹配的
			for (ContactGroup group : ChatActivity.currentInstance.contactGroups) {
				if (group.getAccountId().toString()
						.equals(reply.getUserId() == null ? null : reply
								.getUserId().toString())  || group.getAccountId().toString().equals(reply.getDoctorId() == null ? null : reply
										.getDoctorId().toString())
								) {
					found = group;
				}
			}
			return found;
		} else {
			return null;
		}
	}

	/**
	 * A null reply or a null user id counts as not sent by the current user.
	 */
	private boolean isSentByCurrentUser(ReplyEx obj) {
		return obj!=null && obj.getUserId()!=null && obj.getUserId().equals(AppConstants.getUser().getId());
	}

	/**
	 * Returns false, so long presses are not consumed here; the content view's long-click listener
	 * is set separately in createView.
	 */
	@Override
	public boolean onLongClick(View v) {
		return false;
	}

}
