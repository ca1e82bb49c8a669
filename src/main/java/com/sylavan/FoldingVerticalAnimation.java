/*
 * Unfolds and refolds a picture split into two halves, view[0] and view[1], each turning on Y
 * about its right edge. startEnterAnimation turns view[1] and then view[0] from -180 to 0 degrees,
 * each for duration. It shows a half as its animator starts and hides startView and both halves at
 * the end. startEndAnimation turns view[0] and then view[1] from 0 to -180, hides each half when
 * its turn ends, and then calls endRunnable. The class is a listener on its own animators and
 * tells enter animators from exit animators by comparing against the four Animator fields.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class FoldingVerticalAnimation implements Animatable, AnimatorListener {

	/**
	 * These fields are refilled on each call. onAnimationStart checks only topLeftAnim and
	 * bottomLeftAnim; onAnimationEnd checks only the two exit animators.
	 */
	Animator topLeftAnim;
	Animator topStartLeftAnim;
	Animator bottomLeftAnim;
	Animator bottomStartLeftAnim;
	
	int duration;
	View topLeft;
	View bottomLeft;
	
	
	public FoldingVerticalAnimation(int duration) {
		this.duration = duration;
	}
	
	
	@Override
	public void startEndAnimation(final Runnable endRunnable, final View startView, final View... view) {
		topLeft = view[0];
		bottomLeft = view[1];
		
		topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "rotationY", 0f, -180.0f);
		topStartLeftAnim.addListener(this);
		// The pivot sits at the middle of the right edge, so a 400 x 300 half turns about (400,
		// 150).
		topLeft.setPivotX(topLeft.getWidth());
		topLeft.setPivotY(topLeft.getHeight()/2);
		
		bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "rotationY", 0f, -180.0f);
		bottomStartLeftAnim.addListener(this);
		bottomLeft.setPivotX(bottomLeft.getWidth());
		bottomLeft.setPivotY(bottomLeft.getHeight()/2);
		
		AnimatorSet set = new AnimatorSet();
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// Everything hidden at the end of the enter run is shown again before the first
				// fold.
				startView.setVisibility(View.VISIBLE);
				topLeft.setVisibility(View.VISIBLE);
				bottomLeft.setVisibility(View.VISIBLE);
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
		set.setDuration(duration);
		// The two turns play one after another, so the exit lasts twice duration before
		// endRunnable runs.
		set.playSequentially(topStartLeftAnim, bottomStartLeftAnim);
		set.start();
	}


	@Override
	public void startEnterAnimation(final View startView, final View... view) {
		topLeft = view[0];
		bottomLeft = view[1];
		
		topLeftAnim = ObjectAnimator.ofFloat(topLeft, "rotationY", -180.0f, 0f);
		topLeftAnim.addListener(this);
		topLeft.setPivotX(topLeft.getWidth());
		topLeft.setPivotY(topLeft.getHeight()/2);
		
		bottomLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "rotationY", -180.0f, 0f);
		bottomLeftAnim.addListener(this);
		bottomLeft.setPivotX(bottomLeft.getWidth());
		bottomLeft.setPivotY(bottomLeft.getHeight()/2);
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// Only topLeft is hidden up front; bottomLeft plays first and is shown when its
				// animator starts.
				topLeft.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The picture and the halves are hidden over the live screen; the exit shows them
				// again.
				startView.setVisibility(View.INVISIBLE);
				topLeft.setVisibility(View.INVISIBLE);
				bottomLeft.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		set.playSequentially(bottomLeftAnim, topLeftAnim);
		set.start();
	}

	@Override
	public int getImageCount() {
		return AnimationActivity.TWO_IMAGE_VERTICAL;
	}


	@Override
	public void onAnimationStart(Animator animation) {
		// An exit animator starting matches neither branch and changes nothing.
		if (animation == topLeftAnim) {
			topLeft.setVisibility(View.VISIBLE);
		} else if (animation == bottomLeftAnim) {
			bottomLeft.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		if (animation == topStartLeftAnim) {
			topLeft.setVisibility(View.INVISIBLE);
		} else if (animation == bottomStartLeftAnim) {
			bottomLeft.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public void onAnimationCancel(Animator animation) {
		
	}


	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

}
