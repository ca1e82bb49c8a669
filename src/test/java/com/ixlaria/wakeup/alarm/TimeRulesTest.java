/*
 * Plain JUnit checks, with no Android runtime, of the Calculation and GradientColor rules: the
 * countdown text, the quarter-hour box steps, the volume steps and the hourly colour blend.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules behind the times, countdowns, volumes and colours that the screens show. */
public class TimeRulesTest {
	/**
	 * One minute in milliseconds.
	 */
	static final long MINUTE = 60 * 1000;

	@Test
	public void theCountdownRoundsUpAPartMinuteIntoTheHoursAndWrapsAPassedTimeToTomorrow() {
		// 10:00:30 as milliseconds into the day.
		long now = 10 * 60 * MINUTE + 30 * 1000;
		// 89 min 30 s rounds up to 90 minutes, shown as 01 h 30 m; 179 min 30 s rounds up to 180,
		// which carries into 03 h 00 m.
		assertEquals("01 h 30 m", Calculation.getTimeDiffernce(now, now + 89 * MINUTE + 30 * 1000, true));
		assertEquals("03 h 00 m", Calculation.getTimeDiffernce(now, now + 179 * MINUTE + 30 * 1000, true));
		// A target 30 min 30 s in the past is taken as tomorrow: 23 h 29 min 30 s rounds up to 23
		// h 30 min, written in words when the last argument is false.
		assertEquals("23 hours 30 minutes", Calculation.getTimeDiffernce(now, now - 30 * MINUTE - 30 * 1000, false));
	}

	@Test
	public void theBoxStepsInQuarterHoursAcrossTheTrack() {
		// 95 quarter hours are 1425 minutes, which is 23:45; on a 1440 px track that time lies at
		// 1425 px.
		TimeCollection time = Calculation.calculateTime15min(95);
		assertEquals(23, time.getHours());
		assertEquals(45, time.getMinutes());
		assertEquals(23 * 60 + 45f, Calculation.calculateLocationFromTime(time, 1440), 0.01f);
	}

	@Test
	public void aVolumePercentRoundsUpToTheDevicesSteps() {
		// 55% of 7 steps is 3.85, which rounds up to 4; the ends map to 0 and 7.
		assertEquals(4, Calculation.volumnePercentToNum(55, 7));
		assertEquals(0, Calculation.volumnePercentToNum(0, 7));
		assertEquals(7, Calculation.volumnePercentToNum(100, 7));
	}

	@Test
	public void theGradientBlendsTowardTheNextHour() {
		GradientColor color = new GradientColor(0);
		color.setNextColor(new GradientColor(1));
		// Fifteen more minutes into hour 0 raise the first red from 102 to 117.
		color.setTime(0, 30);
		assertEquals(102, color.getFirstRedColor());
		color.setTime(0, 45);
		assertEquals(117, color.getFirstRedColor());
		assertEquals(15, color.getSecondRedColor());
		// later minutes stay on the next hour's colour, inside 0 to 255
		color = new GradientColor(9);
		color.setNextColor(new GradientColor(10));
		color.setTime(9, 59);
		assertEquals(229, color.getFirstRedColor());
	}
}
