/*
 * Turns a contact-action reply into a listener call: parseResponse keeps the message field, and
 * onSuccess reports onFinished for exactly "OK" and onFailed with the whole raw response
 * otherwise.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友操作请求返回
 */
final class ContactActionCallback extends HttpHelper.DefaultCallback {

    final ContactHelper.ContactCallback listener;
    String status;

    ContactActionCallback(ContactHelper.ContactCallback l) {
        listener = l;
    }

    @Override
    public boolean handleFailure(Throwable error, String msg) {
        return super.handleFailure(error, msg);
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        JSONObject jo = new JSONObject(responseString);
        status = jo.getString("message");
    }

    @Override
    public void onSuccess(String responseString) {
        // Case-sensitive, unlike the other callbacks, so "ok" counts as a failure; listener must
        // be non-null here.
        if ("OK".equals(status)) {
            listener.onFinished();
        } else {
            listener.onFailed(responseString);
        }
    }
}
