/*
 * Gson type token for List<TbNews>, used to decode the news array stored under each reply id.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbNews;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<TbNews>> {
	final NewsReplyResponseHandler parent;

	NewsListTypeToken(NewsReplyResponseHandler parent) {
		this.parent = parent;
	}
}
