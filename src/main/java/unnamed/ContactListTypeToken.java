/*
 * Gson type token for List<ContactEx>; the owner passed in is only kept in a field.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ContactListTypeToken extends TypeToken<List<ContactEx>> {
    final Object outer;

    public ContactListTypeToken(Object owner) {
        outer = owner;
    }
}
