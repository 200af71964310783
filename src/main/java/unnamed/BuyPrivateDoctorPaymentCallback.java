/*
 * Payment hooks for the private-doctor purchase. It follows the photo-text flow but does not set
 * ChatActivity's reload flag. canPay always returns true. onPay clears the activity stack through
 * the application and opens the chat for the current doctor with the BACK_TO_HOME and isBuy
 * "purchased" extras.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPrivateDoctorActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

public class BuyPrivateDoctorPaymentCallback implements PaymentView.PayCallback {

    final BuyPrivateDoctorActivity activity;

    public BuyPrivateDoctorPaymentCallback(BuyPrivateDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay() {
        Intent nextIntent = new Intent(activity, ChatActivity.class)
                .putExtra("BACK_TO_HOME", "true");
        nextIntent.putExtra("doctorId", String.valueOf(AppConstants.getDoctor().getId()));
        nextIntent.putExtra("isBuy", "purchased");
        MyApplication myApplication = (MyApplication) BuyPrivateDoctorActivity.getContextOf(activity).getApplicationContext();
        myApplication.clearToMainActivity();
        activity.startActivity(nextIntent);
    }

    @Override
    public boolean canPay() {
        return true;
    }
}
