/*
 * Opens the case history detail screen for a reply. It is built from either a ChatMessageAdapter
 * or a ChatAdapter, and keeps only that adapter's context. The id is the reply's picture URL after
 * its first three characters, cut at the first comma. For example, "xyz42,7" gives "42" and
 * "xyz42" gives "42". A URL shorter than three characters makes substring throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

class ReplyCaseHistoryClickListener implements View.OnClickListener {
    final Context context;
    final ReplyEx reply;

    ReplyCaseHistoryClickListener(final ChatMessageAdapter adapter, final ReplyEx replyex) {
        super();
        context = adapter.context;
        this.reply = replyex;
    }

    ReplyCaseHistoryClickListener(final ChatAdapter adapter, final ReplyEx replyex) {
        super();
        context = adapter.context;
        this.reply = replyex;
    }

	@Override
	public void onClick(View v) {
		// 病例资料
		String caseHistoryId = reply.getPicUrl().substring(
				3).split(",")[0];
		// The intent sends the id with "isChat" always set to true.
		context.startActivity(new Intent(context,
				CaseHistoryBasicInfoActivity.class).putExtra(
				"caseHistoryId", caseHistoryId).putExtra("isChat",
				true));

	}
}
