/*
 * Gson type token for List<TbReply>, used to convert failed replies before saving.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class TbReplyListToken extends TypeToken<List<TbReply>> {
    TbReplyListToken() {
    }
}
