package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

class ReplyCaseHistoryClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final ReplyEx reply;

    ReplyCaseHistoryClickListener(final ChatMessageAdapter adapter, final ReplyEx replyex) {
        super();
        owner = adapter;
        this.reply = replyex;
    }

	@Override
	public void onClick(View v) {
		// 病例资料
		String caseHistoryId = reply.getPicUrl().substring(
				3).split(",")[0];
		owner.context.startActivity(new Intent(owner.context,
				CaseHistoryBasicInfoActivity.class).putExtra(
				"caseHistoryId", caseHistoryId).putExtra("isChat",
				true));

	}
}
