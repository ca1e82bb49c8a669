/*
 * Flips between startView and view[0] about a horizontal centre axis, on a gray backdrop added to
 * startView's FrameLayout parent. startEnterAnimation turns startView from 0 to -90 degrees on X
 * and then turns view[0] in from 90 to 0. When the enter run ends, it hides the backdrop and both
 * views. startEndAnimation plays the mirror order, with view[0] turning out to 90 and then
 * startView turning back from -90 to 0; it shows all three as it begins and calls endRunnable when
 * done. It reuses the backdrop from the latest enter call, so enter is expected to run before end.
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

public class FlipVerticalAnimation implements Animatable {
   
	FrameLayout parentView;
	int duration;
	/**
	 * the background color during animation
	 */
	ImageView background;
	
	public FlipVerticalAnimation(int duration, Context context) {
		this.duration = duration;
		background = new ImageView(context);
	}
	
	@Override
	public void startEnterAnimation(View startView, final View... view) {
		// startView must sit directly in a FrameLayout or this cast throws. A new gray background
		// is added to that parent on every call.
		parentView = (FrameLayout) startView.getParent();
		background = new ImageView(startView.getContext());
		background.setBackgroundColor(Color.GRAY);
		parentView.addView(background);
		// Bringing startView to the front and then view[0] leaves view[0] topmost, above the newly
		// added backdrop.
		startView.bringToFront();
		startView.requestFocus();
		view[0].bringToFront();
		view[0].requestFocus();
		view[0].setPivotY(view[0].getHeight()/2);
		view[0].setPivotX(view[0].getWidth()/2);
		Animator leftAnim = ObjectAnimator.ofFloat(view[0], "rotationX", 90, 0);
		// view[0] stays hidden while startView turns away. The listener on rightAnim shows it only
		// when that first half ends, so only one page is visible at a time.
		view[0].setVisibility(View.INVISIBLE);
		// startView's pivot is taken from view[0]'s size, so it is centred only when both views
		// have the same size.
		startView.setPivotY(view[0].getHeight()/2);
		startView.setPivotX(view[0].getWidth()/2);
		Animator rightAnim = ObjectAnimator.ofFloat(startView, "rotationX", 0, -90);
		rightAnim.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				view[0].setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		
		AnimatorSet set = new AnimatorSet();
		// AnimatorSet.setDuration applies to each child, and the two halves play one after the
		// other, so the whole flip lasts twice duration; for example, 300 ms gives 600 ms.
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
		set.playSequentially(rightAnim, leftAnim);
		set.start();
	}

	@Override
	public void startEndAnimation(final Runnable endRunnable, final View startView, final View... view) {
		startView.bringToFront();
		startView.requestFocus();
		view[0].bringToFront();
		view[0].requestFocus();
		view[0].setPivotY(view[0].getHeight()/2);
		view[0].setPivotX(view[0].getWidth()/2);
		// view[0] ends edge-on at 90 degrees and is left there; the listener below only shows
		// views and runs endRunnable.
		Animator leftAnim = ObjectAnimator.ofFloat(view[0], "rotationX", 0, 90);
		
		startView.setPivotY(view[0].getHeight()/2);
		startView.setPivotX(view[0].getWidth()/2);
		Animator rightAnim = ObjectAnimator.ofFloat(startView, "rotationX", -90, 0);
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.playSequentially(leftAnim, rightAnim);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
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
