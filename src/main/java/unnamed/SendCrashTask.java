/*
 * Uploads every file in the crash folder that CrashHandler writes to in one
 * "uploadFile_crash.action" request, with SendCrashCallback deleting the files after an accepted
 * upload. It returns true on every path: no network, no folder, no files or an exception. The
 * result therefore says nothing about the outcome.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lidroid.xutils.http.RequestParams;

import java.io.File;

public class SendCrashTask extends AsyncTask<String, Void, Boolean> {
    private Context context;
    final String tag = getClass().getSimpleName();

    public SendCrashTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        boolean state = true;
        if (!NetworkChecker.isConnected(context)) {
            return state;
        }
        try {
            Log.d(tag, "---------SendCrashTask doInBackground.");
            String path = AppConstants.STORAGE_DIR + "crash/";
            File dir = new File(path);
            if (!dir.exists()) {
                return state;
            }

            File[] children = dir.listFiles();
            if (children.length == 0) {
                return state;
            }

            RequestParams params = new RequestParams();
            int filesLength = children.length;
            for (int i = 0; i < filesLength; i++) {
                // Part names follow listFiles order; for example, three logs become file[0],
                // file[1] and file[2].
                params.addBodyParameter("file[" + i + "]", children[i]);
            }
            // Switched off so the upload shows no loading indicator;
            // SendCrashCallback.handleFailure switches it back on.
            HttpHelper.showLoading = false;
            HttpHelper.requestInternal(context,
                    "uploadFile_crash.action", params,
                    new SendCrashCallback(this, children), false, false);

        } catch (Exception e) {
            Log.d(tag, e.getMessage(), e);
        }

        return state;
    }
}
