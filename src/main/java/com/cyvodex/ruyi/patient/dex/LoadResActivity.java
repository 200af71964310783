/*
 * Shows a fullscreen, untitled loading screen with no transition animation while a background task
 * runs MultiDex.install on the application and then calls MyApplication.installFinish; when the
 * task ends, the activity finishes and the process exits.
 */
package com.cyvodex.ruyi.patient.dex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import unnamed.AppLogger;

public class LoadResActivity extends Activity {

	@Override
	public void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		super.onCreate(arg0);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
		setContentView(R.layout.dex_layout_load);
		new InstallTask().execute();
	}

	/**
	 * Leaves the back key with no effect, so the screen stays up until the task ends.
	 */
	@Override
	public void onBackPressed() {
		// 禁止返回键
	}

	class InstallTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			try {
				// Runs on a worker thread; installFinish is reached only if install does not
				// throw, and any exception, including a failed cast to MyApplication, is only
				// logged.
				MultiDex.install(getApplication());
				AppLogger.info("install finish");
				((MyApplication) getApplication()).installFinish(getApplication());
			} catch (Exception e) {
				AppLogger.error(e.getLocalizedMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Runs on the main thread whether or not the install succeeded, so the process exits
			// even after a logged failure.
			AppLogger.info("get install finish");
			finish();
			System.exit(0);
		}
	}
}
