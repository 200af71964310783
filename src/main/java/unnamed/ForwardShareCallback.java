/*
 * Handles the server reply to sharing a forwarded reply. parseResponse keeps "message", and when
 * that text is non-empty and does not start with "ERR" it parses the message text itself as a JSON
 * ReplyEx. onSuccess picks one outcome: an empty body, "ERR" or "ERR2" hands the forwarded reply
 * back to the activity with that code; any other ERR code shows a failure toast; anything else
 * copies a file into the app storage directory and shows a success toast. The screen finishes in
 * every case.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardShareCallback extends HttpHelper.DefaultCallback {
    final ChatForwardActivity activity;
    final ReplyEx forwardedReply;
    /**
     * Used as the source path of the file copy in onSuccess.
     */
    final String targetId;
    String responseMessage;
    ReplyEx sharedReply;

    public ForwardShareCallback(ChatForwardActivity activity, ReplyEx forwardedReply, String targetId) {
        this.activity = activity;
        this.forwardedReply = forwardedReply;
        this.targetId = targetId;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        this.responseMessage = json.optString("message");
        if(!TextUtils.isEmpty(this.responseMessage) && !this.responseMessage.startsWith("ERR")){
            this.sharedReply = GsonUtil.createDefaultGson().fromJson(this.responseMessage, ReplyEx.class);
        }

    }

    @Override
    public void onSuccess(String body){
        // The checks run in order. "ERR" and "ERR2" are matched ignoring case, and the broader
        // prefix test after them is case-sensitive, so "ERR3" only shows a toast.
        if((TextUtils.isEmpty(body) || "ERR".equalsIgnoreCase(this.responseMessage))){
            List reply2 = new ArrayList();
            reply2.add(this.forwardedReply);
            ChatForwardActivity.returnReplies(this.activity, reply2, "ERR");
        } else if("ERR2".equalsIgnoreCase(this.responseMessage)){
            List reply = new ArrayList();
            reply.add(this.forwardedReply);
            ChatForwardActivity.returnReplies(this.activity, reply, "ERR2");
        } else if(this.responseMessage.startsWith("ERR")){
            this.activity.showShortToast("分享失败");
        } else {
            // The copy goes to the storage directory plus the shared reply's picUrl. A failed copy
            // is only printed, and the success toast is still shown.
            try {
                StorageUtils.copyFile(this.targetId, AppConstants.STORAGE_DIR + this.sharedReply.getPicUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.activity.showShortToast("分享成功");
        }

        this.activity.finish();
    }
}
