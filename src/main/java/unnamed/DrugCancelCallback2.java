/*
 * Handles the server's reply to the cancel-collection request sent by
 * DrugCollectLongClickListener.cancelCollect. parseResponse sets the owner's drug flag from the
 * "message" field, saves the drug locally and shows a toast with the result. onSuccess is empty
 * because all the work is done while parsing.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DrugCancelCallback2 extends HttpHelper.DefaultCallback {
    final DrugCollectLongClickListener owner;

    DrugCancelCallback2(DrugCollectLongClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Shows the failure toast, then returns whatever the default handling returns.
     */
    @Override
    public boolean handleFailure(Throwable error, String content) {
        Toast.makeText(owner.context, "取消收藏失败", Toast.LENGTH_SHORT).show();
        return super.handleFailure(error, content);
    }

    @Override
    public void parseResponse(String rs) throws JSONException {
        JSONObject jsonObject = new JSONObject(rs);
        // optString gives an empty string when "message" is absent, so a missing field takes the
        // failure branch and the flag is set to "1".
        String msg = jsonObject.optString("message");
        // 判断是否收藏
        if ("OK".equals(msg)) {
            owner.drug.setIsDrugCollected("0");
            Toast.makeText(owner.context, "取消收藏成功", Toast.LENGTH_SHORT)
                    .show();
        } else {
            owner.drug.setIsDrugCollected("1");
            Toast.makeText(owner.context, "取消收藏失败", Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs after both branches, so the stored drug carries whichever flag was just set.
        ChatDatabase.saveProductDrug(owner.drug);
    }

    @Override
    public void onSuccess(String rs) {
    }
}
