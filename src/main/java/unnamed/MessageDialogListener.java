/*
 * Confirm callback that opens the fixed download address for the new version with ACTION_VIEW.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;

/**
 * OK on the update notice opens the download of the new version, as the splash's update dialog
 * does.
 */
public class MessageDialogListener extends ConfirmDialogs.ConfirmCallbackAdapter {
    final SetActivity activity;

    public MessageDialogListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Any app that handles the address may open it; startActivity throws
        // ActivityNotFoundException if none does.
        intent.setData(Uri.parse("http://download.example/app.apk"));
        activity.startActivity(intent);
    }
}
