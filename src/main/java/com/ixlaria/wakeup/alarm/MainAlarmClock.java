/*
 * Runs the alarm clock screen. The user drags a handle up and down to pick the alarm time, or taps
 * above or below it to move the time by five minutes. While DownSlider.isDown is set, a sideways
 * swipe of more than 150 px turns the alarm on or off. The chosen time sets the background colours
 * through GradientColor, is saved to SharedPreferences together with the on/off flag, and goes to
 * Alarm to be scheduled or cancelled. onCreate reads those preferences back and restores either
 * the editable state or the armed state, in which the time text moves to the screen centre and a
 * Handler loop refreshes the remaining-time label. A Timer keeps the current-time label up to
 * date, and onDestroy stops both loops and clears the static format callback.
 */
package com.ixlaria.wakeup.alarm;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylavan.AnimationActivity;
import com.admanager.nexo.AdApplication;
import com.admanager.nexo.Admanager;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Turns off lint's newer-API warnings for the whole class; several branches below choose their
 * code by checking Build.VERSION.SDK_INT at run time.
 */
@SuppressLint("NewApi")
public class MainAlarmClock extends AnimationActivity {

	int alarm_set_hour = 0;
	int alarm_set_min = 0;
	/**
	 * colortime turns the chosen time into two RGB colours for the background gradient;
	 * nextcolorgd is attached to it once in onCreate through setNextColor.
	 */
	GradientColor colortime, nextcolorgd;
	TextView timetext, leftTimeText;
	ImageView box;
	Button alarmONOffButton;
	int screen_height;
	int screen_width;
	TimeCollection time;
	DownSlider downSlider;
	/**
	 * These starting values only matter before onCreate runs, which replaces the margins with 5%
	 * and 11% of the screen height and the text sizes with values from LayoutUtils.
	 */
	int SCREEN_MARGIN_TOP = 40;
	int SCREEN_MARGIN_BOTTOM = 100;
	int TEXT_SIZE_MAX = 50;
	int TEXT_SIZE_MIN = 30;
	/**
	 * Computed here from the starting margins (40 + 100 = 140); onCreate recomputes it after
	 * changing the margins, so reassign it whenever either margin changes.
	 */
	int TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;
	/**
	 * screen_touch_x/y hold where the current swipe started; diff_x is its horizontal offset,
	 * which ACTION_UP resets to 0 so the next swipe's move guard starts from zero.
	 */
	float screen_touch_x, screen_touch_y, diff_x;
	boolean isAlarmSet = false;
	/**
	 * Background of center_layout. On Jelly Bean and later its colours are changed in place; older
	 * versions get a new linear drawable instead.
	 */
	GradientDrawable gd;
	RelativeLayout slider_layout, center_layout;
	/**
	 * Shared scratch array: every recolouring overwrites both entries and then hands the array to
	 * gd or to a new drawable.
	 */
	int[] colors = { Color.parseColor("#6877AD"), Color.parseColor("#000F2B") };
	TextView currentTime;
	Handler handler;
	Runnable runnable;
	/**
	 * Becomes true once a swipe has moved more than 150 px either way; ACTION_DOWN clears it.
	 */
	boolean isCompletelySlided;
	Alarm alarm;
	Timer timer;
	SeekBar seekbar;
	/**
	 * Overwritten in onCreate from preferences, where the missing-key default is true (24-hour).
	 */
	boolean is24hours = false;
	boolean isUserClickedtoMove;
	Admanager admanager;
	private boolean mShowingBack = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background);
		AdApplication application = (AdApplication) getApplication();
		admanager = application.getAdmanager();
		String fullpage_id = getResources().getString(R.string.fullpage_id);
		admanager.loadAds(this, null, null, fullpage_id);
		TEXT_SIZE_MAX = LayoutUtils.getTextSizeMax(this);
		TEXT_SIZE_MIN = LayoutUtils.getTextSizeMin(this);
		SharedPreferences settings = getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
		is24hours = settings.getBoolean(Perference.PREF_TIME_FORMAT, true);

		// Starts the once-a-second clock label before anything else; it only needs currentTime.
		displayTime();
		alarm = new Alarm(this);
		screen_height = getWindowManager().getDefaultDisplay().getHeight();
		screen_width = getWindowManager().getDefaultDisplay().getWidth();

		// Example: with a 1920 px screen, top = 96 and bottom = 211 (integer division drops .2),
		// so TOTAL_MARGIN = 307 and the handle's track is 1613 px tall.
		SCREEN_MARGIN_TOP = screen_height * 5 / 100;
		SCREEN_MARGIN_BOTTOM = screen_height * 11 / 100;
		TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;

		colortime = new GradientColor(2);
		nextcolorgd = new GradientColor(1);
		colortime.setNextColor(nextcolorgd);

		alarmONOffButton = (Button) findViewById(R.id.on_off_Button);

		// time must exist before getAllPrefrence fills it and before initButton reads it for the
		// remaining-time label.
		time = new TimeCollection();
		time.setTime(0, 0);
		getAllPrefrence();

		gd = new GradientDrawable(Orientation.TOP_BOTTOM, colors);
		gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		gd.setGradientRadius(screen_height);
		gd.setGradientCenter(0.5f, 1f);
		center_layout = (RelativeLayout) findViewById(R.id.linear_layout);
		slider_layout = (RelativeLayout) findViewById(R.id.layout6);

		LayoutParams par = new LayoutParams(screen_width, screen_height);
		slider_layout.setLayoutParams(par);

		center_layout.setBackgroundDrawable(gd);
		// Must run after the margins are set, because it places the views at SCREEN_MARGIN_TOP.
		initButton();

		downSlider = new DownSlider(this, this);
		handler = new Handler();

		// Refreshes the remaining time once a second while the alarm is set
		runnable = new Runnable() {
			public void run() {
				// Reposts itself before doing its work, so once started it keeps running every
				// second until animationTextToCentre or onDestroy removes it from the handler.
				handler.postDelayed(this, 1000);
				leftTimeText.setText(Calculation.getLeftTime(time.getHours(),
						time.getMinutes(), false));
			}
		};

		// Must come after runnable is built, because the armed path ends by calling runnable.run()
		// from an animation callback.
		if (isAlarmSet)
			setAllPreviousSetting();
		else
			setAllnewSetting();
		// This is a static callback holding this activity until onDestroy. The argument picks the
		// alarm text format, while the clock uses the value re-read from preferences.
		SettingList.timechanged = new TimeChangeFormat() {

			@Override
			public void onTimeChangedFormat(boolean is24hour) {
				SharedPreferences settings = getSharedPreferences(Perference.AlarmClockPrefence,
						MODE_PRIVATE);
				is24hours = settings.getBoolean(Perference.PREF_TIME_FORMAT, true);
				if (!is24hour)
					timetext.setText(Calculation.getTime12Hours(
							time.getHours(), time.getMinutes()));
				else
					timetext.setText(String.format("%02d:%02d", time.getHours(),
							time.getMinutes()));

				// Refreshes the clock label at once instead of waiting for the Timer's next tick.
				Calendar c = Calendar.getInstance();
				int hours = c.get(Calendar.HOUR_OF_DAY);
				int minutes = c.get(Calendar.MINUTE);
				if (is24hours)
					currentTime.setText(String.format("%02d:%02d", hours,
							minutes));
				else
					currentTime
							.setText(Calculation.getTime12Hours(hours, minutes));

			}
		};

	}

	/**
	 * Called when the handle is grabbed on the right half of the screen. It fades the handle in to
	 * 35% over 300 ms and slides the time text left, out from under the finger, over 150 ms.
	 * fillAfter keeps both end states. Example: with a 1080 px screen and 300 px text, the text
	 * moves by -540 + 100 = -440 px; when the slide ends the text shrinks to TEXT_SIZE_MIN.
	 */
	public void onDownLeftAnimation() {

		AlphaAnimation anim = new AlphaAnimation(0f, 0.35f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		box.startAnimation(anim);

		TranslateAnimation translateLeftAnimation = new TranslateAnimation(0,
				0 - (screen_width / 2) + (timetext.getWidth() / 3.0f), 0, 0);
		translateLeftAnimation.setDuration(150);
		translateLeftAnimation.setFillAfter(true);
		translateLeftAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						timetext.setTextSize(TEXT_SIZE_MIN);
					}
				});
		timetext.startAnimation(translateLeftAnimation);

	}

	/**
	 * Mirror of onDownLeftAnimation for a grab on the left half. It uses the negated offset, so
	 * the same 1080/300 example moves the text +440 px. Here the width is divided as an int, so
	 * any remainder is dropped.
	 */
	public void onDownRightAnimation() {

		AlphaAnimation anim = new AlphaAnimation(0f, 0.35f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		box.startAnimation(anim);

		TranslateAnimation translateLeftAnimation = new TranslateAnimation(0,
				-((0 - (screen_width / 2)) + (timetext.getWidth() / 3)), 0, 0);
		translateLeftAnimation.setDuration(150);
		translateLeftAnimation.setFillAfter(true);

		translateLeftAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						timetext.setTextSize(TEXT_SIZE_MIN);
					}
				});
		timetext.startAnimation(translateLeftAnimation);

	}

	/**
	 * Reverses onDownLeftAnimation on release: the handle fades from 35% to transparent and the
	 * text slides from the left offset back to its own position. The offset uses the text width
	 * read at this moment, after the text was shrunk. The full text size comes back when the slide
	 * ends.
	 */
	public void onUpLeftAnimation() {
		AlphaAnimation anim = new AlphaAnimation(0.35f, 0.0f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		box.startAnimation(anim);

		TranslateAnimation translateRightAnimation = new TranslateAnimation(0
				- (screen_width / 2) + (timetext.getWidth() / 3), 0, 0, 0);
		translateRightAnimation.setDuration(150);
		translateRightAnimation.setFillAfter(true);
		translateRightAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						timetext.setTextSize(TEXT_SIZE_MAX);
					}
				});
		timetext.startAnimation(translateRightAnimation);

	}

	/**
	 * Reverses onDownRightAnimation on release, starting from the positive offset and ending with
	 * the text at TEXT_SIZE_MAX.
	 */
	public void onUpRightAnimation() {
		AlphaAnimation anim = new AlphaAnimation(0.35f, 0.0f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		box.startAnimation(anim);

		TranslateAnimation translateRightAnimation = new TranslateAnimation(
				-((0 - (screen_width / 2)) + (timetext.getWidth() / 3)), 0, 0,
				0);

		translateRightAnimation.setDuration(150);
		translateRightAnimation.setFillAfter(true);
		translateRightAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						timetext.setTextSize(TEXT_SIZE_MAX);
					}
				});
		timetext.startAnimation(translateRightAnimation);

	}

	private void initButton() {
		// Initializing Button

		box = (ImageView) findViewById(R.id.imageviewww);
		LayoutUtils.setContext(this);
		LayoutParams par = (LayoutParams) box.getLayoutParams();
		// The handle's height comes from LayoutUtils scaling 70, which needs the context set on
		// the line above.
		par.height = (int) LayoutUtils.getPropHeight(70);
		box.setLayoutParams(par);
		timetext = (TextView) findViewById(R.id.textTimeView);
		leftTimeText = (TextView) findViewById(R.id.leftTimeView);

		timetext.setTextSize(TEXT_SIZE_MAX);
		timetext.setText("00:00");

		leftTimeText.setText(Calculation.getLeftTime(time.getHours(),
				time.getMinutes(), true));
		// Laid out but unseen, so the first grab already knows its width.
		leftTimeText.setVisibility(View.INVISIBLE);

		Position.setY(box, SCREEN_MARGIN_TOP);

		Position.setY(timetext, SCREEN_MARGIN_TOP);
		// The remaining-time label starts 42 px below the handle's top edge; while dragging it is
		// kept just under the handle instead.
		Position.setY(leftTimeText, SCREEN_MARGIN_TOP + 42);

		// The literal int picks ImageView.setAlpha(int), an image alpha from 0 to 255: 0 hides the
		// handle until it is touched, and ACTION_DOWN raises it to 100 (about 39%).
		box.setAlpha(0);
		// Dragging the box vertically picks the alarm time in 15 minute steps
		box.setOnTouchListener(new OnTouchListener() {
			// exact_y is the handle's new top, initial_box_y is how far down the handle the finger
			// first landed, and screenRaw_x is the screen X of that grab, which decides the side
			// of the text animation on ACTION_UP.
			float exact_y, initial_box_y, screenRaw_x;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_MOVE:
					// Subtracting the grab offset keeps the same point of the handle under the
					// finger instead of snapping the handle's top to the finger.
					exact_y = event.getRawY() - initial_box_y;

					// Moves outside the margins leave the handle and time where they were, but the
					// code after this block still runs and recolours with the last time.
					if (exact_y > SCREEN_MARGIN_TOP
							&& exact_y < screen_height - SCREEN_MARGIN_BOTTOM) {
						Position.setY(box, exact_y);

						Position.setY(timetext, exact_y);
						Position.setY(leftTimeText, box.getHeight() + exact_y);

						// Converts the handle's distance below the top margin into a step index,
						// truncated to an int, which calculateTime15min turns into a time.
						// Example: with a divisor of 20.0 and the handle 130 px down, 6.5 becomes
						// step 6.
						int number = (int) ((Position.getY(box) - SCREEN_MARGIN_TOP) / Calculation
								.calculateTotal15MinFromHeight(screen_height
										- TOTAL_MARGIN));
						time = Calculation.calculateTime15min(number);
						if (!is24hours)
							timetext.setText(Calculation.getTime12Hours(
									time.getHours(), time.getMinutes()));
						else
							timetext.setText(String.format("%02d:%02d",
									time.getHours(), time.getMinutes()));

						leftTimeText.setText(Calculation.getLeftTime(
								time.getHours(), time.getMinutes(), true));
					}
					leftTimeText.setVisibility(View.VISIBLE);

					colortime.setTime(time.getHours(), time.getMinutes());

					colors[0] = Color.rgb(colortime.getFirstRedColor(),
							colortime.getFirstGreenColor(),
							colortime.getFirstBlueColor());
					colors[1] = Color.rgb(colortime.getSecondRedColor(),
							colortime.getSecondGreenColor(),
							colortime.getSecondBlueColor());
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						gd.setColors(colors);
					else {
						GradientDrawable ngd = new GradientDrawable(
								Orientation.TOP_BOTTOM, colors);

						center_layout.setBackgroundDrawable(ngd);
					}
					break;
				// getY is relative to the handle view, so it gives the grab offset used by
				// ACTION_MOVE.
				case MotionEvent.ACTION_DOWN:

					box.setAlpha(100);

					initial_box_y = event.getY(0);
					screenRaw_x = event.getRawX();
					// A grab on the right half sends the text left and puts the remaining-time
					// label 10 px from the left edge. Otherwise the label goes 10 px from the
					// right edge, which needs its measured width.
					if (screenRaw_x > screen_width / 2) {
						onDownLeftAnimation();
						Position.setX(leftTimeText, 10);
					} else {
						onDownRightAnimation();
						Position.setX(leftTimeText, screen_width
								- leftTimeText.getWidth() - 10);
					}

					break;
				case MotionEvent.ACTION_UP:
					leftTimeText.setVisibility(View.GONE);
					if (screenRaw_x > screen_width / 2)
						onUpLeftAnimation();
					else
						onUpRightAnimation();

					break;
				}
				// Consuming every event keeps handle drags away from the activity's onTouchEvent,
				// so moving the handle never starts a swipe.
				return true;
			}
		});
	}

	/**
	 * Handles the sideways swipe that arms or disarms the alarm, but only while DownSlider.isDown
	 * is set; other touches are consumed and ignored.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (DownSlider.isDown) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				screen_touch_x = event.getX(0);
				screen_touch_y = event.getY(0);

				// Ends with the slider panel one screen width to the left, just off screen, ready
				// to be pulled in.
				Position.setX(slider_layout, 0);
				Position.setX(slider_layout, -screen_width);

				isCompletelySlided = false;

				break;
			case MotionEvent.ACTION_UP:

				// Only an unarmed alarm can be nudged by a tap, matching the handle being disabled
				// while armed.
				if (!isAlarmSet)
					moveBoxOnClick(event);

				// Animates both panels back by the drag distance, whichever way the swipe went,
				// before any toggle is applied.
				if (diff_x >= 0)
					animationSlideLeft(diff_x);

				else
					animationSlideRight(-diff_x);

				// A full slide toggles the alarm on or off
				if (isCompletelySlided) {
					if (isAlarmSet) {

						// Disarming: brings back the time-based gradient, makes the handle usable
						// again, moves the text back from the centre, saves the off state, cancels
						// the scheduled alarm, and paints the text plain white again with a
						// white-to-white shader.
						colortime.setTime(time.getHours(), time.getMinutes());
						colors[0] = Color.rgb(colortime.getFirstRedColor(),
								colortime.getFirstGreenColor(),
								colortime.getFirstBlueColor());
						colors[1] = Color.rgb(colortime.getSecondRedColor(),
								colortime.getSecondGreenColor(),
								colortime.getSecondBlueColor());
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
							gd.setColors(colors);
						else {
							GradientDrawable ngd = new GradientDrawable(
									Orientation.TOP_BOTTOM, colors);

							center_layout.setBackgroundDrawable(ngd);
						}

						box.setEnabled(true);
						animationTextToCentre(false);
						alarmONOffButton.setBackgroundResource(R.drawable.off);

						isAlarmSet = false;

						addAllPrefrence(isAlarmSet, time.getHours(),
								time.getMinutes());
						alarm.cancelAlarm();

						Shader mShader = new RadialGradient(0, 20, 10,
								Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP);
						timetext.getPaint().setShader(mShader);

					} else {
						// Arming: turns the background to a flat grey, moves the text to the
						// centre, and locks the handle. The save must come before settextGradient,
						// which reads the hour back from preferences.
						String colorcode = "#3d3d3e";
						colors[0] = Color.parseColor(colorcode);
						colors[1] = Color.parseColor(colorcode);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
							gd.setColors(colors);
						else {
							GradientDrawable ngd = new GradientDrawable(
									Orientation.TOP_BOTTOM, colors);

							center_layout.setBackgroundDrawable(ngd);
						}

						animationTextToCentre(true);

						box.setEnabled(false);
						alarmONOffButton
								.setBackgroundResource(R.drawable.on);
						isAlarmSet = true;

						addAllPrefrence(isAlarmSet, time.getHours(),
								time.getMinutes());

						// Uses today's date with the chosen hour and minute and second 0; the
						// milliseconds keep their current value.
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
						calendar.set(Calendar.MINUTE, time.getMinutes());
						calendar.set(Calendar.SECOND, 0);
						alarm.setAlarm(calendar);

						settextGradient();

					}

				}

				diff_x = 0;
				break;

			case MotionEvent.ACTION_MOVE:

				// Once a swipe passes half the screen width either way, later moves are ignored,
				// so diff_x stops at its last value.
				if (diff_x < (screen_width / 2) && diff_x > -(screen_width / 2)) {
					// Before Honeycomb the slider is raised above center_layout so it draws on
					// top; newer versions move center_layout along with it instead.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
						slider_layout.bringToFront();
						slider_layout.invalidate();
						slider_layout.requestLayout();
					}

					diff_x = event.getX(0) - screen_touch_x;
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// A rightward drag pulls the slider in from the left with its right edge at
					// the finger, and the on/off button sits on its right side. Example: width
					// 1080 and drag 200 put the slider at -880 and center_layout at 200.
					if (diff_x > 0) {

						Position.setX(slider_layout, diff_x - screen_width);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							Position.setX(center_layout, diff_x);
						}
						params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						alarmONOffButton.setLayoutParams(params);
					}

					else {
						Position.setX(slider_layout, diff_x + screen_width);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							Position.setX(center_layout, diff_x);
						}
						params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params.addRule(RelativeLayout.CENTER_VERTICAL);
						alarmONOffButton.setLayoutParams(params);
					}

					// 150 px is the fixed distance needed to toggle; it does not scale with screen
					// size.
					if (diff_x > 150 || diff_x < -150) {
						isCompletelySlided = true;
					}
				}
			}

		}

		return true;
	}

	// A tap without movement shifts the alarm time by five minutes towards the tap
	private void moveBoxOnClick(MotionEvent event) {
		// The local diff_x shadows the field, so the swipe offset is left unchanged here.
		int diff_y = (int) (screen_touch_y - event.getRawY());
		int diff_x = (int) (screen_touch_x - event.getRawX());
		if (diff_x == 0 && diff_y == 0) {
			float box_y = Position.getY(box);

			// A tap above the handle's top moves earlier, and any other tap moves later.
			if (box_y > event.getRawY()) {
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
				// Calendar is lenient, so minutes outside 0-59 roll over. Example: 0:00 minus 5
				// becomes 23:55, and 23:58 plus 5 below becomes 0:03.
				calendar.set(Calendar.MINUTE, time.getMinutes() - 5);
				calendar.set(Calendar.SECOND, 0);
				time.setTime(calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE));

				// The handle is then placed from the new time rather than moved by a fixed
				// distance, which keeps the time and the handle position in step.
				float diff = Calculation.calculateLocationFromTime(time,
						screen_height - TOTAL_MARGIN);

				Position.setY(box, SCREEN_MARGIN_TOP + diff);
				Position.setY(timetext, SCREEN_MARGIN_TOP + diff);
				if (!is24hours)
					timetext.setText(Calculation.getTime12Hours(
							time.getHours(), time.getMinutes()));
				else
					timetext.setText(String.format("%02d:%02d",
							time.getHours(), time.getMinutes()));
			} else {

				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
				calendar.set(Calendar.MINUTE, time.getMinutes() + 5);
				calendar.set(Calendar.SECOND, 0);
				time.setTime(calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE));
				float diff = Calculation.calculateLocationFromTime(time,
						screen_height - TOTAL_MARGIN);

				Position.setY(box, SCREEN_MARGIN_TOP + diff);
				Position.setY(timetext, SCREEN_MARGIN_TOP + diff);
				if (!is24hours)
					timetext.setText(Calculation.getTime12Hours(
							time.getHours(), time.getMinutes()));
				else
					timetext.setText(String.format("%02d:%02d",
							time.getHours(), time.getMinutes()));
			}

		}
	}

	/**************************** Sliding Animation Code **************************************/

	public float moveValue() {
		// Pixels per five minutes if the track stands for a whole day's 1440 minutes. Example: a
		// 1613 px track gives about 5.6 px.
		return ((screen_height - TOTAL_MARGIN) / 1440.0f * 5.0f);
	}

	/**
	 * Plays the return of a rightward swipe: both panels animate by -value over 300 ms without
	 * fillAfter. When it ends, center_layout's real X goes back to 0 and the slider goes back off
	 * screen at -screen_width.
	 */
	public void animationSlideLeft(float value) {

		TranslateAnimation translateLeftAnimation = new TranslateAnimation(0,
				-value, 0, 0);
		translateLeftAnimation.setDuration(300);
		translateLeftAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							Position.setX(center_layout, 0);
						Position.setX(slider_layout, 0);
						Position.setX(slider_layout, -screen_width);
					}
				});
		slider_layout.startAnimation(translateLeftAnimation);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			center_layout.startAnimation(translateLeftAnimation);

	}

	/**
	 * Return animation for a leftward swipe, taking a positive distance. Before Honeycomb,
	 * center_layout is raised again at the end to undo the slider's bringToFront.
	 */
	public void animationSlideRight(float value) {
		TranslateAnimation translateLeftAnimation = new TranslateAnimation(0,
				value, 0, 0);
		translateLeftAnimation.setDuration(300);
		translateLeftAnimation
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)

							Position.setX(center_layout, 0);
						else {
							center_layout.bringToFront();
							center_layout.invalidate();
							center_layout.requestLayout();
						}

						Position.setX(slider_layout, 0);
						Position.setX(slider_layout, -screen_width);
					}
				});
		slider_layout.startAnimation(translateLeftAnimation);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			center_layout.startAnimation(translateLeftAnimation);

	}

	/**************************** Sliding Animation Code ends **************************************/

	int calculateCurrentPositionMinutes() {

		// Divides the handle's offset below the top margin by a per-minute value from Calculation
		// and truncates the result.
		return (int) ((Position.getY(box) - SCREEN_MARGIN_TOP) / Calculation
				.calculateTotalMinutesFromHeight(screen_height - TOTAL_MARGIN));

	}

	/**
	 * Moves the time text between the handle and the screen centre over 700 ms. Centring slides it
	 * down by value/1.3 while scaling it from 1 to 1.3 about its middle; un-centring plays the
	 * reverse. Example: a 1920 px screen, handle at 500 and text 100 px tall give value 360, a
	 * 276.9 px slide. The handle does not move while armed, so both directions work out the same
	 * value.
	 */
	public void animationTextToCentre(final boolean isCenter) {

		int value = screen_height / 2 - (int) Position.getY(box)
				- timetext.getMeasuredHeight();
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation translateAnimation;

		ScaleAnimation scaleAnimation;

		if (isCenter) {

			translateAnimation = new TranslateAnimation(0, 0, 0,
					value / 1.3f);

			scaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
					timetext.getMeasuredWidth() / 2.0f,
					timetext.getMeasuredHeight() / 2.0f);
		} else {
			translateAnimation = new TranslateAnimation(0, 0, value / 1.3f,
					0);

			scaleAnimation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,
					timetext.getMeasuredWidth() / 2.0f,
					timetext.getMeasuredHeight() / 2.0f);

		}
		scaleAnimation.setDuration(700);
		scaleAnimation.setFillAfter(true);
		translateAnimation.setDuration(700);
		translateAnimation.setFillAfter(true);
		translateAnimation
				.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// Hides the remaining-time label during the move and gives it placeholder
						// text to measure with.
						leftTimeText.setVisibility(View.INVISIBLE);
						leftTimeText.setText("00hours:00minutes");
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						if (isCenter) {
							// Starts the self-reposting refresh loop, then centres the label
							// horizontally at half the screen height.
							runnable.run();
							leftTimeText.setVisibility(View.VISIBLE);

							Position.setX(
									leftTimeText,
									screen_width / 2
											- leftTimeText.getMeasuredWidth()
											/ 2);
							Position.setY(leftTimeText, screen_height / 2);
						} else {
							// Removes every pending callback and message on this handler, which
							// stops the refresh loop.
							handler.removeCallbacksAndMessages(null);
							handler.removeCallbacks(runnable);
						}
					}
				});
		animSet.addAnimation(translateAnimation);
		animSet.setFillEnabled(true);
		animSet.setFillAfter(true);
		animSet.addAnimation(scaleAnimation);

		timetext.startAnimation(animSet);

	}

	/**
	 * Tints the time text for the armed state: GradientColor is built from the saved alarm hour (1
	 * if none is stored), and its first colour fades to white in a radial shader centred at (0,0)
	 * with radius 200, clamped outside it.
	 */
	public void settextGradient() {
		SharedPreferences settings = getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
		int hours = settings.getInt(Perference.PREF_ALARM_SET_HOUR, 1);

		GradientColor gc = new GradientColor(hours);
		gc.setTime(hours, 0);
		int[] nextColor = { Color.rgb(gc.getFirstRedColor(),
				gc.getFirstGreenColor(), gc.getFirstBlueColor()),
				Color.rgb(gc.getSecondRedColor(), gc.getSecondGreenColor(),
						gc.getSecondBlueColor()) };
		Shader radGrad = new RadialGradient(0, 0, 200, nextColor[0],
				Color.WHITE, Shader.TileMode.CLAMP);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			timetext.getPaint().setShader(radGrad);
		else
			timetext.getPaint().setShader(radGrad);

	}

	public void displayTime() {
		currentTime = (TextView) findViewById(R.id.currentTimeText);
		// The field is shared with the format-change callback; the final local is what the timer's
		// inner class reads.
		final TextView currentTime = (TextView) findViewById(R.id.currentTimeText);

		timer = new Timer();
		// The first tick comes after one second, so the label shows its layout text until then.
		// Ticks run on the Timer's own thread, so the update is passed to the UI thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// get the current timeStamp
						Calendar c = Calendar.getInstance();
						int hours = c.get(Calendar.HOUR_OF_DAY);
						int minutes = c.get(Calendar.MINUTE);

						// update the labels
						if (is24hours)
							currentTime.setText(String.format("%02d:%02d",
									hours, minutes));
						else
							currentTime.setText(Calculation.getTime12Hours(
									hours, minutes));

					}

				});
			}
		}, 1000, 1000);
	}

	// Add all prefrrence here
	private void addAllPrefrence(boolean isAlarm, int alarm_hours,
			int alarm_min) {
		SharedPreferences settings = getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
		// commit() writes at once, so settextGradient, called right after when arming, reads the
		// new hour.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(Perference.PREF_ISALARM, isAlarm);
		editor.putInt(Perference.PREF_ALARM_SET_HOUR, alarm_hours);
		editor.putInt(Perference.PREF_ALARM_SET_MIN, alarm_min);
		editor.commit();
	}

	/********************************************** Setting default setting's *********************************************/
	/**
	 * Get data from sharePrefrence uses true or false for alarm set, hours
	 * and minutes.
	 * 
	 * Default Parameter for hours and minutes is 0 meaning Midnight
	 * **/
	private void getAllPrefrence() {
		SharedPreferences settings = getSharedPreferences(Perference.AlarmClockPrefence, MODE_PRIVATE);
		// With no saved data the screen opens unarmed at 0:00.
		isAlarmSet = settings.getBoolean(Perference.PREF_ISALARM, false);
		int alarm_hours = settings.getInt(Perference.PREF_ALARM_SET_HOUR, 0);
		int alarm_min = settings.getInt(Perference.PREF_ALARM_SET_MIN, 0);
		time.setTime(alarm_hours, alarm_min);

	}

	/**
	 * Restores the editable state: the handle and text are placed from the time, the background
	 * uses the time's gradient, the handle is enabled and the button shows off.
	 */
	private void setAllnewSetting() {
		float diff = Calculation.calculateLocationFromTime(time, screen_height
				- TOTAL_MARGIN);

		Position.setY(box, SCREEN_MARGIN_TOP + diff);
		Position.setY(timetext, SCREEN_MARGIN_TOP + diff);

		if (!is24hours)
			timetext.setText(Calculation.getTime12Hours(time.getHours(),
					time.getMinutes()));
		else
			timetext.setText(String.format("%02d:%02d", time.getHours(),
					time.getMinutes()));

		colortime.setTime(time.getHours(), time.getMinutes());

		colors[0] = Color.rgb(colortime.getFirstRedColor(),
				colortime.getFirstGreenColor(), colortime.getFirstBlueColor());
		colors[1] = Color.rgb(colortime.getSecondRedColor(),
				colortime.getSecondGreenColor(),
				colortime.getSecondBlueColor());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			gd.setColors(colors);
		else {
			GradientDrawable ngd = new GradientDrawable(Orientation.TOP_BOTTOM,
					colors);

			center_layout.setBackgroundDrawable(ngd);
		}

		box.setEnabled(true);

		alarmONOffButton.setBackgroundResource(R.drawable.off);
	}

	/**
	 * Restores the armed state: the handle and text are placed from the saved time, the background
	 * is flat grey, the handle is locked, the button shows on and the text gets its saved-hour
	 * tint.
	 */
	private void setAllPreviousSetting() {
		String colorcode = "#3d3d3e";
		float diff = Calculation.calculateLocationFromTime(time, screen_height
				- TOTAL_MARGIN);

		Position.setY(box, SCREEN_MARGIN_TOP + diff);
		Position.setY(timetext, SCREEN_MARGIN_TOP + diff);
		if (!is24hours)
			timetext.setText(Calculation.getTime12Hours(time.getHours(),
					time.getMinutes()));
		else
			timetext.setText(String.format("%02d:%02d", time.getHours(),
					time.getMinutes()));

		colors[0] = Color.parseColor(colorcode);
		colors[1] = Color.parseColor(colorcode);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			gd.setColors(colors);
		else {
			GradientDrawable ngd = new GradientDrawable(Orientation.TOP_BOTTOM,
					colors);

			center_layout.setBackgroundDrawable(ngd);
		}
		// Wait for layout so the measured sizes are known
		timetext.post(new Runnable() {
			@Override
			public void run() {
				animationTextToCentre(true);
			}
		});
		box.setEnabled(false);

		alarmONOffButton.setBackgroundResource(R.drawable.on);
		settextGradient();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Stops a playing alarm sound first. super.onBackPressed is not called, so whatever back
		// does next is decided by admanager.
		if (downSlider != null && downSlider.player.isPlaying())
			downSlider.player.stopAlarmPlayer();
		admanager.onBackPressedAds(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the remaining-time loop and the clock Timer so neither keeps running for a
		// destroyed activity.
		handler.removeCallbacks(runnable);
		timer.cancel();
		SettingList.timechanged = null;
	}

}
