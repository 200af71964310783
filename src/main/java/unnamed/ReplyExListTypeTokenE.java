/*
 * Gson type token for List<ReplyEx>, created from either the chat screen's user reply callback or
 * the read-only chat screen's patient reply callback. The stored Object only records the creator,
 * and the type is the same either way.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 回复类型的集合
 */
public class ReplyExListTypeTokenE extends TypeToken<List<ReplyEx>> {
    final Object userReplyCallback;


    public ReplyExListTypeTokenE(ChatActivity.UserReplyCallback userReplyCallback) {
        this.userReplyCallback = userReplyCallback;
    }

    public ReplyExListTypeTokenE(OnlyReadChatActivity.PatientReplyCallback patientReplyCallback) {
        this.userReplyCallback = patientReplyCallback;
    }
}
