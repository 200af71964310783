/*
 * Sends one GET request to each base URL in ApiUrls.queryUrls in turn. It stops at the first
 * response that has JSON.
 */
package unnamed;

public class MultiBaseUrlRequest extends u.upd.g {

    public StatusResponse request(ParamGetRequest request) {
        StatusResponse response = null;

        for (int i = 0; i < ApiUrls.queryUrls.length; i++) {
            request.setBaseUrl(ApiUrls.queryUrls[i]);
            response = setHeader(HeaderProvider.create()).execute(request, StatusResponse.class);
            if (response != null && response.json != null)
                break;
        }
        // If no URL gives JSON, this is the last response tried, which may be null. It is null
        // when the URL list is empty.
        return response;
    }
}
