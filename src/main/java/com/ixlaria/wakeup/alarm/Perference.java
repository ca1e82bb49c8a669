/*
 * Names the SharedPreferences file and the keys stored in it.
 */
package com.ixlaria.wakeup.alarm;

public class Perference {
	/**
	 * These strings are the stored keys, so renaming one makes settings saved under the old value
	 * unreadable.
	 */
	static final String AlarmClockPrefence = "alarmclock";
	static final String PREF_ISALARM = "is_alarm";
	static final String PREF_REPEAT = "repeat_alarm";
	static final String PREF_ALARMTONE = "Alarm_tone";
	static final String PREF_ALARM_SET_HOUR = "alarm_time_hours";
	static final String PREF_ALARM_SET_MIN = "alarm_time_min";
	static final String PREF_VIBRATION = "viabration";
	static final String PREF_SNOOZE = "snooze";
	static final String PREF_ALARM_VOLUME = "alarm_volume";
	static final String PREF_DIM_SCREEN = "dim_screen";
	static final String PREF_TIME_FORMAT = "time_format";
	

}
