/*
 * Opens four quarter views by stretching each one vertically from zero to full height about a
 * centre pivot, and closes them by the reverse squash, with all four running in parallel for the
 * given duration. Both entry points take the views in the order top-left, top-right, bottom-left,
 * bottom-right and copy them into fields before building the animators. The animators are also
 * kept in fields and rebuilt on every call. The enter ends by hiding previousView and all
 * quarters; the exit makes them visible at its start and calls the given Runnable when it ends.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleDivideAnimation implements Animatable {
    View topLeft, topRight, bottomLeft, bottomRight;
    int duration;
    /**
     * Rebuilt on each enter or exit call; only scaleY is animated, so the widths never change.
     */
    Animator topStartLeftAnim, topStartRightAnim, bottomStartLeftAnim, bottomStartRightAnim;

    public ScaleDivideAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        bottomStartRightAnim = ObjectAnimator.ofFloat(bottomRight, "scaleY", 0, 1);
        // Every quarter's pivot is taken from bottomRight's width and height, halved with int
        // division, so it lands on each quarter's centre only when the quarters share
        // bottomRight's size; for a 540x961 quarter the pivot is (270, 480).
        bottomRight.setPivotX(bottomRight.getWidth() / 2);
        bottomRight.setPivotY(bottomRight.getHeight() / 2);

        topStartRightAnim = ObjectAnimator.ofFloat(topRight, "scaleY", 0, 1);
        topRight.setPivotX(bottomRight.getWidth() / 2);
        topRight.setPivotY(bottomRight.getHeight() / 2);

        topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "scaleY", 0, 1);
        topLeft.setPivotX(bottomRight.getWidth() / 2);
        topLeft.setPivotY(bottomRight.getHeight() / 2);

        bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 0, 1);
        bottomLeft.setPivotX(bottomRight.getWidth() / 2);
        bottomLeft.setPivotY(bottomRight.getHeight() / 2);

        AnimatorSet set = new AnimatorSet();
        // The set's duration overrides each child animator's duration, so all four stretches
        // finish together.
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
                topLeft.setVisibility(View.INVISIBLE);
                topRight.setVisibility(View.INVISIBLE);
                bottomLeft.setVisibility(View.INVISIBLE);
                bottomRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.playTogether(bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim);
        set.start();


    }

    @Override
    public void startEndAnimation(final Runnable runnable, final View previousView, final View... view) {

        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        // Reverse of the enter: scaleY runs from 1 to 0, so a 960 px tall quarter with its pivot
        // at 480 shrinks toward its middle row.
        bottomStartRightAnim = ObjectAnimator.ofFloat(bottomRight, "scaleY", 1, 0);
        bottomRight.setPivotX(bottomRight.getWidth() / 2);
        bottomRight.setPivotY(bottomRight.getHeight() / 2);

        topStartRightAnim = ObjectAnimator.ofFloat(topRight, "scaleY", 1, 0);
        topRight.setPivotX(bottomRight.getWidth() / 2);
        topRight.setPivotY(bottomRight.getHeight() / 2);

        topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "scaleY", 1, 0);
        topLeft.setPivotX(bottomRight.getWidth() / 2);
        topLeft.setPivotY(bottomRight.getHeight() / 2);

        bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 1, 0);
        bottomLeft.setPivotX(bottomRight.getWidth() / 2);
        bottomLeft.setPivotY(bottomRight.getHeight() / 2);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The enter leaves these views invisible, so they are shown again before the
                // squash is drawn.
                previousView.setVisibility(View.VISIBLE);
                topLeft.setVisibility(View.VISIBLE);
                topRight.setVisibility(View.VISIBLE);
                bottomLeft.setVisibility(View.VISIBLE);
                bottomRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runnable.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Played in parallel; the order of the arguments has no effect on timing.
        set.playTogether(bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim);
        set.start();

    }

    @Override
    public int getImageCount() {
        return AnimationActivity.FOUR_IMAGE_CUBE;
    }
}
