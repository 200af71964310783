/*
 * Confirmation-dialog callback. When the user confirms, it resubmits the phone update through
 * BindingMobilephoneActivity.submitPhoneUpdateFor with the same phone and request params it was
 * built with. Cancelling keeps the adapter's inherited behaviour.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.BindingMobilephoneActivity;
import com.lidroid.xutils.http.RequestParams;

public class BindingRetryTask extends ConfirmDialogs.ConfirmCallbackAdapter {
    final BindingMobilephoneActivity activity;
    final String phone;
    final RequestParams params;

    public BindingRetryTask(BindingMobilephoneActivity activity, String phone,
                            RequestParams params) {
        this.activity = activity;
        this.phone = phone;
        this.params = params;
    }

    @Override
    public void onConfirm() {
        BindingMobilephoneActivity.submitPhoneUpdateFor(activity, phone, params);
    }
}
