/*
 * Opens the case history detail screen when a chat view is clicked, using the adapter's context
 * and the case history id captured at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

class CaseHistoryClickListener2 implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final String caseHistoryId;

    CaseHistoryClickListener2(final ChatMessageAdapter adapter, final String s) {
        super();
        owner = adapter;
        this.caseHistoryId = s;
    }

	@Override
	public void onClick(View v) {
		// The intent carries the captured id under "caseHistoryId" and always sets "isChat" to
		// true.
		owner.context.startActivity(new Intent(owner.context,
				CaseHistoryBasicInfoActivity.class).putExtra(
				"caseHistoryId", caseHistoryId).putExtra("isChat",
				true));
	}
}
