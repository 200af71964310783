/*
 * Opens ChatActivity for a tapped search reply, passing that reply's payrecordId as a string
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class DiseaseIndexItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseIndexActivity activity;

    public DiseaseIndexItemClickListener(final DiseaseIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * List positions are shifted by one against the replies.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int index, final long id) {

        // The intent is built from the context the activity exposes and started from the activity
        // itself.
        Intent intent = new Intent(DiseaseIndexActivity.getContext(activity), ChatActivity.class);
        // Position 1 reads replies.get(0) and position 3 reads replies.get(2); toString turns the
        // id into the string extra.
        intent.putExtra("payrecordId", DiseaseIndexActivity.getSearchResult(activity).replies.get(index - 1)
                .getPayrecordId().toString());
        activity.startActivity(intent);

    }

}
