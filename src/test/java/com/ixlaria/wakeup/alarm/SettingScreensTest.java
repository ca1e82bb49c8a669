/*
 * Robolectric tests of the snooze, alarm volume and dim screens, which share a draggable box,
 * imageviewww, and a textTimeView label. dragHalfWay sends DOWN and MOVE straight to the box, and
 * the label follows the MOVE. An UP then saves the shown value to prefs and finishes the screen.
 * Each test builds its screen a second time, either to check the saved value or to try another
 * gesture.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The snooze, alarm volume and dim screens: each opens at the saved value, a drag sets it. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends Host {

	static String text(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textTimeView)).getText().toString();
	}

	/**
	 * Sends the event to the box view itself rather than through the activity, at x = 250.
	 */
	static void touchBox(Activity activity, int action, float y) {
		activity.findViewById(R.id.imageviewww).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 250, y, 0));
	}

	/** Grabs the box 10 px below its top and drags its top half way down the track. */
	static float dragHalfWay(Activity activity, int top, int track) {
		// The 10 px grab offset is added back so that the box's top, not the finger, lands on the
		// midpoint, and the extra half pixel puts it just past the middle; with top 100 and track
		// 1000, y = 610.5.
		float y = top + track / 2f + 0.5f + 10;
		touchBox(activity, MotionEvent.ACTION_DOWN, 10);
		touchBox(activity, MotionEvent.ACTION_MOVE, y);
		return y;
	}

	@Test
	public void theSnoozeScreenSetsOneToSixtyMinutes() {
		SnoozeOptionActivity activity = Robolectric.buildActivity(SnoozeOptionActivity.class).setup().get();
		assertEquals("5 minutes", text(activity));
		// The track is the screen height less the screen's total margins, and it starts
		// SCREEN_MARGIN_TOP from the top.
		int track = activity.screen_height - activity.TOTAL_MARGIN;
		float y = dragHalfWay(activity, activity.SCREEN_MARGIN_TOP, track);
		// Opens at 5 minutes; the midpoint shows 30, which is saved only on UP; UP also finishes
		// the screen, and a new instance opens at 30.
		assertEquals("30 minutes", text(activity));
		touchBox(activity, MotionEvent.ACTION_UP, y);
		assertEquals(30, prefs.getInt("snooze", 0));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(SnoozeOptionActivity.class).setup().get();
		assertEquals("30 minutes", text(activity));
	}

	@Test
	public void theVolumeScreenPlaysTheToneAtTheDraggedVolume() {
		prefs.edit().putInt("alarm_volume", 70).commit();
		AlarmVolumeActivity activity = Robolectric.buildActivity(AlarmVolumeActivity.class).setup().get();
		// Opens at the saved 70%; the midpoint reads 55%, and during the drag the tone plays with
		// the alarm stream set to 55% in device steps.
		assertEquals("70%", text(activity));
		int track = activity.screen_height - activity.TOTAL_MARGIN;
		float y = dragHalfWay(activity, activity.SCREEN_MARGIN_TOP, track);
		assertEquals("55%", text(activity));
		assertTrue(activity.alarmPlay.isPlaying());
		AudioManager audio = context.getSystemService(AudioManager.class);
		assertEquals(Calculation.volumnePercentToNum(55, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
				audio.getStreamVolume(AudioManager.STREAM_ALARM));
		touchBox(activity, MotionEvent.ACTION_UP, y);
		// UP saves 55, stops the tone and finishes the screen.
		assertEquals(55, prefs.getInt("alarm_volume", 0));
		assertFalse(activity.alarmPlay.isPlaying());
		assertTrue(activity.isFinishing());

		// a gesture that the host cancels stops the preview
		activity = Robolectric.buildActivity(AlarmVolumeActivity.class).setup().get();
		// DOWN alone starts the preview, and CANCEL must stop it without an UP.
		touchBox(activity, MotionEvent.ACTION_DOWN, 10);
		assertTrue(activity.alarmPlay.isPlaying());
		touchBox(activity, MotionEvent.ACTION_CANCEL, 10);
		assertFalse(activity.alarmPlay.isPlaying());
	}

	@Test
	public void theDimScreenSetsTheWindowBrightness() {
		DimScreenActivity activity = Robolectric.buildActivity(DimScreenActivity.class).setup().get();
		// With nothing saved the screen opens at 20% and sets the window brightness to 0.20 at
		// once; the midpoint gives 60% and 0.60.
		assertEquals("20%", text(activity));
		assertEquals(0.20f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		int track = activity.screen_height - activity.TOTAL_MARGIN;
		float y = dragHalfWay(activity, activity.SCREEN_MARGIN_TOP, track);
		assertEquals("60%", text(activity));
		assertEquals(0.60f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		touchBox(activity, MotionEvent.ACTION_UP, y);
		assertEquals(60, prefs.getInt("dim_screen", 0));
		assertTrue(activity.isFinishing());

		// a release without a drag keeps the saved value
		activity = Robolectric.buildActivity(DimScreenActivity.class).setup().get();
		// DOWN and UP at the same point finish the screen, and the 60 saved above stays.
		touchBox(activity, MotionEvent.ACTION_DOWN, 10);
		touchBox(activity, MotionEvent.ACTION_UP, 10);
		assertEquals(60, prefs.getInt("dim_screen", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backClosesEachScreenWithoutSaving() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(SnoozeOptionActivity.class,
				AlarmVolumeActivity.class, DimScreenActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// A fixed drag, top 100 and track 100 giving y = 160.5, moves each box without reading
			// that screen's layout; back then finishes it, and nothing at all is saved.
			dragHalfWay(activity, 100, 100);
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
		}
		assertTrue(prefs.getAll().isEmpty());
	}
}
