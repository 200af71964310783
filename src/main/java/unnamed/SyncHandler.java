/*
 * Routes results for a ContactSyncCallback to its wrapped callback. Messages with what 987 go to
 * parseResponse and messages with 989 go to onSuccess, with msg.obj as the string data in both
 * cases.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

class SyncHandler extends Handler {

    final ContactSyncCallback owner;
    SyncHandler(ContactSyncCallback callback) {
        this.owner = callback;
    }

    /**
     * Overriding dispatchMessage bypasses handleMessage. Other what codes and a null wrapped
     * callback are ignored, and a JSONException is only printed.
     */
    @Override
    public void dispatchMessage(Message msg) {
        String data = (String) msg.obj;
        switch (msg.what) {
            case 987:
                if (owner.callback != null){
                    try {
                        owner.callback.parseResponse(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 989:
                if (owner.callback != null){
                    owner.callback.onSuccess(data);
                }
                break;
        }
    }

}
