/*
 * Wraps a response: it passes the JSON to its u.upd.i superclass, keeps its own reference and
 * reads the integer "status" field into status.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponse extends u.upd.i {

    public int status;
    public JSONObject json;

    public StatusResponse(JSONObject json) {
        super(json);
        this.json = json;
        parseStatus(json);
    }

    /**
     * A null json, or a "status" field that is missing or not an integer, is only logged and
     * leaves status at 0.
     */
    private void parseStatus(JSONObject json) {
        if (null == json)
            Logger.d("failed requesting");
        else {
            try {
                status = json.getInt("status");
            } catch (JSONException e) {
                Logger.d("Parse json error", e);
            }
        }
    }
}
