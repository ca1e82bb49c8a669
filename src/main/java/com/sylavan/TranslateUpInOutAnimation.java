/*
 * Slides a single view vertically. On enter, view[0] drops in from one view-height above its place
 * to translationY 0. On exit, it rises back up by the same distance. Each path runs a single
 * ObjectAnimator inside an AnimatorSet timed by duration. Enter finishes by hiding previousView
 * and view[0], and exit shows them again at its start and calls the Runnable once the slide is
 * done.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateUpInOutAnimation implements Animatable {
    int effectName;
    /**
     * Length in milliseconds applied to the set and its one animator; it is fixed by the
     * constructor.
     */
    int duration;


    public TranslateUpInOutAnimation(int duration) {
        this.duration = duration;
    }
    @Override
    public void startEnterAnimation(final View previousView, final View... view) {

        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        // The start value is the negated height, so a 960-pixel-tall view begins at translationY
        // -960, one height above its place, and moves down to 0.
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0],
                "translationY", -(view[0].getHeight()), 0);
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
                // After enter, both views are invisible until startEndAnimation's start callback
                // shows them again.
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(leftAnimY);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {


        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        // The mirror of enter: it goes from 0 up to minus the height, so the view leaves upward.
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0],
                "translationY", 0, -(view[0].getHeight()));
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(leftAnimY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both views are made visible first, since the enter path left them hidden.
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs after the slide ends, so listener must not be null.
                listener.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    @Override
    public int getImageCount() {
        // Only view[0] is indexed, so at least one view must be passed.
        return AnimationActivity.ONE_IMAGE;
    }
}
