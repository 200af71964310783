/*
 * Handles payment messages for a PaymentView. A message with what 1 carries the raw pay result
 * string, which leads either to success or to a toast and a cancel report. A message with what 120
 * re-enables the pay layout, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

import java.text.MessageFormat;

public class PaymentMessageHandler extends Handler {

    final PaymentView paymentView;

    public PaymentMessageHandler(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1: {
                String rawResult = (String)msg.obj;
                // 判断resultStatus 为“9000”则代表支付成功
                if(!TextUtils.isEmpty(rawResult)){
                    String tStatus = "resultStatus={";
                    int statusStart = rawResult.indexOf("resultStatus=");
                    // Takes the text between "resultStatus={" and "};memo="; for example,
                    // "resultStatus={9000};memo=x" gives "9000". The result must contain both
                    // markers.
                    String resultStatus = rawResult.substring(tStatus.length() + statusStart, rawResult.indexOf("};memo="));
                    String status;
                    if("9000".equals(resultStatus)){
                        Log.e(PaymentView.getLogTag(paymentView), paymentView.getResources().getString(R.string.MSGE1004));
                        PaymentView.setPayState(paymentView, 3);
                        paymentView.reportPaySuccess();
                        // Leaves the switch after the success path, which skips the failure toast.
                        break;
                    }

                    // A known code maps to a readable message; an unknown code is shown as it is.
                    if (PaymentView.getErrorMessages(paymentView).containsKey(resultStatus)) {//处理错误代码
                        status = PaymentView.getErrorMessages(paymentView).get(resultStatus);// 判断resultStatus 为非“9000”则代表可能支付失败
                    }else{
                        status = resultStatus;
                    }

                    CharSequence template = paymentView.getResources().getText(R.string.MSGE1005);
                    // The message fills the {0} placeholder of the MSGE1005 template.
                    status = MessageFormat.format(template.toString(), status);
                    UiMessages.showShortToast(PaymentView.getActivity(paymentView), status);
                    Log.d(PaymentView.getLogTag(paymentView), "status=" + status + ", tn" + PaymentView.getPayData(paymentView));
                    // Every result other than success is reported as a cancel, not only a cancel
                    // by the user.
                    paymentView.reportPayCancel();
                }
            }break;

            case 120: {
                PaymentView.getPayLayout(paymentView).setEnabled(true);
            } break;

            default:
                break;
        }
    }
}
