/*
 * Parses the payload on its own thread and writes what it finds into the fields of the
 * ContactSyncCallback owner and into ChatDatabase. It then posts two messages to the handler,
 * always in the same order. The messages are sent after the writes, so the handler's looper sees
 * the stored fields when it handles them. Errors are only printed; both messages go out in every
 * case, even for an empty payload.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.net.CacheDataNet;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Parses the answer of patientContact_getCacheDataV25.action off the main thread, stores the
 * replies, contact groups, contacts and new friends it carries, and then tells SyncHandler
 * (what=987 parse, what=989 success, both with obj=syncData).
 *
 * The payload is the usual {"message":"OK","result":{...}} envelope, where result has the shape
 * of CacheDataNet (replys, contacts, contactGroups, newFriends, lastUpdateTime). A payload without
 * an envelope is read as CacheDataNet directly.
 */
class ContactSyncThread extends Thread {

    final ContactSyncCallback owner;
    final String syncData;
    final Handler handler;

    ContactSyncThread(ContactSyncCallback owner, String syncData, Handler handler) {
        this.owner = owner;
        this.syncData = syncData;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(syncData)) {
                JSONObject root = new JSONObject(syncData);
                // With a null fallback, a payload with no "message" key gives null here. The next
                // test lets that through as a payload without an envelope.
                String message = root.optString("message", null);
                // A reply that is not OK carries no data; it is still reported, so the wrapped
                // callback can clear the syncing flag.
                if (message == null || "OK".equalsIgnoreCase(message)) {
                    JSONObject result = root.optJSONObject("result");
                    if (result == null)
                        result = root;
                    // The JSON object is turned back into text so Gson can map it onto
                    // CacheDataNet with GsonUtil's default settings.
                    Gson gson = GsonUtil.createDefaultGson();
                    CacheDataNet data = gson.fromJson(result.toString(), CacheDataNet.class);
                    if (data != null)
                        store(data);
                }
            }
        } catch (Exception e) {
            // JSON, Gson and database failures all land here. Fields already written by store keep
            // their values, and the two messages below are still posted.
            e.printStackTrace();
        }
        // 987 always goes before 989. Both carry the raw payload text, not the parsed data.
        post(987);
        post(989);
    }

    private void store(CacheDataNet data) {
        // The owner's fields are overwritten even with null, so nothing from an earlier sync stays
        // on the owner.
        owner.replies = data.getReplys();
        owner.contactGroups = data.getContactGroups();
        owner.contacts = data.getContacts();
        owner.newFriends = data.getNewFriends();
        owner.cacheKey = data.getLastUpdateTime();

        // Groups go in before contacts and replies, so rows that refer to a group find it.
        if (owner.contactGroups != null && !owner.contactGroups.isEmpty())
            ChatDatabase.saveContactGroups(owner.contactGroups);
        // A null or empty list skips its write, so a kind the server did not send keeps what the
        // database already holds.
        if (owner.contacts != null && !owner.contacts.isEmpty())
            ChatDatabase.saveContacts(owner.contacts);
        if (owner.replies != null && !owner.replies.isEmpty())
            ChatDatabase.saveReplies(owner.replies);
        if (owner.newFriends != null && !owner.newFriends.isEmpty())
            ChatDatabase.saveNewFriends(owner.newFriends);
        // The next sync asks only for what changed after this time (see
        // ReplyNotifier.requestCacheData).
        if (!TextUtils.isEmpty(owner.cacheKey))
            ChatDatabase.saveCurrentUserSetting("lastUpdateTime", owner.cacheKey);
    }

    private void post(int what) {
        // obtainMessage takes a pooled Message whose target is this handler, with syncData as obj.
        Message msg = handler.obtainMessage(what, syncData);
        handler.sendMessage(msg);
    }
}
