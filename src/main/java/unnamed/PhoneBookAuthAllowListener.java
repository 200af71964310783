/*
 * Handles the allow button of the phone book permission screen. It records a tracking event, reads
 * the phone book, and stores user flags through StorageUtils. A null or empty read marks access as
 * not allowed and refused. A non-empty read marks it allowed, syncs any extracted phone numbers,
 * and may open MobileContactActivity. The screen finishes on both paths.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.domain.PhoneBook;
import com.cyvodex.ruyi.patient.ui.activitys.contract.MobileContactActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.PhoneBookAuthActivity;

import java.util.List;

public class PhoneBookAuthAllowListener implements View.OnClickListener {
    final PhoneBookAuthActivity activity;

    public PhoneBookAuthAllowListener(PhoneBookAuthActivity phoneBookAuthActivity) {
        this.activity = phoneBookAuthActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtils.trackEvent(PhoneBookAuthActivity.getActivityContext(this.activity), "PhoneBookAuth_Allow");
        List<PhoneBook> phoneBooks = PhoneBookHelper.readPhoneBook(this.activity);
        if (phoneBooks == null || phoneBooks.size() == 0) {
            StorageUtils.putUserString("isAllowGetMobileContactStr", "false");
            StorageUtils.putUserString("isRefuseReadContact", "true");
            this.activity.finish();
        } else {
            StorageUtils.putUserString("isAllowGetMobileContactStr", "true");
            List<String> phoneNumbers = PhoneBookHelper.getPhoneNumbers(phoneBooks);
            if (phoneNumbers != null && phoneNumbers.size() > 0) {
                PhoneBookHelper.syncPhoneNumbers(this.activity, phoneNumbers);
            }
            // The contact screen opens only when the stored isFirstGoinContact flag is not exactly
            // "true", so a missing flag also opens it.
            if (!"true".equals(StorageUtils.getUserString("isFirstGoinContact"))) {
                this.activity.startActivity(new Intent(this.activity, MobileContactActivity.class));
            }
            this.activity.finish();
        }
    }
}
