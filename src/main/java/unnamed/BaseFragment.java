/*
 * Base fragment that keeps a visibility flag, shows short toasts, hides the soft keyboard and can
 * join ReplyNotifier as a listener. register and unregister keep the registered flag and the
 * notifier's listener set in step, and onStop drops the listener. onResume and onPause report the
 * session to analytics except on the debug server, and onResume also turns the push service on
 * when it is off. onDetach clears the support Fragment's private child fragment manager through
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class BaseFragment extends Fragment implements ReplyNotifier.ReplyListener {
	protected Activity activity;
	private boolean registered = false;
	/**
	 * Whether the fragment is shown to the user. setUserVisibleHint keeps it and calls onVisible
	 * or onInvisible, so a subclass can load its content the first time it is shown.
	 */
	protected boolean visible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// isCancelled returns the registered flag, which starts false, so on a fresh instance this
		// adds the listener only if register already ran.
		if (isCancelled()) {
			ReplyNotifier.addListener(this);
		}
		AppHelper.setState(getActivity(), false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visible = isVisibleToUser;
		if (isVisibleToUser) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	/**
	 * Called each time the fragment becomes visible; subclasses add their work.
	 */
	protected void onVisible() {
	}

	/**
	 * Called each time the fragment is hidden; subclasses add their work.
	 */
	protected void onInvisible() {
	}

	/**
	 * Any exception while building or showing the toast is swallowed, so a call with no attached
	 * activity just shows nothing.
	 */
	public void showToast(String msg) {
		try {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	public void showToast(int resId) {
		try {
			Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	/**
	 * getActivity() is dereferenced without a check, so this needs an attached activity; it does
	 * nothing when no view has focus, because the window token comes from the focused view.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && getActivity().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onReply(ReplyEx msg) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public boolean onMessage(JSONObject o) {
		return false;
	}

	/**
	 * True while registered: register sets the flag and unregister clears it.
	 */
	@Override
	public boolean isCancelled() {
		return registered;
	}

	protected void register() {
		registered = true;
		ReplyNotifier.addListener(this);
	}

	protected void unregister() {
		registered = false;
		ReplyNotifier.removeListener(this);
	}

	@Override
	public void onStop() {
		// The listener is removed whenever the fragment stops, so a subclass has to call register
		// again to keep receiving replies after a restart.
		if (isCancelled()) {
			unregister();
		}
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics only counts sessions against the live server; onPause applies the same test so
		// each pause matches a resume.
		if (!AppConstants.isDebugServer()) {
			MobclickAgent.onResume(activity);
		}
		// Checked on every resume, so push is turned back on if it was switched off while the
		// fragment was away.
		boolean isExist = PushManager.getInstance().isPushTurnedOn(
				MyApplication.getInstance());
		if (!isExist) {
			PushManager.getInstance().turnOnPush(MyApplication.getInstance());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!AppConstants.isDebugServer()) {
			MobclickAgent.onPause(activity);
		}
	}

	// 分离时通过反射清空子Fragment管理器
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Looks up the support Fragment's private field by name; if the library has no such
			// field, the exception is rethrown unchecked and onDetach fails.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
