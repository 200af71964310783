/*
 * Chat-screen helper bound to one ChatActivity. It reports topic reads to the server and keeps
 * failed replies in SharedPreferences and ChatDatabase. It merges or removes replies by id inside
 * caller-owned lists, which are cleared and refilled in place. It also offers a copied web link
 * for sending through a confirm dialog, and stores drugs, groups and contacts parsed from server
 * JSON. Its working lists are CopyOnWriteArrayLists, so entries can be removed while they are
 * being iterated.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ChatReplyHelper implements View.OnClickListener {
	private String logTag = getClass().getSimpleName();
	private ChatActivity activity;

	public ChatReplyHelper(ChatActivity activity) {
		super();
		this.activity = activity;

	}

	/**
	 * Marks the contact read locally, then posts the topic as "replyJson" to
	 * reply_updateTopic.action with the loading indicator off; a null topicId is sent as -1. The
	 * contact found here goes to UpdateTopicCallback, which later saves the server's lastReadTime
	 * on it. Any exception is logged and the request is dropped.
	 */
	public void sendTopicUpdate(Long topicId, String officialId) {
		try {
			ChatDatabase.markContactRead(String.valueOf(topicId), officialId);
			RequestParams params = new RequestParams();
			ReplyEx reply = new ReplyEx();
			reply.setOfficialId(officialId);
			if (topicId == null)
				reply.setTopicId(-1L);
			else
				reply.setTopicId(topicId);

			// The lookup uses the already normalised topic id, so a null topicId searches for
			// "-1".
			TbContact contact = ChatDatabase.findContactForTopic(reply
					.getTopicId().toString(), reply.getOfficialId());

			String jsonString = GsonUtil.createDefaultGson().toJson(reply);
			params.addBodyParameter("replyJson", jsonString);
			HttpHelper.showLoading = false;
			HttpHelper.requestWithCallback(activity,
					"reply_updateTopic.action", params,
					new UpdateTopicCallback(this, contact));
			HttpHelper.showLoading = false;

		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}

	}

	/**
	 * 读取本地保存的发送失败的消息
	 */
	public List<ReplyEx> loadFailedReplies(String topicId, String officialId) {
		SharedPreferences failedReplies = activity.getSharedPreferences(
				"failedMsg", Context.MODE_PRIVATE);
		String json = null;
		// Key precedence: "topicId"+topicId first, then "doctorId"+officialId, else the fixed key
		// "ERROR".
		if (!StringUtils.isEmpty(topicId))
			json = failedReplies.getString("topicId" + topicId, null);
		else if (!StringUtils.isEmpty(officialId))
			json = failedReplies.getString("doctorId" + officialId, null);
		else
			json = failedReplies.getString("ERROR", null);
		CopyOnWriteArrayList<ReplyEx> replies = null;
		if (!TextUtils.isEmpty(json)) {
			replies = GsonUtil.createDefaultGson().fromJson(json,
					new ReplyExListToken(this).getType());
		}

		// Returns null when nothing is stored. Otherwise it drops entries with a null id and later
		// entries that share an int id with an earlier one, so ids 5, null, 5 end as a single 5.
		// The inner for-each walks a snapshot, which is why remove inside it does not throw.
		if (replies != null)
			for (int i = 0; i < replies.size(); i++) {

				ReplyEx r1 = replies.get(i);
				for (ReplyEx r2 : replies) {
					if (r2.getId() == null)
						replies.remove(r2);
					if (r1.getId() == null)
						replies.remove(r1);
					if (r2 != r1)
						if (r2.getId() != null && r1.getId() != null)
							if (r2.getId().intValue() == r1.getId().intValue())
								replies.remove(r2);

				}
			}
		return replies;
	}

	/**
	 * Converts the ReplyEx list to TbReply by writing it to JSON and reading it back, so only
	 * fields whose JSON names match carry over; a null list is ignored.
	 */
	public static void saveFailedReplies(List<ReplyEx> failedReplies) {
		if (failedReplies != null)
			ChatDatabase
					.saveReplies(GsonUtil.createDefaultGson().fromJson(
							GsonUtil.createDefaultGson().toJson(failedReplies),
							new TbReplyListToken().getType()));
	}

	/**
	 * 从列表中移除与该消息 id 相同的消息
	 */
	public List<ReplyEx> removeReply(ReplyEx replay, List<ReplyEx> list) {
		// Only the first entry with a matching id is removed, and a reply with a null id removes
		// nothing. The caller's list is cleared and refilled so its reference sees the change; a
		// null list stays null.
		try {
			CopyOnWriteArrayList<ReplyEx> temp = new CopyOnWriteArrayList<ReplyEx>();
			if (list != null)
				temp.addAll(list);

			for (ReplyEx replyEx : temp) {
				if (replay.getId() != null)
					if (replyEx.getId().longValue() == replay.getId().intValue()) {
						temp.remove(replyEx);
						break;
					}
			}

			if (list != null) {
				list.clear();
				list.addAll(temp);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 将 currentList 中不在 list 里且时间符合的消息合并到 list 中并按时间排序
	 */
	public List<ReplyEx> mergeReplies(List<ReplyEx> list,
			List<ReplyEx> currentList, int mode) {
		// Entries of currentList whose int id is absent from list are added as Gson round-trip
		// copies. Mode 1 keeps those posted at or after list's first entry. Any other mode keeps
		// those before the first entry but not before the last, e.g. first at 100 and last at 50
		// accepts 50 to 99. Nothing is added when list is null or empty, or when the reply's or
		// the first entry's post time is null.
		CopyOnWriteArrayList<ReplyEx> tempList = new CopyOnWriteArrayList<ReplyEx>();
		if (list != null)
			tempList.addAll(list);

		// 遍历当前聊天内容
		if (currentList != null) {
			for (ReplyEx replyEx : currentList) {
				boolean contain = false;
				if (list != null)
				for (ReplyEx replyEx2 : list) {
					if (replyEx.getId().intValue() == replyEx2.getId()
							.intValue()) {
						contain = true;
						break;
					}
				}
				if (!contain) {
					if (replyEx.getPostTime() == null)
						System.err.println(replyEx.getPostTime());

					if (replyEx.getPostTime() != null && list != null
							&& list.size() > 0)
						if (list.get(0).getPostTime() != null)
						// 不早于第一条消息的时间
						if (mode == 1) {
							if (list != null && list.size() > 0)
								if (replyEx.getPostTime().getTime() >= list
										.get(0).getPostTime().getTime()) {
									replyEx = GsonUtil.createDefaultGson()
											.fromJson(
													GsonUtil
															.createDefaultGson()
															.toJson(replyEx),
													ReplyEx.class);
									tempList.add(replyEx);
								}
						} else
							// 早于第一条消息的时间
							if (list != null && list.size() > 0)
								if (replyEx.getPostTime().getTime() < list
										.get(0).getPostTime().getTime() &&
								// 和本地倒数一条消息比较
								replyEx.getPostTime().getTime() >= list
										.get(list.size() - 1).getPostTime()
										.getTime())

								{
									replyEx = GsonUtil.createDefaultGson()
											.fromJson(
													GsonUtil
															.createDefaultGson()
															.toJson(replyEx),
													ReplyEx.class);
									tempList.add(replyEx);
								}

				}
			}

			// 对消息进行排序
			for (int i = 0; i < tempList.size(); i++) {
				for (int j = i + 1; j < tempList.size(); j++) {
					ReplyEx reply1 = tempList.get(i);
					ReplyEx reply2 = tempList.get(j);

					// 先发出的消息放上面
					if (reply1.getPostTime().getTime() > reply2.getPostTime()
							.getTime()) {
						tempList.set(j, reply1);
						tempList.set(i, reply2);

					}

				}
			}

			// Written back into the caller's list; when currentList is null, list is returned
			// untouched and unsorted.
			if (list != null) {
				list.clear();
				list.addAll(tempList);
			}
		}

		return list;

	}

	/**
	 * No-op defaults; onEvent receives the link text from PasteLinkCallback when a paste is
	 * confirmed.
	 */
	public static class ReplyCallbackAdapter implements ReplyCallback {
		@Override
		public void onConfirm() {
		}

		@Override
		public void onCancel() {
		}

		public void onEvent(Object... objs) {
		};
	}

	public static interface ReplyCallback {
		public void onConfirm();

		public void onCancel();
	}

	/**
	 * 发送剪粘板的网址
	 */
	public void sendClipboardLink(final ReplyCallbackAdapter callback) {
		// Reads the clipboard as plain text; anything empty or not an http/https URL shows a
		// notice and stops here.
		ClipboardManager manager = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = manager.getText();
		if (TextUtils.isEmpty(text)
				|| (!URLUtil.isHttpUrl(text.toString()) && !URLUtil
						.isHttpsUrl(text.toString()))) {
			ConfirmDialogs.showConfirm(activity, "剪贴板中没有链接，您可以先复制好链接后再来试试",
					"好的", null, null);
			return;
		}
		// The link is shown for confirmation, and PasteLinkCallback forwards the answer to
		// callback.
		ConfirmDialogs.showMenuConfirm(activity, "立即发送该链接", text.toString(),
				"确认", "取消", new PasteLinkCallback(this, callback, text));

	}

	@Override
	public void onClick(View v) {
		// 暂无作用

	}

	/**
	 * Parses the "drugs" and "groups" strings of the result as lists and stores each through
	 * ChatDatabase.
	 */
	public void saveDrugsAndGroups(JSONObject JResult) {
		// 加载推荐药物到本地
		ChatDatabase
				.saveProductDrugs((List<TbProductDrug>) GsonUtil
						.createDefaultGson().fromJson(
								JResult.optString("drugs"),
								new ProductDrugListToken(this).getType()));

		// 加载推荐分组到本地
		ChatDatabase
				.saveRecommendedGroups((List<TbRecommendedGroup>) GsonUtil
						.createDefaultGson().fromJson(
								JResult.optString("groups"),
								new RecommendedGroupListToken(this).getType()));
	}

	/**
	 * 从 JSON 中解析联系人并保存
	 */
	public static void saveContactFromJson(JSONObject JResult) {
		// Saves the "contact" object, then marks the matching new-friend entry accepted; failures,
		// including a missing contact, are printed and swallowed.
		try {

			String json=JResult.optString("contact");
			TbContact contact = GsonUtil.createDefaultGson().fromJson(json,
					TbContact.class);
			ChatDatabase.saveContact(contact);
			markNewFriendAccepted(contact.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 联系人和新朋友联合处理
	 */
	public static void markNewFriendAccepted(String contactId) {
		// Sets both add and read status to "1" before persisting; a missing entry ends in the
		// catch.
		try {
			TbNewFriend newFriend = ChatDatabase.getNewFriend(contactId);
			newFriend.setAddStatus("1");
			newFriend.setReadStatus("1");
			ChatDatabase.markNewFriendRead(newFriend);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取本地保存的消息，并加入该联系人保存的消息
	 */
	public static List<ReplyEx> loadContactReplies(String topicId, Context ctx,
			TbContact contact) {
		// Never returns null. With a contact, it also appends the single reply stored in the
		// "officailId" preferences under "contactId_<id>_type_<type>", e.g. "contactId_7_type_2".
		List<ReplyEx> replies = ChatDatabase.getFailedReplies(topicId);
		if (replies == null)
			replies = new CopyOnWriteArrayList<ReplyEx>();

		if (contact == null) {
			return replies;
		}
		SharedPreferences setting = ctx.getSharedPreferences("officailId",
				Context.MODE_PRIVATE);
		setting.edit();
		String failedJson = setting.getString(
				"contactId_" + contact.getId() + "_" + "type_"
						+ contact.getType(), "");
		if (!TextUtils.isEmpty(failedJson)) {
			ReplyEx failedReply = GsonUtil.createDefaultGson().fromJson(
					failedJson, ReplyEx.class);
			if (failedReply != null) {
				replies.add(failedReply);
			}
		}

		return replies;
	}
}
