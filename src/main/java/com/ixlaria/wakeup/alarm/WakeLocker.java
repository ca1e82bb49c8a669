package com.ixlaria.wakeup.alarm;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds the wake lock that turns the screen on while the alarm rings.
 */
public class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "alarm:WakeLocker");
		wakeLock.acquire();
	}

	/**
	 * Harmless when nothing is held.
	 */
	public static void release() {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		wakeLock = null;
	}
}
