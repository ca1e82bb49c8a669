/*
 * Slides one view in from the left by its full width while previousView zooms from 1 to 1.5 about
 * its centre, and reverses both on exit. One translation animator and two scale animators share an
 * AnimatorSet of the given duration. The enter ends by hiding both views. The exit shows both as
 * it starts, slides view[0] back out to the left while previousView shrinks to normal size, and
 * then runs the caller's Runnable.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateLeftInOutAnimation implements Animatable {
    int effectName;
    int duration;


    public TranslateLeftInOutAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {

        view[0].setPivotY((view[0].getHeight()) / 2);
        view[0].setPivotX((view[0].getWidth()) / 2);
        // Starts one full width to the left, for example at -1080 for a 1080 px wide view, so its
        // right edge begins at its resting left edge.
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0], "translationX", -view[0].getWidth(), 0);

        previousView.setPivotX(previousView.getWidth() / 2);
        previousView.setPivotY(previousView.getHeight() / 2);
        // previousView zooms about its centre: a 1080 px wide view grows to 1620 px, spilling 270
        // px past each side.
        Animator leftscaleAnimX = ObjectAnimator.ofFloat(previousView, "scaleX", 1, 1.5f);
        Animator leftscaleAnimY = ObjectAnimator.ofFloat(previousView, "scaleY", 1, 1.5f);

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
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(leftAnimX, leftscaleAnimX, leftscaleAnimY);
        set.start();

    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {

        view[0].setPivotY((view[0].getHeight()) / 2);
        view[0].setPivotX((view[0].getWidth()) / 2);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0], "translationX", 0, -view[0].getWidth());

        previousView.setPivotX(previousView.getWidth() / 2);
        previousView.setPivotY(previousView.getHeight() / 2);
        // The exit starts from 1.5, the scale the enter leaves previousView at, so it shrinks back
        // to its normal size as view[0] slides out.
        Animator leftscaleAnimX = ObjectAnimator.ofFloat(previousView, "scaleX", 1.5f, 1);
        Animator leftscaleAnimY = ObjectAnimator.ofFloat(previousView, "scaleY", 1.5f, 1);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);

        set.playTogether(leftAnimX, leftscaleAnimX, leftscaleAnimY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
        return AnimationActivity.ONE_IMAGE;
    }
}
