/*
 * Walks the app from the splash screen through sign-in, the five tabs, the Mine profile entry and
 * the home entries, moving only by touches dispatched to the window. After each screen opens or
 * each tab is touched, checkControls gathers every shown view with a click listener, and
 * assertReachable checks its size, its place on screen and that a touch at its centre lands on it
 * or on an ancestor or descendant. hit mirrors the touch search with screen rectangles, and
 * startedBy polls until the touched screen has started another.
 */
package com.cyvodex.ruyi.patient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touches: every control a screen shows
 * has a size, lies on the screen (or in a list or scroll view) and is the one a touch on it reaches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestCase {

	/**
	 * Bottom-bar tabs in the order the walk touches them.
	 */
	private static final int[] TABS = { R.id.bottom_one_ll, R.id.bottom_two_ll, R.id.bottom_three_ll, R.id.bottom_four_ll, R.id.bottom_five_ll };

	/** Sign-in, the five tabs, the home tab's entries and the Mine tab's profile, each reached by a touch. */
	@Test
	public void walkFromStart() throws Exception {
		answer("user_loginV2", "{\"message\":{\"id\":7,\"loginName\":\"13800138000\",\"nickname\":\"张三\",\"authStatus\":1}}");
		// The splash screen is started directly; everything after it is reached through the
		// intents it and later screens start.
		Activity login = open(startedBy(Robolectric.buildActivity(AppstartAnimationActivity.class).setup().get()));
		((EditText) login.findViewById(R.id.edt_logon)).setText("13800138000");
		((EditText) login.findViewById(R.id.edt_logon_pwd)).setText("secret1");
		MainActivity main = (MainActivity) open(touchToOpen(login, login.findViewById(R.id.btn_log_on)));
		for (int tab : TABS) {
			touch(main.findViewById(tab));
			checkControls(main);
		}
		// The profile entry lives in the Mine fragment, reached through
		// MainActivity.getMineFragment whatever tab is current.
		View mine = MainActivity.getMineFragment(main).getView();
		open(touchToOpen(main, mine.findViewById(R.id.hideshow_four_block)));
		touch(main.findViewById(R.id.bottom_one_ll));
		int[] entries = { R.id.mobileclinics_freeclinics, R.id.mobileclinics_chosedocotor, R.id.mobileclinics_freeExperts,
				R.id.mobileclinics_helper_myself_ll, R.id.tr_search_img };
		for (int entry : entries) {
			// Each entry is looked up in the fragment now current, the home tab touched just
			// before; the opened screens are left running.
			open(touchToOpen(main, main.getCurrentFragment().getView().findViewById(entry)));
		}
	}

	/** The screen that the activity starts, within ten seconds. */
	private static Intent startedBy(final Activity activity) throws Exception {
		// A list, since the anonymous callable cannot assign a local variable.
		final List<Intent> started = new ArrayList<Intent>();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = nextStarted(activity);
				// getNextStartedActivity takes the intent off the queue; one without a component
				// is dropped and polling goes on.
				if (next != null && next.getComponent() != null) {
					started.add(next);
				}
				return !started.isEmpty();
			}
		});
		return started.get(0);
	}

	private static Activity open(Intent intent) throws Exception {
		// The screen class is loaded by the name in the intent's component and built with that
		// intent, so its extras reach it.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		idle();
		checkControls(activity);
		return activity;
	}

	/** Touches the view and returns the screen it starts. */
	private static Intent touchToOpen(Activity activity, View view) throws Exception {
		touch(view);
		return startedBy(activity);
	}

	/** A finger's tap on the middle of the view, given to the window as the device gives it. */
	private static void touch(View view) {
		assertReachable(view);
		Rect r = screenRect(view);
		long now = SystemClock.uptimeMillis();
		// DOWN then UP at the same point 50 ms later, sent through the root view so the normal
		// touch path, not performClick, picks the receiver.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
		idle();
	}

	/** Every shown view with a click listener has a size, lies on the screen and takes a touch on its middle. */
	private static void checkControls(Activity activity) {
		List<View> controls = new ArrayList<View>();
		collectControls(activity.getWindow().getDecorView(), controls);
		for (View control : controls) {
			assertReachable(control);
		}
	}

	private static void collectControls(View view, List<View> controls) {
		// Hidden views and all their children are skipped, and so is everything inside a WebView.
		if (!view.isShown() || view instanceof WebView) {
			return;
		}
		if (view.hasOnClickListeners() && !inClosedMenu(view)) {
			controls.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectControls(((ViewGroup) view).getChildAt(i), controls);
			}
		}
	}

	/**
	 * Fails unless the view is shown, has a non-empty rectangle and owns the touch at its centre.
	 */
	private static void assertReachable(View view) {
		String name = name(view);
		assertTrue(name + " is not shown", view.isShown());
		Rect r = screenRect(view);
		assertTrue(name + " is 0 px: " + r.toShortString(), r.width() > 0 && r.height() > 0);
		View root = view.getRootView();
		View scroller = scroller(view);
		if (scroller == null) {
			// Outside any scroller the whole rectangle must lie inside the root view's rectangle;
			// inside one, only the centre must lie in the scroller's rectangle, and a view whose
			// centre is scrolled out is not hit-tested.
			assertTrue(name + " is off the screen: " + r.toShortString(), screenRect(root).contains(r));
		} else if (!screenRect(scroller).contains(r.centerX(), r.centerY())) {
			return; // scrolled out of sight: a scroll brings it back
		}
		View hit = hit(root, r.centerX(), r.centerY());
		assertNotNull(name + " takes no touch", hit);
		// Passes when the touch lands on the view, on something inside it, or on a clickable
		// ancestor that takes the touch for it.
		assertTrue(name + " is covered by " + name(hit), within(hit, view) || within(view, hit));
	}

	/** The clickable view on top at the point, as a touch finds it. */
	private static View hit(View view, int x, int y) {
		// Gone and invisible views take no touch, nor do views whose rectangle misses the point.
		if (view.getVisibility() != View.VISIBLE || !screenRect(view).contains(x, y)) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Later children lie on top, so they are tried first and the first match wins.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = hit(group.getChildAt(i), x, y);
				if (found != null) {
					return found;
				}
			}
		}
		// A non-clickable view with no clickable child under the point returns null, letting the
		// search go on to the siblings below it.
		return view.isClickable() ? view : null;
	}

	/**
	 * Nearest ScrollView, HorizontalScrollView or AbsListView above the view, or null.
	 */
	private static View scroller(View view) {
		for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView) {
				return (View) p;
			}
		}
		return null;
	}

	/** Under the main screen's side menu while the menu is closed. */
	private static boolean inClosedMenu(View view) {
		// Climbs to the first SlidingPaneLayout above the view; the view counts as in the menu
		// when the pane is closed and the branch holding it is the pane's child 0.
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof SlidingPaneLayout) {
				SlidingPaneLayout pane = (SlidingPaneLayout) v.getParent();
				return !pane.isOpen() && pane.getChildAt(0) == v;
			}
		}
		return false;
	}

	/**
	 * True also when view and ancestor are the same view.
	 */
	private static boolean within(View view, View ancestor) {
		for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
			if (p == ancestor) {
				return true;
			}
		}
		return false;
	}

	private static Rect screenRect(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// Screen position plus the laid-out size; a view not yet laid out gives an empty
		// rectangle, which assertReachable rejects.
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	private static String name(View view) {
		// Views with an id are named by its resource entry, others by toString.
		return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
	}
}
