/*
 * Assembles four quarter views by growing each one from zero to full size out of its own outer
 * corner, so the pieces converge from the four corners of the area, and scatters them back into
 * those corners on exit. Views arrive as top-left, top-right, bottom-left, bottom-right and are
 * copied into fields. Each quarter gets separate scaleX and scaleY animators, and all eight run
 * together in one AnimatorSet. The enter hides previousView and the quarters at its end, while the
 * exit makes them visible as it starts and runs the caller's Runnable once the set ends.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScatterFourPartAnimation implements Animatable {
    View topLeft, topRight, bottomLeft, bottomRight;
    int duration;
    /**
     * Eight per-axis animators, two per quarter, rebuilt on every enter or exit call.
     */
    Animator topStartLeftAnimY,topStartLeftAnimX, topStartRightAnimY,topStartRightAnimX, bottomStartLeftAnimY,bottomStartLeftAnimX, bottomStartRightAnimY,bottomStartRightAnimX ;


    public ScatterFourPartAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        bottomStartRightAnimY = ObjectAnimator.ofFloat(bottomRight, "scaleY", 0, 1);
        bottomStartRightAnimX = ObjectAnimator.ofFloat(bottomRight, "scaleX", 0, 1);

        // Bottom-right pivots on its bottom-right corner: a 540x960 quarter pivots at (540, 960)
        // and at half scale covers x 270..540 and y 480..960.
        bottomRight.setPivotX(bottomRight.getWidth());
        bottomRight.setPivotY(bottomRight.getHeight());

        topStartRightAnimY = ObjectAnimator.ofFloat(topRight, "scaleY", 0, 1);
        topStartRightAnimX = ObjectAnimator.ofFloat(topRight, "scaleX", 0, 1);
        // Top-right pivots at its top-right corner; the x comes from bottomRight's width, so both
        // right-hand quarters are expected to share that width.
        topRight.setPivotX(bottomRight.getWidth());
        topRight.setPivotY(0);

        topStartLeftAnimY = ObjectAnimator.ofFloat(topLeft, "scaleY", 0, 1);
        topStartLeftAnimX = ObjectAnimator.ofFloat(topLeft, "scaleX", 0, 1);
        // Top-left pivots at its own origin, so it needs no size.
        topLeft.setPivotX(0);
        topLeft.setPivotY(0);

        bottomStartLeftAnimY = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 0, 1);
        bottomStartLeftAnimX = ObjectAnimator.ofFloat(bottomLeft, "scaleX", 0, 1);
        bottomLeft.setPivotX(0);
        // Bottom-left pivots at its bottom-left corner, using bottomRight's height for the y.
        bottomLeft.setPivotY(bottomRight.getHeight());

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
                topLeft.setVisibility(View.INVISIBLE);
                topRight.setVisibility(View.INVISIBLE);
                bottomLeft.setVisibility(View.INVISIBLE);
                bottomRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // Scaling both axes of every quarter at once makes each one grow diagonally out of its
        // corner; the shared set duration keeps all eight animators in step.
        set.playTogether(bottomStartRightAnimY, topStartRightAnimY, topStartLeftAnimY, bottomStartLeftAnimY,bottomStartRightAnimX, topStartRightAnimX, topStartLeftAnimX, bottomStartLeftAnimX);
        set.start();


    }

    @Override
    public void startEndAnimation(final Runnable runnable, final View previousView, final View... view) {

        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        // The exit reverses the scales from 1 to 0 with the same corner pivots, so each quarter
        // shrinks back into the corner it came from.
        bottomStartRightAnimY = ObjectAnimator.ofFloat(bottomRight, "scaleY", 1, 0);
        bottomStartRightAnimX = ObjectAnimator.ofFloat(bottomRight, "scaleX", 1, 0);
        bottomRight.setPivotX(bottomRight.getWidth());
        bottomRight.setPivotY(bottomRight.getHeight());

        topStartRightAnimY = ObjectAnimator.ofFloat(topRight, "scaleY", 1, 0);
        topStartRightAnimX = ObjectAnimator.ofFloat(topRight, "scaleX", 1, 0);
        topRight.setPivotX(bottomRight.getWidth());
        topRight.setPivotY(0);

        topStartLeftAnimY = ObjectAnimator.ofFloat(topLeft, "scaleY", 1, 0);
        topStartLeftAnimX = ObjectAnimator.ofFloat(topLeft, "scaleX", 1, 0);
        topLeft.setPivotX(0);
        topLeft.setPivotY(0);

        bottomStartLeftAnimY = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 1, 0);
        bottomStartLeftAnimX = ObjectAnimator.ofFloat(bottomLeft, "scaleX", 1, 0);
        bottomLeft.setPivotX(0);
        bottomLeft.setPivotY(bottomRight.getHeight());
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Show the views the enter hid again, before the first frame of the shrink.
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
        set.playTogether(bottomStartRightAnimY, topStartRightAnimY, topStartLeftAnimY, bottomStartLeftAnimY,bottomStartRightAnimX, topStartRightAnimX, topStartLeftAnimX, bottomStartLeftAnimX);
        set.start();

    }

    @Override
    public int getImageCount() {
        return AnimationActivity.FOUR_IMAGE_CUBE;
    }
}
