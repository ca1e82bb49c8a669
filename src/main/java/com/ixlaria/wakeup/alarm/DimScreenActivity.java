/*
 * Shows a full-screen slider whose draggable box sets this window's brightness as a percentage and
 * stores the chosen value. onCreate loads ads, measures the display and derives top and bottom
 * margins. It then calls initButton to look up the views and attach the touch handler, and only
 * after that calls setPerviousSetting to read the saved percentage and place the box and label, so
 * that order must hold. Dragging moves the box and label together inside the margins and updates
 * the label and brightness on each move; the label slides sideways on press and back on release.
 * Releasing saves the value and finishes the activity.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.admanager.nexo.AdApplication;
import com.admanager.nexo.Admanager;

public class DimScreenActivity extends Activity {
	
	 ImageView box;
     float diff_x; 
     float screen_touch_x;
     float screen_touch_y;
   
     /**
      * Default margins in pixels; onCreate replaces both with 10% and 11% of the screen height
      * before any view is positioned.
      */
     int SCREEN_MARGIN_TOP = 40;
     int SCREEN_MARGIN_BOTTOM = 100;
     final int TEXT_SIZE_MIN = 20;
     final int TEXT_SIZE_MAX = 30;
     
     /**
      * Computed from the defaults at construction (140) and recomputed in onCreate; screen_height
      * minus this is the box's vertical travel.
      */
     int TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;
    
     TextView timetext; 
     int screen_height;
     int screen_width;
	int brightness_percent;
	/**
	 * Complement of the brightness percent: setPerviousSetting and the move handler write it, and
	 * the release handler saves 100 minus it.
	 */
	int number =0;

	public DimScreenActivity() {		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dim_screen);
        
        
        AdApplication application = (AdApplication) getApplication();
  		Admanager admanager = application.getAdmanager();
  		
  		Resources resources = getResources();
  		String banner_id = resources.getString(R.string.banner_id);
  		String fullpage_id = resources.getString(R.string.fullpage_id);
  		
  		admanager.loadAds(DimScreenActivity.this, null, banner_id, fullpage_id);

		screen_height = getWindowManager().getDefaultDisplay().getHeight();
		screen_width = getWindowManager().getDefaultDisplay().getWidth();
		
		//make margin according to screen
		SCREEN_MARGIN_TOP= screen_height *10 /100;
		SCREEN_MARGIN_BOTTOM=screen_height *11 /100;
		TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;
			
	    // initButton must run first because setPerviousSetting positions box and timetext, which
	    // stay null until initButton looks them up.
	    initButton();
	    setPerviousSetting();
    }
	
	
		/**
		 * Used when the press is on the right half of the screen. It fades the box in over 300 ms
		 * and slides the label left by half the screen width minus half its own width, e.g. -(540
		 * - 100) = -440 px for a 1080 px screen and a 200 px label. setFillAfter holds both end
		 * states until a release animation replaces them.
		 */
		public void onDownLeftAnimation(){
			AlphaAnimation animation =new AlphaAnimation(0,1);

	    	int duration_down =  300; 
			animation.setDuration(duration_down);
			animation.setFillAfter(true);
			box.startAnimation(animation);
	    			
		    TranslateAnimation downLeftAnimation =new TranslateAnimation( 0, -screen_width/2 +timetext.getWidth()/2 ,  0, 0);
		    System.out.println("height time ="+ timetext.getWidth());
		   
	        int down_duration = 150;
	        downLeftAnimation.setDuration(down_duration);
	        downLeftAnimation.setFillAfter(true);
		    
	        downLeftAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){	
				@Override
				public void onAnimationEnd(Animation animation) {
					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {					
				}
				@Override
				public void onAnimationStart(Animation animation) {					
				}
	        });	        
	            timetext.startAnimation(downLeftAnimation);
		 }
		
		/**
		 * Mirror of onDownLeftAnimation for a press on the left half: the label slides right by
		 * the same distance.
		 */
		public void onDownRightAnimation(){
			AlphaAnimation animation =new AlphaAnimation(0,1);

	    	int duration_down =  300; 
			animation.setDuration(duration_down);
			animation.setFillAfter(true);
			box.startAnimation(animation);
	    			
		    TranslateAnimation downLeftAnimation =new TranslateAnimation( 0, -(-screen_width/2 +timetext.getWidth()/2) ,  0, 0);
		    
	        int down_duration = 150;
	        downLeftAnimation.setDuration(down_duration);
	        downLeftAnimation.setFillAfter(true);
		    
	        downLeftAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){
	        	
				@Override
				public void onAnimationEnd(Animation animation) {					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {				
				}
				
				@Override
				public void onAnimationStart(Animation animation) {					
				}
	        });
	        
	            timetext.startAnimation(downLeftAnimation);
		 }
		
		/**
		 * Reverses onDownLeftAnimation on release: the box fades out and the label returns from
		 * the left offset to its laid-out place, so the offset here must match the one used on
		 * press.
		 */
		public void onUpLeftAnimation(){
			AlphaAnimation animation =new AlphaAnimation(1,0);
	    	int duration_down =  300; 
    	
			animation.setDuration(duration_down);
			animation.setFillAfter(true);
			box.startAnimation(animation);
	    			
		    TranslateAnimation upRightAnimation =new TranslateAnimation( -screen_width/2 +timetext.getWidth()/2 ,0,  0, 0);
		    
	        int down_duration = 150;
	        upRightAnimation.setDuration(down_duration);
	        upRightAnimation.setFillAfter(true);
	        upRightAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){
	        	
				@Override
				public void onAnimationEnd(Animation animation) {					
				}
				@Override
				public void onAnimationRepeat(Animation animation) {			
				}
				@Override
				public void onAnimationStart(Animation animation) {					
				}
	        });

        	timetext.startAnimation(upRightAnimation); 
	 }
	
		/**
		 * Reverses onDownRightAnimation, starting the label from the positive offset.
		 */
		public void onUpRightAnimation(){
			AlphaAnimation animation =new AlphaAnimation(1,0);
	    	int duration_down =  300; 
			animation.setDuration(duration_down);
			animation.setFillAfter(true);
			box.startAnimation(animation);
	    			
		    TranslateAnimation upRightAnimation =new TranslateAnimation( -(-screen_width/2 +timetext.getWidth()/2) ,0,  0, 0);
		    
	        int down_duration = 150;
	        upRightAnimation.setDuration(down_duration);
	        upRightAnimation.setFillAfter(true);
	        upRightAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){
	        	
				@Override
				public void onAnimationEnd(Animation animation) {					
				}		
				@Override
				public void onAnimationRepeat(Animation animation) {				
				}
				@Override
				public void onAnimationStart(Animation animation) {					
				}
	        });
	        
        	timetext.startAnimation(upRightAnimation); 
	   }
	 
	/**
	 * Looks up the box and label, places both at the top margin and hides the box with alpha 0
	 * until it is pressed.
	 */
	private void initButton() {
		box = (ImageView) findViewById(R.id.imageviewww);
		timetext = (TextView)findViewById(R.id.textTimeView);
		timetext.setTextSize(30);
	
		timetext.setText("00min");
				 
		Position.setY(box, SCREEN_MARGIN_TOP);
		Position.setY(timetext, SCREEN_MARGIN_TOP);
  
		box.setAlpha(0);
		
		// The listener keeps its own grab offset and press x across the events of one gesture, so
		// ACTION_UP picks the release animation that matches the one chosen on ACTION_DOWN.
		box.setOnTouchListener(new View.OnTouchListener(){
		float initial_box_y;
		float screenRaw_x;
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			    	case MotionEvent.ACTION_DOWN:
			    		 box.setAlpha(100);
			    		
			    		 //for leftActionDown and right downside;
			    		 initial_box_y= event.getY(0);
			    		 
			    		 //for left right side;
			    		 screenRaw_x = event.getRawX();
			    		 // A press right of centre slides the label left, and a press left of
			    		 // centre slides it right.
			    		 if(screenRaw_x > screen_width/2){ 
					    		 onDownLeftAnimation();
			    		 }else{
			    			  onDownRightAnimation();
			    		 }
			    		 break;
					
			    	case MotionEvent.ACTION_MOVE:
			    		// Subtracting the finger's offset inside the box stops the box from
			    		// jumping so that its top edge lands under the finger.
			    		float  exact_y =  event.getRawY() - initial_box_y;
			    		
			    		// Moves outside the band between the margins are ignored, so the box,
			    		// label and number keep their last in-range values.
			    		if(exact_y > SCREEN_MARGIN_TOP && exact_y <(screen_height - SCREEN_MARGIN_BOTTOM)){
			    		Position.setY(box,exact_y);	
			    		Position.setY(timetext,exact_y);
			    		// Converts the box's offset below the top margin into number through
			    		// Calculation, using the travel height; the shown percent and brightness
			    		// are 100 minus it.
			    		number = (int) ((Position.getY(box)-SCREEN_MARGIN_TOP)*Calculation.calculate100FromHeight(screen_height-(TOTAL_MARGIN)));
			    		int number_100=100-number;
			    			ChangeDiffentTextSize(""+number_100,0.4f,0.8f);
			    			 setBrightness((number_100));
			    		}
			    		break;
			    		
			    	case MotionEvent.ACTION_UP:
			    		
			    		if(screenRaw_x > screen_width/2){ 
				    		 onUpLeftAnimation();
			    		 }else{
			    			  onUpRightAnimation();
			    		 }
			    		
			    		// commit writes synchronously, so the value is stored before finish runs.
			    		int value =100-number;
			    		SharedPreferences preference = getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
			    		SharedPreferences.Editor edit = preference.edit();
			    		edit.putInt(Perference.PREF_DIM_SCREEN, value);
			    		edit.commit();
			    	   
			    		// overridePendingTransition is called right after finish so the exit uses
			    		// the down animations, the same pair onBackPressed uses.
			    		DimScreenActivity.this.finish();
			    	     overridePendingTransition(R.anim.animation_down_out,  R.anim.animation_down);
				    		break;	    		
			    	default:
			    	    break;
			   	}		
				return true;
			}
        });	
	}
	
	/**
	 * Scales the travel height by 5/1440; with 1517 px of travel it returns about 5.27.
	 */
	public float moveValue(){
		return ((screen_height-(TOTAL_MARGIN))/1440.0f)*5.0f;
	}
	
    /**
     * Divides the box's offset below the top margin by the Calculation value for the travel
     * height; the int cast truncates toward zero.
     */
    int calculateCurrentPositionMinutes(){
    	return (int) ((Position.getY(box) - SCREEN_MARGIN_TOP )/Calculation.calculateTotalMinutesFromHeight((screen_height -  TOTAL_MARGIN)));
    }
    
    /**
     * With IsCenter true, the label slides over 1000 ms from its place by the distance to half the
     * screen height, computed from the box's y and the label's measured height. With false it runs
     * the same path back, and fillAfter holds the end position.
     */
    public void animationTextToCentre(boolean IsCenter){
    	int height =  (screen_height/2) -(int)Position.getY(box) - timetext.getMeasuredHeight();
    	TranslateAnimation translateAnimation;
    	 //for moving text to the vertical centre of the screen
        if(IsCenter){ 
        	 translateAnimation =new TranslateAnimation( 0, 0, 0, height);
        } else{
        	 translateAnimation =new TranslateAnimation( 0,0,  height, 0);
        }
        
      
        int down_duration = 1000;
        translateAnimation.setDuration(down_duration);
        translateAnimation.setFillAfter(true);
        
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){
        	
			@Override
			public void onAnimationEnd(Animation animation) {	
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {			
			}
			
			@Override
			public void onAnimationStart(Animation animation) {		
			}
        });
        
        timetext.startAnimation(translateAnimation);
    }
    
    /**
     * Reads the saved percent (20 if none), applies it to the window and places the box and label
     * at the matching height. The offset is (100 - percent) times travel/81; for example, 20
     * percent with 1517 px of travel gives (int)(80 * 18.73) = 1498, so lower brightness sits
     * lower in the band.
     */
    private void setPerviousSetting() {
    	 SharedPreferences alarm_setting = getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
    	 brightness_percent = alarm_setting.getInt(Perference.PREF_DIM_SCREEN, 20);
    	 // keep the saved value when the box is released without dragging
    	 number = 100-brightness_percent;
    	 
    	 setBrightness(brightness_percent);
    	 int position = (int)((100-brightness_percent)*calculateLocationFromHeight(screen_height-(TOTAL_MARGIN)));
    	 System.out.println("position = "+(100-position));
         
    	 ChangeDiffentTextSize("" + brightness_percent, 0.5f, 1.2f);
    	 
		 Position.setY(timetext, SCREEN_MARGIN_TOP + position);
		 Position.setY(box, SCREEN_MARGIN_TOP + position);
	}
	

	/**
	 * Appends a percent sign and scales it by smallSizeScale while the digits get largeSizeScale,
	 * both relative to the label's text size. The restore path uses 0.5/1.2 and the drag path uses
	 * 0.4/0.8.
	 */
	public void ChangeDiffentTextSize(String value,float smallSizeScale,float largeSizeScale ){
    	
    	String s1= value +"%";
    	int length =s1.length();
  		
    	SpannableString ss1=  new SpannableString(s1);

    	 ss1.setSpan(new RelativeSizeSpan(smallSizeScale), length - 1, length, 0);
    	   ss1.setSpan(new RelativeSizeSpan(largeSizeScale), 0, length - 1, 0); 
      	      	   
      	   timetext.setText(ss1);
        }
	
	private static float calculateLocationFromHeight(float height) {
		return height/81.0f;
	}
	
	/**
	 * Values of 5 or less become 5, then the percent is applied as a fraction (20 becomes 0.2) to
	 * this window's attributes only.
	 */
	public void setBrightness(int i) {
		int value = i <= 5 ? 5 : i; //Prevent from setting the brightness below 5%
		WindowManager.LayoutParams layout = getWindow().getAttributes();
	    	 layout.screenBrightness = value/100f;
		   	 System.out.println("value ="+value);
	    	 getWindow().setAttributes(layout);
	}
	 
	
	/**
	 * Leaves without saving the percent, using the same exit transition as a release.
	 */
	@Override
    public void onBackPressed(){
    	super.onBackPressed();
    	overridePendingTransition(R.anim.animation_down_out,  R.anim.animation_down);
    }
}
