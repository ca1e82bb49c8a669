/*
 * Cube-style transition for one overlay view. The new screen's picture turns in from the left
 * about its right edge while the prior screen's picture turns away about its left edge, and both
 * slide by the view width. startEnterAnimation puts a gray view behind the two and hides all three
 * when done. startEndAnimation plays the same motion in reverse, shows them again at the start and
 * runs the callback when finished; both calls use the shared background field.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CubeAnimation implements Animatable {
    int duration;
    FrameLayout parentView;
    /**
     * Given a value in the constructor so startEndAnimation never finds it null, even if no enter
     * animation ran.
     */
    ImageView background;

    public CubeAnimation(int duration, Context context) {
        super();
        this.duration = duration;
        // startEnterAnimation makes a new gray view for each call, so one instance can enter more
        // than once.
        background = new ImageView(context);
    }

    @Override
    public void startEnterAnimation(final View basePage, final View... animatePage) {
        // basePage's parent must be a FrameLayout. The gray view is added there last, then
        // basePage and the animated view are brought to front so the gray stays behind both.
        parentView = (FrameLayout) basePage.getParent();
        background = new ImageView(basePage.getContext());
        background.setBackgroundColor(Color.GRAY);
        parentView.addView(background);
        basePage.bringToFront();
        basePage.requestFocus();
        animatePage[0].bringToFront();
        animatePage[0].requestFocus();
        // The pivot is the right edge at vertical center. With width 1080 the new page starts
        // turned -90 and shifted -1080, so its hinge sits at x=0 and it swings in like a cube
        // face.
        animatePage[0].setPivotY(animatePage[0].getHeight() / 2);
        animatePage[0].setPivotX(animatePage[0].getWidth());

        Animator left_animator = ObjectAnimator.ofFloat(animatePage[0], "rotationY", -90F, 0F);
        Animator left_animatorX = ObjectAnimator.ofFloat(animatePage[0], "translationX",
                -animatePage[0].getWidth(), 0);

        // The animated view's height sets both pivots, so the two turn about one line when the
        // views are the same size.
        basePage.setPivotY(animatePage[0].getHeight() / 2);
        basePage.setPivotX(0);
        Animator right_animator = ObjectAnimator.ofFloat(basePage, "rotationY", 0F, 90F);
        Animator right_animatorX = ObjectAnimator.ofFloat(basePage, "translationX", 0,
                animatePage[0].getWidth());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);

        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // Hiding all three reveals the live layout beneath, which the animated view pictured.
            @Override
            public void onAnimationEnd(Animator animation) {
                background.setVisibility(View.INVISIBLE);
                basePage.setVisibility(View.INVISIBLE);
                animatePage[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(right_animatorX, left_animatorX, left_animator, right_animator);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable runnable, final View basePage,
                                  final View... animatePage) {
        // Starts from where the enter run ended: basePage begins turned 90 and one width to the
        // right and is brought back, while the animated view leaves to the left.
        animatePage[0].setPivotY(animatePage[0].getHeight() / 2);
        animatePage[0].setPivotX(animatePage[0].getWidth());
        Animator left_animator = ObjectAnimator.ofFloat(animatePage[0], "rotationY", 0F, -90F);
        Animator left_animatorX = ObjectAnimator.ofFloat(animatePage[0], "translationX",
                0, -animatePage[0].getWidth());
        basePage.setPivotY(animatePage[0].getHeight() / 2);
        basePage.setPivotX(0);
        Animator right_animator = ObjectAnimator.ofFloat(basePage, "rotationY", 90F, 0F);
        Animator right_animatorX = ObjectAnimator.ofFloat(basePage, "translationX",
                animatePage[0].getWidth(), 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(left_animatorX, right_animatorX, left_animator, right_animator);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start because the enter animation hid them.
                background.setVisibility(View.VISIBLE);
                basePage.setVisibility(View.VISIBLE);
                animatePage[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runnable.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public int getImageCount() {
        // ONE_IMAGE makes the activity pass a single animated view, the only one this class reads.
        return AnimationActivity.ONE_IMAGE;
    }
}
