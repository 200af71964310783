/*
 * Opens CaseHistoryBasicInfoActivity for a known case-history id when the view is clicked. The
 * "isChat" flag tells the screen it was opened from a chat.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

class CaseHistoryClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    final String caseHistoryId;

    CaseHistoryClickListener(final ChatAdapter owner, final String caseHistoryId) {
        this.owner = owner;
        this.caseHistoryId = caseHistoryId;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context,
                CaseHistoryBasicInfoActivity.class)
                .putExtra("caseHistoryId", caseHistoryId)
                .putExtra("isChat", true));
    }
}
