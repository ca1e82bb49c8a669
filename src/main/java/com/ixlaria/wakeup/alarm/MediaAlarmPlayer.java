/*
 * Plays an alarm sound on the alarm audio stream, sets that stream's volume and runs or stops a
 * looping vibration. One MediaPlayer is kept: playAlarm replaces it when idle and stopAlarmPlayer
 * resets it.
 */
package com.ixlaria.wakeup.alarm;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;

public class MediaAlarmPlayer {
	MediaPlayer player;
	final AudioManager audioManager;
	int CurruntPosition = -1;
	int volume ;
	Context context;
	public MediaAlarmPlayer(Context c) {
		// Creates an idle player up front so isPlaying works before the first playAlarm.
		player = new MediaPlayer();
		audioManager = ((AudioManager) c.getSystemService(Context.AUDIO_SERVICE));
		context = c;
	}
	/**
	 * Does nothing while a sound is already playing. Otherwise it releases the old player and builds
	 * a fresh one each call.
	 * prepare() runs synchronously and blocks until the source is ready.
	 */
	void playAlarm(Uri uri ,boolean isRepeat) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException{
		if(!player.isPlaying()){
			player.release();
			player =new MediaPlayer();
			player.setDataSource(context,uri);
			player.setAudioStreamType(AudioManager.STREAM_ALARM);
			player.setLooping(isRepeat);
			player.prepare();
			player.start();
		}
	}
	void setVolume(int volume){
		// Changes the system-wide alarm stream volume; flags 0 shows no volume UI, and valid
		// values run from 0 to getMaxVolume.
		audioManager.setStreamVolume(AudioManager.STREAM_ALARM,volume, 0);
	}
	int getMaxVolume(){
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
	}
	void stopAlarmPlayer(){
		if(player.isPlaying()){
			player.stop();
			player.reset();
		}
	}
	boolean isPlaying(){
		return player.isPlaying();
	}
	public Uri getUriFromRingtoneManager(){
		// Tries the alarm, then the notification, then the ringtone default; the result can still
		// be null.
		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		if(uri == null){
			uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			if(uri == null){
				uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			}
		}
		return uri;
	}
	public void setVibration(){
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Waits 1000 ms and vibrates 2000 ms, and repeat index 0 loops the pattern until
		// cancelVibration.
		long[] pattern = {1000,2000};
		v.vibrate(pattern, 0);
	}
	public void cancelVibration(){
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		v.cancel();
	}
}
