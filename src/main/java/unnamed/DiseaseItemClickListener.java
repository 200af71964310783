/*
 * Opens the tapped disease's detail page, passing the id read from the row's tv_item_id text and
 * inCollection set to "yes". It is started with request code 200, the REQUEST_DETAIL value the
 * fragment checks in onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;

class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseHandler handler;

    DiseaseItemClickListener(DiseaseHandler diseaseHandler) {
        handler = diseaseHandler;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(handler.fragment.activity, CommonDiseasesPageActivity.class);
        intent.putExtra("id", ((TextView) view.findViewById(R.id.tv_item_id)).getText());
        intent.putExtra("inCollection", "yes");
        handler.fragment.startActivityForResult(intent, 200);
    }
}
