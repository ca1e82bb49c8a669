/*
 * Tests drive the alarm from scheduling to ringing without waiting in real time: each test saves
 * settings in the prefs that Host provides, schedules with Alarm.setAlarm, and ring() fires the
 * alarm through the shadow AlarmManager and opens the ResponseActivity that the receiver asked
 * for. Assertions then read the shadow player, vibrator, wake lock, toasts and the alarms still
 * scheduled. Host's setUpHost must run before setUp here, because setUp reads the context it sets.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends Host {
	/**
	 * Shadow of the app's AlarmManager; it lists the scheduled alarms and fires them on demand.
	 */
	ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		// JUnit runs a superclass's @Before methods before the subclass's, so context is already
		// set by Host.setUpHost.
		alarms = shadowOf(context.getSystemService(AlarmManager.class));
	}

	/**
	 * Today's date at that hour and minute with seconds zeroed; milliseconds stay those of now,
	 * and whether the time has passed depends on when the test runs, which setAlarm covers by
	 * moving passed times a day ahead.
	 */
	static Calendar at(int hours, int minutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, 0);
		return calendar;
	}

	/** Fires the next scheduled alarm and opens the screen that its receiver starts. */
	ActivityController<ResponseActivity> ring() {
		// Idling the main looper delivers the fired broadcast, so AlarmReceiver has started its
		// activity before it is looked up.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ResponseActivity.class.getName(), started.getComponent().getClassName());
		// The receiver starts the activity from a non-activity context, which needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Building from the started intent gives the screen exactly what the receiver sent; setup
		// runs it through create, start and resume.
		return Robolectric.buildActivity(ResponseActivity.class, started).setup();
	}

	static void touch(ResponseActivity activity, int action, float x) {
		// y stays at 100, so every gesture is purely horizontal and only x tells a tap from a
		// slide.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
	}

	boolean vibrating() {
		return shadowOf(context.getSystemService(Vibrator.class)).isVibrating();
	}

	@Test
	public void theAlarmRingsWithTheSavedSettingsAndFallsSilentAfterItsTimer() {
		Uri tone = Uri.parse("content://media/internal/audio/media/1");
		// Volume 60 percent, screen dimmed to 30 and a 10 minute snooze.
		prefs.edit().putString("current_ringtone", tone.toString()).putInt("alarm_volume", 60)
				.putInt("dim_screen", 30).putInt("snooze", 10).commit();
		new Alarm(context).setAlarm(at(6, 45));

		ResponseActivity activity = ring().get();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertTrue(activity.alarmPlayer.isPlaying());
		assertTrue(activity.alarmPlayer.player.isLooping());
		assertEquals(DataSource.toDataSource(context, tone), shadowOf(activity.alarmPlayer.player).getDataSource());
		AudioManager audio = context.getSystemService(AudioManager.class);
		// The saved percent becomes a stream index through Calculation.volumnePercentToNum against
		// the alarm stream's maximum.
		assertEquals(Calculation.volumnePercentToNum(60, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
				audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertTrue(vibrating());
		// The dim_screen value 30 appears as a window brightness of 0.30.
		assertEquals(0.30f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		TextView time = (TextView) activity.findViewById(R.id.alarmtext);
		Calendar now = Calendar.getInstance();
		// The screen shows the time it rang, which is now, not the scheduled 6:45.
		assertEquals(String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
				time.getText().toString());
		// the time bounces
		float y = time.getY();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// After 100 ms of looper time the text must have moved by more than half a pixel.
		assertNotEquals(y, time.getY(), 0.5f);
		assertEquals("10 Mintues", ((TextView) activity.findViewById(R.id.snoozetimetext)).getText().toString());

		// The player loops, so falling silent after ten minutes of looper time cannot come from
		// the one-minute sound Host gives every source.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertFalse(activity.alarmPlayer.isPlaying());
		assertFalse(vibrating());
	}

	@Test
	public void aQuickTapSnoozesForTheSavedMinutesAndKeepsTheSnoozeWhenTheDailyAlarmIsCancelled() {
		prefs.edit().putBoolean("repeat_alarm", false).commit();
		new Alarm(context).setAlarm(at(6, 45));
		ActivityController<ResponseActivity> controller = ring();
		ResponseActivity activity = controller.get();
		// nothing saved: the default tone and a snooze of 5 minutes
		assertEquals(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				shadowOf(activity.alarmPlayer.player).getDataSource());
		assertEquals("5 Mintues", ((TextView) activity.findViewById(R.id.snoozetimetext)).getText().toString());

		// Taken before the tap, so the snooze must trigger within one second of tapped plus 300000
		// ms.
		long tapped = System.currentTimeMillis();
		touch(activity, MotionEvent.ACTION_DOWN, 100);
		touch(activity, MotionEvent.ACTION_UP, 100);
		assertTrue(activity.isFinishing());
		assertFalse(activity.alarmPlayer.isPlaying());
		assertFalse(vibrating());
		controller.pause().stop().destroy();

		// Only the one-shot snooze is left (interval 0): cancelling the daily alarm keeps it,
		// because the two use different request codes.
		List<ScheduledAlarm> left = alarms.getScheduledAlarms();
		assertEquals(1, left.size());
		assertEquals(0, left.get(0).getIntervalMs());
		assertEquals(tapped + 5 * 60 * 1000, left.get(0).getTriggerAtMs(), 1000);
	}

	@Test
	public void aSlideRightStopsTheAlarmThatRepeatsTomorrow() {
		prefs.edit().putBoolean("is_alarm", true).commit();
		new Alarm(context).setAlarm(at(6, 45));
		ActivityController<ResponseActivity> controller = ring();
		ResponseActivity activity = controller.get();
		touch(activity, MotionEvent.ACTION_DOWN, 10);
		// A slide of half the screen width to the right, starting at x = 10.
		touch(activity, MotionEvent.ACTION_MOVE, 10 + activity.screen_width / 2f);
		touch(activity, MotionEvent.ACTION_UP, 10 + activity.screen_width / 2f);
		// One second of looper time lets the slide finish before the screen closes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();

		assertFalse(activity.alarmPlayer.isPlaying());
		assertFalse(vibrating());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(prefs.getBoolean("is_alarm", false));
		// repeat_alarm is not saved here, so the alarm stays on and its daily repeat stays
		// scheduled.
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
	}

	@Test
	public void backStopsTheAlarmAndWithoutRepeatTurnsItOff() {
		// With repeat_alarm false, back both switches the alarm off and leaves no alarm at all.
		prefs.edit().putBoolean("is_alarm", true).putBoolean("repeat_alarm", false).commit();
		new Alarm(context).setAlarm(at(6, 45));
		ResponseActivity activity = ring().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertFalse(activity.alarmPlayer.isPlaying());
		assertFalse(vibrating());
		assertFalse(prefs.getBoolean("is_alarm", true));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void afterARebootTheSavedAlarmIsScheduledAgainOnlyWhenItIsOn() {
		prefs.edit().putBoolean("is_alarm", false).putInt("alarm_time_hours", 6).putInt("alarm_time_min", 45).commit();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling delivers the boot broadcast before the scheduled alarms are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		prefs.edit().putBoolean("is_alarm", true).commit();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// assertDailyAlarmAt also checks that the trigger lies in the future.
		assertDailyAlarmAt(alarms.peekNextScheduledAlarm(), 6, 45);
	}

	@Test
	public void anAlarmLaterTodayRingsTodayAndAPassedOneTomorrow() {
		Calendar later = Calendar.getInstance();
		later.add(Calendar.MINUTE, 30);
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.MINUTE, -30);
		Alarm alarm = new Alarm(context);
		alarm.setAlarm(later);
		// Thirty minutes ahead rings today at exactly that instant.
		assertEquals(later.getTimeInMillis(), alarms.peekNextScheduledAlarm().getTriggerAtMs());
		alarm.setAlarm(earlier);
		// The same request code and FLAG_UPDATE_CURRENT yield the same PendingIntent, so the
		// second call replaces the first instead of adding one.
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Thirty minutes ago moves to tomorrow: earlier plus 86400000 ms.
		assertEquals(earlier.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void anUnplayableToneIsReportedAndTheScreenStillSnoozes() {
		Uri broken = Uri.parse("file:///sdcard/broken.mp3");
		// The shadow player throws this IOException when that source is set.
		ShadowMediaPlayer.addException(DataSource.toDataSource(context, broken), new IOException("unsupported"));
		prefs.edit().putString("current_ringtone", broken.toString()).commit();
		new Alarm(context).setAlarm(at(6, 45));
		ResponseActivity activity = ring().get();
		assertEquals("audio file not supported", ShadowToast.getTextOfLatestToast());
		assertFalse(vibrating());
		touch(activity, MotionEvent.ACTION_DOWN, 100);
		touch(activity, MotionEvent.ACTION_UP, 100);
		assertTrue(activity.isFinishing());
		// The daily alarm plus the snooze the tap set.
		assertEquals(2, alarms.getScheduledAlarms().size());
	}
}
