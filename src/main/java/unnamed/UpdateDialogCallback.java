/*
 * Handles the answer to the splash screen's upgrade dialog. Confirming opens the download address
 * in a viewer app and closes the splash activity. Cancelling ends the splash when there is no user
 * JSON. Otherwise it restores the user from that JSON, raises syncFlag and sends code 0 to the
 * activity's login handler, so login goes on as if no prompt had appeared.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.google.gson.Gson;

public class UpdateDialogCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final AppstartAnimationActivity activity;
    final String userJson;

    public UpdateDialogCallback(AppstartAnimationActivity activity,
                                String userJson) {
        this.activity = activity;
        this.userJson = userJson;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("http://download.example/app.apk");
        intent.setData(uri);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
        // TextUtils.isEmpty treats null and "" alike, so the null that a forced prompt passes ends
        // the splash.
        if (TextUtils.isEmpty(userJson)) {
            AppstartAnimationActivity.finishSplash(activity);
        } else {
            Gson gson = GsonUtil.createDefaultGson();
            User ruyiUser = gson.fromJson(userJson, User.class);

            AppConstants.setUser(ruyiUser);
            AppConstants.syncFlag = true;

            if (AppstartAnimationActivity.getLoginHandler(activity) != null) {
                // Code 0 is the same success code that LoginCallback sends after storing a user.
                AppstartAnimationActivity.getLoginHandler(activity).sendEmptyMessage(
                        0);
            }
        }
    }
}
