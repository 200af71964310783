/*
 * Gson TypeToken that captures ArrayList<ContactGroup>, so CreateGroupChatCallback can parse the
 * "contactGroups" JSON array into a typed list.
 */
package unnamed;

import com.cyvodex.ruyi.model.ContactGroup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ContactGroupListTypeToken3 extends TypeToken<ArrayList<ContactGroup>> {
    final CreateGroupChatCallback parent;

    ContactGroupListTypeToken3(CreateGroupChatCallback aThis) {
        super();
        this.parent=aThis;
    }
}
