/*
 * Drives a bottom panel that holds a three-page pager of settings, ringtones and help, and that is
 * opened and closed by dragging a slider button. The constructor finds the views, fills the pager,
 * parks the panel just below the screen and wires the tab buttons. From Honeycomb on, a drag
 * handler moves the slider and panel together; on older versions a tap launches SliderDownActivity
 * instead. The static isDown flag records whether the panel is closed and decides on release
 * whether to slide it up or down. Bounce animations move the views visually, and their end
 * callbacks set the final positions.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorterix.page.OnPageChangeListener;
import com.dorterix.page.Pager;

public class DownSlider{

	/**
	 * True while the panel is closed. It is static, so all instances share it, and each
	 * construction resets it to true.
	 */
	static boolean isDown;
	Activity activity ;
	RelativeLayout center_layout;
	RelativeLayout downLayout;
	float screen_height;
	float screen_width;
	/**
	 * Finger offset inside the slider at press, followed by the raw y at press and the upward
	 * distance travelled (start minus current raw y) during moves.
	 */
	float intial_y_box_value;
	float initial_y_screen;
	float minDiff;

	/**
	 * Slider y at press and at release; their difference is how far the drag has already carried
	 * the views, which the release animations subtract from the full travel.
	 */
	float ondown_slide_position;
	float onup_slide_position;
	float diff_y;
	Context context;
	Button helpButton;
	Button settingButton;
	Button ringtoneButton;
	Button sliderButton;
	LayoutInflater layoutInflate;
	MediaAlarmPlayer player;
	
	Pager pager;
	
	public DownSlider(final Context context , Activity activity){
		isDown = true;
		this.context = context; 
		this.activity = activity;
		
	       helpButton = (Button) activity.findViewById(R.id.helpButton);
	       settingButton = (Button) activity.findViewById(R.id.settingButton);
	       
	       ringtoneButton = (Button) activity.findViewById(R.id.ringtonButton);
	       sliderButton = (Button) activity.findViewById(R.id.slide1);	
	          
	     	 
		   	screen_height  = activity.getWindowManager().getDefaultDisplay().getHeight();
		   	screen_width = activity.getWindowManager().getDefaultDisplay().getWidth();
		   
		 	downLayout = (RelativeLayout) activity.findViewById(R.id.down_layout);
		 	
		 	center_layout = (RelativeLayout) activity.findViewById(R.id.linear_layout);
		 	
		 	pager = (Pager) activity.findViewById(R.id.pager);
		 	addViewInPager();
		 	
		 	// Placing the panel at screen_height puts its top edge at the bottom of the display,
		 	// so it is hidden, and bringToFront draws it above the other views.
		 	Position.setY(downLayout,screen_height);
		 	downLayout.bringToFront();
		 	downLayout.invalidate();
		 	downLayout.requestLayout();
		 	
		 	// Tab indices match the order in which addViewInPager adds the pages: 0 settings, 1
		 	// ringtones, 2 help.
		 	ringtoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentPage(1);
				}
			});

		 	helpButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentPage(2);	
				}
			});
		 	
		 	settingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentPage(0);
				}
			});
		 	 
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
	      		onTouchEvent();
	      }else{
	    	  	onClickEvent();
	      }
	}
	
	private void addViewInPager() {
		  layoutInflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		 	// The pages must be added in this order because the tab buttons and the page-change
		 	// switch address them by index.
		 	View settingView = layoutInflate.inflate(R.layout.custom_pager_layout,  null);
		 	View ringtoneView = layoutInflate.inflate(R.layout.ringtone_layout,  null);
		 	View helpView = layoutInflate.inflate(R.layout.help_layout,  null);
			
		 	pager.addPage(settingView);
		 	pager.addPage(ringtoneView);
		 	pager.addPage(helpView); 

		 	settingButton.setBackgroundResource(R.drawable.setting_active);
		 	
		 	ListView listv = (ListView) ringtoneView.findViewById(R.id.ringtoneListview);
		 	RingtoneList rl = new RingtoneList(context, activity, listv);				
		 	// The ringtone list's player is kept so that a page change or a slider press can stop
		 	// a preview.
		 	player = rl.getAlarmPlayer();
		 	
		     pager.addOnPageChangeListener(new OnPageChangeListener() {
					@Override
					public void onPageCountChange(Pager scroller) {}
					
					@Override
					public void onPageChange(Pager scroller) {
						// Any page change stops playback, then the three tab backgrounds are set
						// so that only the current page's tab shows as active.
						player.stopAlarmPlayer();
						int page = scroller.getCurrentPage();
						
						switch(page) {
						case 0:
							settingButton.setBackgroundResource(R.drawable.setting_active);
							helpButton.setBackgroundResource(R.drawable.help_unactive);
							ringtoneButton.setBackgroundResource(R.drawable.ringtone_unactive);
							break;
						case 1: 
							settingButton.setBackgroundResource(R.drawable.setting_unactive);
							helpButton.setBackgroundResource(R.drawable.help_unactive);
							ringtoneButton.setBackgroundResource(R.drawable.ringtone_active);
							break;
						case 2: 
							settingButton.setBackgroundResource(R.drawable.setting_unactive);
						 	helpButton.setBackgroundResource(R.drawable.help_active);
						 	ringtoneButton.setBackgroundResource(R.drawable.ringtone_unactive);
					}}						
				});
				
		 		
		     ListView list = (ListView) settingView.findViewById(R.id.setting_list);
		 	 SettingList.initPreferenceList(context,activity, list);
	 	}

	/**
	 * Moves the slider and panel down together by slideValue over 1000 ms with a bounce. No
	 * fillAfter is set, so onAnimationEnd sets the real positions: the slider against the bottom
	 * edge and the panel just off screen.
	 */
	public void  animationSlideDown(float slideValue){
		  	TranslateAnimation downAnimation =new TranslateAnimation( 0, 0 , 0, slideValue);

	        int down_duration = 1000;
	        downAnimation.setDuration(down_duration);
	        downAnimation.setInterpolator(new BounceInterpolator());
 	        downAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){
	        			
					@Override
					public void onAnimationEnd(Animation animation) {					
						Position.setY(sliderButton, screen_height - sliderButton.getHeight());
						Position.setY(downLayout, screen_height);
					}					
					@Override
					public void onAnimationRepeat(Animation animation) {		
					}					
					@Override
					public void onAnimationStart(Animation animation) {					
					}
				 });
					
		   sliderButton.startAnimation(downAnimation);
		   downLayout.startAnimation(downAnimation);
   }
		
     /**
      * Counterpart of animationSlideDown: it shifts both views up by slideValue, then pins the
      * slider to the top and the panel directly under it.
      */
     public void animationSlideUp(float slideValue){
        TranslateAnimation upAnimation =new TranslateAnimation( 0,0, 0, -slideValue);
	    int down_duration = 1000;
	    upAnimation.setDuration(down_duration);
        upAnimation.setInterpolator(new BounceInterpolator());
	    upAnimation.setAnimationListener(new TranslateAnimation.AnimationListener(){		    
				 @Override
				 public void onAnimationEnd(Animation animation) {
					 Position.setY(sliderButton, 0);
					 Position.setY(downLayout, sliderButton.getHeight());
				 }
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {					
				}			});
	
        sliderButton.startAnimation(upAnimation);
        downLayout.startAnimation(upAnimation);
		
	}
	
    void toastMessage(String s){
    	  Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
    
    int getSliderDownHeigt(){
    	return sliderButton.getHeight();
    }
    
	void onTouchEvent(){
		sliderButton.setOnTouchListener(new View.OnTouchListener(){	
  	      			@Override
  					public boolean onTouch(View view, MotionEvent event) {					
  					 switch (event.getAction() & MotionEvent.ACTION_MASK) {
  				    	case MotionEvent.ACTION_DOWN:
  				    	      // A press stores where the finger is inside the slider, the raw y
  				    	      // and the slider's y, and stops any ringtone preview.
  				    	      intial_y_box_value= event.getY(0);
  				    	      initial_y_screen = event.getRawY();
  				    	      ondown_slide_position =  Position.getY(sliderButton);
  				    	      
  				    	      //stop media player
  				    	      if(player.isPlaying()){
  				    	    	  player.stopAlarmPlayer();
  				    	      }
  				    	      
  				    	      break;
  						
  				    	case MotionEvent.ACTION_MOVE:
  				    		  // During a move the slider's top follows the finger minus the grab
  				    		  // offset, and the panel stays attached below it.
  				    		  diff_y = event.getRawY() - intial_y_box_value;
  				    		  minDiff = initial_y_screen - event.getRawY();
  				    		  Position.setY(sliderButton, diff_y);
  				    		  Position.setY(downLayout, sliderButton.getHeight() + diff_y);
  				    	      break;
  				    	      
  				    	case MotionEvent.ACTION_UP:
			    		  	  onup_slide_position = Position.getY(sliderButton);
			    		  	  float animation_value ;
			    		  	  ImageView clockImage = (ImageView) activity.findViewById(R.id.currentTimeImage);
			    		  	  TextView currentTimeTxt = (TextView) activity.findViewById(R.id.currentTimeText);
			    		  	  
			    		  	  if(isDown){
			  
			  		  	    // When the panel is closed, it opens if the finger rose more than an
			  		  	    // eighth of the screen or if minDiff truncates to 0, meaning it lies
			  		  	    // strictly between -1 and 1; && binds tighter than ||. Otherwise both
			  		  	    // views snap back to the bottom.
			  		  	    if(minDiff > screen_height /8 || (int)minDiff >=0 && (int)minDiff<1 ){
					    		 // Remaining distance to the top: a 1920 px screen with a 100 px
					    		 // slider pressed at 1820 and released at 1500 gives 1920 - 320 -
					    		 // 100 = 1500, which matches onAnimationEnd's y of 0.
					    		 animation_value = (screen_height) - (ondown_slide_position - onup_slide_position) - sliderButton.getHeight();
				    			 animationSlideUp(animation_value);
				    			 isDown = false;
				    			 
				    			 // The current-time image and text are hidden while the panel is
				    			 // open and shown again when it closes.
				    			 clockImage.setVisibility(View.GONE);
				    			 currentTimeTxt.setVisibility(View.GONE);
	
	  				    	}else{
	  				    		Position.setY(sliderButton,screen_height - sliderButton.getHeight());
	  				    		Position.setY(downLayout, screen_height);
	  				    	}
			    		  	  
			    		  }else{
			    		 	 // When the panel is open, any release closes it. For example, a press
			    		 	 // at 0 and release at 200 give 1920 + (-200) - 100 = 1620, carrying
			    		 	 // the slider from 200 to the bottom at 1820.
			    		 	 animation_value = (screen_height)+(ondown_slide_position - onup_slide_position) - sliderButton.getHeight();
			    		 	 animationSlideDown(animation_value);		    		 	 		    		 	 
			    		 	 isDown = true;			    		 	 		    		 
			    		  
			    		  clockImage.setVisibility(View.VISIBLE);
			    		  currentTimeTxt.setVisibility(View.VISIBLE);
			    		 
			    		  }
  				    	      break;
  			    	default:
  			    	    break;
  			   	    }		
					// Returning true consumes every event, so the later move and up events of the
					// gesture reach this listener.
					return true;				
				}

			});
	}
	
	/**
	 * Tap fallback used below Honeycomb: it opens SliderDownActivity instead of dragging.
	 */
	void onClickEvent(){
		sliderButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view ) {
				context.startActivity(new Intent(context,SliderDownActivity.class));

			}
				
		});
	}
}
