/*
 * Each message carries one TbContact in obj. Up to three cache keys are tried for it: "type-id",
 * "lastTopicId-id" and the bare last topic id. Each key is only replaced when it is already
 * present, so the cache never gains new entries here. Example: type 1, id 42, topic T gives the
 * keys "1-42", "T-42" and "T".
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;

/**
 * ChatDatabase.saveContacts queues each saved contact here on the main looper. A contact that
 * ReplyMessageHelper already holds in its cache, under its "type-id" key or under its last topic,
 * is replaced by the saved copy, so chat screens show the new name and avatar without reading the
 * database again.
 */
public class ContactUpdateHandler extends Handler {

    public ContactUpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        TbContact contact = (TbContact) msg.obj;
        // A message without a contact is ignored.
        if (contact == null) {
            return;
        }
        refresh(contact.getType() + "-" + contact.getId(), contact);
        if (!TextUtils.isEmpty(contact.getLastTopicId())) {
            refresh(contact.getLastTopicId() + "-" + contact.getId(), contact);
            refresh(contact.getLastTopicId(), contact);
        }
    }

    private static void refresh(String key, TbContact contact) {
        // Testing containsKey before put limits the update to contacts some chat screen has
        // already loaded.
        if (ReplyMessageHelper.contactCache.containsKey(key)) {
            ReplyMessageHelper.contactCache.put(key, contact);
        }
    }
}
