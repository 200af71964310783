/*
 * Helpers for ChatPubNumActivity that work on the local chat store (ChatDatabase), the shared
 * reply cache and the server. They mark a topic read, build a doctor business-card reply, sync the
 * order status, show the prompt to rate a doctor and send a copied link. Each method works alone
 * and keeps no state beyond the activity.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseDoctorActivity;
import com.cyvodex.ruyi.patient.ui.control.ChatBelowMsgView;
import com.lidroid.xutils.http.RequestParams;

import java.util.Date;
import java.util.List;

/**
 * 订阅号、医生会话（ChatPubNumActivity）的数据操作：已读、名片消息、评价入口、本地保存。
 */
public class ChatDataManager {
	private final ChatPubNumActivity activity;

	public ChatDataManager(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	/**
	 * 本地标为已读，并告诉服务器（不显示加载框）。topicId 为 null 时发 -1。
	 */
	public void markTopicRead(Long topicId, String contactId) {
		// The local record is updated first, whatever the server later answers.
		ChatDatabase.markContactRead(String.valueOf(topicId), contactId);
		ReplyEx reply = new ReplyEx();
		reply.setOfficialId(contactId);
		reply.setTopicId(topicId == null ? -1L : topicId);
		RequestParams params = new RequestParams();
		params.addBodyParameter("replyJson", GsonUtil.createDefaultGson().toJson(reply));
		// HttpHelper.showLoading is a shared static switch: it is turned off for this request and
		// restored once the request has been started, so other requests keep their setting.
		boolean showLoading = HttpHelper.showLoading;
		HttpHelper.showLoading = false;
		HttpHelper.requestWithCallback(activity, "reply_updateTopic.action", params,
				new HttpHelper.DefaultCallback(activity));
		HttpHelper.showLoading = showLoading;
	}

	/**
	 * 选中医生名片（id、name）后要发出的名片消息。
	 */
	public TbReply buildDoctorCardReply(Intent data, String topicId) {
		TbReply reply = new TbReply();
		// The sender is the logged-in user from AppConstants; the reply starts with send status
		// "0" and the current time in DateUtils.ZONED_PATTERN.
		reply.setUserId(String.valueOf(AppConstants.getUser().getId()));
		reply.setPostTime(DateUtils.format(new Date(), DateUtils.ZONED_PATTERN));
		reply.setMsgSendStatus("0");
		// An empty topicId leaves the topic unset; a non-numeric one makes Long.valueOf throw
		// NumberFormatException.
		if (!StringUtils.isEmpty(topicId)) {
			reply.setTopicId(Long.valueOf(topicId));
		}
		reply.setMsgType("businessCard");
		// The card carries the chosen doctor's id, and its content is the doctor's name.
		reply.setDoctorId(data.getStringExtra("id"));
		reply.setContent(data.getStringExtra("name"));
		return reply;
	}

	public void saveReplies(List<TbReply> replies) {
		ChatDatabase.saveReplies(replies);
	}

	/**
	 * 会话的订单状态取本地保存的值。
	 */
	public void refreshOrderStatus(TbContact contact, String topicId, String contactId) {
		TbContact stored = ChatDatabase.findContactForTopic(topicId, contactId);
		// With no stored contact, the contact keeps its current order status.
		if (stored != null) {
			contact.setOrderStatus(stored.getOrderStatus());
		}
	}

	public void resetPraiseView(View praiseView) {
		praiseView.setVisibility(View.GONE);
	}

	/**
	 * 显示“去评价医生”，评价的订单为会话里最近一条带订单号的消息。
	 */
	public void showPraiseView(ChatBelowMsgView praiseView, TbContact contact) {
		Long payrecordId = null;
		// Each match overwrites the last, so the last reply in the cache with an order number
		// wins; for example, orders 5 then 9 give 9.
		for (TbReply reply : ReplyCacheUtils.replies) {
			if (reply.getPayrecordId() != null) {
				payrecordId = reply.getPayrecordId();
			}
		}
		praiseView.setVisibility(View.VISIBLE);
		praiseView.bind(activity.getString(R.string.ChatActivity007), activity.getString(R.string.ChatActivity008),
				new Intent(activity, PraiseDoctorActivity.class).putExtra("payrecordId", String.valueOf(payrecordId))
						.putExtra("doctorId", contact.getId()));
	}

	/**
	 * 发送剪贴板里的链接：确认后把链接交给 callback。剪贴板里没有链接时提示。
	 */
	public void requestAction(final ResultCallback callback) {
		ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		final CharSequence text = manager.getText();
		// Only text that is an http or https URL counts as a link; anything else, or an empty
		// clipboard, shows the hint instead.
		if (TextUtils.isEmpty(text) || (!URLUtil.isHttpUrl(text.toString()) && !URLUtil.isHttpsUrl(text.toString()))) {
			ConfirmDialogs.showConfirm(activity, "剪贴板中没有链接，您可以先复制好链接后再来试试", "好的", null, null);
			return;
		}
		ConfirmDialogs.showMenuConfirm(activity, "立即发送该链接", text.toString(), "确认", "取消",
				new ConfirmDialogs.ConfirmCallbackAdapter() {
					@Override
					public void onConfirm() {
						// The callback runs only on confirm; cancelling sends nothing.
						callback.onResult(text.toString());
					}
				});
	}
}
