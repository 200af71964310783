/*
 * Opens the case-history screen from a chat reply whose picUrl carries the case-history id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

class CaseHistoryUrlClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    final ReplyEx reply;

    CaseHistoryUrlClickListener(final ChatAdapter owner, final ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // Drops the first three characters and keeps the text before the first comma. For example,
        // "abc42,7" gives "42". A picUrl shorter than three characters throws.
        String caseHistoryId = reply.getPicUrl().substring(3).split(",")[0];

        owner.context.startActivity(new Intent(owner.context,
                CaseHistoryBasicInfoActivity.class)
                .putExtra("caseHistoryId", caseHistoryId)
                .putExtra("isChat", true));
    }
}
