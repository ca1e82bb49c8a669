/*
 * Reveals two views one after the other by scaling each about its top edge. Enter grows view[0]
 * and then view[1], and exit shrinks view[1] and then view[0]. The set plays them in sequence and
 * applies its duration to each child, so each stage lasts duration milliseconds and the full
 * effect lasts twice that. Enter ends with previousView and both views invisible. Exit makes them
 * visible when it starts and runs the Runnable at the end.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class VerticalDivideSequenceAnimation implements Animatable {
    /**
     * Milliseconds for each of the two stages, not for the whole sequence.
     */
    int duration;
    public VerticalDivideSequenceAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        final View left = view[0];
        // Both views use a pivot Y of 0, so each unrolls downward from its own top edge.
        left.setPivotY(0);
        left.setPivotX(left.getWidth()/2);

        final View right = view[1];
        right.setPivotY(0);
        right.setPivotX(right.getWidth()/2);
        // Right is flattened before the set starts, so it is already collapsed while left grows
        // and before right's own animator begins.
        right.setScaleY(0);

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
                // The enter path finishes with everything hidden, and startEndAnimation's start
                // callback shows the views again.
                previousView.setVisibility(View.INVISIBLE);
                left.setVisibility(View.INVISIBLE);
                right.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Left plays first, then right: with duration 500, left grows over 0–500 ms and right over
        // 500–1000 ms.
        set.playSequentially(leftAnim,rightAnim);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener,final View previousView,final View... view) {
        View left = view[0];
        left.setPivotY(0);
        left.setPivotX(left.getWidth()/2);
        View right = view[1];
        right.setPivotY(0);
        right.setPivotX(right.getWidth()/2);

        Animator leftAnim = ObjectAnimator.ofFloat(left, "scaleY", 1 ,0);
        Animator leftAlphaAnim = ObjectAnimator.ofFloat(left, "alpha", 1, 0);

        Animator rightAnim = ObjectAnimator.ofFloat(right, "scaleY", 1, 0);
        Animator rightAlphaAnim = ObjectAnimator.ofFloat(right, "alpha", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        // This is the reverse of the enter order: right collapses first, then left, so the last
        // view to appear is the first to go.
        set.playSequentially(rightAnim,leftAnim);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // All three views are shown before collapsing, because enter left them invisible.
                previousView.setVisibility(View.VISIBLE);
                left.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is called once both stages finish, so listener must not be null.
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
        // Two views are indexed, so callers must pass at least view[0] and view[1].
        return AnimationActivity.TWO_IMAGE_VERTICAL;
    }
}
