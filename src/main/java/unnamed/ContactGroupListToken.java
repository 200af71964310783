/*
 * Gson type token for ArrayList<ContactGroup>, holding the JoinGroupCallback that created it.
 */
package unnamed;

import com.cyvodex.ruyi.model.ContactGroup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ContactGroupListToken extends TypeToken<ArrayList<ContactGroup>> {
    final JoinGroupCallback owner;

    ContactGroupListToken(JoinGroupCallback callback) {
        owner = callback;
    }
}
