/*
 * Gson type token for the stored do-not-disturb list, a List<Map<String, String>>; it can be built
 * from ContactDontDisturbCallback inside the package or from ChatInfoActivity anywhere.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class DontDisturbListTypeToken extends TypeToken<List<Map<String, String>>> {
    final Object outer;

    DontDisturbListTypeToken(ContactDontDisturbCallback contactDontDisturbCallback) {
        outer = contactDontDisturbCallback;
    }

    public DontDisturbListTypeToken(ChatInfoActivity chatInfoActivity) {
        outer = chatInfoActivity;
    }
}
