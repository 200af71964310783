/*
 * Handles the server reply to a drug collect request made for a DrugCollectLongClickListener. It
 * parses the JSON, records the collected flag on the owner's drug, shows a toast with the result,
 * and saves the drug through ChatDatabase.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DrugCollectCallback extends HttpHelper.DefaultCallback {
    final DrugCollectLongClickListener owner;

    DrugCollectCallback(DrugCollectLongClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }
    @Override
    public boolean handleFailure(Throwable error, String msg) {
        Toast.makeText(owner.context, "收藏失败", Toast.LENGTH_SHORT).show();
        // Shows its own failure toast, then defers to the base handling and returns its result.
        return super.handleFailure(error, msg);
    }
    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        String message = object.optString("message");
        // Only the message "OK" marks the drug collected ("1"). Any other value, including a
        // missing field (optString gives ""), stores "0". The drug is saved in both cases.
        if ("OK".equals(message)) {
            owner.drug.setIsDrugCollected("1");
            Toast.makeText(owner.context, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            owner.drug.setIsDrugCollected("0");
            Toast.makeText(owner.context, "收藏失败", Toast.LENGTH_SHORT).show();
        }
        ChatDatabase.saveProductDrug(owner.drug);
    }
    @Override
    public void onSuccess(String response) {}
}
