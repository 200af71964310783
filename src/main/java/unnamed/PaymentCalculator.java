/*
 * Reads the account figures from user_readAccountInfo.action and hands them to a listener.
 * calculate, request and load differ only in which listener method receives the numbers, chosen by
 * the kind constant the anonymous callback captures. Listener methods default to empty, so each
 * screen overrides only its own.
 */
package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.model.User;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取账户数字（余额 balance、收入 revenue、锦旗数 stock、积分 credits），交给监听者。
 * 请求不显示加载框；没有登录用户时不请求。
 */
public class PaymentCalculator {

	/**
	 * 各界面只实现自己用到的那个方法。
	 */
	public interface PaymentCalculatorListener {
		/** 账户余额界面、锦旗界面：余额、收入、锦旗数 */
		default void onCalculated(Long balance, Long revenue, Long stock) {
		}

		/** 支付界面：可用余额、收入、锦旗数 */
		default void onAmountChanged(Long balance, Long revenue, Long stock) {
		}

		/** 我的界面：余额、收入、锦旗数 */
		default void onPaymentLoaded(Long balance, Long revenue, Long stock) {
		}

		/** 侧栏：余额、锦旗数、积分 */
		default void onUserInfoLoaded(Long balance, Long stock, Long credits) {
		}
	}

	/**
	 * Kind constants captured by the callback. Any value other than CALCULATE or REQUEST takes the
	 * LOAD branch.
	 */
	private static final int CALCULATE = 0;
	private static final int REQUEST = 1;
	private static final int LOAD = 2;

	public static void calculate(Context context, PaymentCalculatorListener listener) {
		fetch(context, listener, CALCULATE);
	}

	public static void request(Context context, PaymentCalculatorListener listener) {
		fetch(context, listener, REQUEST);
	}

	public static void load(Context context, PaymentCalculatorListener listener) {
		fetch(context, listener, LOAD);
	}

	private static void fetch(Context context, final PaymentCalculatorListener listener, final int kind) {
		User user = AppConstants.getUser();
		// Without a logged-in user, no request is made and the listener is never called.
		if (user == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", String.valueOf(user.getId()));
		// The loading flag is saved, cleared around this call and then put back, so only this
		// request runs without the dialog.
		boolean showLoading = HttpHelper.showLoading;
		HttpHelper.showLoading = false;
		HttpHelper.requestWithCallback(context, "user_readAccountInfo.action", params, new HttpHelper.DefaultCallback(context) {
			private JSONObject account;

			@Override
			public void parseResponse(String response) throws JSONException {
				JSONObject json = new JSONObject(response);
				// Replies with a "result" object are read from it; otherwise the top-level object
				// holds the figures.
				account = json.optJSONObject("result");
				if (account == null) {
					account = json;
				}
			}

			@Override
			public void onSuccess(String response) {
				// optLong gives 0 for a missing field. For example, a reply without "stock"
				// reports a stock of 0.
				Long balance = account.optLong("balance");
				Long revenue = account.optLong("revenue");
				Long stock = account.optLong("stock");
				if (kind == CALCULATE) {
					listener.onCalculated(balance, revenue, stock);
				} else if (kind == REQUEST) {
					listener.onAmountChanged(balance, revenue, stock);
				} else {
					// LOAD calls both methods. The user-info one gets stock second and credits
					// third, so its order differs from the other three.
					listener.onPaymentLoaded(balance, revenue, stock);
					listener.onUserInfoLoaded(balance, stock, account.optLong("credits"));
				}
			}
		});
		HttpHelper.showLoading = showLoading;
	}
}
