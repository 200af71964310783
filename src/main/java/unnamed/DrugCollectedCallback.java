/*
 * Handles the reply to the collected-status query. parseResponse sets the drug's flag to "1" when
 * "message" is OK and to "0" otherwise, and saves the drug. It then opens a one-item menu titled
 * with ChatActivity.currentInstance's title text. The item reads 取消收藏 for a collected drug and 收藏
 * otherwise, and DrugCollectToggleAction acts on the choice.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

class DrugCollectedCallback extends HttpHelper.DefaultCallback {
    final DrugCollectLongClickListener owner;

    DrugCollectedCallback(DrugCollectLongClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        Toast.makeText(owner.context, "失败", Toast.LENGTH_SHORT).show();
        return super.handleFailure(error, content);
    }

    @Override
    public void parseResponse(String rs) throws JSONException {
        JSONObject jsonObject = new JSONObject(rs);
        String msg = jsonObject.optString("message");
        // 判断是否收藏
        if ("OK".equals(msg)) {
            owner.drug.setIsDrugCollected("1");
        } else {
            owner.drug.setIsDrugCollected("0");
        }
        ChatDatabase.saveProductDrug(
                owner.drug);
        // Reads the flag back from the saved drug, so the menu label and the toggle action work
        // from the same value.
        String str = owner.drug.getIsDrugCollected();
        String itemName = "1".equals(str) ? "取消收藏" : "收藏";
        // Requires ChatActivity.currentInstance to be set when the response arrives, since its
        // title text is read directly.
        MenuDialog.showMenu(
                owner.context,
                ChatActivity
                        .currentInstance.getTitleText(),
                itemName, new DrugCollectToggleAction(this, str));
    }

    @Override
    public void onSuccess(String rs) {
    }
}
