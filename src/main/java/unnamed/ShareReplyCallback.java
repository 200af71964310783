/*
 * Handles the server reply to sharing an image into a chat. parseResponse keeps the message and
 * parses result.reply into a ReplyEx. onSuccess then copies the local file at destPath to the
 * storage path named by the reply's picUrl, shows a success or failure toast, and finishes the
 * activity in both cases.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatForwardActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareReplyCallback extends HttpHelper.DefaultCallback {

    final GroupChatForwardActivity activity;
    String message;
    ReplyEx reply;
    final String destPath;

    public ShareReplyCallback(GroupChatForwardActivity activity, String destPath) {
        this.activity = activity;
        this.destPath = destPath;
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject resp = new JSONObject(content);
        message = resp.optString("message");
        Gson gson = GsonUtil.createDefaultGson();
        JSONObject result = resp.getJSONObject("result");

        reply = gson.fromJson(result.optString("reply"), ReplyEx.class);
    }

    @Override
    public void onSuccess(String none) {
        // An empty message, a message starting with ERR, or a missing reply all count as failure;
        // for example, "ERR_x" fails.
        if (TextUtils.isEmpty(message) || message.startsWith("ERR") || reply == null) {
            activity.showShortToast("分享失败");
        } else {
            try {
                // A copy error is only printed, and the success toast still shows.
                StorageUtils.copyFile(destPath, AppConstants.STORAGE_DIR + reply.getPicUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.showShortToast("分享成功");
        }
        activity.finish();
    }
}
