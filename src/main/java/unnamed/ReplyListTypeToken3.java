/*
 * Gson type token for List<ReplyEx>, used to decode the "replys" array of a news page.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReplyListTypeToken3 extends TypeToken<List<ReplyEx>> {
	final NewsReplyResponseHandler parent;

	ReplyListTypeToken3(NewsReplyResponseHandler parent) {
		this.parent = parent;
	}
}
