/*
 * Gson TypeToken capturing List<Map<String, String>> for parsing the stored do-not-disturb JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class ChatListTypeToken extends TypeToken<List<Map<String, String>>> {
    final ChatListItemMapper.ChatListViewBinder binder;

    ChatListTypeToken(ChatListItemMapper.ChatListViewBinder binder) {
        this.binder = binder;
    }
}
