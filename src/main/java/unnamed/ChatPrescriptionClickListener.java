/*
 * Opens the picture browser for a tapped prescription, passing the reply, the contact, and the
 * reply's picUrl without its first three characters as "bigImgUrl".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

class ChatPrescriptionClickListener implements View.OnClickListener {
    final ChatPrescriptionItem item;

    ChatPrescriptionClickListener(ChatPrescriptionItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // picUrl must have at least three characters, or substring throws.
        item.context.startActivity((new Intent(item.context, PictureBrowseActivity.class)).putExtra("reply", item.reply).putExtra("bigImgUrl", item.reply.getPicUrl().substring(3)).putExtra("contact", item.contact));
    }

}
