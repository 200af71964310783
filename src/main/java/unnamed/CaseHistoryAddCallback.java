/*
 * Handles the reply to creating a case history. parseResponse keeps the message, and the new
 * caseHistoryId only when the message is "OK". onSuccess then opens CaseHistoryBasicInfoActivity
 * for that new id, shows a limit-reached toast on "NG", and does nothing for any other message.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

    class CaseHistoryAddCallback extends HttpHelper.DefaultCallback {

        String message, newCaseHistoryId;
        final CaseHistoryFragment owner;

        CaseHistoryAddCallback(CaseHistoryFragment owner) {
            this.owner = owner;
        }

        @Override
        public void parseResponse(String content) throws JSONException {
            JSONObject jo = new JSONObject(content);
            message = jo.getString("message");
            if ("OK".equalsIgnoreCase(message)) {
                // getString throws JSONException if an "OK" reply has no caseHistoryId.
                newCaseHistoryId = jo.getString("caseHistoryId");
            }
        }

        @Override
        public void onSuccess(String content) {
            if ("OK".equalsIgnoreCase(message)) {
                Intent intent = new Intent(
                        owner.activity3, CaseHistoryBasicInfoActivity.class);
                intent.putExtra("isNew", true);
                intent.putExtra("oneNew", false);
                intent.putExtra("caseHistoryId", newCaseHistoryId);
                owner.startActivity(intent);
            } else if ("NG".equalsIgnoreCase(message)) {
                owner.showToast("您已达到添加资料的数量上限");
            }
        }

    }
