/*
 * Handles the server reply to forwarding chat replies. parseResponse reads "message" and, when a
 * "result" object exists, parses its "replys" array. On "ok" in any case that array becomes both
 * TbReply rows for storage and ReplyEx objects; on "ERR1", "ERR2", "ERR3" or "ERR" it becomes
 * ReplyEx objects only. onSuccess then either saves the rows, closes the screen and updates each
 * target contact's chat-list summary, or returns the replies and message code to the forward
 * activity.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转发回复结果回调
 */
public class ForwardRepliesCallback extends HttpHelper.DefaultCallback {
    final ChatForwardActivity activity;
    /**
     * Set only on an "ok" reply that has a "result" object.
     */
    ArrayList<TbReply> tbReplies;
    /**
     * The same "replys" array as ReplyEx objects. It stays null when "result" is absent or the
     * message is not one of the recognised codes.
     */
    ArrayList<ReplyEx> replies;
    String message;

    public ForwardRepliesCallback(ChatForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleFailure(Throwable error, String response) {
        return super.handleFailure(error, response);
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        this.message = json.optString("message");
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            // "ok" is compared ignoring case, while the ERR codes below must match exactly.
            if ("ok".equalsIgnoreCase(this.message)) {
                // The same JSON array is parsed twice, once into each model.
                this.tbReplies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), (new TbReplyListTypeToken(ForwardRepliesCallback.this)).getType());
                this.replies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), (new ReplyExListTypeTokenOk(ForwardRepliesCallback.this)).getType());
            } else if ("ERR1".equals(this.message)) {
                this.replies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), (new ReplyExListTypeTokenErr1(ForwardRepliesCallback.this)).getType());
            } else if ("ERR2".equals(this.message)) {
                this.replies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), (new ReplyExListTypeTokenErr2(ForwardRepliesCallback.this)).getType());
            } else if ("ERR3".equals(this.message)) {
                this.replies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), (new ReplyExListTypeTokenErr3(ForwardRepliesCallback.this)).getType());
            } else if ("ERR".equals(this.message)) {
                this.replies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), (new ReplyExListTypeTokenErr(ForwardRepliesCallback.this)).getType());
            }
        }

    }

    @Override
    public void onSuccess(String body) {
        // An "ok" reply with no "result" object leaves tbReplies null, so it goes to the else
        // branch with message "ok".
        if ("ok".equalsIgnoreCase(this.message) && this.tbReplies != null) {
            ChatDatabase.saveReplies(this.tbReplies);
            // finish() only schedules the screen to close, so the contact updates below still run.
            this.activity.finish();
            ChatForwardActivity.notifyForwardDone(this.activity);
            Iterator iterator = this.replies.iterator();

            while (iterator.hasNext()) {
                ReplyEx receivedReply = (ReplyEx) iterator.next();
                // Each reply's target contact is looked up by topic id and official id; replies
                // with no stored contact are skipped.
                TbContact contact = ChatDatabase.findContactForTopic(receivedReply.getTopicId() + "", receivedReply.getOfficialId());
                if (contact != null) {
                    if (receivedReply.getContact() != null) {
                        contact.setPayOrderFlag(receivedReply.getContact().getPayOrderFlag());
                        contact.setOrderStatus(receivedReply.getContact().getOrderStatus());
                    }

                    // When content is empty, the summary comes from the picUrl prefix. For
                    // example, "BL:x.jpg" is longer than 4 and starts with "BL:", giving "[病历]"; a
                    // "CF:" prefix gives "[处方]"; a null picUrl, one of 4 characters or fewer, or
                    // any other prefix gives "[图片]".
                    if (TextUtils.isEmpty(receivedReply.getContent())) {
                        if (receivedReply.getPicUrl() != null && receivedReply.getPicUrl().length() > 4 && receivedReply.getPicUrl().substring(0, 3).equals("BL:")) {
                            contact.setLastContent("[病历]");
                        } else if (receivedReply.getPicUrl() != null && receivedReply.getPicUrl().length() > 4 && receivedReply.getPicUrl().substring(0, 3).equals("CF:")) {
                            contact.setLastContent("[处方]");
                        } else {
                            contact.setLastContent("[图片]");
                        }
                    } else {
                        contact.setLastContent(receivedReply.getContent());
                    }

                    // A missing post time falls back to the current time, in the same format.
                    contact.setLastPostTime(receivedReply.getPostTime() == null ? DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss Z") : DateUtils.format(receivedReply.getPostTime(), "yyyy-MM-dd HH:mm:ss Z"));
                    // Puts the contact back into the chat list so the forwarded message is visible
                    // there.
                    contact.setShowInChatList("1");
                    ChatDatabase.saveContact(contact);
                }
            }
        } else {
            ChatForwardActivity.returnReplies(this.activity, this.replies, this.message);
        }

    }
}
