/*
 * Gson type token for List<TbProductDrug>. Subclassing TypeToken keeps the generic argument at
 * runtime, and the stored callback has no effect on the type.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 *关于药物的集合类型
 */
public class DrugListTypeToken2 extends TypeToken<List<TbProductDrug>> {
    final ChatActivity.UserReplyCallback userReplyCallback;

    public DrugListTypeToken2(ChatActivity.UserReplyCallback userReplyCallback) {
        this.userReplyCallback = userReplyCallback;
    }
}
