/*
 * Provides the menu actions for a prescription reply: forward the ReplyEx, share its picture URL,
 * or save the prescription image to the gallery. The picture URL may carry a "CF:" prefix, which
 * share and save strip before use. Saving uses the file under AppConstants.STORAGE_DIR when it
 * exists. Otherwise PhotoPicker.loadImage2 downloads it, and PrescriptionImageLoadListener calls
 * saveImageToGallery when loading completes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

import java.io.File;
import java.io.FileNotFoundException;

class PrescriptionAction extends MenuDialog.MenuListenerAdapter {

    final PrescriptionLongClickListener owner;

    PrescriptionAction(PrescriptionLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) return;
        Bundle bundle = new Bundle();
        // 转发的id
        bundle.putSerializable("replyid",
                owner.reply);
        owner.context.startActivity(new Intent(owner.context,
                ChatForwardActivity.class).putExtra("SHOWMODE",
                1234).putExtras(
                bundle));
    }

    @Override
    public void onSecondItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) return;
        String fileName = owner.reply.getPicUrl();
        // Strips the three-character prefix, so "CF:abc.jpg" becomes "abc.jpg"; a null or
        // unprefixed name is used unchanged.
        if (fileName != null && fileName.startsWith("CF:")) {
            fileName = owner.reply.getPicUrl().substring(3);

        }
        // The context must be an Activity for the ShareManager cast.
        ShareManager shareManager = new ShareManager((Activity) owner.context);
        shareManager.shareUrl(fileName);
    }

    @Override
    public void onThirdItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) return;
        String fileName = owner.reply.getPicUrl();
        if (fileName != null && fileName.startsWith("CF:")) {
            fileName = owner.reply.getPicUrl().substring(3);
        }
        // The local path is STORAGE_DIR plus the stripped name. When the file is absent, the same
        // File is handed to the load listener, which saves from this path after loading.
        File uriFilePath = new File((AppConstants.STORAGE_DIR + fileName));
        if (!uriFilePath.exists()) {
            PhotoPicker.loadImage2(fileName, new PrescriptionImageLoadListener(this, uriFilePath));
        } else {
            // 保存到本地
            saveImageToGallery(uriFilePath.getAbsolutePath());
        }
    }

    /**
     * 保存图片到sd卡
     */

    final void saveImageToGallery(String filePath) {
        try {
            String url = MediaStore.Images.Media.insertImage(owner.context
                            .getContentResolver(), filePath, "",
                    "");
            String path = StorageUtils.getPathForDocument(owner.context, Uri.parse(url));
            MediaScannerConnection.scanFile(owner.context, new String[]{
                    path}, null, null);
            UiMessages.showShortToast(owner.context, "处方保存成功");
        } catch (FileNotFoundException e) {
            UiMessages.showShortToast(owner.context, "文件路径" + "不存在");
        } catch (Exception e) {
            UiMessages.showShortToast(owner.context, "处方保存失败");
        }
    }
}
