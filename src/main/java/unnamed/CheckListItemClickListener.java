/*
 * Opens CheckSubListActivity for the tapped exam name. It passes the whole name list, the chosen
 * name and the case history id in one bundle, then plays a slide-in transition.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckSubListActivity;

public class CheckListItemClickListener implements AdapterView.OnItemClickListener {
    final CheckListActivity activity;

    public CheckListItemClickListener(final CheckListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int index, final long id) {

        Bundle bundle = new Bundle();
        // The full list travels with the chosen name, so the opened screen receives every exam
        // name, not only the tapped one.
        bundle.putStringArrayList("mainList", CheckListActivity.getItems(activity));
        // The tapped row's position is used directly as the list index; row 2 picks the third
        // name.
        bundle.putString("examName", CheckListActivity.getItems(activity).get(index)
                .toString());
        bundle.putString("caseHistoryId", CheckListActivity.getCaseHistoryId(activity));

        activity.startActivity(new Intent(activity, CheckSubListActivity.class).putExtras(bundle));
        // overridePendingTransition follows startActivity so that it applies to this transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.alpha_out);
    }
}
