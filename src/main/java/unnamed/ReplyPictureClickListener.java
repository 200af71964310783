/*
 * Opens PictureBrowseActivity on the full-size image of a news reply.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

class ReplyPictureClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    final ReplyEx reply;

    ReplyPictureClickListener(final ChatAdapter owner, final ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // 启动图片浏览器
        owner.context.startActivity(new Intent(owner.context, PictureBrowseActivity.class)
                .putExtra("bigImgUrl",
                        owner.newsMap.get(String.valueOf(reply.getId())).get(0).getIconUrl()
                                + ".original.jpg"));
    }
}
