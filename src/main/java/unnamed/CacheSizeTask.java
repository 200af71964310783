/*
 * Runnable that adds up the sizes of the cache folders and writes the total both to the activity's
 * stored value and to its text view. Because it sets a view, it must run on the main thread.
 */
package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures the cache (the image loader's disk cache and the app's cache folders) and shows it in
 * megabytes, in the same form as the "0M" default, e.g. "1.25M".
 */
public class CacheSizeTask implements Runnable {
    final SetActivity activity;

    public CacheSizeTask(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long bytes = 0;
        for (File dir : cacheDirs(activity)) {
            bytes += sizeOf(dir);
        }
        // The byte total is divided by 1048576 and shown with up to two decimals, with trailing
        // zeros dropped. For example, 1310720 bytes gives "1.25M" and 0 bytes gives "0M".
        String size = new DecimalFormat("0.##").format(bytes / (1024.0 * 1024.0)) + "M";
        SetActivity.setCacheSize(activity, size);
        SetActivity.getCacheSizeText(activity).setText(size);
    }

    /**
     * The folders that "清除缓存" empties.
     */
    static List<File> cacheDirs(Context context) {
        List<File> dirs = new ArrayList<File>();
        // The image loader's disk-cache folder is only requested once the loader has been
        // initialised.
        if (PhotoPicker.imageLoader.isInited()) {
            dirs.add(PhotoPicker.imageLoader.getDiskCache().getDirectory());
        }
        dirs.add(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, so that folder is
        // added only when it exists.
        if (context.getExternalCacheDir() != null) {
            dirs.add(context.getExternalCacheDir());
        }
        return dirs;
    }

    static long sizeOf(File file) {
        // A missing file counts as zero. Folders are summed recursively, and a folder whose
        // listFiles returns null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
