/*
 * Handles the response to a payment status query for a PaymentView. parseResponse stores the
 * server message and, on "OK", updates the contact info. onSuccess then reads that stored message,
 * so it relies on parseResponse having run first for the same response. On "OK" the payment
 * completes. Otherwise, while the view's pay state is above zero, the view is asked to report
 * again two seconds later; at zero or below it times out with an error toast.
 */
package unnamed;

import android.os.Handler;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentQueryCallback extends HttpHelper.DefaultCallback {

    final PaymentView view;
    String message;

    public PaymentQueryCallback(PaymentView view) {
        this.view = view;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        if (PaymentView.getPayState(view) > 0) {
            // new Handler() binds to the looper of the calling thread. After 2000 ms,
            // PaymentRetryFirst calls reportPaySuccess on the view.
            new Handler().postDelayed(new PaymentRetryFirst(this), 2000);
        } else {
            PaymentView.sendTimeoutMessage(view);
            UiMessages.showLongToast(PaymentView.getActivity(view), R.string.MSGE1006);
        }
        return true;
    }

    @Override
    public void parseResponse(String rawJsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawJsonData);
        // getString throws JSONException when the key is absent, and message then keeps its
        // earlier value.
        message = jsonObject.getString("message");
        if ("OK".equalsIgnoreCase(message)) {
            JSONObject result = jsonObject.optJSONObject("result");
            if (result != null) {
                PaymentView.updateContactInfo(view, result.optString("contact"));
            }
        }
    }

    @Override
    public void onSuccess(String rawJsonData) {
        if ("OK".equalsIgnoreCase(message)) {
            PaymentView.sendTimeoutMessage(view);
            // 支付结果返回成功
            PaymentView.handlePayWithoutCallback(view);
        } else {
            if (PaymentView.getPayState(view) > 0) {
                // A loading indicator with an empty title and text stays up while the two-second
                // retry waits.
                UiMessages.showLoading(PaymentView.getActivity(view), "", "");
                new Handler().postDelayed(new PaymentRetrySecond(this), 2000);
            } else {
                PaymentView.sendTimeoutMessage(view);
                UiMessages.showLongToast(PaymentView.getActivity(view), R.string.MSGE1006);
            }
        }
    }
}
