package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 回复的集合类型
 */
public class ForwardReplyListTypeToken extends TypeToken<List<ReplyEx>> {
    final ChatForwardActivity activity;

    public ForwardReplyListTypeToken(ChatForwardActivity activity) {
        this.activity = activity;
    }
}
