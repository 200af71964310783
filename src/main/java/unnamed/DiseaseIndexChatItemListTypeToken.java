/*
 * Captures List<DiseaseIndexChatItem> for Gson when DiseaseIndexPageCallback parses a further page
 * of chat replies.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseIndexChatItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DiseaseIndexChatItemListTypeToken extends TypeToken<List<DiseaseIndexChatItem>> {
    final DiseaseIndexPageCallback owner;

    DiseaseIndexChatItemListTypeToken(final DiseaseIndexPageCallback owner) {
        this.owner = owner;
    }

}
