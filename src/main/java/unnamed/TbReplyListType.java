/*
 * Gson type token for an ArrayList of TbReply, which ForwardReplySaveCallback uses to parse replys
 * when the message is ok.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TbReplyListType extends TypeToken<ArrayList<TbReply>> {
    final ForwardReplySaveCallback owner;

    TbReplyListType(ForwardReplySaveCallback owner) {
        this.owner = owner;
    }
}
