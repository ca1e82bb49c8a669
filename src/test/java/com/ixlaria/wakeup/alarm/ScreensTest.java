/*
 * Robolectric tests of three standalone screens, each built from an explicit intent and taken to
 * the resumed state. Each test clicks page buttons or list items, then checks the pager page, the
 * saved preferences or the preview player. It also checks the action bar and its one-item options
 * menu through assertMenu.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.Menu;
import android.widget.ListView;

import com.dorterix.page.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The screens of their own, each started by an intent as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Host {

	/**
	 * Passing an explicit intent gives the activity a getIntent() that names its own class, as a
	 * launch by Android does.
	 */
	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/**
	 * onCreateOptionsMenu must return true and add exactly one item, action_settings, titled with
	 * that string resource.
	 */
	static void assertMenu(Activity activity) {
		assertNotNull(activity.getActionBar());
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
		assertEquals(activity.getString(R.string.action_settings), menu.getItem(0).getTitle().toString());
	}

	@Test
	public void theSliderDownScreenHasTheWorkingPages() {
		SliderDownActivity activity = start(SliderDownActivity.class);
		Pager pager = (Pager) activity.findViewById(R.id.pager);
		activity.findViewById(R.id.helpButton).performClick();
		assertEquals(2, pager.getCurrentPage());
		assertEquals(R.drawable.help_active, shadowOf(activity.findViewById(R.id.helpButton).getBackground())
				.getCreatedFromResId());
		activity.findViewById(R.id.ringtonButton).performClick();
		assertEquals(1, pager.getCurrentPage());

		ListView settings = (ListView) activity.findViewById(R.id.setting_list);
		// A null view is passed, so the item listeners must work from the position alone.
		settings.performItemClick(null, 1, 1);
		assertFalse(prefs.getBoolean("repeat_alarm", true));
		ListView tones = (ListView) activity.findViewById(R.id.ringtoneListview);
		tones.performItemClick(null, 0, 0);
		// No playback failure is registered here, so tone 0 plays and is saved as a media store
		// content URI.
		assertTrue(prefs.getString("current_ringtone", "").startsWith("content://media/"));
		assertMenu(activity);
	}

	@Test
	public void thePagerScreenSelectsAPageWithEachButton() {
		PagerActivity activity = start(PagerActivity.class);
		Pager pager = (Pager) activity.findViewById(R.id.pager);
		// Page buttons 1 to 3 select pages 0 to 2, in any order.
		activity.findViewById(R.id.pageButton3).performClick();
		assertEquals(2, pager.getCurrentPage());
		activity.findViewById(R.id.pageButton2).performClick();
		assertEquals(1, pager.getCurrentPage());
		activity.findViewById(R.id.pageButton1).performClick();
		assertEquals(0, pager.getCurrentPage());
		assertMenu(activity);
	}

	@Test
	public void theRingtoneListScreenPlaysStopsAndSavesATone() {
		ActivityController<RingtoneListActivity> controller = Robolectric.buildActivity(RingtoneListActivity.class,
				new Intent(context, RingtoneListActivity.class)).setup();
		RingtoneListActivity activity = controller.get();
		// Creating the screen shows a toast with the default ringtone's URI path.
		assertEquals("ringtone =" + RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).getPath(),
				ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// Items are plain strings named by their one-based index.
		assertEquals("Alarm tone1", list.getAdapter().getItem(0));
		list.performItemClick(null, 1, 1);
		assertTrue(activity.player.isPlaying());
		assertEquals(activity.Uri_list[1].toString(), prefs.getString("current_ringtone", null));
		// A second click on the playing item stops it.
		list.performItemClick(null, 1, 1);
		assertFalse(activity.player.isPlaying());
		assertMenu(activity);
		// a tone still playing stops when the screen goes
		list.performItemClick(null, 1, 1);
		// Pause, stop and destroy, in that order, must stop the preview that is still playing.
		controller.pause().stop().destroy();
		assertFalse(activity.player.isPlaying());
	}
}
