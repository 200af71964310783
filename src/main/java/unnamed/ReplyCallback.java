/*
 * Reports the outcome of one push dispatch to every registered ReplyNotifier listener and decides
 * whether to post a system notification for a chat reply. onStart, onProgress and handleFailure
 * map to the listeners' onReply, onFinish and onError. handleFailure and onSuccess clear
 * ReplyNotifier.syncing, which ends the sync that handlePush began.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import org.json.JSONObject;

/**
 * 应答回调
 *
 */
final class ReplyCallback extends HttpHelper.DefaultCallback {

    ReplyCallback(ReplyEx reply,JSONObject json) {
        super(reply);
        this.rawJson = json;
    }

    /**
     * The original push JSON, passed to listeners in onMessage; a null value is replaced there by
     * an empty object.
     */
    final JSONObject rawJson;

    @Override
    public void onStart() {
        for (int i = 0; i < ReplyNotifier.listeners.size(); i++) {
            ReplyNotifier.listeners.get(i).onReply(reply);
        }
    }

    @Override
    public void onProgress(long totalSize, long currentSize, boolean isUploading) {
        for (int i = 0; i < ReplyNotifier.listeners.size(); i++)
            ReplyNotifier.listeners.get(i).onFinish();
    }

    @Override
    public boolean handleFailure(Throwable error, String msg) {
        ReplyNotifier.syncing = false;
        for (int i = 0; i < ReplyNotifier.listeners.size(); i++) {
            ReplyNotifier.listeners.get(i).onError(error);
        }
        return false;
    }

    @Override
    public void onSuccess(String t) {
        ReplyNotifier.syncing = false;
        boolean isShow = false;
        for (int i = 0; i < ReplyNotifier.listeners.size(); i++) {
            if (ReplyNotifier.listeners.get(i).onMessage(rawJson==null ? new JSONObject() : rawJson)) {
                String topActivityName = ReplyNotifier.getTopActivityName();
                // A listener suppresses the notification only if it accepts the message while
                // ChatActivity is the top activity.
                if (topActivityName != null && topActivityName.equals(ChatActivity.class.getName())
                        && !isShow) {
                    isShow = true;
                }
            }
        }
        // A notification is posted only for type 1 replies when t is empty, as with the null that
        // dispatchReply passes, and only if the topic's contact exists without don't-disturb set
        // to "1".
        if (!isShow && TextUtils.isEmpty(t) && reply != null && reply.getType() == 1) {
            TbContact tbContact = ChatDatabase.findContactForTopic(
                    reply.getTopicId() == null ? null : String.valueOf(reply.getTopicId()), reply.getOfficialId());
            if (tbContact == null || "1".equals(tbContact.getDontDisturb())) {
            } else {
                ReplyNotifier.showNotification(reply);
            }
        }
    }
}
