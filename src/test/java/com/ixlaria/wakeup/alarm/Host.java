package com.ixlaria.wakeup.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.MediaStore;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app in its host: alarm tones in the media store, as a phone has them, a media player that
 * plays any sound as a minute long, and the app's saved settings.
 */
public abstract class Host {
	protected Context context;
	protected SharedPreferences prefs;

	@Before
	public void setUpHost() {
		context = RuntimeEnvironment.getApplication();
		prefs = context.getSharedPreferences("alarmclock", 0);
		for (String title : new String[] { "Dawn", "Bells" }) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, title);
			values.put("title_key", title);
			values.put(MediaStore.Audio.Media.IS_ALARM, 1);
			context.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}
}
