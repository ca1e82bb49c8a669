package com.ixlaria.wakeup.alarm;

/**
 * An hour and minute of the day, as the alarm screens pass them around.
 */
public class TimeCollection {
	int hours;
	int minutes;

	public void setTime(int hours, int minutes) {
		this.hours = hours;
		this.minutes = minutes;
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}
}
