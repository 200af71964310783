/*
 * Gives Gson the full List<TbContact> type at runtime; ContactSearchCallback creates it with
 * itself as owner.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ContactListTypeToken3 extends TypeToken<List<TbContact>> {

	final ContactSearchCallback owner;

	ContactListTypeToken3(ContactSearchCallback owner) {
		this.owner = owner;
	}
}
