/*
 * Shows a full-screen vertical slider for the alarm volume, with a label that tracks a draggable
 * box and shows the value as a percentage. onCreate sizes the margins from the screen height, and
 * setPerviousSetting places the box and label from the stored volume. The touch listener does the
 * rest: press starts a ringtone preview and slides the label sideways, dragging maps the box's
 * height to a volume and applies it live, and release writes that volume to shared preferences and
 * closes the screen. The shared field number links the drag to the save.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.admanager.nexo.AdApplication;
import com.admanager.nexo.Admanager;

public class AlarmVolumeActivity extends Activity{

	/** Margin value**/
	int SCREEN_MARGIN_TOP = 40;
	int SCREEN_MARGIN_BOTTOM = 100;
	final int TEXT_SIZE_MIN = 20, TEXT_SIZE_MAX = 30;
	int TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;

	/** Position and size of the objects**/
	int screen_width, screen_height;

	/**
	 * Volume steps spread over the box's travel: the top of the travel is 0 and the bottom
	 * approaches 91, and the shown volume is 100 minus that.
	 */
	int maxValue;
	float diff_x;
	float screen_touch_x, screen_touch_y;

	/** Objects**/
	ImageView box;
	TextView timetext;

	/** Statuses**/
	int number = 0, currentVolume = 20;

	/** Alarm Player**/
	MediaAlarmPlayer alarmPlay;
	Uri ringtone_uri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_volume);

		//Ad
		AdApplication application = (AdApplication) this.getApplication();
		Admanager admanager = application.getAdmanager();
		String banner_id = getResources().getString(R.string.banner_id);
		String fullpage_id = getResources().getString(R.string.fullpage_id); 

		admanager.loadAds(this, null, banner_id, fullpage_id);

		screen_height = getWindowManager().getDefaultDisplay().getHeight();
		screen_width = getWindowManager().getDefaultDisplay().getWidth();

		/** Calculate the margin values **/
		SCREEN_MARGIN_TOP = screen_height*10/100;
		SCREEN_MARGIN_BOTTOM = screen_height*11/100;
		// On a 1000 px screen the margins are 100 and 110, leaving 790 px of travel. TOTAL_MARGIN
		// is recomputed here because its field initializer summed the default margins.
		TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;

		/** In terms of percentage **/
		maxValue = 91;

		System.out.println("max voluem = " + maxValue);
		/** Initialize Buttons and textviews **/
		initButton();

		// Must follow the margin setup and initButton, since it uses TOTAL_MARGIN, box and
		// timetext.
		setPerviousSetting();

		/** Player used to preview the ringtone **/
		alarmPlay = new MediaAlarmPlayer(this);

	}

	/**
	 * The box fades in over 300 ms while the label slides left over 150 ms. fillAfter keeps both
	 * at their end state until onUpLeftAnimation replays the move in reverse.
	 */
	public void onDownLeftAnimation(){  
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f,1.0f);
		fadeInAnimation.setDuration(300);
		fadeInAnimation.setFillAfter(true);
		box.startAnimation(fadeInAnimation);

		// Slides the label left by half the screen width less half its own width. For a 1080 px
		// screen and a 200 px label this is -540 + 100 = -440 px.
		TranslateAnimation translateLeftAnimation =
		new TranslateAnimation( 
		Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -screen_width/2+timetext.getWidth()/2,
		Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		System.out.println("height time ="+timetext.getWidth());
		translateLeftAnimation.setDuration(150); 
		translateLeftAnimation.setFillAfter(true);

		translateLeftAnimation.setAnimationListener(new Animation.AnimationListener() {

		@Override 
		public void onAnimationStart(Animation arg0) { 

		} 

		@Override 
		public void onAnimationRepeat(Animation arg0) { 

		} 

		@Override 
		public void onAnimationEnd(Animation arg0) { 
		} 
		});

		timetext.startAnimation(translateLeftAnimation);
	}

	/**
	 * Mirror of onDownLeftAnimation: the offset is negated, so the label slides right by the same
	 * distance.
	 */
	public void onDownRightAnimation(){  
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f,1.0f);
		fadeInAnimation.setDuration(300);
		fadeInAnimation.setFillAfter(true);
		box.startAnimation(fadeInAnimation);

		TranslateAnimation translateLeftAnimation =
		new TranslateAnimation( 
		Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -(-screen_width/2+timetext.getWidth()/2),
		Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		translateLeftAnimation.setDuration(150); 
		translateLeftAnimation.setFillAfter(true);

		translateLeftAnimation.setAnimationListener(new Animation.AnimationListener() {

		@Override 
		public void onAnimationStart(Animation arg0) { 

		} 

		@Override 
		public void onAnimationRepeat(Animation arg0) { 

		} 

		@Override 
		public void onAnimationEnd(Animation arg0) { 
		} 
		});

		timetext.startAnimation(translateLeftAnimation);
	}

	/**
	 * Reverses onDownLeftAnimation: the box fades out, and the label starts at the same left
	 * offset and returns to 0.
	 */
	public void onUpLeftAnimation(){
		AlphaAnimation fadeInAnimation = new AlphaAnimation(1.0f,0.0f);
		fadeInAnimation.setDuration(300);
		fadeInAnimation.setFillAfter(true);
		box.startAnimation(fadeInAnimation);

		TranslateAnimation translateRightAnimation =
		new TranslateAnimation( 
		Animation.ABSOLUTE, -screen_width/2+timetext.getWidth()/2, Animation.ABSOLUTE, 0f,
		Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);

		translateRightAnimation.setDuration(150); 
		translateRightAnimation.setFillAfter(true); 

		translateRightAnimation.setAnimationListener(new Animation.AnimationListener() {

		@Override 
		public void onAnimationStart(Animation arg0) { 

		} 

		@Override 
		public void onAnimationRepeat(Animation arg0) { 

		} 

		@Override 
		public void onAnimationEnd(Animation arg0) { 

		} 
		});  

		timetext.startAnimation(translateRightAnimation);
	}

	/**
	 * Reverses onDownRightAnimation, starting from the negated offset.
	 */
	public void onUpRightAnimation(){
		AlphaAnimation fadeInAnimation = new AlphaAnimation(1.0f,0.0f);
		fadeInAnimation.setDuration(300);
		fadeInAnimation.setFillAfter(true);
		box.startAnimation(fadeInAnimation);

		TranslateAnimation translateRightAnimation =
		new TranslateAnimation( 
		Animation.ABSOLUTE, -(-screen_width/2+timetext.getWidth()/2), Animation.ABSOLUTE, 0f,
		Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);

		translateRightAnimation.setDuration(150); 
		translateRightAnimation.setFillAfter(true); 

		translateRightAnimation.setAnimationListener(new Animation.AnimationListener() {

		@Override 
		public void onAnimationStart(Animation arg0) { 

		} 

		@Override 
		public void onAnimationRepeat(Animation arg0) { 

		} 

		@Override 
		public void onAnimationEnd(Animation arg0) { 

		} 
		});  

		timetext.startAnimation(translateRightAnimation);
	}

	/** Initializing the views and the touch handler**/
	private void initButton(){
		box = (ImageView)findViewById(R.id.imageviewww);
		timetext = (TextView)findViewById(R.id.textTimeView);
		timetext.setTextSize(TEXT_SIZE_MAX);
		timetext.setText("00min");

		// Starts both views at the top of the travel; setPerviousSetting moves them to the stored
		// volume afterwards.
		Position.setY(box, SCREEN_MARGIN_TOP);
		Position.setY(timetext, SCREEN_MARGIN_TOP);

		box.setAlpha(0);
		box.setOnTouchListener(new View.OnTouchListener(){
			float initial_box_y, screenRaw_x;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = (event.getAction() & MotionEvent.ACTION_MASK);
				float exact_y;

				switch(action){

				case MotionEvent.ACTION_DOWN:
					box.setAlpha(100);

					// The finger's offset inside the box, subtracted from the raw Y on each move
					// so the box keeps the same point under the finger instead of jumping.
					initial_box_y = event.getY(0);
					screenRaw_x = event.getRawX();
					// A press on the right half slides the label left, otherwise right.
					// screenRaw_x is kept so the up event reverses the same side.
					if(screenRaw_x>screen_width/2){
						onDownLeftAnimation();
					}else{
						onDownRightAnimation();
					}
					playSound();
					break;

				case MotionEvent.ACTION_UP:
					if(screenRaw_x>screen_width/2){
						onUpLeftAnimation();
					}else{
						onUpRightAnimation();
					}
					// number comes from the last accepted move, or from setPerviousSetting if
					// there was none.
					int volume = 100-number;
					SharedPreferences sp_alarmtime =getSharedPreferences(Perference.AlarmClockPrefence, Activity.MODE_PRIVATE);
					SharedPreferences.Editor sp_editor = sp_alarmtime.edit();
					sp_editor.putInt(Perference.PREF_ALARM_VOLUME, volume);
					// commit writes synchronously, so the value is stored before finish() closes
					// the screen.
					sp_editor.commit();

					stopSound();
					finish();
					overridePendingTransition(R.anim.animation_down_out,
					    R.anim.animation_down);

					break;

				case MotionEvent.ACTION_MOVE:
					/** If it reaches too bottom or too up, stop the box to move**/
					exact_y = event.getRawY()-initial_box_y;
					// Moves that would put the box at or past either margin are dropped, leaving
					// the box and number at the last valid place.
					if((exact_y <= SCREEN_MARGIN_TOP)||(exact_y >= screen_height-SCREEN_MARGIN_BOTTOM)){
						break;
					}else{
						Position.setY(box,exact_y);
						Position.setY(timetext,exact_y);
					}
					// Offset from the top times 91 / usable height. With 790 px of travel and the
					// box at 495, (495 - 100) * 91 / 790 = 45.5 truncates to 45, so the volume is
					// 55. Because moves stop short of both margins, the volume stays within 10 to
					// 100.
					number = (int)((Position.getY(box)-SCREEN_MARGIN_TOP)*Calculation.calculateFromHeight((screen_height-TOTAL_MARGIN),maxValue));
					int volume_amount = 100-number;
					// The label shows, for example, "55%". The same percentage is then turned into
					// a player level through Calculation, which rounds up.
					ChangeDiffentTextSize(""+volume_amount,0.4f,0.8f);
					/** Change the volume up and down**/
					alarmPlay.setVolume(Calculation.volumnePercentToNum(volume_amount,alarmPlay.getMaxVolume()));
					break;

				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture gets no up event, so the preview stops here.
					stopSound();
					break;

				}
				return true;
			}//OnTouch()
		});//SetOnTouchListener()

	}//initButton()

	public float moveValue(){
		// Travel pixels per minute of a 1440-minute day, multiplied by 5.
		return ((screen_height-TOTAL_MARGIN)/1440.0f)*5;
	}

	int calculateCurrentPositionMinutes(){
		// Divides the box's offset below the top margin by the pixels per minute of a day, giving
		// minutes. At 395 px offset over 790 px of travel this is 720.
		return (int)((Position.getY(box)-SCREEN_MARGIN_TOP)/Calculation.calculateTotalMinutesFromHeight(screen_height-TOTAL_MARGIN));
	}

	public void animationTextToCentre(boolean downTouch){

		TranslateAnimation downAnimation, upAnimation;
		// Vertical distance from the box's top to half the screen height, less the label's
		// measured height. The down branch animates the label from 0 to this offset over 1 s; the
		// up branch animates from the offset back to 0.
		int intMoveTriangle = screen_height/2-(int)Position.getY(box)-timetext.getMeasuredHeight();
		if(downTouch){
			downAnimation = new TranslateAnimation( 
			Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, intMoveTriangle);
			downAnimation.setDuration(1000); 
			downAnimation.setFillAfter(true);
			timetext.startAnimation(downAnimation);
			downAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override 
			public void onAnimationStart(Animation arg0) { 
			} 
			@Override 
			public void onAnimationRepeat(Animation arg0) { 
			} 
			@Override 
			public void onAnimationEnd(Animation arg0) { 


			} 
			});
		}
		else{
			upAnimation = new TranslateAnimation( 
			Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, intMoveTriangle, Animation.ABSOLUTE, 0f);

			upAnimation.setDuration(1000); 
			upAnimation.setFillAfter(true); 
			upAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override 
			public void onAnimationStart(Animation arg0) { 
			} 

			@Override 
			public void onAnimationRepeat(Animation arg0) { 
			} 

			@Override 
			public void onAnimationEnd(Animation arg0) { 
			} 
			});  
			timetext.startAnimation(upAnimation);


		}

	}

	/**
	 * The preview starts at the stored volume rather than at the box's place. The two agree
	 * because setPerviousSetting placed the box from that same value.
	 */
	public void playSound(){
		SharedPreferences sp =getSharedPreferences(Perference.AlarmClockPrefence, Activity.MODE_PRIVATE);
		String ringtone_string = sp.getString(RingtoneList.CURRENTRINGTONE, "no");
		int volume = sp.getInt(Perference.PREF_ALARM_VOLUME, 40);

		// The default "no" means no ringtone was chosen, so the player's ringtone-manager URI is
		// used instead of parsing a stored string.
		if(ringtone_string.equalsIgnoreCase("no")){
			ringtone_uri = alarmPlay.getUriFromRingtoneManager();
		}else{
			ringtone_uri = Uri.parse(ringtone_string);
		}

		// Any exception from setting the volume or starting playback is caught and dropped, so the
		// touch goes on without a preview.
		try{
			alarmPlay.setVolume(Calculation.volumnePercentToNum(volume, alarmPlay.getMaxVolume()));
			alarmPlay.playAlarm(ringtone_uri, true);
		}catch(Exception e){
		}
	}

	public void stopSound(){
		alarmPlay.stopAlarmPlayer();
	}

	private void setPerviousSetting(){    	
		/**** Values from shared preference***/
		SharedPreferences sp_alarmtime =getSharedPreferences(Perference.AlarmClockPrefence, Activity.MODE_PRIVATE);
		currentVolume = sp_alarmtime.getInt(Perference.PREF_ALARM_VOLUME,40);
		/** Keep the stored volume if the box is released without moving **/
		number = 100-currentVolume;

		// Inverse of the drag mapping. A stored 55 gives (100 - 55) * 790 / 91 = 390.6, truncated
		// to 390, so the box is placed at 100 + 390 = 490.
		int position = (int)((100-currentVolume)*calculateLocationFromHeight(screen_height-TOTAL_MARGIN));
		System.out.println("position = "+(100-position));
		ChangeDiffentTextSize(""+currentVolume,0.5f,1.2f);
		Position.setY(timetext, SCREEN_MARGIN_TOP+position);
		Position.setY(box, SCREEN_MARGIN_TOP+position);

	}//setPrevious


	/**
	 * Appends "%" and sizes the two parts separately: "55" becomes "55%", the "%" at index 2 is
	 * scaled by small_size, and "55" at indices 0 to 1 by large_size.
	 */
	public void ChangeDiffentTextSize(String time_string, float small_size, float large_size){

		String full_text = time_string+"%";
		int len = full_text.length();
		SpannableString str1 = new SpannableString(full_text);
		str1.setSpan(new RelativeSizeSpan(small_size), len-1, len, 0);
		str1.setSpan(new RelativeSizeSpan(large_size), 0, len-1, 0);
		timetext.setText(str1);
	}


	private float calculateLocationFromHeight(float height){
		// Pixels per volume step: 790 px over 91 steps is about 8.68.
		return height/maxValue;
	}

	@SuppressWarnings("unused")
	private int volumeNumberToPercent(int num, int max){
		return (int)(((float)num/max)*100);
	}

	private int volumnePercentToNum(int percentage, int max){
		// Truncates, so 55% of 15 gives 8, while Calculation.volumnePercentToNum, used for the
		// live volume, rounds the same input up to 9.
		return (int)(percentage*max/100.0f);
	}

	@Override
	public void onBackPressed() {
	    // Uses the same exit transition as release, but unlike release it writes no volume to
	    // preferences.
	    super.onBackPressed();
	    overridePendingTransition(R.anim.animation_down_out,
	    R.anim.animation_down);
	    }

}
