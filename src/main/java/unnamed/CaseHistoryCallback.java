/*
 * Parses and applies a case-history reply for one of two owners: the case-history fragment or the
 * public-number chat activity. The constructor picks the branch, because chatActivity stays null
 * for the fragment. onSuccess relies on the data that parseResponse has already stored. For the
 * chat, the whole reply is a JSON array of CaseHistory kept on the activity and offered in a
 * picker. For the fragment, the reply is an object whose caseHistory and showMessage fields are
 * set on the fragment before refreshContent runs.
 */
package unnamed;

import android.view.Gravity;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseHistoryCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryFragment fragment;
    /**
     * Set when the public-number chat asked for the case histories it can send.
     */
    ChatPubNumActivity chatActivity;

    /**
     * In fragment mode chatActivity stays null, so both onSuccess and parseResponse take the
     * fragment branch.
     */
    CaseHistoryCallback(CaseHistoryFragment caseHistoryFragment) {
        fragment = caseHistoryFragment;
    }

    public CaseHistoryCallback(ChatPubNumActivity activity) {
        fragment = null;
        chatActivity = activity;
    }

    @Override
    public void onSuccess(String str) {
        if (chatActivity != null) {
            showCaseHistoryPicker();
            return;
        }
        fragment.refreshContent();
    }

    /**
     * The chat's case-history names in a wheel picker; the pick comes back through the chat's
     * popupHandler (what 1, arg1 the index). Without any case history a toast says so.
     */
    private void showCaseHistoryPicker() {
        List<CaseHistory> caseHistories = ChatPubNumActivity.getCaseHistories(chatActivity);
        if (caseHistories == null || caseHistories.size() == 0) {
            chatActivity.showShortToast(R.string.ChatActivity013);
            return;
        }
        // Each name is kept at the same index as its case history, so an index picked in the wheel
        // maps straight back into the stored list.
        String[] names = new String[caseHistories.size()];
        for (int i = 0; i < caseHistories.size(); i++) {
            names[i] = caseHistories.get(i).getName();
        }
        WheelPickerPopup popup = new WheelPickerPopup(chatActivity, names);
        ChatPubNumActivity.setCaseHistoryPopup(chatActivity, popup);
        popup.showAtLocationWithCallback(ChatPubNumActivity.getMessageList(chatActivity), Gravity.BOTTOM, 0, 0, chatActivity.popupHandler);
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        if (chatActivity != null) {
            // The chat branch expects the reply body to be a bare JSON array, and it returns
            // before any fragment field is touched.
            ChatPubNumActivity.setCaseHistories(chatActivity, (List<CaseHistory>) GsonUtil.createDefaultGson().fromJson(str, new TypeToken<List<CaseHistory>>() {
            }.getType()));
            return;
        }
        Gson gson = GsonUtil.createDefaultGson();
        JSONObject jsonObject = new JSONObject(str);
        // CaseHistoryTypeToken carries the ArrayList<CaseHistoryEx> type, so Gson builds typed
        // elements instead of maps.
        fragment.caseHistories = (ArrayList) gson.fromJson(jsonObject.optString("caseHistory"), new CaseHistoryTypeToken(this).getType());
        // getBoolean throws JSONException when showMessage is missing or not a boolean, and that
        // exception propagates out of parseResponse.
        fragment.showHint = jsonObject.getBoolean("showMessage");
    }
}
