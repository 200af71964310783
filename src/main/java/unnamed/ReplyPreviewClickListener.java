/*
 * Opens PicturePreviewActivity for a reply, passing its topic, official contact and reply ids.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

class ReplyPreviewClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    final ReplyEx reply;

    ReplyPreviewClickListener(final ChatAdapter owner, final ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // A reply with no id is not saved yet, so there is nothing to preview.
        if (reply.getId() == null) {
            return;
        }
        // The preview opens only when the send status is null or "1". For example, a status of "2"
        // returns here.
        if (!"1".equals(reply.getMsgSendStatus())
                && reply.getMsgSendStatus() != null) {
            return;
        }
        // The topic id must be set, because toString is called on it.
        owner.context.startActivity(new Intent(owner.context,
                PicturePreviewActivity.class)
                .putExtra("topicId", reply.getTopicId().toString())
                .putExtra("contactId", reply.getOfficialId())
                .putExtra("replyId", reply.getId().toString()));
    }
}
