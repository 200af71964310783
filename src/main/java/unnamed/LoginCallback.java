/*
 * Parses the login reply and reports the outcome to a Handler as message codes. Code 0 means login
 * succeeded and the User was stored. Code 1 means a failure or an error reply. Code 3 is an
 * upgrade prompt, whose bundle carries jsonData, the prompt text and whether the upgrade is
 * forced. The raw reply is always saved through StorageUtils.saveBuyInfo before it is examined.
 * Every send checks the handler for null first.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.model.User;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginCallback extends HttpHelper.DefaultCallback {
    final Handler handler;

    public LoginCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleFailure(Throwable t, String arg1) {
        // Restores the shared showLoading flag before reporting code 1.
        HttpHelper.showLoading = true;
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }

        return false;
    }

    @Override
    public void parseResponse(String data) throws JSONException {
        HttpHelper.showLoading = true;
        JSONObject respInfo = new JSONObject(data);
        StorageUtils.saveBuyInfo(data);
        String userJson = respInfo.optString("message");
        // On success the "message" field carries the user JSON. Blank or "ERR…" values are errors,
        // and only ERR5 (any case) asks for a forced upgrade.
        if (userJson.trim().length() < 1 || userJson.startsWith("ERR")) {
            if (userJson.equalsIgnoreCase("ERR5")) {
                if (handler != null) {
                    String messageContent = respInfo
                            .optString("messageContent");
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("jsonData", userJson);
                    bundle.putString("messageContent", messageContent);
                    bundle.putBoolean("isForceUpdate", true);
                    // In this branch jsonData holds the error code itself, not user data.
                    msg.what = 3;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

            } else if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        } else if ("ERR6".equals(respInfo.optString("status"))) {
            // optional upgrade; the user data is passed on with the prompt
            String messageContent = respInfo.optString("statusMessage");
            // This check reads "status" and "statusMessage" because "message" holds the user JSON
            // on this path.
            if (handler != null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("jsonData", userJson);
                bundle.putString("messageContent", messageContent);
                bundle.putBoolean("isForceUpdate", false);
                msg.what = 3;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        } else {
            Gson gson = GsonUtil.createDefaultGson();
            User ruyiUser = gson.fromJson(userJson, User.class);

            // login success
            RequestParams params = new RequestParams();

            // showLoading is switched off only when a user was parsed, so later requests run
            // without the loading indicator.
            if (ruyiUser != null) {
                String date = StorageUtils.getUserString("lastUpdateDate");
                params.addBodyParameter("lastUpdateDate", date);
                HttpHelper.showLoading = false;
            }

            // The user and syncFlag are set before code 0 is sent, so the receiver sees the new
            // state.
            AppConstants.setUser(ruyiUser);
            AppConstants.syncFlag = true;

            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
