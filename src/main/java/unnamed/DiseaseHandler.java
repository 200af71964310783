/*
 * On a message whose what is 123, rebuilds the favourite-disease list. It turns off load-more when
 * diseaseList is empty, maps each row's section, name and id to the three item text views, and
 * attaches a new adapter along with the refresh, click and long-press listeners. Each such message
 * replaces the adapter, so the list shows what diseaseList holds at that moment. Other message
 * codes are ignored, and exceptions while binding are printed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import com.cyvodex.ruyi.patient.R;

class DiseaseHandler extends Handler {
    final DiseaseCollectionFragment fragment;

    DiseaseHandler(DiseaseCollectionFragment diseaseCollectionFragment) {
        fragment = diseaseCollectionFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 123) {
            if (fragment.diseaseList.size() == 0) {
                fragment.diseaseListView.setPullLoadEnable(false);
            }
            try {
                fragment.diseaseAdapter = new SimpleAdapter(fragment.activity, fragment.diseaseList, R.layout.view_collection_disease_list_item, new String[]{"section", "name", "id"}, new int[]{R.id.tv_section, R.id.tv_disease_name, R.id.tv_item_id});
                fragment.diseaseListView.setAdapter(fragment.diseaseAdapter);
                fragment.diseaseListView.setXListViewListener(fragment);
                fragment.diseaseListView.setOnItemClickListener(new DiseaseItemClickListener(this));
                fragment.diseaseListView.setOnItemLongClickListener(new DiseaseItemLongClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
