/*
 * Handles the server reply to a contact settings update, with all work done in parseResponse. On
 * "OK" in any case it saves the activity's current contact to the chat database, and it marks the
 * screen modified only when that contact's type is "3". Otherwise it shows "messageContent" as a
 * toast.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人设置更新回调
 *
 */
public class ChatInfoTypeCallback extends  HttpHelper.DefaultCallback {
    final ChatInfoActivity activity;

    public ChatInfoTypeCallback(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject jsonMessage = new JSONObject(response);
        //请求成功
        if("OK".equalsIgnoreCase(jsonMessage.optString("message"))) {
            //类型为3的联系人标记为已修改
            if("3".equals(ChatInfoActivity.getContact(this.activity).getType())) {
                ChatInfoActivity.setModified(this.activity, true);
            }
            // Saves the contact as the activity already edited it; the reply contributes only its
            // status.
            ChatDatabase.saveContact(ChatInfoActivity.getContact(this.activity));
        } else if(!TextUtils.isEmpty(jsonMessage.optString("messageContent"))) {
            this.activity.showShortToast(jsonMessage.optString("messageContent"));
        }
    }
}
