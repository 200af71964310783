/*
 * Two independent helpers over the local chat database, both bound to one Context. hasRedPacket
 * compares the newest stored outpatient reply with a per-user cached copy. send looks up a stored
 * contact and starts HandOutRedPacketActivity with it. Neither keeps state between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;

/**
 * Sends a red packet to a stored contact (the chat's "红包" item), and tells the outpatient red
 * point of the account pane. BaseFragmentActivity caches the newest outpatient reply
 * under "<userId>redOutPatientId" when "my outpatient" is opened; a newer outpatient reply than
 * that one lights the point again.
 */
public class RedPacketSender {
    /**
     * An Activity context gets a result back; any other context starts the form in a new task.
     */
    final Context context;

    public RedPacketSender(Context context) {
        this.context = context;
    }

    /**
     * True when an outpatient reply exists and is not the one (same id) cached when the user last
     * opened "my outpatient". Needs a current user.
     */
    public boolean hasRedPacket() {
        TbReply reply = ChatDatabase.getOutpatientReply();
        if (reply == null) {
            return false;
        }
        // The key is the user id followed directly by redOutPatientId, so each account on the
        // device keeps its own seen reply.
        String seenJson = StorageUtils.getUserString(AppConstants.getUser().getId() + "redOutPatientId");
        // No cached value means nothing has been seen yet, which counts as new.
        TbReply seen = StringUtils.isEmpty(seenJson) ? null
                : GsonUtil.createDefaultGson().fromJson(seenJson, TbReply.class);
        // Ids are compared as strings, so a null id on either side compares as "null" instead of
        // throwing. Ids 12 and 12 give false; 13 against 12 gives true.
        return seen == null || !String.valueOf(reply.getId()).equals(String.valueOf(seen.getId()));
    }

    /**
     * Opens the red-packet form for the stored contact of this type and id. From a screen the form
     * answers with request code 723, as the chat's own "发红包" item does, so the sent packet shows in
     * the chat. An unknown contact opens nothing.
     */
    public void send(String contactId, String contactType) {
        TbContact contact = ChatDatabase.getContactByTypeAndId(contactType, contactId);
        if (contact == null) {
            return;
        }
        Intent intent = new Intent(context, HandOutRedPacketActivity.class).putExtra("contact", contact);
        // startActivityForResult exists only on Activity. Starting from any other context needs
        // FLAG_ACTIVITY_NEW_TASK, and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 723);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
