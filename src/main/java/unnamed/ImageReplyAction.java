/*
 * Provides the menu actions for a long-pressed image reply. The first item forwards the image, the
 * second shares its picture URL and the third copies the locally stored image into the device
 * gallery. Each action calls ConfirmDialogs.showTouristPromptIfNeeded first and stops if it
 * returns true. All data comes from the owning ImageReplyLongClickListener's context and images
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

import java.io.FileNotFoundException;

class ImageReplyAction extends MenuDialog.MenuListenerAdapter {
    final ImageReplyLongClickListener owner;

    ImageReplyAction(ImageReplyLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context))
            return;
        // Only the topic id and id are copied into a new TbReply for forwarding. Both must be
        // non-empty, which is checked below, and numeric, or Long.parseLong throws
        // NumberFormatException.
        TbReply reply = new TbReply();
        if (StringUtils.isEmpty(owner.images.getTopicId())) {
            UiMessages.showShortToast(owner.context, "转发失败");
        } else if (StringUtils.isEmpty(owner.images.getId())) {
            UiMessages.showShortToast(owner.context, "转发失败");
        } else {
            reply.setTopicId(Long.parseLong(owner.images
                    .getTopicId()));
            reply.setId(Long.parseLong(owner.images.getId()));
            // 转发的id
            Bundle bundle = new Bundle();
            // Uses the same extras as the other forward actions: the reply under "replyid" plus
            // SHOWMODE 1234.
            bundle.putSerializable("replyid",
                    reply);
            if (!StringUtils.isEmpty(owner.images.getId())) {
                owner.context.startActivity(new Intent(
                        owner.context, ChatForwardActivity.class)
                        .putExtra("SHOWMODE",
                                1234)
                        .putExtras(bundle));
            }
        }
    }

    @Override
    public void onSecondItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context))
            return;
        // The context must be an Activity, or this cast throws ClassCastException.
        ShareManager shareManager = new ShareManager((Activity) owner.context);
        shareManager.shareUrl(owner.images.getPicUrl());
    }

    @Override
    public void onThirdItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context))
            return;
        try {
            String image = owner.images.getPicUrl();
            // Reads the local file at STORAGE_DIR + picUrl + ".original.jpg". insertImage copies
            // it into MediaStore and returns a content URI, which is turned into a file path and
            // scanned so gallery apps list it.
            String url = MediaStore.Images.Media.insertImage(owner.context
                            .getContentResolver(), AppConstants.STORAGE_DIR
                            + image + ".original.jpg", "",
                    "");
            String path = StorageUtils.getPathForDocument(owner.context, Uri.parse(url));
            MediaScannerConnection.scanFile(owner.context, new String[]{
                    path}, null, null);
            UiMessages.showShortToast(owner.context, "保存成功");
        } catch (FileNotFoundException e) {
            UiMessages.showShortToast(owner.context, "文件路径" + "不存在");
        } catch (Exception e) {
            UiMessages.showShortToast(owner.context, "文件" + "保存失败");
        }
    }
}
