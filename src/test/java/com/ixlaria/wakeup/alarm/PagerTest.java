/*
 * Exercises Pager with two TextView pages and a listener counting page and count changes; it mixes
 * swipes that must be ignored with calls out of range, then checks that only valid sideways swipes
 * change the page.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorterix.page.OnPageChangeListener;
import com.dorterix.page.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pager's rules: one page shown, changes only within its pages, swipes only sideways. */
@RunWith(RobolectricTestRunner.class)
public class PagerTest {
	/**
	 * Counted by the listener: page changes and page-count changes.
	 */
	int changes, counts;

	/**
	 * Down at (160, 100), then move and up at the offset; the move is where Pager decides whether
	 * to take the gesture.
	 */
	void swipe(Pager pager, float dx, float dy) {
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160 + dx, 100 + dy, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160 + dx, 100 + dy, 0));
	}

	@Test
	public void showsOnePageAndChangesOnlyWithinItsPages() {
		Pager pager = new Pager(RuntimeEnvironment.getApplication());
		pager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageChange(Pager pager) {
				changes++;
			}

			@Override
			public void onPageCountChange(Pager pager) {
				counts++;
			}
		});
		for (int i = 0; i < 2; i++)
			pager.addPage(new TextView(RuntimeEnvironment.getApplication()));
		assertEquals(2, counts);
		assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
		assertEquals(View.GONE, pager.getChildAt(1).getVisibility());

		// None of these four count: a right swipe on page 0 asks for page −1, page 5 is out of
		// range, page 0 is already shown, and dy = 200 outweighs dx = 150, so that gesture is no
		// swipe.
		swipe(pager, 150, 0);
		pager.setCurrentPage(5);
		pager.setCurrentPage(0);
		swipe(pager, -150, 200);
		assertEquals(0, pager.getCurrentPage());
		assertEquals(0, changes);

		// dx = −150 outweighs dy = 20, so it moves to page 1; another left swipe would ask for
		// page 2 and is ignored, and the right swipe returns to page 0.
		swipe(pager, -150, 20);
		assertEquals(1, pager.getCurrentPage());
		assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
		swipe(pager, -150, 0);
		swipe(pager, 150, 0);
		assertEquals(0, pager.getCurrentPage());
		assertEquals(2, changes);
	}
}
