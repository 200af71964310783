package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.patient.domain.TbReply;

/**
 * The outpatient red point of the account pane. BaseFragmentActivity caches the newest outpatient
 * reply under "<userId>redOutPatientId" when "my outpatient" is opened; a newer outpatient reply
 * than that one lights the point again.
 */
public class RedPacketSender {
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
        String seenJson = StorageUtils.getUserString(AppConstants.getUser().getId() + "redOutPatientId");
        TbReply seen = StringUtils.isEmpty(seenJson) ? null
                : GsonUtil.createDefaultGson().fromJson(seenJson, TbReply.class);
        return seen == null || !String.valueOf(reply.getId()).equals(String.valueOf(seen.getId()));
    }
}
