/*
 * Opens CaseHistoryBasicInfoActivity for the tapped record as an existing one (isNew false),
 * passing its id as a string together with the whole list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

    class CaseHistoryItemClickListener implements AdapterView.OnItemClickListener {
        final CaseHistoryFragment owner;

        CaseHistoryItemClickListener(CaseHistoryFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // position indexes caseHistories directly with no header offset, so the list must have
            // no header row.
            Long id2 = owner
                    .caseHistories.get(position)
                    .getId();
            Intent intent = new Intent(owner.activity3, CaseHistoryBasicInfoActivity.class);
            intent.putExtra("oneNew", false);
            intent.putExtra("isNew", false);
            intent.putExtra("caseHistoryId", String.valueOf(id2));
            intent.putExtra("caseHistorysList", owner.caseHistories);
            owner.startActivity(intent);
        }
    }
