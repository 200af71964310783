/*
 * On confirm, shows a progress dialog and starts a new thread. The thread clears the image
 * loader's memory and disk caches and empties every directory from CacheSizeTask.cacheDirs. It
 * then sends CACHE_CLEARED to SetActivity's handler, which finishes on the UI thread.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;

import java.io.File;

/**
 * "确定清除缓存吗？" confirmed: shows "正在清除缓存...", empties the caches off the UI thread, then
 * tells SetActivityHandler to close the dialog and show the new size.
 */
public class ClearCacheConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
    final SetActivity activity;

    public ClearCacheConfirmListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showUnDissProcessDialog(activity);
        new Thread() {
            @Override
            public void run() {
                // The image loader is cleared only once it has been initialised.
                if (PhotoPicker.imageLoader.isInited()) {
                    PhotoPicker.imageLoader.clearMemoryCache();
                    PhotoPicker.imageLoader.clearDiskCache();
                }
                for (File dir : CacheSizeTask.cacheDirs(activity)) {
                    deleteContents(dir);
                }
                SetActivity.getHandler(activity).sendEmptyMessage(SetActivityHandler.CACHE_CLEARED);
            }
        }.start();
    }

    /**
     * Deletes everything under dir, depth first, and leaves dir itself; a null dir or one that
     * cannot be listed is skipped.
     */
    static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
