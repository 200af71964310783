/*
 * HTTP callback that reads the JSON string in result.pennantPrice, parses it into CodeName entries
 * and hands the list to the pennant activity.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PennantPriceCallback extends HttpHelper.DefaultCallback {
    final MyPennantsActivity activity;

    public PennantPriceCallback(MyPennantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject resp = new JSONObject(content);
        Gson gson = GsonUtil.createDefaultGson();
        // A missing result object throws JSONException to the caller. Any failure while reading or
        // parsing pennantPrice is only printed, and the activity's prices are not updated.
        JSONObject result = resp.getJSONObject("result");
        try {
            String ad = result.getString("pennantPrice");
            MyPennantsActivity.setPennantPrices(activity, (List<CodeName>) gson.fromJson(ad, new CodeNameListType(this).getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
