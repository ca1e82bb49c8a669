/*
 * Swaps two pages in two steps on a gray backdrop added to startView's FrameLayout parent. First
 * the pages slide apart sideways while both scale toward 0.7; then the back page is raised to the
 * front and they slide together again. Both directions go through startMoveAnimation, whose
 * listener chains into endMoveAnimation, so each run lasts twice duration. The endRunnable
 * argument also sets the direction: on enter it is null, and the final step hides the backdrop and
 * both views. On exit it is non-null, the first step shows the views, and the last step runs it.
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
 * the two pages move apart sideways, swap their stacking order
 * and move back together
 *
 */
public class PageUpDownAnimation implements Animatable {
   
	FrameLayout parentView;
	int duration;
	ImageView background;
	
	public PageUpDownAnimation(int duration, Context context) {
		this.duration = duration;
		background = new ImageView(context);
	}
	
	@Override
	public void startEnterAnimation(View startView, final View... view) {
		parentView = (FrameLayout) startView.getParent();
		background = new ImageView(startView.getContext());
		background.setBackgroundColor(Color.GRAY);
		parentView.addView(background);

		view[0].setPivotY(view[0].getHeight()/2);
		view[0].setPivotX(view[0].getWidth()/2);
		// view[0] starts at half size behind startView. The fixed start values in
		// startMoveAnimation, 0.5 for the back view and 1 for the front, expect this.
		view[0].setScaleX(0.5f);
		view[0].setScaleY(0.5f);
		
		startView.setPivotY(view[0].getHeight()/2);
		startView.setPivotX(view[0].getWidth()/2);
		startView.bringToFront();
		startView.requestFocus();
		
		// startView is the front page moving right, and view[0] is the back page moving left.
		startMoveAnimation(startView, view[0], null);
	}

	@Override
	public void startEndAnimation(Runnable endRunnable, View startView, final View... view) {
		// The roles swap: view[0], left at full size by the enter run, is now the front, and
		// startView, left at 0.5, is the back.
		startMoveAnimation(view[0], startView, endRunnable);
	}
	
	public void startMoveAnimation(final View topView, final View bottomView, final Runnable endRunnable) {
		// Bringing bottomView to the front first and then topView leaves topView frontmost.
		bottomView.bringToFront();
		bottomView.requestFocus();
		topView.bringToFront();
		topView.requestFocus();
		// Offsets are half the view width in int arithmetic, so a 1080-wide view moves to -540,
		// and a 1081-wide view also moves to -540.
		Animator leftTranslateAnimation = ObjectAnimator.ofFloat(bottomView, "translationX", 0, -bottomView.getWidth()/2);
		Animator leftscaleAnimationX = ObjectAnimator.ofFloat(bottomView, "scaleX", 0.5f, 0.7f);
		Animator leftscaleAnimationY = ObjectAnimator.ofFloat(bottomView, "scaleY",0.5f, 0.7f);
		
		Animator rightTranslateAnimation = ObjectAnimator.ofFloat(topView, "translationX", 0, topView.getWidth()/2);
		Animator rightscaleAnimationX = ObjectAnimator.ofFloat(topView, "scaleX", 1f, 0.7f);
		Animator rightscaleAnimationY = ObjectAnimator.ofFloat(topView, "scaleY",1f, 0.7f);
		
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.playTogether(leftTranslateAnimation, rightTranslateAnimation, leftscaleAnimationX, leftscaleAnimationY, rightscaleAnimationX, rightscaleAnimationY);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				if (endRunnable != null) {
					background.setVisibility(View.VISIBLE);
					topView.setVisibility(View.VISIBLE);
					bottomView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				endMoveAnimation(topView, bottomView, endRunnable);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.start();
	}
	
	public void endMoveAnimation(final View topView, final View bottomView, final Runnable endRunnable) {
		// Raising bottomView here swaps the stacking while the pages are apart. invalidate and
		// requestLayout ask for a redraw in the new order.
		bottomView.bringToFront();
		bottomView.invalidate();
		bottomView.requestLayout();
		// Translations return to 0 from where startMoveAnimation left them. The old back page
		// grows to 1 and the old front shrinks to 0.5, which matches the start values the next run
		// expects.
		Animator leftTanslateAnimation = ObjectAnimator.ofFloat(bottomView, "translationX", - bottomView.getWidth()/2, 0);
		Animator leftscaleAnimationX = ObjectAnimator.ofFloat(bottomView, "scaleX", 0.7f, 1f);
		Animator leftscaleAnimationY = ObjectAnimator.ofFloat(bottomView, "scaleY", 0.7f, 1f);
		
		Animator rightTanslateAnimation = ObjectAnimator.ofFloat(topView, "translationX", topView.getWidth()/2, 0);
		Animator rightscaleAnimationX = ObjectAnimator.ofFloat(topView, "scaleX", 0.7f, 0.5f);
		Animator rightscaleAnimationY = ObjectAnimator.ofFloat(topView, "scaleY", 0.7f , 0.5f);
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(duration);
		set.playTogether(leftTanslateAnimation, rightTanslateAnimation, rightscaleAnimationX, rightscaleAnimationY , leftscaleAnimationX, leftscaleAnimationY);
		set.addListener(new AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				if (endRunnable != null) {
					endRunnable.run();
				}else {
					background.setVisibility(View.INVISIBLE);
					topView.setVisibility(View.INVISIBLE);
					bottomView.setVisibility(View.INVISIBLE);
				}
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
