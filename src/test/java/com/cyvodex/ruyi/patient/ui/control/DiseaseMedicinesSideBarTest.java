/*
 * Checks that DiseaseMedicinesSideBar maps a touch's height to a letter and reports a letter only
 * when the touch enters a new slot, not on every move or on release.
 */
package com.cyvodex.ruyi.patient.ui.control;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Application;
import android.view.MotionEvent;

/** The letter index beside the disease and medicine lists: a touch picks the letter at its height. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiseaseMedicinesSideBarTest {

	@Test
	public void reportsTheTouchedLetterOncePerSlot() {
		DiseaseMedicinesSideBar bar = new DiseaseMedicinesSideBar(RuntimeEnvironment.getApplication());
		// Lays the bar out 540 px tall; the expected F at y=100 fits 27 equal slots of 20 px (A to
		// Z, then #), since 100 / 20 = 5, the sixth letter.
		bar.layout(0, 0, 40, 540);
		final List<String> letters = new ArrayList<String>();
		bar.setOnLetterTouchListener(new DiseaseMedicinesSideBar.OnLetterTouchListener() {
			public void onLetterChanged(String letter) {
				letters.add(letter);
			}
		});
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
		// y=105 is still in the slot of F (105 / 20 = 5), so no second F is reported.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 105, 0));
		// y=539 is in the last slot, #; the release at the same height adds nothing, which leaves
		// two entries.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 539, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 539, 0));
		assertEquals("[F, #]", letters.toString());
	}
}
