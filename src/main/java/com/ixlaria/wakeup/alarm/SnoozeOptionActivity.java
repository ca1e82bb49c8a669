/*
 * Lets the user choose a snooze length by dragging an image box up and down, with a text label
 * that follows it. onCreate sets the top and bottom margins from the screen height, then
 * initButton places the box and attaches the touch listener, then setPerviousSetting moves the box
 * and label to the stored amount. During a drag, the box position between the margins is scaled to
 * a number, and the label shows 60 minus that number. On release, that difference is committed as
 * PREF_SNOOZE and the activity finishes. The four slide methods move the label sideways away from
 * the touch and back, while the box fades in and out.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class SnoozeOptionActivity extends Activity {

	ImageView box;
	TextView timetext;
	float screen_touch_x;
	float screen_touch_y;
	float diff_x;
	int screen_width;
	int screen_height;
	/**
	 * Placeholder margins; onCreate replaces both with shares of the screen height.
	 */
	int SCREEN_MARGIN_TOP = 40;
	int SCREEN_MARGIN_BOTTOM = 100;
	final int TEXT_SIZE_MIN = 20;
	final int TEXT_SIZE_MAX = 30;
	/**
	 * Evaluated at construction as 100 + 40 = 140, so it goes stale once onCreate changes the
	 * margins and has to be recomputed there.
	 */
	int TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;
	/**
	 * Holds 60 minus the snooze minutes; the label and the stored value are both derived from it.
	 */
	int number = 0;
	int snooze_amount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snooze_option);
		// ad manager
		AdApplication application = (AdApplication) getApplication();
		Admanager admanager = application.getAdmanager();
		String banner_id = getResources().getString(R.string.banner_id);
		String fullpage_id = getResources().getString(R.string.fullpage_id);
		admanager.loadAds(this, null, banner_id, fullpage_id);

		// find Screen Height and Width
		screen_height = getWindowManager().getDefaultDisplay().getHeight();
		screen_width = getWindowManager().getDefaultDisplay().getWidth();
		// calculate margin between top and bottom
		SCREEN_MARGIN_TOP = (10 * screen_height) / 100;
		SCREEN_MARGIN_BOTTOM = (11 * screen_height) / 100;
		TOTAL_MARGIN = SCREEN_MARGIN_BOTTOM + SCREEN_MARGIN_TOP;

		// init button
		initButton();
		// Runs after initButton so it overrides the starting "00min" label and the top-margin
		// position with the stored amount.
		setPerviousSetting();
	}

	public void onDownLeftAnimation() {
		/* *********************************
		 * Underline Gradient animation
		 ************************************** */
		AlphaAnimation abpha = new AlphaAnimation(0f, 1f);
		abpha.setDuration(300);
		abpha.setFillAfter(true);
		box.startAnimation(abpha);

		// Example: a 720-pixel-wide screen and a 200-pixel-wide label give -360 + 100 = -260, so
		// the label slides 260 pixels left; fill-after keeps it there once the animation ends.
		TranslateAnimation tran = new TranslateAnimation(0, -screen_width / 2
				+ (timetext.getWidth() / 2), 0, 0);
		System.out.println("height time =" + timetext.getWidth());
		tran.setDuration(150);
		tran.setFillAfter(true);
		tran.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
			}
		});
		timetext.startAnimation(tran);

	}

	public void onDownRightAnimation() {
		/* *********************************
		 * Underline Gradient animation
		 ************************************ */
		AlphaAnimation abpha = new AlphaAnimation(0f, 1f);
		abpha.setDuration(300);
		abpha.setFillAfter(true);
		box.startAnimation(abpha);

		// The negated offset from onDownLeftAnimation, so the label slides the same distance to
		// the right instead.
		TranslateAnimation tran = new TranslateAnimation(0, -(-screen_width / 2
				+ (timetext.getWidth() / 2)), 0, 0);
		tran.setDuration(150);
		tran.setFillAfter(true);
		tran.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
			}
		});
		timetext.startAnimation(tran);
	}

	public void onUpLeftAnimation() {
		/* *********************************
		 * Underline Gradient animation
		 ************************************* */
		AlphaAnimation abpha = new AlphaAnimation(1f, 0f);
		abpha.setDuration(300);
		abpha.setFillAfter(true);
		box.startAnimation(abpha);

		// Starts from the offset the down animation left the label at and slides back to 0, while
		// the box fades out.
		TranslateAnimation tran = new TranslateAnimation(-screen_width / 2
				+ (timetext.getWidth() / 2), 0, 0, 0);
		tran.setDuration(150);
		tran.setFillAfter(true);
		tran.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
			}
		});
		timetext.startAnimation(tran);
	}

	public void onUpRightAnimation() {
		/* *********************************
		 * Underline Gradient animation
		 ************************************ */
		AlphaAnimation abpha = new AlphaAnimation(1f, 0f);
		abpha.setDuration(300);
		abpha.setFillAfter(true);
		box.startAnimation(abpha);

		TranslateAnimation tran = new TranslateAnimation(-(-screen_width / 2
				+ (timetext.getWidth() / 2)), 0, 0, 0);
		tran.setDuration(150);
		tran.setFillAfter(true);
		tran.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
			}
		});
		timetext.startAnimation(tran);

	}

	/* ****************************
	* Init button and events
	******************************* */
	private void initButton() {
		box = (ImageView) findViewById(R.id.imageviewww);
		timetext = (TextView) findViewById(R.id.textTimeView);
		// Text size here is in scaled pixels.
		timetext.setTextSize(TEXT_SIZE_MAX);
		timetext.setText("00min");

		// Set position of box
		Position.setY(box, SCREEN_MARGIN_TOP);
		Position.setY(timetext, SCREEN_MARGIN_TOP);
		// The int overload takes 0 to 255, so the box starts fully transparent until it is
		// touched.
		box.setAlpha(0);
		// Set onTouch listerner in box
		box.setOnTouchListener(new View.OnTouchListener() {
			// Kept from the down event to the up event so the release animation undoes the same
			// side the press animation moved to.
			float screenRaw_x;
			float initial_box_y;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					/* ******************************
						* Animation: box button down
						********************************* */
					box.setAlpha(100);
					// The touch point's offset inside the box, subtracted during moves so the box
					// does not jump to put its top under the finger.
					initial_box_y = event.getY(0);
					screenRaw_x = event.getRawX();
					// A touch on the right half slides the label left, and a touch on the left
					// half slides it right.
					if (screenRaw_x > screen_width / 2) {
						onDownLeftAnimation();
					} else {
						onDownRightAnimation();
					}

					break;

				case MotionEvent.ACTION_MOVE:
					// find diff of y and move box in Y axis
					float current_y = event.getRawY();
					// Top of the box in screen coordinates; moves that would put it on or past
					// either margin are ignored, leaving the box at its last accepted position.
					float exact_y = current_y - initial_box_y;
					// check boundary
					if ((exact_y > SCREEN_MARGIN_TOP)
							&& (exact_y < (screen_height - SCREEN_MARGIN_BOTTOM))) {
						// set box position
						Position.setY(box, exact_y);
						Position.setY(timetext, exact_y);

						// calculate total minutes and keep in number
						number = (int) ((Position.getY(box) - SCREEN_MARGIN_TOP) * Calculation
								.calculate60MinFromHeight(screen_height
										- TOTAL_MARGIN));
						// find different text size
						int snoozenumber = 60 - number;
						ChangeDiffentTextSize("" + snoozenumber, 0.4f, 0.8f);
					}
					break;

				case MotionEvent.ACTION_UP:
					/* ******************************
					 * Animation: Box button UP
					 ********************************* */
					if (screenRaw_x > screen_width / 2) {
						onUpLeftAnimation();
					} else {
						onUpRightAnimation();
					}

					// Store value in preference
					int snooze = 60 - number;
					SharedPreferences spf = getSharedPreferences(Perference.AlarmClockPrefence,
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = spf.edit();
					editor.putInt(Perference.PREF_SNOOZE, snooze);
					editor.commit();

					finish();
					overridePendingTransition(R.anim.animation_down_out, R.anim.animation_down);
					break;

				}
				return true;
			}
		});
	}

	public float moveValue() {
		// Example: with 790 pixels of travel this returns 790 / 1440 * 5, about 2.74.
		return ((float) (screen_height - TOTAL_MARGIN) / 1440) * 5;
	}

	// calculate how much minutes change according to y position
	int calculateCurrentPositionMinutes() {
		// Divides the box's offset below the top margin by the value Calculation derives from the
		// travel height.
		return (int) ((Position.getY(box) - SCREEN_MARGIN_TOP) / Calculation
				.calculateTotalMinutesFromHeight(screen_height - TOTAL_MARGIN));
	}

	// vertical translate animation
	public void animationTextToCentre(boolean isCenter) {
		// Distance from the box's top to the screen's vertical middle, less the label's measured
		// height; true slides the label by that distance and false slides it back over one second.
		int diff = screen_height / 2 - (int) Position.getY(box) - timetext
				.getMeasuredHeight();
		TranslateAnimation tran;
		if (isCenter) {
			tran = new TranslateAnimation(0, 0, 0, diff);
		} else {
			tran = new TranslateAnimation(0, 0, diff, 0);
		}
		tran.setDuration(1000);
		tran.setFillAfter(true);
		tran.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
			}
		});
		timetext.startAnimation(tran);
	}

	public void ChangeDiffentTextSize(String s, float small, float large) {

		// " minutes" is eight characters, so the last seven (the word) get the small size and the
		// number plus its space get the large size. Example: "5" becomes "5 minutes", length 9,
		// with the span [2, 9) small and [0, 2) large.
		s = s + " minutes";
		int l = s.length();
		SpannableString ss = new SpannableString(s);
		ss.setSpan(new RelativeSizeSpan(small), l - 7, l, 0);
		ss.setSpan(new RelativeSizeSpan(large), 0, l - 7, 0);
		timetext.setText(ss);
	}

	private void setPerviousSetting() {
		// load snooze amount
		SharedPreferences spf = getSharedPreferences(Perference.AlarmClockPrefence,
				Context.MODE_PRIVATE);
		// An unset preference counts as 5 minutes.
		snooze_amount = spf.getInt(Perference.PREF_SNOOZE,5);
		// keep the stored amount when the box is released without dragging
		number = 60 - snooze_amount;
		// Example: a stored 5 on 790 pixels of travel gives (int)(55 * 790 / 60) = 724, so the box
		// sits 724 pixels below the top margin.
		int position  = (int)((60-snooze_amount)*calculateLocationFromHeight(screen_height-TOTAL_MARGIN));
		System.out.println("position = "+(60-position));
		// set snooze amount in text
		ChangeDiffentTextSize(""+snooze_amount,0.5f, 1.2f);
		// set position in box and text
		Position.setY(timetext, SCREEN_MARGIN_TOP+position);
		Position.setY(box, SCREEN_MARGIN_TOP+position);
	}
	
	private static float calculateLocationFromHeight(float screen) {
		// Pixels of travel per minute when the height is split into 60 steps; for example, 790 /
		// 60 is about 13.17.
		return screen/60;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same exit transition as the release path, so both ways of leaving animate
		// alike.
		overridePendingTransition(R.anim.animation_down_out, R.anim.animation_down);
	}

}
