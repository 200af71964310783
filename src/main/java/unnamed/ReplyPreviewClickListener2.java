/*
 * Opens the picture preview screen for one reply, passing its topic id and reply id as strings.
 * Both come from the reply captured at construction and are converted with toString, so a null id
 * throws before the activity starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

class ReplyPreviewClickListener2 implements View.OnClickListener {
    final ReplyEx reply;
    final ChatMessageAdapter owner;

    ReplyPreviewClickListener2(final ChatMessageAdapter adapter, final ReplyEx replyex) {
        super();
        owner = adapter;
        this.reply = replyex;
    }

	@Override
	public void onClick(View v) {
		owner.context.startActivity(new Intent(owner.context,
				PicturePreviewActivity.class).putExtra("topicId",
				reply.getTopicId().toString()).putExtra("replyId",
				reply.getId().toString()));
	}
}
