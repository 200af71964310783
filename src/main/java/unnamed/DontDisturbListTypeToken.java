package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Captures List<Map<String, String>> as a runtime type for Gson.
 */
class DontDisturbListTypeToken extends TypeToken<List<Map<String, String>>> {
    final ContactDontDisturbCallback outer;

    DontDisturbListTypeToken(ContactDontDisturbCallback contactDontDisturbCallback) {
        outer = contactDontDisturbCallback;
    }
}
