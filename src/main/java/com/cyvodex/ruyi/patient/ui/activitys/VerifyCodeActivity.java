/*
 * Base for screens with a 60-second countdown before a verification code can be sent again. The
 * last send time is stored in shared preferences named after the page class, so onStart can resume
 * a running countdown after the screen comes back. Subclasses render each value through
 * onCountdownTick. Static accessors expose the count and the scheduled flag to code outside the
 * instance.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.content.SharedPreferences;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CancellableTimer;
import unnamed.CountdownTask2;

public abstract class VerifyCodeActivity extends PublicActivity {

	private static final String LAST_SEND_TIME_KEY = "lastsendtime";
	private TimerTask timerTask;
	private Timer timer;
	private SharedPreferences.Editor editor;
	private long lastSendTime;
	private Class pageClass;
	private boolean timerScheduled = false;
	
	private int countdown = -1;
	
	@Override
	protected void onStart() {
		super.onStart();
		// setPageClass must be called before onStart. Without it nothing is read and editor stays
		// null, which startCountdown(true) needs for saving.
		if(pageClass != null){
			editor = getSharedPreferences(pageClass.getName(), MODE_PRIVATE).edit();
			lastSendTime = getSharedPreferences(pageClass.getName(),
					MODE_PRIVATE).getLong(LAST_SEND_TIME_KEY, 0L);
			// Sent 20 s ago gives countdownSeconds 20, so the countdown resumes at 40; a stored 0
			// means never sent, and the count becomes -1.
			int countdownSeconds = (int)((System.currentTimeMillis() - lastSendTime) / 1000);
			if(countdownSeconds < 60 && lastSendTime != 0L){
				countdown = 60-countdownSeconds;
				startCountdown(false);
			} else {
				countdown = -1;
				onCountdownTick(countdown);
			}
		}
	}

	public void setPageClass(Class pageClass) {
		this.pageClass = pageClass;
	}


	@Override
	public void onStop() {
		super.onStop();
		if(timer != null){
			timerTask.cancel();
			timer.cancel();
			timer.purge();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void startCountdown(boolean resetCountdown) {
		if(resetCountdown){
			countdown = 60;
			saveLastSendTime();
		}
		onCountdownTick(countdown);
		// A timer is made only when none exists or the scheduled flag is false. Each call then
		// schedules a new task, running every second from now.
		if(timer == null ||timerScheduled == false) {
			timerScheduled = true;
			timer = new CancellableTimer(this);
			
		}
		timerTask = new CountdownTask2(this);
		timer.schedule(timerTask, 0, 1000);
	}

	private void saveLastSendTime() {
		editor.putLong(LAST_SEND_TIME_KEY, System.currentTimeMillis());
		editor.commit();
	}

	static public int getCountdown(VerifyCodeActivity instance) {
		return instance.countdown;
	}

	static public boolean setTimerScheduled(VerifyCodeActivity instance,
			boolean b) {
		return instance.timerScheduled = b;
	}

	static public int decrementCountdown(VerifyCodeActivity instance) {
		// Post-decrement: with a count of 5 this returns 5 and leaves 4.
		return instance.countdown--;
	}

	public abstract void onCountdownTick(int seconds);
	
	public abstract void onCountdownFinished(int seconds);
	
}
