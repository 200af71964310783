/*
 * Gson type token for ArrayList<TbContactGroup>, used by ChatOpenCallback to decode the
 * contactGroups array it later saves; it only holds its owning callback.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 好友分组
 */
class ContactGroupListType extends TypeToken<ArrayList<TbContactGroup>> {

    final ChatOpenCallback owner;

    ContactGroupListType(ChatOpenCallback owner) {
        super();
        this.owner = owner;
    }
}
