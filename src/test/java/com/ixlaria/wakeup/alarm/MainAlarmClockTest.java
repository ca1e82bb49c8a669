package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainAlarmClockTest {
	Context context;

	@Before
	public void addTones() {
		context = RuntimeEnvironment.getApplication();
		Tones.add(context, "Dawn", "Bells");
	}

	static MainAlarmClock start() {
		return Robolectric.buildActivity(MainAlarmClock.class).setup().get();
	}

	static String text(MainAlarmClock activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheClockAndTheSavedAlarmTime() throws Exception {
		MainAlarmClock activity = start();
		assertEquals("00:00", text(activity, R.id.textTimeView));
		// midnight's gradient
		GradientDrawable gradient = (GradientDrawable) activity.findViewById(R.id.linear_layout).getBackground();
		assertEquals(Color.rgb(72, 95, 160), gradient.getColors()[0]);

		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		Calendar now = Calendar.getInstance();
		assertEquals(String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
				text(activity, R.id.currentTimeText));

		context.getSharedPreferences("alarmclock", 0).edit().putInt("alarm_time_hours", 7)
				.putInt("alarm_time_min", 30).commit();
		assertEquals("07:30", text(start(), R.id.textTimeView));
	}
}
