/*
 * Payment hooks for the phone-appointment purchase. canPay checks the chosen time and the phone
 * number in turn, showing a toast and returning false at the first failure. On success it writes
 * the appointment time and phone into the payment view's pay info. onPay clears the activity stack
 * through the application and opens the chat with the current doctor, flagged to go back to home.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import java.text.MessageFormat;
import java.text.ParseException;

public class BuyPhonePaymentCallback implements PaymentView.PayCallback {

    final BuyPhoneActivity activity;

    public BuyPhonePaymentCallback(BuyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay() {
        Intent nextIntent = new Intent(activity, ChatActivity.class)
                .putExtra("BACK_TO_HOME", "true");
        // The doctor id comes from the global AppConstants doctor, not from the activity, and is
        // passed as a string.
        nextIntent.putExtra("doctorId", String.valueOf(AppConstants.getDoctor().getId()));
        MyApplication myApplication = (MyApplication) BuyPhoneActivity.getContextOf(activity).getApplicationContext();
        myApplication.clearToMainActivity();
        activity.startActivity(nextIntent);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean canPay() {
        // The time text view stays empty until a slot is tapped in the time grid, so empty text
        // means no appointment time was chosen.
        if (((TextView) activity.findViewById(R.id.time_tv)).getText().length() == 0) {
            activity.showShortToast(activity.getResources().getString(R.string.BuyPhotoTextActivity018));
            return false;
        }

        if (((TextView) activity.findViewById(R.id.phone_number_et)).getText().length() == 0) {
            activity.showShortToast(activity.getResources().getString(R.string.BuyPhotoTextActivity019));
            return false;
        }

        // The format check runs only after the empty check. Its error message puts the entered
        // number into the resource string's placeholder.
        if (!StringUtils.isMobileNumber(((TextView) activity.findViewById(R.id.phone_number_et)).getText().toString())) {
            String msg = MessageFormat.format(activity.getResources().getText(R.string.MSGE4006).toString(), ((TextView) activity.findViewById(R.id.phone_number_et)).getText().toString());
            activity.showShortToast(msg);
            return false;
        }

        // A parse failure is only logged. canPay still returns true and leaves appointmentTime as
        // it was.
        try {
            // The parsed text is the activity's date string, a space, then the selected slot time,
            // the same text shown in the time view.
            activity.paymentView.getPayInfo().appointmentTime = DateUtils.parseDateTime(BuyPhoneActivity.getDateStr(activity) + " " + BuyPhoneActivity.getSelectedDiagnosisTime(activity));
        } catch (ParseException e) {
            Log.e(BuyPhoneActivity.getSimpleNameOf(activity), "时间parse异常", e);
        }
        activity.paymentView.getPayInfo().appointmentPhone = ((TextView) activity.findViewById(R.id.phone_number_et)).getText().toString();

        return true;
    }
}
