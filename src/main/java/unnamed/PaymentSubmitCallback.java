/*
 * Handles the server reply to submitting a payment record for a PaymentView. parseResponse keeps
 * the message code and text and, on "OK", loads the contact info, the tn pay data and the parsed
 * Payrecord into the view. onSuccess then acts on the stored code, so both must see the same
 * response in that order. "ERR" codes show an error toast, and ERR1 to ERR3 also send the view's
 * timeout message. "OK" starts the flow chosen by the view's payment method. A failure resubmits
 * the record while the pay state is above zero.
 */
package unnamed;

import com.cyvodex.ruyi.model.Payrecord;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSubmitCallback extends HttpHelper.DefaultCallback {

    final PaymentView view;

    String message;
    String messageContent;

    public PaymentSubmitCallback(PaymentView view) {
        this.view = view;
    }

    @Override
    public boolean handleFailure(Throwable error, String content) {
        // Returns true after resubmitting. With a pay state of zero or below, it returns false and
        // does nothing itself.
        if (PaymentView.getPayState(view) > 0) {
            PaymentView.submitPayRecord(view);
            return true;
        }

        return false;
    }

    @Override
    public void parseResponse(String rawJsonData) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawJsonData);
        message = jsonObject.getString("message");
        // optString yields "" for a missing messageContent, whereas the NG branch below reads it
        // with getString, which throws when the key is absent.
        messageContent = jsonObject.optString("messageContent");
        if (!message.startsWith("ERR")) {
            if (message.startsWith("NG")) {
                UiMessages.showShortToast(PaymentView.getActivity(view), jsonObject.getString("messageContent"));
            } else if ("OK".equals(message)) {
                PaymentView.updateContactInfo(view, jsonObject.optString("contact"));
                PaymentView.setPayData(view, jsonObject.optString("tn"));

                // The payRecord value is read as text and parsed by Gson into a Payrecord;
                // getString throws if the key is missing.
                PaymentView.setPayRecord(view, GsonUtil.createDefaultGson().fromJson(jsonObject.getString("payRecord"), Payrecord.class));
            }
        }
    }

    @Override
    public void onSuccess(String rawJsonData) {
        if ("ERR1".equals(message)) {
            UiMessages.showShortToast(PaymentView.getActivity(view), R.string.MSGE1007);
            PaymentView.sendTimeoutMessage(view);
        } else if ("ERR2".equals(message)) {
            UiMessages.showShortToast(PaymentView.getActivity(view), R.string.MSGE1009);
            PaymentView.sendTimeoutMessage(view);
        } else if ("ERR3".equals(message)) {
            UiMessages.showShortToast(PaymentView.getActivity(view), R.string.MSGE1010);
            PaymentView.sendTimeoutMessage(view);
        } else if (message.startsWith("ERR")) {
            UiMessages.showShortToast(PaymentView.getActivity(view), messageContent);
        } else {
            if ("OK".equals(message)) {
                // Methods 1 and 4 start polling, 2 and 5 start the union pay flow, 3 finishes
                // without a callback, and 6 and 9 start the wx flow. Any other value, including 0,
                // starts nothing here.
                switch (view.getPaymentMethod()) {
                    case 1:
                        view.startPolling();
                        break;
                    case 2:
                        PaymentView.startUnionPay(view);
                        break;
                    case 3:
                        PaymentView.handlePayWithoutCallback(view);
                        break;
                    case 4:
                        view.startPolling();
                        break;
                    case 5:
                        PaymentView.startUnionPay(view);
                        break;
                    case 6:
                    case 9:
                        PaymentView.startWxPay(view);
                        break;
                }
            }
            // This check sits outside the "OK" test, so with payment method 0, onPay also fires
            // for any non-ERR reply, such as "NG".
            if (view.getPaymentMethod() == 0 && view.getPayCallback() != null) {
                view.getPayCallback().onPay();
            }
        }
    }
}
