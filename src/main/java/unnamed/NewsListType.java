/*
 * Gson type token for List<TbNews>, built by both news callbacks; owner is typed Object so either
 * kind can be stored.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbNews;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListType extends TypeToken<List<TbNews>> {
	final Object owner;

	NewsListType(NewsLoadCallback owner) {
		super();
		this.owner = owner;
	}

	NewsListType(FetchNewsCallback owner) {
		super();
		this.owner = owner;
	}
}
