/*
 * Handles the server reply to an avatar upload for either a CaseHistoryFragment or a
 * CaseHistoryDataActivity. Each constructor sets exactly one of owner and activity and leaves the
 * other null. parseResponse stores the reply's "message" field, and onSuccess reads that stored
 * value instead of its content argument. On an "OK" message it shows the uploaded image, or it
 * reloads the records when no avatar view is available.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

	public class AvatarUploadCallback2 extends HttpHelper.DefaultCallback {

        /**
         * Exactly one of owner and activity is non-null, and every branch in onSuccess tests owner
         * first to choose the fragment path or the activity path.
         */
        final CaseHistoryFragment owner;
        final CaseHistoryDataActivity activity;
        String message;

        AvatarUploadCallback2(CaseHistoryFragment owner) {
            this.owner = owner;
            this.activity = null;
        }

        /**
         * The folder activity's upload: the same upload for CaseHistoryDataActivity's avatar view.
         */
        public AvatarUploadCallback2(CaseHistoryDataActivity activity) {
            this.owner = null;
            this.activity = activity;
        }

        @Override
        public void parseResponse(String content) throws JSONException {
            JSONObject jo = new JSONObject(content);
            // getString throws JSONException when the reply has no "message" key, so message stays
            // unset in that case.
            message = jo.getString("message");
        }

        @Override
        public void onSuccess(String content) {
            if (!StringUtils.isEmpty(message)) {
                // Compared ignoring case, so "ok" also counts; any other message leaves the screen
                // unchanged.
                if ("OK".equalsIgnoreCase(message)) {
                    Log.d(CaseHistoryFragment.TAG, "头像图片上传成功,刷新数据");
                    // 显示头像
                    Uri uri = Uri.parse(owner != null ? owner.imagePath
                            : CaseHistoryDataActivity.getImagePath(activity));
                    CircleImageView avatarView = owner != null ? owner.avatarView
                            : CaseHistoryDataActivity.getAvatarView(activity);
                    // With no avatar view to update, the new image cannot be shown directly, so
                    // the records are fetched again from the server instead.
                    if (avatarView != null) {
                        avatarView.setImageURI(uri);
                    } else if (owner != null) {

                        owner.readMedicalRecord();
                    } else {
                        CaseHistoryDataActivity.requestMedicalRecords(activity);
                    }
                }
            }
        }

    }
