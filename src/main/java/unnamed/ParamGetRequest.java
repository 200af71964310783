/*
 * GET request whose URL is built by HeaderProvider.buildUrl from baseUrl and the given parameter
 * map. toJson returns null, and setBaseUrl replaces the base that toGetUrl uses.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class ParamGetRequest extends u.upd.h
{
	private Map<String, Object> params;

	public ParamGetRequest(Map<String, Object> params)
	{
		super("");
		this.params = params;
	}

	@Override
	public JSONObject toJson()
	{
		return null;
	}

	@Override
	public String getHttpMethod()
	{
		return u.upd.h.GET;
	}

	@Override
	public String toGetUrl()
	{
		return (HeaderProvider.buildUrl(baseUrl, params)).toString();
	}

	@Override
	public void setBaseUrl(String url)
	{
		this.baseUrl = url;
	}

}
