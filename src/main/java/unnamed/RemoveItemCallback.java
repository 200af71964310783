/*
 * Removes one case-history row after the server replies. parseResponse stores the reply's message.
 * onSuccess deletes caseHistories[position], notifies the adapter and updates visibility, but only
 * when message equals OK, compared without case, and position is not -1.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveItemCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryFragment fragment;
    final int position;
    String message;

    RemoveItemCallback(CaseHistoryFragment caseHistoryFragment, int i) {
        fragment = caseHistoryFragment;
        position = i;
    }

    @Override
    public void onSuccess(String str) {
        if ("OK".equalsIgnoreCase(message) && this.position != -1) {
            fragment.caseHistories.remove(position);
            fragment.adapter.notifyDataSetChanged();
            fragment.updateVisibility();
        }
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        this.message = new JSONObject(str).getString("message");
    }
}
