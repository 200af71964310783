/*
 * Captures ArrayList<ContactEx> for Gson so the group chat entries decode into a typed list; the
 * owner field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class GroupChatListTypeToken extends TypeToken<ArrayList<ContactEx>> {
    final SearchDetailsResponseHandler owner;

    GroupChatListTypeToken(SearchDetailsResponseHandler owner) {
        this.owner = owner;
    }
}
