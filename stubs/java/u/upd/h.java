// Plain stand-in for Umeng's internal request (obfuscated name u.upd.h): a base URL plus how the request is sent.
package u.upd;

import org.json.JSONObject;

public abstract class h {

	public static final String GET = "GET";

	protected String baseUrl;

	public h(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public abstract JSONObject toJson();

	public abstract String getHttpMethod();

	public abstract String toGetUrl();

	public abstract void setBaseUrl(String url);
}
