package unnamed;

import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

	class AvatarUploadCallback2 extends HttpHelper.DefaultCallback {

        final CaseHistoryFragment owner;
        String message;

        AvatarUploadCallback2(CaseHistoryFragment owner) {
            this.owner = owner;
        }

        @Override
        public void parseResponse(String content) throws JSONException {
            JSONObject jo = new JSONObject(content);
            // getString throws JSONException if "message" is absent.
            message = jo.getString("message");
        }

        @Override
        public void onSuccess(String content) {
            if (!StringUtils.isEmpty(message)) {
                // Only a non-null "OK" message, in any letter case, counts as a successful upload.
                if ("OK".equalsIgnoreCase(message)) {
                    Log.d(CaseHistoryFragment.TAG, "头像图片上传成功,刷新数据");
                    // 显示头像
                    Uri uri = Uri.parse(owner.imagePath);
                    // With an avatar view the local file is shown directly. Without one, the
                    // records are reloaded from the server.
                    if (owner.avatarView != null) {
                        owner.avatarView.setImageURI(uri);
                    } else {

                        owner.readMedicalRecord();
                    }
                }
            }
        }

    }
