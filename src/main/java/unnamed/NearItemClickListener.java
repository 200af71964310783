/*
 * Item-click handler for nearby-search results. It takes the NearItem at the clicked position and
 * serialises it to JSON with GsonUtil's default Gson. It then opens MapViewActivity from the
 * search listener's activity, with the JSON in the NearItem extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.NearItem;
import com.cyvodex.ruyi.patient.ui.activitys.self.MapViewActivity;

import java.util.List;

/**
 * 周边搜索结果点击事件
 */
class NearItemClickListener implements AdapterView.OnItemClickListener {
    final NearPoiSearchListener searchListener;
    final List items;

    NearItemClickListener(NearPoiSearchListener searchlistener, List list) {
        searchListener = searchlistener;
        items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly, so the list must match the adapter's rows one to
        // one.
        NearItem item = (NearItem) items.get(position);
        Intent i = new Intent(searchListener.activity,
                MapViewActivity.class);
        String itemJson = GsonUtil.createDefaultGson().toJson(item);
        i.putExtra("NearItem", itemJson);
        searchListener.activity.startActivity(i);
    }
}
