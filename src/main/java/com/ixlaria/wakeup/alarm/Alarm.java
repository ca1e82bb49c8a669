package com.ixlaria.wakeup.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules the daily alarm and the one-off snooze with AlarmManager. Both reach AlarmReceiver;
 * their request codes differ, so neither replaces the other.
 */
public class Alarm {
	static final int DAILY_REQUEST = 0;
	static final int SNOOZE_REQUEST = 1;
	Context context;
	AlarmManager alarmManager;

	public Alarm(Context context) {
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private PendingIntent getIntent(int requestCode) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		return PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * Repeats daily at the calendar's hour and minute, from tomorrow when that time has passed
	 * today.
	 */
	public void setAlarm(Calendar calendar) {
		long time = calendar.getTimeInMillis();
		if (time <= System.currentTimeMillis())
			time += AlarmManager.INTERVAL_DAY;
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY,
				getIntent(DAILY_REQUEST));
	}

	/**
	 * Cancels the daily alarm; a pending snooze still rings.
	 */
	public void cancelAlarm() {
		alarmManager.cancel(getIntent(DAILY_REQUEST));
	}

	public void setSnooze(int minutes) {
		long time = System.currentTimeMillis() + minutes * 60 * 1000L;
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, getIntent(SNOOZE_REQUEST));
	}
}
