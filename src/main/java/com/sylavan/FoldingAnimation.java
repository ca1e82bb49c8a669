/*
 * Unfolds, and later folds away, a picture split into four quarter views passed as view[0..3]:
 * top-left, top-right, bottom-left, bottom-right. Each quarter gets its own ObjectAnimator and
 * pivot. An AnimatorSet plays the four one after another, each for duration, so a run lasts four
 * times duration. The class also listens to every quarter animator itself: onAnimationStart shows
 * a quarter as its enter turn begins, and onAnimationEnd hides a quarter once its exit turn
 * finishes. startEndAnimation reverses the enter order and calls endRunnable after the last fold.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class FoldingAnimation implements Animatable, AnimatorListener {

	/**
	 * bottomRightAnim, topRightAnim, topLeftAnim and bottomLeftAnim are set by startEnterAnimation
	 * and matched by reference in onAnimationStart. The four others are set by startEndAnimation
	 * and matched in onAnimationEnd. Each call overwrites its four.
	 */
	Animator bottomRightAnim;
	Animator bottomStartRightAnim;
	Animator topRightAnim;
	Animator topStartRightAnim;
	Animator topLeftAnim;
	Animator topStartLeftAnim;
	Animator bottomLeftAnim;
	Animator bottomStartLeftAnim;
	
	int duration;
	View topLeft;
	View topRight;
	View bottomLeft;
	View bottomRight;
	
	
	public FoldingAnimation(int duration) {
		this.duration = duration;
	}
	
	
	@Override
	public void startEndAnimation(final Runnable endRunnable, final View startView, final View... view) {
		topLeft = view[0];
		topRight = view[1];
		bottomLeft = view[2];
		bottomRight = view[3];
		// The exit turns bottom-right about its top edge (pivot y 0) from 0 to -180 degrees, the
		// reverse of its enter turn.
		bottomStartRightAnim = ObjectAnimator.ofFloat(bottomRight, "rotationX", 0f, -180.0f);
		bottomStartRightAnim.addListener(this);
		// Pivots read getWidth and getHeight at call time, so the quarters must already be laid
		// out; with a zero size every pivot becomes 0.
		bottomRight.setPivotX(bottomRight.getWidth()/2);
		bottomRight.setPivotY(0);
		
		topStartRightAnim = ObjectAnimator.ofFloat(topRight, "rotationY", 0f, 180.0f);
		topStartRightAnim.addListener(this);
		topRight.setPivotX(0);
		topRight.setPivotY(topRight.getHeight()/2);
		
		topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "rotationX", 0f, 180.0f);
		topStartLeftAnim.addListener(this);
		topLeft.setPivotX(topLeft.getWidth()/2);
		// The pivot sits at the bottom edge centre, so a 200 x 300 quarter turns about (100, 300).
		topLeft.setPivotY(topLeft.getHeight());
		
		bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "rotationX", 0f, 180.0f);
		bottomStartLeftAnim.addListener(this);
		bottomLeft.setPivotX(bottomLeft.getWidth()/2);
		bottomLeft.setPivotY(bottomLeft.getHeight());
		
		AnimatorSet set = new AnimatorSet();
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				startView.setVisibility(View.VISIBLE);
				topLeft.setVisibility(View.VISIBLE);
				topRight.setVisibility(View.VISIBLE);
				bottomLeft.setVisibility(View.VISIBLE);
				bottomRight.setVisibility(View.VISIBLE);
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
		// This is the reverse of the enter order: bottom-right, top-right, top-left, bottom-left,
		// each for duration.
		set.playSequentially(bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim);
		set.start();
		
	}


	@Override
	public void startEnterAnimation(final View startView, final View... view) {
		topLeft = view[0];
		topRight = view[1];
		bottomLeft = view[2];
		bottomRight = view[3];
		// the order of animation is following
		// 0 bottom left
		// 1 top left
		// 2 top right
		// 3 bottom right
		
		bottomRightAnim = ObjectAnimator.ofFloat(bottomRight, "rotationX", -180f, 0.0f);
		bottomRightAnim.addListener(this);
		bottomRight.setPivotX(bottomRight.getWidth()/2);
		bottomRight.setPivotY(0);
		
		topRightAnim = ObjectAnimator.ofFloat(topRight, "rotationY", 180f, 0.0f);
		topRightAnim.addListener(this);
		topRight.setPivotX(0);
		topRight.setPivotY(topRight.getHeight()/2);
		
		topLeftAnim = ObjectAnimator.ofFloat(topLeft, "rotationX", 180f, 0.0f);
		topLeftAnim.addListener(this);
		topLeft.setPivotX(topLeft.getWidth()/2);
		topLeft.setPivotY(topLeft.getHeight());
		
		bottomLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "rotationX", 180f, 0.0f);
		bottomLeftAnim.addListener(this);
		bottomLeft.setPivotX(bottomLeft.getWidth()/2);
		bottomLeft.setPivotY(bottomLeft.getHeight());
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// bottomLeft is not hidden here because it plays first, and onAnimationStart shows
				// it as soon as its animator begins.
				topLeft.setVisibility(View.INVISIBLE);
				topRight.setVisibility(View.INVISIBLE);
				bottomRight.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The picture and the quarters are hidden over the live screen; the exit shows them
				// again.
				startView.setVisibility(View.INVISIBLE);
				topLeft.setVisibility(View.INVISIBLE);
				topRight.setVisibility(View.INVISIBLE);
				bottomLeft.setVisibility(View.INVISIBLE);
				bottomRight.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
		// Each part plays for duration, so 250 ms per quarter gives 1000 ms before the set's
		// onAnimationEnd hides everything.
		set.playSequentially(bottomLeftAnim, topLeftAnim, topRightAnim, bottomRightAnim);
		set.start();
	}

	@Override
	public int getImageCount() {
		return AnimationActivity.FOUR_IMAGE_CUBE;
	}


	@Override
	public void onAnimationStart(Animator animation) {
		// Only enter animators match here. An exit animator starting matches no branch and changes
		// nothing, since the set listener has already shown every quarter.
		if (animation == bottomRightAnim) {
			bottomRight.setVisibility(View.VISIBLE);
		} else if (animation == topRightAnim) {
			topRight.setVisibility(View.VISIBLE);
		} else if (animation == topLeftAnim) {
			topLeft.setVisibility(View.VISIBLE);
		} else if (animation == bottomLeftAnim) {
			bottomLeft.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		// Only exit animators match here. An enter animator ending matches no branch, so its
		// quarter stays visible until the set's onAnimationEnd hides all.
		if (animation == bottomStartRightAnim) {
			bottomRight.setVisibility(View.INVISIBLE);
			System.out.println("bottomRight invisiable");
		} else if (animation == topStartRightAnim) {
			topRight.setVisibility(View.INVISIBLE);
		} else if (animation == topStartLeftAnim) {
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
