/*
 * Reads the red-packet balance reply and hands it to HandOutRedPacketActivity. parseResponse keeps
 * the status, error text and the balance in fields for onSuccess. onSuccess stores the balance on
 * the activity, then writes it into the balance text of whichever form, single or group, the
 * activity's hand-out type selects.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientLuckyMoney_getBalance: keeps the balance on the screen, which checks the packet
 * amount against it, and shows it under the single or the group form.
 */
public class GetBalanceCallback extends HttpHelper.DefaultCallback {
	final HandOutRedPacketActivity activity;
	String message;
	String messageContent;
	/**
	 * Stays 0 when the reply carries no balance, so the screen is told it has nothing to spend.
	 */
	double balance;

	public GetBalanceCallback(HandOutRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		// The balance comes either as the result itself or as result.balance.
		JSONObject result = json.optJSONObject("result");
		// Example: {"result":12.5} gives 12.5, {"result":{"balance":3}} gives 3, and a reply with
		// neither gives 0.
		balance = result != null ? result.optDouble("balance", 0) : json.optDouble("result", 0);
	}

	@Override
	public void onSuccess(String body) {
		if (!"OK".equalsIgnoreCase(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		// The stored balance is what the screen compares packet amounts with, so it is set before
		// the text.
		HandOutRedPacketActivity.setRestBalance(activity, balance);
		String text = "账户余额：" + MoneyFormatter.formatDecimal(2, balance) + "元";
		// Type 0 writes under the single form; any other value writes under the group form.
		if (HandOutRedPacketActivity.getHandOutType(activity) == 0) {
			HandOutRedPacketActivity.getPerRestMoneyTv(activity).setText(text);
		} else {
			HandOutRedPacketActivity.getGroupRestMoneyTv(activity).setText(text);
		}
	}
}
