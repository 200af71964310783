/*
 * Callback behind the tourist prompt and ConfirmDialogs.goLogin. Confirming logs an analytics
 * event, closes the app's open activities through MyApplication, then opens LoginActivity with
 * IsAppStart set to true. Cancelling only logs an event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.umeng.analytics.MobclickAgent;

final class GuestLoginCallback implements ConfirmDialogs.ConfirmCallback {
    final Context context;

    GuestLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
        // The events are skipped whenever AppConstants.isDebugServer() returns true.
        if (!AppConstants.isDebugServer()) {
            MobclickAgent.onEvent(context, "Guest_LoginDialogEvent2");
        }
        MyApplication.getInstance().finishAllActivities();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("IsAppStart", true);
        context.startActivity(intent);
    }

    @Override
    public void onCancel() {
        if (!AppConstants.isDebugServer()) {
            MobclickAgent.onEvent(context, "Guest_LoginDialogEvent1");
        }
    }
}
