/*
 * Lists the device's alarm tones as "Alarm tone1", "Alarm tone2" and so on in a plain
 * ArrayAdapter, and loads banner and full-page ads through the application's Admanager. Tapping a
 * row while nothing plays starts a preview and saves its URI under CURRENTRINGTONE in the
 * "alarmclock" preferences. Tapping any row while something plays stops it, and the next tap
 * starts the chosen tone.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.admanager.nexo.AdApplication;
import com.admanager.nexo.Admanager;

import java.util.ArrayList;

public class RingtoneListActivity extends Activity {

    MediaAlarmPlayer player;
    Uri[] Uri_list;
    ListView listview;
    ArrayList<String> nameList;
    static Uri Current_Rintone_uri;
    static final String CURRENTRINGTONE = "current_ringtone";
    static final String AlarmClockPrefence = "alarmclock";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_list);
        // The cast requires the app's Application class to be AdApplication.
        AdApplication application = (AdApplication) this.getApplication();
        Admanager admanager = application.getAdmanager();
        String banner_id = this.getResources().getString(R.string.banner_id);
        String fullpage_id = this.getResources().getString(R.string.fullpage_id);
        admanager.loadAds(this, null, banner_id, fullpage_id);

        listview=(ListView) findViewById(R.id.listView1);
        nameList=new ArrayList<String>();
        Uri_list=getListRingtoneURI();
        player=new MediaAlarmPlayer(this);
        // Names are generated from the URI count, so position i in the list matches Uri_list[i].
        for(int i=0;i<Uri_list.length;i++)
        	nameList.add("Alarm tone"+(i+1));

        listview.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, nameList));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
    				long arg3) {
    			
    			
    			// Unlike RingtoneList, this does not track which row is playing, so tapping a
    			// different row during playback only stops the sound.
    			if(!player.isPlaying()){
    				try {
    	
						player.playAlarm(Uri_list[position],false);
						// Saved only after playAlarm returns without throwing.
						addSharedPrefrence(CURRENTRINGTONE, Uri_list[position].toString());
						
						
					} catch (Exception e) {
						Toast.makeText(RingtoneListActivity.this, "audio file not supported", Toast.LENGTH_SHORT).show();
					}
    			}
    			else{
    				player.stopAlarmPlayer();
    			}


    			
    			
    			
    		}
    		
    	});
      
    	  // Shows the path of the default phone ringtone, not of an alarm tone.
    	  Toast.makeText(this, "ringtone ="+RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).getPath(), Toast.LENGTH_SHORT).show();
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A tone still playing stops with the screen.
        player.stopAlarmPlayer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ringtone_list, menu);
        return true;
    }
    
    /**
     * Same cursor walk as RingtoneList.getListRingtoneURI but without adding names: an empty
     * cursor gives an empty array, and otherwise each slot takes the URI at its cursor position.
     */
    public Uri[] getListRingtoneURI(){
		RingtoneManager ringtoneMgr = new RingtoneManager(this);
		 ringtoneMgr.setType(RingtoneManager.TYPE_ALARM);
	        Cursor alarmsCursor = ringtoneMgr.getCursor();
	        int alarmsCount = alarmsCursor.getCount();
	        if (alarmsCount == 0 && !alarmsCursor.moveToFirst()) {
	            alarmsCursor.close();
	            return new Uri[0];
	        }
	        Uri[] alarms = new Uri[alarmsCount];
	        while(!alarmsCursor.isAfterLast() && alarmsCursor.moveToNext()) {
	            int currentPosition = alarmsCursor.getPosition();
	            alarms[currentPosition] =
	                ringtoneMgr.getRingtoneUri(currentPosition);
	            
	        }
			alarmsCursor.close();
	        return alarms;
		
	} 
    /**
     * Writes with a synchronous commit to the same "alarmclock" preferences file that RingtoneList
     * uses.
     */
    void addSharedPrefrence(String pref,String value){
		SharedPreferences settings = this.getSharedPreferences(AlarmClockPrefence, MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putString(pref,value);
		      editor.commit();
	}

}
