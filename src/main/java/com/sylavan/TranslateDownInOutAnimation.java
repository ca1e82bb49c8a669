/*
 * Slides one view up into place from just below its own position on enter, and slides it back down
 * by its full height on exit, using a single translationY animator in an AnimatorSet of the given
 * duration. The enter ends by hiding previousView and view[0]; the exit shows both as it starts
 * and runs the caller's Runnable when the slide ends.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateDownInOutAnimation implements Animatable {
    int effectName;
    int duration;

    public TranslateDownInOutAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {

        view[0].setPivotY((view[0].getHeight()) / 2);
        view[0].setPivotX((view[0].getWidth()) / 2);
        // Starts offset by the view's own height, for example 800 px for an 800 px tall view, so
        // its top edge begins where its bottom edge rests and it slides up to offset 0.
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0], "translationY", view[0].getHeight(), 0);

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
        set.playTogether(leftAnimY);
        set.start();

    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {

        view[0].setPivotY((view[0].getHeight()) / 2);
        view[0].setPivotX((view[0].getWidth()) / 2);
        // Reverse of the enter: moves from offset 0 down to the view's height, which is read at
        // call time.
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0], "translationY", 0, view[0].getHeight());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);

        set.playTogether(leftAnimY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the view has moved a full height down.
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
