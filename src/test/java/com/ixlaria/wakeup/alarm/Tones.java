package com.ixlaria.wakeup.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Puts alarm tones into the host's media store, as a phone has them, and lets the host's media
 * player play any sound as a minute long.
 */
public class Tones {
	public static void add(Context context, String... titles) {
		for (String title : titles) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.TITLE, title);
			values.put("title_key", title);
			values.put(MediaStore.Audio.Media.IS_ALARM, 1);
			context.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, values);
		}
	}

	public static void playable() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}
}
