/*
 * Gson type token for an ArrayList of TbReply, which ForwardReplySaveCallback uses to parse replys
 * when the message is not ok.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TbReplyFailListType extends TypeToken<ArrayList<TbReply>> {
    final ForwardReplySaveCallback owner;

    TbReplyFailListType(ForwardReplySaveCallback owner) {
        this.owner = owner;
    }
}
