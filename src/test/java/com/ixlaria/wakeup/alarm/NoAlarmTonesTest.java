/*
 * Starts the tone-list screens without Host, so the media store holds no alarm tones, and checks
 * that both lists open with empty adapters instead of failing.
 */
package com.ixlaria.wakeup.alarm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone without alarm tones or songs: both tone lists open, empty. */
@RunWith(RobolectricTestRunner.class)
public class NoAlarmTonesTest {
	@Test
	public void theToneListsOpenEmpty() {
		// The activity is built from an explicit intent naming itself, since it opens from an
		// intent.
		RingtoneListActivity screen = Robolectric.buildActivity(RingtoneListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RingtoneListActivity.class)).setup().get();
		assertEquals(0, ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount());
		SliderDownActivity pages = Robolectric.buildActivity(SliderDownActivity.class).setup().get();
		assertEquals(0, ((ListView) pages.findViewById(R.id.ringtoneListview)).getAdapter().getCount());
	}
}
