/*
 * Slides a single view horizontally. On enter, view[0] moves in from one view-width to its right
 * until it rests at its layout place. On exit, it moves back out by the same distance. Each path
 * drives one ObjectAnimator inside an AnimatorSet timed by duration. Enter ends by hiding
 * previousView and view[0], and exit shows them again first, so an exit is meant to follow an
 * enter; exit calls the given Runnable once it finishes.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateRightInOutAnimation implements Animatable {
    int effectName;
    /**
     * Length in milliseconds given to the set, and so to its one animator; it is set once in the
     * constructor.
     */
    int duration;


    public TranslateRightInOutAnimation(int duration) {
        this.duration = duration;
    }
    @Override
    public void startEnterAnimation(final View previousView,final  View... view) {

        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        // The start value is the view's width in pixels, so a 1080-pixel-wide view begins at
        // translationX 1080, one width to the right, and slides to 0.
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0],
                "translationX", view[0].getWidth(), 0);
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
                // Enter leaves both views invisible, and startEndAnimation's start callback is
                // what makes them visible again.
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(leftAnimX);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final  View... view) {


        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        // This reverses the enter motion, from 0 out to one width to the right, e.g. 0 to 1080.
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0],
                "translationX", 0, view[0].getWidth());
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(leftAnimX);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both views are shown at the start because the enter path ended with them
                // invisible.
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs once the slide has ended, so listener must not be null.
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
        // Only view[0] is read, so callers must pass at least one view.
        return AnimationActivity.ONE_IMAGE;
    }
}
