/*
 * Opens PictureBrowseActivity for a picture reply. It passes the reply and the chat's contact,
 * plus a big-image URL taken from picUrl.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

class ReplyImageBrowseListener implements View.OnClickListener {
    final ChatAdapter owner;
    final ReplyEx reply;

    ReplyImageBrowseListener(final ChatAdapter owner, final ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // The big-image URL is picUrl without its first three characters. A shorter picUrl throws.
        owner.context.startActivity(new Intent(owner.context, PictureBrowseActivity.class).
                putExtra("reply", reply).
                putExtra("bigImgUrl", reply.getPicUrl().substring(3)).
                putExtra("contact", owner.contact));
    }
}
