/*
 * Gson TypeToken subclass whose getType() yields List<TbContact>, so a JSON array can be read into
 * typed contacts; it keeps the GroupChatListActivity.HotGroupCallback it is built with.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContactListTypeToken2 extends TypeToken<List<TbContact>> {
    final GroupChatListActivity.HotGroupCallback callback;

    public ContactListTypeToken2(GroupChatListActivity.HotGroupCallback hotGroupCallback) {
        this.callback = hotGroupCallback;
    }
}
