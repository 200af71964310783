/*
 * Gson type token for ArrayList<ContactGroup>, used by ChatOpenCallback to decode the
 * contactGroups array a second time; it only holds its owning callback.
 */
package unnamed;

import com.cyvodex.ruyi.model.ContactGroup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 好友分组
 */
class ContactGroupInfoListType extends TypeToken<ArrayList<ContactGroup>> {

    final ChatOpenCallback owner;

    ContactGroupInfoListType(ChatOpenCallback owner) {
        super();
        this.owner = owner;
    }
}
