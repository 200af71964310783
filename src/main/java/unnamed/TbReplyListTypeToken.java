/*
 * Gson type token for ArrayList<TbReply>, created by either ForwardRepliesCallback or
 * GroupForwardCallback. The stored Object only records the creator and does not change the type.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

//回复列表类型
class TbReplyListTypeToken extends TypeToken<ArrayList<TbReply>> {
    final Object forwardRepliesCallback;

    TbReplyListTypeToken(ForwardRepliesCallback forwardRepliesCallback) {
        this.forwardRepliesCallback = forwardRepliesCallback;
    }

    TbReplyListTypeToken(GroupForwardCallback groupForwardCallback) {
        this.forwardRepliesCallback = groupForwardCallback;
    }
}
