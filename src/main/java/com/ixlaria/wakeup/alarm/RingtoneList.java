/*
 * Builds a combined list of the device's alarm tones followed by audio files from external storage
 * and shows it in a ListView through Adapter. Tapping a row previews it and, when playback starts,
 * saves its URI under CURRENTRINGTONE, the key ResponseActivity reads. Uri_list and nameList are
 * filled in the same order: first "Alarm toneN" names, then song display names. That way one list
 * position indexes both. Tapping a new row stops the old preview first, and tapping the same row
 * while it plays stops it.
 */
package com.ixlaria.wakeup.alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

public class RingtoneList {
	
	
	static final String CURRENTRINGTONE = "current_ringtone";
	static final String AlarmClockPrefence = "alarmclock";
	MediaAlarmPlayer player;
	/**
	 * Static, so the last tapped row is shared by every instance; -1 means none yet.
	 */
	static int curruntPosition=-1;
    static Uri Current_Rintone_uri;
    ListView listview;
    Context context;
    Activity activity;
    Uri[] Uri_list;
    ArrayList<String> nameList;
    /**
     * Never assigned here, so the pick request uses request code 0.
     */
    int RESULT_LOAD_IMAGE;
    int volume;
    Adapter adpt;
	public RingtoneList(final Context context,final Activity activity,ListView listview) {
		super();
		this.context=context;
		this.activity=activity;
		this.listview=listview;
		nameList=new ArrayList<String>();
		// Must run before getAllSongSDcard, because both append to nameList and the names have to
		// line up with Uri_list.
		Uri_list=getListRingtoneURI();
		Uri_list=getAllSongSDcard(Uri_list);
		player=new MediaAlarmPlayer(context);
		adpt=new Adapter(context,nameList);
		listview.setAdapter(adpt);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				SharedPreferences prefs=context.getSharedPreferences(AlarmClockPrefence, Context.MODE_PRIVATE);
				
				volume = prefs.getInt(Perference.PREF_ALARM_VOLUME, 40);
				// The last row also opens the system audio picker, then still goes on to preview
				// its own URI.
				if(position==nameList.size()-1)
				{
					Intent i=new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
					activity.startActivityForResult(i, RESULT_LOAD_IMAGE);
				}

				if(curruntPosition!=position){
					player.stopAlarmPlayer();
					curruntPosition=position;
				}
				// With the same row tapped again, a playing preview is stopped instead of
				// restarted.
				if(!player.isPlaying()){
					try {
					player.setVolume(Calculation.volumnePercentToNum(volume,player.getMaxVolume()));
					player.playAlarm(Uri_list[position],false);
					
						// Reached only if playback did not throw, so a failed tone is never saved.
						addSharedPrefrence(CURRENTRINGTONE, Uri_list[position].toString());
						
					} catch (Exception e) {
						Toast.makeText(context, "audio file not supported", Toast.LENGTH_SHORT).show();
					}
				}
				else{
					player.stopAlarmPlayer();
				}
				
				// Highlights the tapped row through the adapter and redraws the list.
				adpt.setTextColorAtPosition(-1, curruntPosition);
				adpt.notifyDataSetChanged();
				
	
		}
			
		});
		listview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}
	public Uri[] getListRingtoneURI(){
		RingtoneManager ringtoneMgr = new RingtoneManager(context);
		 ringtoneMgr.setType(RingtoneManager.TYPE_ALARM);
	        Cursor alarmsCursor = ringtoneMgr.getCursor();
	        int alarmsCount = alarmsCursor.getCount();
	        // When rows exist, the && short-circuits, so the cursor stays before row 0 and the
	        // loop's moveToNext starts at row 0. Returns an empty array when there are no alarm
	        // tones.
	        if (alarmsCount == 0 && !alarmsCursor.moveToFirst()) {
	            alarmsCursor.close();
	            return new Uri[0];
	        }
	        // Slots are filled by cursor position, so the array lines up with the ringtone
	        // manager's row order.
	        Uri[] alarms = new Uri[alarmsCount];
	        while(!alarmsCursor.isAfterLast() && alarmsCursor.moveToNext()) {
	            int currentPosition = alarmsCursor.getPosition();
	            alarms[currentPosition] =
	                ringtoneMgr.getRingtoneUri(currentPosition);
	            
	        }
	        // One generic name per tone keeps nameList aligned with the URIs returned.
	        for(int i=0;i<alarms.length;i++)
	        	nameList.add("Alarm tone"+(i+1));
			alarmsCursor.close();
	        return alarms;
		
	}
	
	/**
	 * commit writes synchronously, so the value is on disk when this returns.
	 */
	void addSharedPrefrence(String pref,String value)
	{
		SharedPreferences settings = context.getSharedPreferences(AlarmClockPrefence, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	    editor.putString(pref,value);
        editor.commit();
	}
	MediaAlarmPlayer getAlarmPlayer(){
		return player;
	}
	
	/**
	 * Allocates the result with A's runtime component type; lengths 3 and 2 give 5 slots, with B
	 * starting at index 3.
	 */
	public  <T> T[] concatenate (T[] A, T[] B) {
	    int aLen = A.length;
	    int bLen = B.length;

	    @SuppressWarnings("unchecked")
	    T[] C = (T[]) Array.newInstance(A.getClass().getComponentType(), aLen+bLen);
	    System.arraycopy(A, 0, C, 0, aLen);
	    System.arraycopy(B, 0, C, aLen, bLen);

	    return C;
	}
	/**
	 * Arrays.copyOf keeps first's runtime array type and pads it with nulls, which the arraycopy
	 * then fills with second.
	 */
	@SuppressLint("NewApi")
	public static <T> T[] concat(T[] first, T[] second) {
	  T[] result = Arrays.copyOf(first, first.length + second.length);
	  System.arraycopy(second, 0, result, first.length, second.length);
	  return result;
	}
	
	
	/**
	 * Appends one file URI per external audio row to currenturi. managedQuery ties the cursor to
	 * the activity's lifecycle. A null cursor returns the input unchanged.
	 */
	public Uri[] getAllSongSDcard(Uri[] currenturi) {
		String[] listtype={"_id","_data","_display_name","_size"};
		Cursor mCursor=activity.managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
				, listtype, null, null,
				null);
		Uri[] song_list = null;
		if(mCursor!=null){
		int count = mCursor.getCount();
		song_list = new Uri[count];
		int i=0;
		if(mCursor.moveToFirst()){
			do{
				
				// Column 1 is _data (the file path) and column 2 is _display_name, in the order of
				// listtype. The path is encoded, so a '#' or '?' in a name stays part of it.
				song_list[i]=Uri.parse("file:///"+Uri.encode(mCursor.getString(1), "/"));
				nameList.add(mCursor.getString(2));
				i++;
				
				
			}while(mCursor.moveToNext());
		}
		currenturi=concat(currenturi, song_list);
		}
		return currenturi;
	}
	
	/**
	 * Returns display names sorted by lower-cased title, ascending; an empty result gives an empty
	 * array.
	 */
	private String[] getMusic() {
		Cursor mCursor = activity.managedQuery(
		MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
		new String[] { MediaStore.Audio.Media.DISPLAY_NAME }, null,
		null, "LOWER(" + MediaStore.Audio.Media.TITLE + ") ASC");
		int count = mCursor.getCount();
		String[] songs = new String[count];
		int i = 0;
		if (mCursor.moveToFirst()) {
		do {
		songs[i] = mCursor.getString(0);
		i++;
		} while (mCursor.moveToNext());
		}
		mCursor.close();
		return songs;
		}
}
