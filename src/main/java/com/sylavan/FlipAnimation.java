/*
 * Flip transition for one overlay view. The prior screen's picture turns edge-on about its center,
 * then the new screen's picture turns in from edge-on. The two turns run one after the other, and
 * setDuration on an AnimatorSet applies to each child, so a duration of 500 takes 1000 ms in all.
 * startEnterAnimation puts a gray view behind both and hides all three when done.
 * startEndAnimation plays the reverse with them shown and runs the callback at the end.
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

public class FlipAnimation implements Animatable {
    int duration;
    FrameLayout parentView;
    ImageView background;

    public FlipAnimation(int duration, Context context) {
        super();
        this.duration = duration;
        // Given a value here so startEndAnimation never finds it null, even if no enter animation
        // ran.
        background = new ImageView(context);
    }

    @Override
    public void startEnterAnimation(final View basePage, final View... animatePage) {
        // basePage's parent must be a FrameLayout.
        parentView = (FrameLayout) basePage.getParent();
        background = new ImageView(basePage.getContext());
        background.setBackgroundColor(Color.GRAY);
        // A new gray view is added to the parent on each call, so one instance can enter more
        // than once.
        parentView.addView(background);
        // basePage and then the animated view are brought to front, so the gray view stays beneath
        // both.
        basePage.bringToFront();
        basePage.requestFocus();
        animatePage[0].bringToFront();
        animatePage[0].requestFocus();
        // Both views turn about their center: for a 1080 by 1920 view the pivot is (540, 960).
        animatePage[0].setPivotY(animatePage[0].getHeight() / 2);
        animatePage[0].setPivotX(animatePage[0].getWidth() / 2);

        Animator left_animator = ObjectAnimator.ofFloat(animatePage[0], "rotationY", 90F, 0F);
        // Hidden so it can't show while the base turns away; the base animator's end listener
        // reveals it once the base is edge-on at -90.
        animatePage[0].setVisibility(View.INVISIBLE);

        basePage.setPivotY(animatePage[0].getHeight() / 2);
        basePage.setPivotX(animatePage[0].getWidth() / 2);

        Animator right_animator = ObjectAnimator.ofFloat(basePage, "rotationY", 0F, -90F);
        right_animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatePage[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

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
        // The base turns first, then the new picture, each for duration.
        set.playSequentially(right_animator, left_animator);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable runnable, final View basePage,
                                  final View... animatePage) {
        basePage.bringToFront();
        basePage.requestFocus();
        // The animated view is brought to front last so it stays above the base while it turns
        // away.
        animatePage[0].bringToFront();
        animatePage[0].requestFocus();
        animatePage[0].setPivotY(animatePage[0].getHeight() / 2);
        animatePage[0].setPivotX(animatePage[0].getWidth() / 2);
        Animator left_animator = ObjectAnimator.ofFloat(animatePage[0], "rotationY", 0F, 90F);
        basePage.setPivotY(animatePage[0].getHeight() / 2);
        basePage.setPivotX(animatePage[0].getWidth() / 2);
        // After an enter run, basePage is still turned -90, so it stays edge-on through the first
        // step and then turns flat.
        Animator right_animator = ObjectAnimator.ofFloat(basePage, "rotationY", -90F, 0F);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playSequentially(left_animator, right_animator);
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
        // ONE_IMAGE makes the activity pass a single animated view, the only one read here.
        return AnimationActivity.ONE_IMAGE;
    }

}
