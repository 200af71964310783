/*
 * Payment hooks for the photo-text consultation. canPay always returns true. onPay sets
 * ChatActivity's static reload flag, clears the activity stack through the application, and opens
 * the chat for the current doctor with the "BACK_TO_HOME" and isBuy "purchased" extras.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhotoTextActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

public class BuyPhotoTextPaymentCallback implements PaymentView.PayCallback {

    final BuyPhotoTextActivity activity;

    public BuyPhotoTextPaymentCallback(BuyPhotoTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay() {
        // The static flag is set before the chat screen is started.
        ChatActivity.needReload = true;

        Intent nextIntent = new Intent(activity, ChatActivity.class)
                .putExtra("BACK_TO_HOME", "true");
        nextIntent.putExtra("doctorId", String.valueOf(AppConstants.getDoctor().getId()));
        nextIntent.putExtra("isBuy", "purchased");
        MyApplication myApplication = (MyApplication) BuyPhotoTextActivity.getContextOf(activity).getApplicationContext();
        myApplication.clearToMainActivity();
        activity.startActivity(nextIntent);
    }

    @Override
    public boolean canPay() {
        return true;
    }
}
