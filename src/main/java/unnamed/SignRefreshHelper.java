/*
 * Posts the sign-in data request with no parameters; SignDataHandler passes the reply's result to
 * the given callback.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

/**
 * Loads the sign-in state again, as IntegralSignActivity does when it opens, after a task reward
 * may have changed it.
 */
public final class SignRefreshHelper {

	/**
	 * Only the static method is used; no instances are created.
	 */
	private SignRefreshHelper() {
	}

	public static void refresh(Context context, SignDataCallback callback) {
		HttpHelper.post(context, "patientIntegral_getSignInData.action", new RequestParams(),
				new SignDataHandler(callback));
	}
}
