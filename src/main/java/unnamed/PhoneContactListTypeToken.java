/*
 * Gson TypeToken subclass whose getType() yields ArrayList<PhoneContact>, used by
 * PhoneContactLoadCallback to read the contactGroups array.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PhoneContactListTypeToken extends TypeToken<ArrayList<PhoneContact>> {
    final PhoneContactLoadCallback callback;

    PhoneContactListTypeToken(PhoneContactLoadCallback phoneContactLoadCallback) {
        this.callback = phoneContactLoadCallback;
    }
}
