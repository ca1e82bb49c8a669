/*
 * Tests the main screen: a box dragged down a track picks the alarm time in quarter hours, taps
 * above or below it step the time by five minutes, a sideways slide turns the alarm on or off, and
 * the background gradient and countdown follow. Each start() builds a fresh activity that reads
 * the saved prefs, so a test changes prefs before starting. Positions are checked against the
 * track, the screen height less TOTAL_MARGIN, starting at SCREEN_MARGIN_TOP, which spans the 1440
 * minutes of a day.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainAlarmClockTest extends Host {

	/**
	 * Each call builds a new activity, so prefs committed before it are read anew.
	 */
	static MainAlarmClock start() {
		return Robolectric.buildActivity(MainAlarmClock.class).setup().get();
	}

	static String text(MainAlarmClock activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheClockAndTheSavedAlarmTime() throws Exception {
		MainAlarmClock activity = start();
		// Nothing saved shows 00:00.
		assertEquals("00:00", text(activity, R.id.textTimeView));
		// midnight's gradient
		GradientDrawable gradient = (GradientDrawable) activity.findViewById(R.id.linear_layout).getBackground();
		assertEquals(Color.rgb(72, 95, 160), gradient.getColors()[0]);

		// The test sleeps 1.2 s in real time before idling, so a tick from the clock's timer is
		// posted and then run.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		Calendar now = Calendar.getInstance();
		assertEquals(String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
				text(activity, R.id.currentTimeText));

		prefs.edit().putInt("alarm_time_hours", 7)
				.putInt("alarm_time_min", 30).commit();
		MainAlarmClock restarted = start();
		assertEquals("07:30", text(restarted, R.id.textTimeView));
		// The box sits at SCREEN_MARGIN_TOP plus track × minutes / 1440; 7:30 is 450 minutes, so
		// on a 1440 px track it is 450 px below the margin.
		float track = restarted.screen_height - restarted.TOTAL_MARGIN;
		assertEquals(restarted.SCREEN_MARGIN_TOP + track * 450 / 1440,
				restarted.findViewById(R.id.imageviewww).getY(), 0.01f);
	}

	static MotionEvent event(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	static void tap(MainAlarmClock activity, float x, float y) {
		activity.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
		activity.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
	}

	/**
	 * 180 px to the right with no vertical movement.
	 */
	static void slide(MainAlarmClock activity) {
		activity.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 200));
		activity.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 200));
		activity.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 200, 200));
	}

	static int firstColor(MainAlarmClock activity) {
		return ((GradientDrawable) activity.findViewById(R.id.linear_layout).getBackground()).getColors()[0];
	}

	@Test
	public void draggingTheBoxPicksTheTimeInQuarterHours() {
		// time_format false gives the 12-hour form, such as "07:30 AM".
		prefs.edit().putBoolean("time_format", false).commit();
		MainAlarmClock activity = start();
		View box = activity.findViewById(R.id.imageviewww);
		TextView left = (TextView) activity.findViewById(R.id.leftTimeView);
		// A day has 96 quarter hours, so one quarter is the track divided by 96.
		float quarter = (activity.screen_height - activity.TOTAL_MARGIN) / 96f;
		// grabbed on the left half 10 px below its top: the label goes to the right edge
		box.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 10));
		assertTrue(left.getWidth() > 0);
		assertEquals(activity.screen_width - left.getWidth() - 10, left.getX(), 0);
		// dragged to the 30th quarter hour
		box.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, activity.SCREEN_MARGIN_TOP + 30.5f * quarter + 10));
		assertEquals("07:30 AM", text(activity, R.id.textTimeView));
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(Calculation.getLeftTime(7, 30, true), left.getText().toString());
		// The expected colour is the hour-7 gradient blended toward hour 8 at 7:30.
		GradientColor color = new GradientColor(7);
		color.setNextColor(new GradientColor(8));
		color.setTime(7, 30);
		assertEquals(Color.rgb(color.getFirstRedColor(), color.getFirstGreenColor(), color.getFirstBlueColor()),
				firstColor(activity));

		// Releasing hides the countdown and keeps the picked time.
		box.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 50, activity.SCREEN_MARGIN_TOP + 30.5f * quarter + 10));
		assertEquals(View.GONE, left.getVisibility());
		assertEquals("07:30 AM", text(activity, R.id.textTimeView));
	}

	@Test
	public void aTapBelowOrAboveTheBoxMovesTheTimeFiveMinutesAcrossMidnight() {
		MainAlarmClock activity = start();
		// At 00:00, y = 200 lies below the box and adds five minutes; y = 5 lies above it, and two
		// taps there take 00:05 back past midnight to 23:55.
		tap(activity, 160, 200);
		assertEquals("00:05", text(activity, R.id.textTimeView));
		tap(activity, 160, 5);
		tap(activity, 160, 5);
		assertEquals("23:55", text(activity, R.id.textTimeView));
	}

	@Test
	public void aSidewaysSlideTurnsTheAlarmOnAndAgainOff() {
		prefs.edit().putInt("alarm_time_hours", 6).putInt("alarm_time_min", 45).commit();
		MainAlarmClock activity = start();
		ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
		slide(activity);
		assertTrue(prefs.getBoolean("is_alarm", false));
		assertDailyAlarmAt(alarms.peekNextScheduledAlarm(), 6, 45);
		// While the alarm is on, the background's first colour is a flat #3d3d3e instead of the
		// time's gradient.
		assertEquals(Color.parseColor("#3d3d3e"), firstColor(activity));
		// Two seconds of looper time let the countdown appear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView left = (TextView) activity.findViewById(R.id.leftTimeView);
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(Calculation.getLeftTime(6, 45, false), left.getText().toString());
		// while the alarm is on a tap leaves the time
		tap(activity, 160, 5);
		assertEquals("06:45", text(activity, R.id.textTimeView));

		slide(activity);
		assertFalse(prefs.getBoolean("is_alarm", true));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertFalse(firstColor(activity) == Color.parseColor("#3d3d3e"));
	}

	@Test
	public void aSavedAlarmOpensOnWithTheCountdown() {
		prefs.edit().putBoolean("is_alarm", true).putInt("alarm_time_hours", 6).putInt("alarm_time_min", 45).commit();
		MainAlarmClock activity = start();
		assertEquals(Color.parseColor("#3d3d3e"), firstColor(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView left = (TextView) activity.findViewById(R.id.leftTimeView);
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(Calculation.getLeftTime(6, 45, false), left.getText().toString());
		assertEquals("06:45", text(activity, R.id.textTimeView));
	}

	/** How far below the centred countdown's top the time text's bottom ends, in text heights. */
	static float centredTextBelowCountdown() {
		MainAlarmClock activity = start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View text = activity.findViewById(R.id.textTimeView);
		Transformation end = new Transformation();
		text.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), end);
		float[] bottom = { 0, text.getHeight() };
		end.getMatrix().mapPoints(bottom);
		return (text.getY() + bottom[1] - activity.findViewById(R.id.leftTimeView).getY()) / text.getHeight();
	}

	@Test
	public void aSavedAlarmLowOnTheScreenCentresItsTextAsAnEarlyOne() {
		// 0:45 puts the box near the top of the track and 21:40 low on it; both must centre the
		// text the same way, within 0.02 text heights.
		prefs.edit().putBoolean("is_alarm", true).putInt("alarm_time_hours", 0).putInt("alarm_time_min", 45).commit();
		float early = centredTextBelowCountdown();
		assertEquals(0, early, 0.25f);
		prefs.edit().putInt("alarm_time_hours", 21).putInt("alarm_time_min", 40).commit();
		assertEquals(early, centredTextBelowCountdown(), 0.02f);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void theTimeTextAndBoxKeepTheirSizesOnTheReferenceScreen() {
		MainAlarmClock activity = start();
		assertEquals(50, activity.TEXT_SIZE_MAX);
		assertEquals(30, activity.TEXT_SIZE_MIN);
		assertEquals(140, activity.findViewById(R.id.imageviewww).getLayoutParams().height);
	}
}
