/*
 * Opens the case-history screen for one case id when a case bubble is tapped, passing the id and
 * "isChat" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

class ChatPatientCaseClickListener implements View.OnClickListener {
    final ChatPatientCaseItem item;
    /**
     * Captured when createView runs, so each bubble opens the id parsed from its own reply.
     */
    final String caeseHistoryId;

    ChatPatientCaseClickListener(ChatPatientCaseItem item, String caseHistoryId){
        this.item = item;
        caeseHistoryId = caseHistoryId;
    }

    @Override
    public void onClick(View v) {
        item.context.startActivity((new Intent(item.context, CaseHistoryBasicInfoActivity.class)).putExtra("caseHistoryId", caeseHistoryId).putExtra("isChat", true));
    }

}
