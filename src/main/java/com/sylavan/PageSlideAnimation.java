/*
 * Swaps startView and view[0] on a gray backdrop added to startView's FrameLayout parent. Both
 * views turn on Y at the same time rather than in sequence, so each run lasts one duration. The
 * enter run turns view[0] in from 90 to 0 and startView out from 0 to -90, then hides the backdrop
 * and both views. The end run turns them back and calls endRunnable. startEndAnimation reuses the
 * backdrop from the latest enter call.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * turns the previous view away around its right edge while the new view
 * turns in around its left edge
 *
 */
public class PageSlideAnimation implements Animatable {
   
	FrameLayout parentView;
	int duration;
	/**
	 * the background color during animation
	 */
	ImageView background;
	
	public PageSlideAnimation(int duration, Context context) {
		this.duration = duration;
		background = new ImageView(context);
	}
	
	@Override
	public void startEnterAnimation(View startView, final View... view) {
		parentView = (FrameLayout) startView.getParent();
		background = new ImageView(startView.getContext());
		background.setBackgroundColor(Color.GRAY);
		parentView.addView(background);
		// Bringing startView to the front and then view[0] stacks view[0] on top, above the
		// backdrop.
		startView.bringToFront();
		startView.requestFocus();
		view[0].bringToFront();
		view[0].requestFocus();
		view[0].setPivotY(view[0].getHeight()/2);
		view[0].setPivotX(0);
		Animator leftAnim = ObjectAnimator.ofFloat(view[0], "rotationY", 90, 0);
		
		// startView's pivot uses view[0]'s size, so its right edge is the axis only when both
		// views have the same width; for example, a width of 720 puts pivot x at 720.
		startView.setPivotY(view[0].getHeight()/2);
		startView.setPivotX(view[0].getWidth());
		Animator rightAnim = ObjectAnimator.ofFloat(startView, "rotationY", 0, -90);
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				background.setVisibility(View.INVISIBLE);
				startView.setVisibility(View.INVISIBLE);
				view[0].setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.playTogether(leftAnim, rightAnim);
		set.start();
	}

	@Override
	public void startEndAnimation(final Runnable endRunnable, final View startView, final View... view) {
		// No bringToFront happens here, so the stacking left by startEnterAnimation, with view[0]
		// over startView, is kept.
		view[0].setPivotY(view[0].getHeight()/2);
		view[0].setPivotX(0);
		Animator leftAnim = ObjectAnimator.ofFloat(view[0], "rotationY", 0, 90);
		
		startView.setPivotY(view[0].getHeight()/2);
		startView.setPivotX(view[0].getWidth());
		Animator rightAnim = ObjectAnimator.ofFloat(startView, "rotationY", -90, 0);
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.playTogether(leftAnim, rightAnim);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// These are shown first because the enter run left all three hidden.
				background.setVisibility(View.VISIBLE);
				startView.setVisibility(View.VISIBLE);
				view[0].setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				endRunnable.run();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.start();
	}

	@Override
	public int getImageCount() {
		return AnimationActivity.ONE_IMAGE;
	}
}
