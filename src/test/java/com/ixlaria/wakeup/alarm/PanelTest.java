/*
 * Robolectric tests of the main alarm screen's bottom panel, each run on a freshly built and
 * resumed MainAlarmClock. Helpers turn a y coordinate into touch events sent through the whole
 * activity, and idle the main looper so that posted work finishes. Another helper lays a list out
 * so its rows exist before an item click. Tests open the panel by dragging up from near the screen
 * bottom, then check page switching, the ringtone preview and its saved choice, the settings
 * toggles and the screens they start, and the time format dialog. Results are read from views and
 * from the inherited prefs.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorterix.page.Pager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/** The main screen's bottom panel: its pages, the settings list, the ringtone list and help. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest extends Host {
	ActivityController<MainAlarmClock> controller;
	MainAlarmClock activity;

	/**
	 * setup() takes the activity through create, start and resume, so each test begins with the
	 * panel out of sight below the screen.
	 */
	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainAlarmClock.class).setup();
		activity = controller.get();
	}

	/**
	 * Sends the event to the activity rather than to one view, so it takes the same dispatch path
	 * as a real finger; x is fixed at 160 and both event times are 0.
	 */
	void touch(int action, float y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 160, y, 0));
	}

	/**
	 * Uses a single MOVE between DOWN and UP, so the gesture jumps straight to its end point; the
	 * two seconds of idle let whatever the panel posted to the main looper finish before the
	 * caller reads positions.
	 */
	void drag(float from, float to) {
		touch(MotionEvent.ACTION_DOWN, from);
		touch(MotionEvent.ACTION_MOVE, to);
		touch(MotionEvent.ACTION_UP, to);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * Gives the drawable resource the view's background was created from, which is how the tests
	 * tell an active page button from an inactive one.
	 */
	int background(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Measures and lays the list out at 320 by 2000 px so that it creates row views; before layout
	 * getChildAt returns null, and only rows that fit in those 2000 px exist.
	 */
	ListView list(int id) {
		ListView list = (ListView) activity.findViewById(id);
		list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 2000);
		return list;
	}

	/**
	 * Clicks the laid-out row at the same index, using the position as the id too, which matches
	 * only while the list is scrolled to its top.
	 */
	static void click(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/**
	 * Builds a fresh row from the adapter with no view to recycle, so its text and colour show the
	 * adapter's state now rather than a row laid out before a click.
	 */
	static TextView row(ListView list, int position) {
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	@Test
	public void theSlideButtonOpensThePagesAndTheButtonsSwitchThem() {
		View slider = activity.findViewById(R.id.slide1);
		View panel = activity.findViewById(R.id.down_layout);
		Pager pager = (Pager) activity.findViewById(R.id.pager);
		assertTrue(panel.getY() >= activity.screen_height);

		// Dragging up from 10 px above the bottom to y = 100 opens the panel: the slide bar moves
		// to the top, the panel sits directly under it, the clock text hides and the settings page
		// shows.
		drag(activity.screen_height - 10, 100);
		assertEquals(0, slider.getY(), 0);
		assertEquals(slider.getHeight(), panel.getY(), 0);
		assertEquals(View.GONE, activity.findViewById(R.id.currentTimeText).getVisibility());
		assertEquals(R.drawable.setting_active, background(R.id.settingButton));

		activity.findViewById(R.id.ringtonButton).performClick();
		assertEquals(1, pager.getCurrentPage());
		assertEquals(R.drawable.ringtone_active, background(R.id.ringtonButton));
		assertEquals(R.drawable.setting_unactive, background(R.id.settingButton));

		activity.findViewById(R.id.helpButton).performClick();
		assertEquals(2, pager.getCurrentPage());
		assertEquals(R.drawable.help_active, background(R.id.helpButton));
		assertEquals(R.drawable.ringtone_unactive, background(R.id.ringtonButton));
		// The help page is the pager's third child, with the help text in its first child.
		assertEquals(View.VISIBLE, pager.getChildAt(2).getVisibility());
		TextView help = (TextView) ((ViewGroup) pager.getChildAt(2)).getChildAt(0);
		assertEquals(context.getString(R.string.help), help.getText().toString());

		activity.findViewById(R.id.settingButton).performClick();
		assertEquals(0, pager.getCurrentPage());
		// a swipe to the left moves to the next page
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 300, 0));
		// The DOWN at x = 250 and this MOVE to x = 100 make a 150 px leftward swipe at y = 300,
		// sent directly because touch() fixes x.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
		assertEquals(1, pager.getCurrentPage());
		assertEquals(R.drawable.ringtone_active, background(R.id.ringtonButton));

		// Dragging down from y = 10 to 300 closes the panel back to screen_height and shows the
		// clock text again.
		drag(10, 300);
		assertEquals(activity.screen_height, panel.getY(), 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.currentTimeText).getVisibility());
	}

	@Test
	public void theOpenPanelEndsAtTheScreensBottomSoTheLastRowCanBeTapped() {
		drag(activity.screen_height - 10, 100);
		activity.findViewById(R.id.ringtonButton).performClick();
		ListView list = (ListView) activity.findViewById(R.id.ringtoneListview);
		int last = list.getAdapter().getCount() - 1;
		list.setSelection(last);
		// Idling lets the list lay out after setSelection, so its last child is the last row.
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(list.getChildCount() - 1);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		// The last row's bottom must not pass screen_height, or no touch could reach it.
		assertTrue(at[1] + row.getHeight() <= activity.screen_height);

		// Taps the row's vertical middle through the activity, as a finger would, instead of
		// calling performItemClick.
		touch(MotionEvent.ACTION_DOWN, at[1] + row.getHeight() / 2);
		touch(MotionEvent.ACTION_UP, at[1] + row.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The tap reached the row: the list's static position is the last index, the preview
		// plays, and it plays the tone just saved.
		assertEquals(last, RingtoneList.curruntPosition);
		assertTrue(activity.downSlider.player.isPlaying());
		assertEquals(DataSource.toDataSource(context, Uri.parse(prefs.getString("current_ringtone", null))),
				shadowOf(activity.downSlider.player.player).getDataSource());
	}

	@Test
	public void theRingtoneListPlaysAndSavesATone() {
		// Saved before any click so the preview applies it; the 80% is checked against the alarm
		// stream below.
		prefs.edit().putInt("alarm_volume", 80).commit();
		ListView list = list(R.id.ringtoneListview);
		RingtoneManager tones = new RingtoneManager(context);
		tones.setType(RingtoneManager.TYPE_ALARM);
		int count = tones.getCursor().getCount();
		Cursor songs = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_display_name" }, null, null, null);
		// The list holds every alarm tone followed by every audio file in the media store, so its
		// count is the sum of both cursors.
		assertEquals(count + songs.getCount(), list.getAdapter().getCount());
		// Tone rows are titled "Alarm tone" plus their one-based index; the first media file's
		// display name follows at index count.
		assertEquals("Alarm tone1", row(list, 0).getText().toString());
		assertEquals("Alarm tone" + count, row(list, count - 1).getText().toString());
		songs.moveToFirst();
		assertEquals(songs.getString(0), row(list, count).getText().toString());
		Uri tone = tones.getRingtoneUri(1);
		// a tone that fails to play is not saved
		ShadowMediaPlayer.addException(DataSource.toDataSource(context, tones.getRingtoneUri(0)), new IOException());
		click(list, 0);
		assertFalse(prefs.contains("current_ringtone"));

		click(list, 1);
		MediaAlarmPlayer player = activity.downSlider.player;
		assertTrue(player.isPlaying());
		// Row 1 plays and is saved as its URI string, and the player is given that same URI.
		assertEquals(tone.toString(), prefs.getString("current_ringtone", null));
		assertEquals(DataSource.toDataSource(context, tone), shadowOf(player.player).getDataSource());
		// The alarm stream volume is the saved 80% converted to the player's maximum steps.
		assertEquals(Calculation.volumnePercentToNum(80, player.getMaxVolume()),
				context.getSystemService(android.media.AudioManager.class)
						.getStreamVolume(android.media.AudioManager.STREAM_ALARM));
		// The chosen row is opaque white and the others half-transparent white.
		assertEquals(0xFFFFFFFF, row(list, 1).getCurrentTextColor());
		assertEquals(0x7FFFFFFF, row(list, 0).getCurrentTextColor());
		// Clicking the playing row again stops it.
		click(list, 1);
		assertFalse(player.isPlaying());

		// a page change stops a preview, and so does back
		click(list, 1);
		// The preview is started again before the page button and before back, and both must stop
		// it; back also finishes the activity.
		activity.findViewById(R.id.helpButton).performClick();
		assertFalse(player.isPlaying());
		click(list, 1);
		activity.onBackPressed();
		assertFalse(player.isPlaying());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theSettingsToggleAndOpenTheirScreens() {
		ListView list = list(R.id.setting_list);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals(0xFFFFFFFF, row(list, 1).getCurrentTextColor());
		// Row 1 saves repeat_alarm false and dims from opaque to half-transparent.
		click(list, 1);
		assertFalse(prefs.getBoolean("repeat_alarm", true));
		assertEquals(0x7FFFFFFF, row(list, 1).getCurrentTextColor());
		// Row 2 flips viabration on each click: false after the first, true and opaque after the
		// second.
		click(list, 2);
		assertFalse(prefs.getBoolean("viabration", true));
		click(list, 2);
		assertTrue(prefs.getBoolean("viabration", false));
		assertEquals(0xFFFFFFFF, row(list, 2).getCurrentTextColor());

		// Indexed by list position; rows 1 and 2 are toggles that start no screen, so they hold
		// null and are skipped.
		Class<?>[] screens = { SnoozeOptionActivity.class, null, null, AlarmVolumeActivity.class, DimScreenActivity.class };
		for (int position : new int[] { 0, 3, 4 }) {
			click(list, position);
			// Each click must start its screen with a "picture" byte array in the intent.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[position].getName(), started.getComponent().getClassName());
			assertNotNull(started.getByteArrayExtra("picture"));
			// Cycles the activity through pause and resume before the next row is clicked.
			controller.pause().resume();
		}
	}

	@Test
	public void theTimeFormatDialogSavesTheChoiceAndRedrawsTheClock() {
		// Row 5 opens a dialog rather than a screen, and the same dialog takes both choices.
		click(list(R.id.setting_list), 5);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// The twelve-hour choice saves time_format false, redraws textTimeView as "12:00 AM" and
		// gives the current time a suffix ending in M.
		dialog.findViewById(R.id.twelve).performClick();
		assertFalse(prefs.getBoolean("time_format", true));
		assertEquals("12:00 AM", ((TextView) activity.findViewById(R.id.textTimeView)).getText().toString());
		assertTrue(((TextView) activity.findViewById(R.id.currentTimeText)).getText().toString().endsWith("M"));

		// The 24-hour choice saves true, and the same time then reads "00:00".
		dialog.findViewById(R.id.twentyfour).performClick();
		assertTrue(prefs.getBoolean("time_format", false));
		assertEquals("00:00", ((TextView) activity.findViewById(R.id.textTimeView)).getText().toString());
	}
}
