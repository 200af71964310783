/*
 * Listens to the prescription download started by PrescriptionAction.onThirdItemSelected. When
 * loading completes it saves the target file through the owning action; when loading fails it
 * shows a download-failed toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class PrescriptionImageLoadListener extends SimpleImageLoadingListener {
    final PrescriptionAction owner;
    final File file;

    PrescriptionImageLoadListener(PrescriptionAction owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    /**
     * The loaded Bitmap is ignored; the save reads the file path given at construction.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 保存到文件中
        owner.saveImageToGallery(file.getAbsolutePath());
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        UiMessages.showShortToast(owner.owner.context, "处方下载失败");
    }
}
