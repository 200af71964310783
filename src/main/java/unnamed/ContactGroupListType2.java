/*
 * Gson type token for List<ContactGroup>, shared by the group reply callbacks of the regular and
 * read-only chat screens; owner is typed Object so either constructor can store its caller.
 */
package unnamed;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContactGroupListType2 extends TypeToken<List<ContactGroup>> {
	final Object owner;

	public ContactGroupListType2(ChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}

	public ContactGroupListType2(OnlyReadChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}
}
