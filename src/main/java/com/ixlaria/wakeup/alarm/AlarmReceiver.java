package com.ixlaria.wakeup.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm's intent: wakes the device and opens the ringing screen.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		WakeLocker.acquire(context);
		Intent response = new Intent(context, ResponseActivity.class);
		response.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(response);
	}
}
