/*
 * Gson type token for ArrayList<ContactGroup>, which ChatInfoContactCallback uses to parse
 * "contactGroups". The stored callback does not change the type.
 */
package unnamed;

import com.cyvodex.ruyi.model.ContactGroup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 群组成员的集合类型
 */
class ContactGroupListTypeToken2 extends TypeToken<ArrayList<ContactGroup>> {

    final ChatInfoContactCallback chatInfoContactCallback;

    ContactGroupListTypeToken2(ChatInfoContactCallback chatInfoContactCallback) {
        this.chatInfoContactCallback = chatInfoContactCallback;
    }
}
