/*
 * Callback that SettingList fires with true for 24-hour format and false for 12-hour.
 */
package com.ixlaria.wakeup.alarm;

public interface TimeChangeFormat {
	public void onTimeChangedFormat(boolean format);
}
