/*
 * Opens the picture preview for the owning image message, passing the topic id, the reply id and
 * the reply's official id as contactId. It does so only when the reply has a server id and its
 * send status is "1" or null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {

    final ImageMessageItem owner;

    ImagePreviewClickListener(ImageMessageItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.reply.getId()!=null && ("1".equals(owner.reply.getMsgSendStatus()) || owner.reply.getMsgSendStatus() == null)){
            owner.context.startActivity(new Intent(owner.context, PicturePreviewActivity.class)
                    .putExtra("topicId",owner.reply.getTopicId().toString())
                    .putExtra("replyId",owner.reply.getId().toString())
                    .putExtra("contactId",owner.reply.getOfficialId()));
        }
    }
}
