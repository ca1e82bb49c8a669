/*
 * Zooms a single view about its center. On enter, it scales view[0] on both axes from 0 to 1 while
 * fading it in. On exit, it runs the same three properties from 1 back to 0. All three animators
 * play together for duration milliseconds. Enter finishes by hiding previousView and view[0], and
 * exit shows both at its start and runs the Runnable when done.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomAnimation implements Animatable {
    int effectName;
    int duration;

    public ZoomAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final  View... view) {

        // The pivot is the center, computed with integer division, so a 1081-pixel-tall view gets
        // pivot Y 540 and grows out from its middle.
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        Animator leftAnimY = ObjectAnimator.ofFloat(view[0],
                "scaleY", 0, 1);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0],
                "scaleX", 0, 1);

        Animator leftAlpha = ObjectAnimator.ofFloat(view[0],
                "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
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
                // what shows them again.
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.setDuration(duration);
        // X scale, Y scale and alpha share one timeline, so width, height and opacity grow in
        // step.
        set.playTogether(leftAnimY, leftAnimX, leftAlpha);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final  View... view) {


        // The same center pivot as on enter, so the view shrinks back into the point it grew from.
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        Animator leftAnimY = ObjectAnimator.ofFloat(view[0],
                "scaleY", 1, 0);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0],
                "scaleX", 1, 0);

        Animator leftAlpha = ObjectAnimator.ofFloat(view[0],
                "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(leftAnimY, leftAnimX, leftAlpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both views are shown at the start, since enter ended with them hidden.
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs once the zoom-out ends, so listener must not be null.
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
        // Only view[0] is read, so at least one view must be passed.
        return AnimationActivity.ONE_IMAGE;
    }
}
