/*
 * Handles the server response after replies are forwarded to chats. parseResponse reads the
 * message and, depending on it, parses the result's replys array into TbReply records and ReplyEx
 * views. onSuccess works from those fields. On an ok message it saves the replies, closes this
 * activity and any open ChatForwardActivity or PicturePreviewActivity, and refreshes each target
 * contact's last-message preview. Otherwise it hands the parsed replies and the message to the
 * activity's updateSendStatus.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatForwardActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardReplySaveCallback extends HttpHelper.DefaultCallback {
    /**
     * Filled by parseResponse with optString, so it is empty rather than null when the field is
     * absent.
     */
    String message;
    ArrayList<TbReply> replies;
    ArrayList<ReplyEx> replyExes;
    final GroupChatForwardActivity activity;

    public ForwardReplySaveCallback(GroupChatForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        return super.handleFailure(error, content);
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject resp = new JSONObject(content);
        message = resp.optString("message");
        JSONObject result = resp.optJSONObject("result");
        // The same replys JSON is parsed twice: once as TbReply for storage, and once as ReplyEx,
        // which also carries the contact order fields used in onSuccess.
        if ("ok".equalsIgnoreCase(message)) {
            replies = GsonUtil.createDefaultGson().fromJson(result.getString("replys").toString(), new TbReplyListType(this).getType());
            replyExes = GsonUtil.createDefaultGson().fromJson(result.getString("replys"), new ReplyExListType2(this).getType());
        } else if (result != null) {
            replies = GsonUtil.createDefaultGson().fromJson(result.getString("replys").toString(), new TbReplyFailListType(this).getType());
        }
    }

    @Override
    public void onSuccess(String none) {
        // This branch needs both an ok message and parsed replies. An ok message with null replies
        // goes to updateSendStatus instead.
        if ("ok".equalsIgnoreCase(message) && replies != null) {//操作成功
            ChatDatabase.saveReplies(replies);
            activity.finish();
            // The loop walks a copy of the application's activity list, so finishing activities
            // inside it does not disturb the iteration.
            List<Activity> activities = new CopyOnWriteArrayList<Activity>(MyApplication.getInstance().getActivities());
            for (Activity activity : activities) {
                if (activity instanceof ChatForwardActivity
                        || activity instanceof PicturePreviewActivity) {
                    activity.finish();
                }
            }
            // Each contact is looked up by topic id and official id. Replies with no matching
            // local contact are skipped.
            for (ReplyEx reply : replyExes) {
                TbContact object = ChatDatabase.findContactForTopic(String.valueOf(reply.getTopicId()), reply.getOfficialId());
                if (object != null) {
                    // The order flags are copied only when the reply carries its own contact
                    // object.
                    if (reply.getContact() != null) {
                        object.setPayOrderFlag(reply.getContact().getPayOrderFlag());
                        object.setOrderStatus(reply.getContact().getOrderStatus());
                    }
                    if (TextUtils.isEmpty(reply.getContent())) {
                        // For a reply with no text, the picUrl prefix picks the preview label. For
                        // example, "BL:x1" gives [病历], "CF:x1" gives [处方], and anything else,
                        // including URLs of 4 characters or fewer, gives [图片].
                        if ((reply.getPicUrl() != null && reply.getPicUrl().length() > 4) && reply.getPicUrl().substring(0, 3).equals("BL:")) {
                            object.setLastContent("[病历]");
                        } else if ((reply.getPicUrl() != null && reply.getPicUrl().length() > 4) && reply.getPicUrl().substring(0, 3).equals("CF:")) {
                            object.setLastContent("[处方]");
                        } else {
                            object.setLastContent("[图片]");
                        }
                    } else {
                        object.setLastContent(reply.getContent());
                    }

                    // A missing post time falls back to the current time. Both paths use the same
                    // zone-aware format.
                    object.setLastPostTime(reply.getPostTime() == null ?
                            DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z") : DateUtils.format(reply.getPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
                    // Marks the contact visible in the chat list before saving it.
                    object.setShowInChatList("1");
                    ChatDatabase.saveContact(object);
                }
            }
        } else {
            GroupChatForwardActivity.updateSendStatus(activity, replies, message);
        }

    }
}
