/*
 * Captures the ArrayList<Payrecord> type for Gson; the outer field only ties it to its
 * PayrecordCallback.
 */
package unnamed;

import com.cyvodex.ruyi.model.Payrecord;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PayrecordTypeToken extends TypeToken<ArrayList<Payrecord>> {
    final PayrecordCallback outer;

    PayrecordTypeToken(PayrecordCallback outer) {
        this.outer = outer;
    }
}
