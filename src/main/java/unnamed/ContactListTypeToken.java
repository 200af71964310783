package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<ContactEx> as a runtime type for Gson deserialization.
 */
class ContactListTypeToken extends TypeToken<List<ContactEx>> {
    final ContactDontDisturbCallback outer;

    ContactListTypeToken(ContactDontDisturbCallback contactDontDisturbCallback) {
        outer = contactDontDisturbCallback;
    }
}
