// Plain stand-in for Umeng's internal synchronous HTTP client (obfuscated name u.upd.g): no network is reached, so execute answers null (no response).
package u.upd;

import java.util.Map;

public class g {

	public g setHeader(Map<String, String> headers) {
		return this;
	}

	public <T extends i> T execute(h request, Class<T> responseType) {
		return null;
	}
}
