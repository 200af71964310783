package com.cyvodex.ruyi.patient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import stubs.server.ServerStandIn;

/**
 * Base of the tests: the app runs under Robolectric as it joins itself, against the server
 * stand-in, which answers each action from the files a test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private static List<String> serverRequests;
	private static File data;
	private int seen;

	/**
	 * Before the first test's application starts, so that AppConstants reads server.url. One
	 * stand-in serves the whole run: each Robolectric sandbox finds it through the system properties.
	 */
	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void startServerOnce() throws IOException {
		if (System.getProperties().get("server.requests") == null) {
			File dir = java.nio.file.Files.createTempDirectory("server-data").toFile();
			ServerStandIn server = new ServerStandIn(dir, 0);
			System.setProperty("server.url", server.url());
			System.setProperty("server.data", dir.getPath());
			System.getProperties().put("server.requests", server.requests);
		}
		data = new File(System.getProperty("server.data"));
		serverRequests = (List<String>) System.getProperties().get("server.requests");
	}

	@Before
	public void startServer() throws IOException {
		// the app keeps its session in statics that outlive a test: each test starts as a new user
		MyApplication.setTravelPreview(false);
		for (File f : data.listFiles()) {
			f.delete();
		}
		seen = serverRequests.size();
	}

	/** The stand-in answers the action ("user_loginV2") with this JSON. */
	protected static void answer(String action, String json) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(data, action + ".json"));
		out.write(json.getBytes("UTF-8"));
		out.close();
	}

	/** The stand-in has no answer for the action any more: it answers 404, as a server that fails. */
	protected static void noAnswer(String action) {
		new File(data, action + ".json").delete();
	}

	/** The requests the app sent since the test began, each "action name=value&...". */
	protected List<String> requests() {
		synchronized (serverRequests) {
			return new ArrayList<String>(serverRequests.subList(seen, serverRequests.size()));
		}
	}

	/** The first request for the action since the test began, or null. */
	protected String request(String action) {
		for (String r : requests()) {
			if (r.startsWith(action + " ")) {
				return r;
			}
		}
		return null;
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper (and lets the app's network threads work) until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Waits until the app has sent the action and its answer has been handled. */
	protected String waitForRequest(final String action) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return request(action) != null;
			}
		});
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		return request(action);
	}

	/** Waits until the app has sent the action this many times and the answer has been handled; that request. */
	protected String waitForRequests(final String action, final int count) throws Exception {
		final List<String> sent = new ArrayList<String>();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				sent.clear();
				for (String r : requests()) {
					if (r.startsWith(action + " ")) {
						sent.add(r);
					}
				}
				return sent.size() >= count;
			}
		});
		waitForRequest(action);
		return sent.get(count - 1);
	}

	/** The device's location service reports this fix, as a GPS fix of now. */
	protected static void deviceFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
	}

	/** Taps the add menu's item in the title bar of the tab on show; the screen it starts. */
	protected static Intent fromAddMenu(Activity host, int position) {
		host.findViewById(R.id.fragment_container).findViewById(R.id.tr_add_img).performClick();
		idle();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		ListView menu = (ListView) window.getContentView().findViewById(R.id.popmenu_lv);
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
		return nextStarted(host);
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
