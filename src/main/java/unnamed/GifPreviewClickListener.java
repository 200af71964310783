/*
 * Opens the picture preview for the owning GIF message, passing topic id and reply id as strings.
 * It does so only when the reply has a server id and its send status is "1" or null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

class GifPreviewClickListener implements View.OnClickListener {

    final GifMessageItem owner;

    GifPreviewClickListener(GifMessageItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.reply.getId()!=null && ("1".equals(owner.reply.getMsgSendStatus()) || owner.reply.getMsgSendStatus() == null)){
            owner.context.startActivity(new Intent(owner.context, PicturePreviewActivity.class)
                    .putExtra("topicId",owner.reply.getTopicId().toString())
                    .putExtra("replyId",owner.reply.getId().toString()));
        }
    }
}
