/*
 * Handles the server reply to an avatar upload from the chat info screen. parseResponse runs first
 * and stores the "message" text and the "result" object, and onSuccess then acts on them. On an
 * "OK" reply the contact object from the result is kept, the screen's group icon shows the local
 * avatar file, and the activity's contact takes the new icon URL before it is saved to the chat
 * database. Any other reply only shows the server's "messageContent" as a toast, if there is one.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天信息头像回调
 */
public class ChatInfoAvatarCallback extends HttpHelper.DefaultCallback {
    final ChatInfoActivity activity;
    /**
     * Holds the "result" object. getJSONObject throws JSONException when "result" is absent, so
     * parsing fails on such a reply whatever its message is.
     */
    JSONObject response;
    String message;
    TbContact contact;

    public ChatInfoAvatarCallback(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject jsonMessage = new JSONObject(response);
        this.message = jsonMessage.getString("message");
        this.response = jsonMessage.getJSONObject("result");
        if("OK".equals(this.message)) {
            // The "contact" value inside "result" is a JSON string that Gson turns into a
            // TbContact. It is set only on an exact "OK" match.
            this.contact = GsonUtil.createDefaultGson().fromJson(this.response.optString("contact"), TbContact.class);
        } else if(!TextUtils.isEmpty(jsonMessage.optString("messageContent"))) {
            this.activity.showShortToast(jsonMessage.optString("messageContent"));
        }
    }

    @Override
    public void onSuccess(String body) {
        if(!StringUtils.isEmpty(this.message) && "OK".equalsIgnoreCase(this.message)) {
            Log.d(ChatInfoActivity.getTag(this.activity), "头像图片上传成功,刷新数据");
            //输入的头像URi地址
            Uri uri = Uri.parse(ChatInfoActivity.getAvatarPath(this.activity));
            if(ChatInfoActivity.getGroupIconView(this.activity) != null) {
                ChatInfoActivity.getGroupIconView(this.activity).setImageURI(uri);
            }
            //联系人头像地址
            ChatInfoActivity.getContact(this.activity).setIconUrl(this.contact.getIconUrl());
            //存储联系人
            ChatDatabase.saveContact(ChatInfoActivity.getContact(this.activity));
        }
    }
}
