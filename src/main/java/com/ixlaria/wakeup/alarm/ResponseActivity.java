/*
 * Shows the ringing-alarm screen over the lock screen, plays the saved tone with optional
 * vibration, and lets the user either tap anywhere to snooze or drag right to dismiss. onCreate
 * reads the saved settings and starts playback. It also starts a ten-minute countdown that
 * silences the alarm, the bouncing clock text and the hour-based gradient background. onTouchEvent
 * turns a drag into a slide of the layouts; on release a short tap calls setSnooze, and a drag
 * that went past a third of the screen width makes the slide-back animation call finish. stopAlarm
 * runs from onBackPressed, from every onPause after the first, and from onDestroy. It stops sound
 * and vibration and, for a non-repeating alarm, cancels it and stores PREF_ISALARM as false.
 */
package com.ixlaria.wakeup.alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ResponseActivity extends Activity{
	Button alarmONOffButton;
	Alarm alarm;
	RelativeLayout center_layout;
	RelativeLayout slider_layout;
	int alarm_set_hour=0;
	int alarm_set_min=0;
	/**
	 * Starts at 40 and 100, but onCreate replaces both margins with 5% and 11% of the screen
	 * height.
	 */
	int SCREEN_MARGIN_TOP=40;
	int SCREEN_MARGIN_BOTTOM=100;
	
	final int  TEXT_SIZE_MIN=20;
	final int  TEXT_SIZE_MAX=30;
	int  TOTAL_MARGIN=SCREEN_MARGIN_BOTTOM+SCREEN_MARGIN_TOP;
	/**
	 * Touch-down X position, the origin that diff_x is measured from.
	 */
	float screen_touch_x;
	float screen_touch_y;
	/**
	 * Horizontal drag distance since touch-down; positive means rightward, and it is reset to 0 on
	 * release.
	 */
	float diff_x;
	boolean isAlarmSet=false;
	int screen_width;
	int screen_height;
	Handler handler;
	/**
	 * Phase of the bounce animation, running 0 to 10 and then wrapping.
	 */
	int counter=0;
	Runnable runnable;
	TextView timeText;
	/**
	 * True from touch-down until the finger moves more than SCROLL_THRESHOLD on either axis; only
	 * a touch that stays a click can snooze.
	 */
	boolean isOnClick=false;
	float mDownX;
	float mDownY;
	private final float SCROLL_THRESHOLD = 10;
	long downtime;
	long uptime;
    long timediff;
    Uri ringtone_uri;
    MediaAlarmPlayer alarmPlayer;
    CountDownTimer timer;
    boolean repeat;
    /**
     * Set once a drag passes a third of the screen width; the slide-back animation then finishes
     * the activity.
     */
    boolean isCompletelySlided;
    TextView snoozeTextView;
    /**
     * Shown on screen as minutes and passed to alarm.setSnooze.
     */
    int snooze;
    int hours;
    int mins;
    boolean vibration;
    int brightness_percent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response);
        Window win=getWindow();
        // Lets the screen appear over the lock screen and dismisses the keyguard so it can be used
        // without unlocking.
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Wakes the display and keeps it on while the alarm rings.
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        
       	alarm=new Alarm(ResponseActivity.this);
       	// When nothing is saved yet, the alarm uses a snooze of 5, as the snooze screen shows, a
       	// volume of 40 and a brightness of 30.
       	SharedPreferences pref = this.getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
		// hours later picks the gradient colors in setGradient; mins is read but not used in this
		// class.
		hours = pref.getInt(Perference.PREF_ALARM_SET_HOUR, 1);
		mins = pref.getInt(Perference.PREF_ALARM_SET_MIN, 1);
		snooze = pref.getInt(Perference.PREF_SNOOZE, 5);
		vibration=pref.getBoolean(Perference.PREF_VIBRATION, true);
		repeat=pref.getBoolean(Perference.PREF_REPEAT,true);
		brightness_percent=pref.getInt(Perference.PREF_DIM_SCREEN, 30);
		snoozeTextView=(TextView) findViewById(R.id.snoozetimetext);
		
		snoozeTextView.setText(snooze+" Mintues");
		setBrightness(brightness_percent);
		// The stored string "no" stands for "no tone chosen", which falls back to the player's
		// ringtone-manager URI.
		String currentRingtone = pref.getString(RingtoneList.CURRENTRINGTONE, "no");
		int volume = pref.getInt(Perference.PREF_ALARM_VOLUME, 40);
	   	alarmPlayer=new MediaAlarmPlayer(this);
            if (currentRingtone.equalsIgnoreCase("no"))
            	ringtone_uri=alarmPlayer.getUriFromRingtoneManager();
            else
            	ringtone_uri=Uri.parse(currentRingtone);
        
        try {
        	
            // The saved volume percent goes through Calculation.volumnePercentToNum together with
            // the player's maximum before setVolume.
            alarmPlayer.setVolume(Calculation.volumnePercentToNum(volume,alarmPlayer.getMaxVolume()));
            alarmPlayer.playAlarm(ringtone_uri,true);
            if(vibration)
            	alarmPlayer.setVibration();
        } catch(Exception e) {
        	Toast.makeText(this, "audio file not supported", Toast.LENGTH_SHORT).show();
        }
         // Starts the ten-minute countdown that silences the alarm if nobody responds.
         stopAlarm5min();
         screen_height=getWindowManager().getDefaultDisplay().getHeight();
         screen_width=getWindowManager().getDefaultDisplay().getWidth();
         // With a height of 1280 px this gives a top margin of 64, a bottom margin of 140 and a
         // total of 204.
         SCREEN_MARGIN_TOP=(screen_height*5)/100;
         SCREEN_MARGIN_BOTTOM=(screen_height*11)/100;
         TOTAL_MARGIN=SCREEN_MARGIN_BOTTOM+SCREEN_MARGIN_TOP;
        alarmONOffButton=(Button) findViewById(R.id.on_off_Button);
        center_layout=(RelativeLayout) findViewById(R.id.linear_layout);
        slider_layout=(RelativeLayout) findViewById(R.id.layout6);
        // The slider is sized to the full screen so it can be parked exactly one screen width off
        // the left edge.
        RelativeLayout.LayoutParams par=new RelativeLayout.LayoutParams(screen_width, screen_height);
        slider_layout.setLayoutParams(par);
        timeText=(TextView) findViewById(R.id.alarmtext);
        TimeCollection timeCollection=Calculation.getCurrentTime();
        // Shows the current time, not the alarm time, zero-padded: 7:05 becomes "07:05".
        timeText.setText(String.format("%02d:%02d", timeCollection.getHours(),timeCollection.getMinutes()));
        handler=new Handler();
        // Bounces the time text up and down continuously
        runnable=new Runnable() {
			
			@Override
			public void run() {
				// Counter 0 to 4 moves the text down 5 px per run and 5 to 9 moves it back up, so
				// the net offset is zero. The run at 10 only resets, making one cycle 11 runs, or
				// about 275 ms.
				if(counter<5){
					
					Position.setY(timeText, Position.getY(timeText)+5);
				    counter++;
				}
				else if(counter<10){
					Position.setY(timeText, Position.getY(timeText)-5);
					counter++;
				}
				else{
					counter=0;
				}
				// The runnable re-posts itself every 25 ms; onBackPressed, onPause and onDestroy
				// remove it with removeCallbacks.
				handler.postDelayed(runnable, 25);
			}
		};
        // The first step runs immediately on the main thread; later steps come through the
        // handler.
        runnable.run();
        setGradient();
	}

	
	 /**
	  * Fills the center layout with a radial gradient between two colors that GradientColor gives
	  * for the alarm hour. The gradient is centered at the bottom middle with a radius equal to
	  * the screen height; before Jelly Bean a plain top-to-bottom linear gradient is used instead.
	  */
	 @SuppressLint("NewApi")
	public void setGradient(){
			
		 	    RelativeLayout layout1=(RelativeLayout) findViewById(R.id.linear_layout);


		 		int screen_height=getWindowManager().getDefaultDisplay().getHeight();
		 		GradientColor colortime=new GradientColor(hours);
		 		colortime.setTime(hours, 0);
		        int colors[]={Color.rgb(colortime.getFirstRedColor(),colortime.getFirstGreenColor(),colortime.getFirstBlueColor()),Color.rgb(colortime.getSecondRedColor(),colortime.getSecondGreenColor(),colortime.getSecondBlueColor())};
				GradientDrawable gd=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			    gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
			    gd.setGradientRadius(screen_height);
				gd.setGradientCenter(0.5f, 1f);

				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
				{
			    gd.setColors(colors);
		        layout1.setBackgroundDrawable(gd);
				}
				else
				{
					
					GradientDrawable ngd=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				    layout1.setBackgroundDrawable(ngd);
				}
				
			
			

		}




	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Masking drops the pointer-index bits so multi-touch actions match the plain action
		// constants.
		switch(event.getAction()&MotionEvent.ACTION_MASK)
		{
			
		case MotionEvent.ACTION_DOWN:
			
			screen_touch_x=event.getX(0);
			screen_touch_y=event.getY(0);
            // Parks the slider one screen width to the left, fully off screen, at the start of
            // every touch.
            Position.setX(slider_layout, 0);
            Position.setX(slider_layout, -screen_width);
			isCompletelySlided=false;
			mDownX = event.getX();
		    mDownY = event.getY();
		    isOnClick=true;
		    downtime = System.currentTimeMillis();
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			// Moving more than 10 on either axis turns the touch from a tap into a drag for good.
			if (isOnClick && (Math.abs(mDownX - event.getX()) > SCROLL_THRESHOLD || Math.abs(mDownY - event.getY()) > SCROLL_THRESHOLD)) {
		        isOnClick = false;
		    }

		    // This checks the diff_x of the previous move, so once a drag reaches half the screen
		    // width either way, later moves are ignored until release.
		    if(diff_x >= screen_width/2 || diff_x<=-screen_width/2){
		    	break;
		    }
		    else if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB){
		    	  slider_layout.bringToFront();
			    	slider_layout.invalidate();
			    	slider_layout.requestLayout();
		    }
		    
		    diff_x=event.getX(0)-screen_touch_x;
		    RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Only rightward drags move anything. The slider's right edge follows the finger: with a
		// width of 720 and a drag of 200, the slider sits at x = -520.
		if(diff_x>0){
		 
			
			 Position.setX(slider_layout, diff_x-screen_width);
				

		  if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			 Position.setX(center_layout, diff_x);
			
	       }	
		    	// During a rightward drag the button moves to the right edge, vertically centered,
		    	// and shows the off drawable.
		    	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    	params.addRule(RelativeLayout.CENTER_VERTICAL);
		    	alarmONOffButton.setLayoutParams(params);
		    	alarmONOffButton.setBackgroundResource(R.drawable.off);
			
			
		}
		 if(diff_x>screen_width/3.0f){
			 isCompletelySlided=true;
		 }
		
			break;
		case MotionEvent.ACTION_UP:
			uptime=System.currentTimeMillis();
			timediff=uptime- downtime;
			// A tap must stay within the scroll threshold and last under 250 ms; setSnooze then
			// finishes the activity.
			if(isOnClick && timediff<250)
			{
				setSnooze();
			}
			// Animates the layouts back by the dragged distance; after a plain tap diff_x is 0, so
			// the slide covers no distance.
			if(diff_x>=0){
				animationSlideLeft(diff_x);
				
			}
		
			// A completed slide flips isAlarmSet.
			if(isCompletelySlided){
				if(isAlarmSet)
					isAlarmSet=false;
				else
					isAlarmSet=true;
			}
		    diff_x=0;
		// ACTION_UP falls through into default, which only breaks.
		default:
			
			break;
		
		}
		return false;
	}

	
	
	/**
	 * Moves the slider, and on Honeycomb and later the center layout, left by value over 300 ms,
	 * which undoes the drag offset. When the animation ends both views go back to their resting
	 * positions, and a slide past a third of the width closes the screen.
	 */
	public void animationSlideLeft(float value){
		
		 TranslateAnimation translateLeftAnimation = new TranslateAnimation(0, -(value), 0, 0);
		    translateLeftAnimation.setDuration(300);    
		    translateLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
				    	
						 Position.setX(center_layout, 0);
						
				       }	
					
					
					Position.setX(slider_layout, 0);
					Position.setX(slider_layout, -screen_width);
					 if(isCompletelySlided)
						 finish();
				}
			});
	        
		   
		    slider_layout.startAnimation(translateLeftAnimation);
		    
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
		    center_layout.startAnimation(translateLeftAnimation);
		    
		    
	}
	
	/**
	 * Mirror of animationSlideLeft that moves right by value. It never finishes the activity, and
	 * before Honeycomb it raises center_layout back above the slider when the animation ends.
	 */
	public void animationSlideRight(float value){
		
		 TranslateAnimation translateLeftAnimation = new TranslateAnimation(0, value, 0, 0);
		    translateLeftAnimation.setDuration(300);    
		    translateLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
				    	
						 Position.setX(center_layout, 0);
						
				       }	
					else{
						center_layout.bringToFront();
						center_layout.invalidate();
						center_layout.requestLayout();
					}
					
					
					Position.setX(slider_layout, 0);
					Position.setX(slider_layout, -screen_width);
				}
			});
		    
		    slider_layout.startAnimation(translateLeftAnimation);
		    
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
		    center_layout.startAnimation(translateLeftAnimation);
		    
		    
	}
	
	/**
	 * Maps a percent to the window's 0 to 1 brightness with a floor of 5%: 30 gives 0.30, and 2 is
	 * raised to 0.05.
	 */
	public void setBrightness(int value){
		int valuebrightness=(value<=5)?5:value;
		WindowManager.LayoutParams lp=getWindow().getAttributes();
		lp.screenBrightness=(float)valuebrightness/100;
		getWindow().setAttributes(lp);
	}
	
	 public void stopAlarm5min(){
	        // This counts down 600000 ms (10 minutes) with empty one-second ticks. On finish it
	        // silences the alarm but does not close the screen. onDestroy cancels it.
	        timer=new CountDownTimer(10*60*1000, 1000) {
	            public void onTick(long millisUntilFinished) {

	            }

	            public void onFinish(){
	            	alarmPlayer.stopAlarmPlayer();
	            	
	            	if(vibration){
	            		alarmPlayer.cancelVibration();
	            	}
	            	
	            	// Same one-shot cleanup as in stopAlarm, but the screen stays open.
	            	if(!repeat){
	            		
	            		alarm.cancelAlarm();
	            		SharedPreferences preferences=getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
	            		SharedPreferences.Editor editor=preferences.edit();
	            		editor.putBoolean(Perference.PREF_ISALARM, false);
	            		editor.commit();
	            		 
	            	}
	           
	                
	                
	            }

	        }.start();
	    }
	 
	 /**
	  * commit writes the flag synchronously before finish closes the screen.
	  */
	 public void stopAlarm(){
     	alarmPlayer.stopAlarmPlayer();
     	if(vibration){
     		alarmPlayer.cancelVibration();
     	}
     	if(!repeat){
     		alarm.cancelAlarm();
     		SharedPreferences preferences=getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
     		SharedPreferences.Editor editor=preferences.edit();
     		editor.putBoolean(Perference.PREF_ISALARM, false);
     		editor.commit();
     	}
     	    finish();
	 }
	 
	 /**
	  * Schedules the snooze through alarm.setSnooze, silences sound and vibration, and closes the
	  * screen without touching PREF_ISALARM.
	  */
	 public void setSnooze(){
		 
		 alarm.setSnooze(snooze);
		 alarmPlayer.stopAlarmPlayer();
		
		 if(vibration){
	     		alarmPlayer.cancelVibration();
	     	}
		 
		 finish();
	 }
	        @Override
	         public void onBackPressed()
	        {
	        	handler.removeCallbacks(runnable);
	            WakeLocker.release();
	            stopAlarm();
	        	super.onBackPressed();
	        }

	       	/**
	       	 * The first onPause only sets this flag; from the second pause on, leaving the screen
	       	 * stops the alarm.
	       	 */
	       	boolean isPauseCalledAgain=false;
	        @Override
	        protected void onPause()
	        {
	            super.onPause();
	            if(isPauseCalledAgain)
	            {
	            	 handler.removeCallbacks(runnable);
	                WakeLocker.release();
	                stopAlarm();
	            }
	            isPauseCalledAgain = true;
	        }

	        @Override
	        protected void onStop()
	        {
	            super.onStop();
	          
	        }

	        @Override
	        protected void onDestroy()
	        {
	            super.onDestroy();
	            
	            handler.removeCallbacks(runnable);
	            // Cancelling the timer keeps its onFinish from running after the activity is gone.
	            timer.cancel();
	            WakeLocker.release();
	            stopAlarm();
	           
	        }

}
