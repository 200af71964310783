/*
 * Opens the picture browser for a reply whose picture URL holds the image address after its first
 * three characters, and passes that remainder as bigImgUrl. For example, "xyzimg/1.jpg" passes
 * "img/1.jpg". A picUrl shorter than three characters makes substring throw.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

class ReplyImageUrlClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final ReplyEx reply;

    ReplyImageUrlClickListener(ChatMessageAdapter adapter, ReplyEx replyex) {
        super();
        owner = adapter;
        this.reply = replyex;
    }
	
	@Override
	public void onClick(View v) {
		Intent it = new Intent(owner.context,
				PictureBrowseActivity.class);
		it.putExtra(
				"bigImgUrl",
				reply.getPicUrl().substring(3));
		owner.context.startActivity(it);
	}
}
