/*
 * Fades one view in while growing it slightly from 98% to full size about its centre, and on exit
 * fades it out while shrinking it back to 98%. The pivot, scale and alpha animators for view[0]
 * run together in an AnimatorSet of the given duration. The exit shows previousView and view[0] as
 * it starts and runs the Runnable passed in when it finishes.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class SimpleAnimation implements Animatable {
    int effectName ;
    /**
     * Milliseconds passed to AnimatorSet.setDuration by both methods.
     */
    int duration;

    public SimpleAnimation(int duration) {
        this.duration = duration;

    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {

        // The pivot is the centre, from the int-halved size: a 1081x1921 view pivots at (540,
        // 960). At .98, a 1080 px wide view is about 21.6 px narrower, so the zoom is barely
        // visible next to the fade.
        view[0].setPivotY((view[0].getHeight()) / 2);
        view[0].setPivotX((view[0].getWidth()) / 2);
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0], "scaleY", .98f, 1);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0], "scaleX", .98f, 1);
        Animator leftAlpha = ObjectAnimator.ofFloat(view[0], "alpha", 0, 1);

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
                // Both views are hidden once the fade-in finishes; the exit shows them again.
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(leftAnimY, leftAnimX, leftAlpha);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener,final View previousView, final View... view) {
        view[0].setPivotY((view[0].getHeight()) / 2);
        view[0].setPivotX((view[0].getWidth()) / 2);
        // Mirrors the enter ranges: scale runs from 1 to .98 and alpha from 1 to 0.
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0], "scaleY", 1, .98f);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0], "scaleX", 1, .98f);
        Animator leftAlpha = ObjectAnimator.ofFloat(view[0], "alpha", 1, 0f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);

        set.playTogether(leftAnimY, leftAnimX, leftAlpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The caller's Runnable runs only after the fade-out finishes.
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
