package unnamed;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass keeps List<ContactGroup> for Gson at runtime; owner is never read.
 */
public class ContactGroupListType2 extends TypeToken<List<ContactGroup>> {
	final ChatActivity.GroupReplyCallback owner;

	public ContactGroupListType2(ChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}
}
