package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.MediaStore;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;

/**
 * The app in its host: alarm tones in the media store, as a phone has them, a media player that
 * plays any sound as a minute long, and the app's saved settings.
 */
public abstract class Host {
	protected Context context;
	protected SharedPreferences prefs;

	@Before
	public void setUpHost() {
		context = RuntimeEnvironment.getApplication();
		prefs = context.getSharedPreferences("alarmclock", 0);
		for (String title : new String[] { "Dawn", "Bells" }) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, title);
			values.put("title_key", title);
			values.put(MediaStore.Audio.Media.IS_ALARM, 1);
			context.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** The next daily wake-up alarm rings at that hour and minute, from now on. */
	static void assertDailyAlarmAt(ScheduledAlarm alarm, int hours, int minutes) {
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(hours, next.get(Calendar.HOUR_OF_DAY));
		assertEquals(minutes, next.get(Calendar.MINUTE));
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
	}
}
