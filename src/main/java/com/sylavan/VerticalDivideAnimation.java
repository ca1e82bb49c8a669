/*
 * Splits the effect across two views that grow or shrink vertically in step. view[0] scales about
 * its top edge, and view[1] scales about a point one view[0]-height down its own box; each fades
 * as it scales. Enter plays four scale and alpha animators together from 0 to 1, then hides
 * previousView and both views. Exit runs the same four from 1 to 0: it first makes all three views
 * visible and finally runs the Runnable. The duration is applied to each child, and since the
 * children run together the whole effect lasts that long.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class VerticalDivideAnimation implements Animatable {
    int duration;
    public VerticalDivideAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        final View left = view[0];
        // A pivot Y of 0 pins left's top edge, so scaleY from 0 to 1 grows it downward from there.
        left.setPivotY(0);
        left.setPivotX(left.getWidth()/2);

        final View right = view[1];
        // The pivot uses left's height, not right's own. If both views are 960 pixels tall, the
        // pivot sits at right's bottom edge, so right grows upward.
        right.setPivotY(left.getHeight());
        right.setPivotX(right.getWidth()/2);

        Animator leftAnim = ObjectAnimator.ofFloat(left, "scaleY", 0, 1);
        Animator leftAlphaAnim = ObjectAnimator.ofFloat(left, "alpha", 0, 1);

        Animator rightAnim = ObjectAnimator.ofFloat(right, "scaleY", 0, 1);
        Animator rightAlphaAnim = ObjectAnimator.ofFloat(right, "alpha", 0, 1);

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
                // All three views end up invisible, and startEndAnimation relies on its start
                // callback to show them again.
                previousView.setVisibility(View.INVISIBLE);
                left.setVisibility(View.INVISIBLE);
                right.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(leftAnim,rightAnim,leftAlphaAnim,rightAlphaAnim);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {
        final View left = view[0];
        // These are the same pivots as on enter, so each half collapses back toward the edge it
        // grew from.
        left.setPivotY(0);
        left.setPivotX(left.getWidth()/2);

        final View right = view[1];
        // This again uses left's height, as on enter, so both paths share one pivot for right.
        right.setPivotY(left.getHeight());
        right.setPivotX(right.getWidth()/2);

        Animator leftAnim = ObjectAnimator.ofFloat(left, "scaleY", 1 ,0);
        Animator leftAlphaAnim = ObjectAnimator.ofFloat(left, "alpha", 1, 0);

        Animator rightAnim = ObjectAnimator.ofFloat(right, "scaleY", 1, 0);
        Animator rightAlphaAnim = ObjectAnimator.ofFloat(right, "alpha", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        // All four animators run together, each for duration milliseconds, so scale and fade
        // finish at the same moment.
        set.playTogether(leftAnim,rightAnim,rightAlphaAnim,leftAlphaAnim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                previousView.setVisibility(View.VISIBLE);
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs once all four animators have finished, so listener must not be null.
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
        // This matches the two views read here, view[0] and view[1]; passing fewer than two throws
        // ArrayIndexOutOfBoundsException.
        return AnimationActivity.TWO_IMAGE_VERTICAL;
    }
}
