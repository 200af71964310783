// Plain stand-in for Umeng's internal response (obfuscated name u.upd.i): built from the JSON answer.
package u.upd;

import org.json.JSONObject;

public class i {

	public i(JSONObject json) {
	}
}
