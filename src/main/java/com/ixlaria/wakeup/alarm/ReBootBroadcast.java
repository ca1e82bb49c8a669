/*
 * On a received broadcast, reads whether an alarm was saved along with its hour and minute and, if
 * so, schedules it again through Alarm for that time on the current date.
 */
package com.ixlaria.wakeup.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class ReBootBroadcast extends BroadcastReceiver {
	boolean isAlarmSet;
	int alarm_hours,alarm_min;
	Alarm alarm;
	Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// Must follow the context assignment, since it reads the prefs through that field; with
		// nothing saved, the defaults leave isAlarmSet false and nothing is scheduled.
		getAllPrefrence();
		alarm = new Alarm(context);
		if(isAlarmSet){
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, alarm_hours);
			calendar.set(Calendar.MINUTE, alarm_min);
			calendar.set(Calendar.SECOND,0);
			alarm.setAlarm(calendar);
		}
		
	}
	private void getAllPrefrence() {
		SharedPreferences prefs = context.getSharedPreferences(Perference.AlarmClockPrefence, Context.MODE_PRIVATE);
		isAlarmSet = prefs.getBoolean(Perference.PREF_ISALARM, false);
		alarm_hours = prefs.getInt(Perference.PREF_ALARM_SET_HOUR, 0);
		alarm_min = prefs.getInt(Perference.PREF_ALARM_SET_MIN, 0);
		
	}

}
