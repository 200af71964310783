/*
 * Process-wide singleton holding the application Context and an AppManager that checks whether
 * packages are installed. getInstance is synchronized and creates the instance on first use.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

/**
 * 广告SDK的运行环境：应用的Context和已安装应用的查询
 */
public class ClientContext {

	private static ClientContext instance;

	private final Context context;
	private final AppManager appManager;

	private ClientContext(Context context) {
		this.context = context;
		this.appManager = new AppManager(context);
	}

	/**
	 * Built on first use from the application object, so MyApplication.onCreate must have run.
	 */
	public static synchronized ClientContext getInstance() {
		if (instance == null) {
			instance = new ClientContext(MyApplication.getInstance());
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public AppManager getAppManager() {
		return appManager;
	}

	public static class AppManager {

		private final Context context;

		AppManager(Context context) {
			this.context = context;
		}

		/** True when a package of that name is installed on the device. */
		public boolean isInstalled(String packageName) {
			// A null or empty name counts as not installed, and the PackageManager is not asked.
			if (TextUtils.isEmpty(packageName)) {
				return false;
			}
			// The PackageManager is asked for the package's info: finding it means installed, and
			// NameNotFoundException means not.
			try {
				context.getPackageManager().getPackageInfo(packageName, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
}
