/*
 * Door-style transition over two half-screen views, passed left half first. On enter, each half
 * turns from fully folded to flat about its outer edge while fading in. On end, each turns 90
 * degrees open while fading out. Each call builds a new AnimatorSet whose animations run together
 * for duration; enter hides the base and both halves when finished, and end shows them when
 * starting and runs the callback when finished.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class DoorAnimation implements Animatable {
    int duration;

    public DoorAnimation(int duration) {
        super();
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View basePage, final View... animatePage) {
        // animatePage must hold at least two views, left half first, as the activity passes them
        // for TWO_IMAGE_VERTICAL.
        final View left = animatePage[0];
        final View right = animatePage[1];
        // The left hinge is at x=0 and the right hinge at the right view's own width, both at half
        // the left view's height, so each half turns about its outer edge.
        left.setPivotY(left.getHeight() / 2);
        left.setPivotX(0);
        right.setPivotY(left.getHeight() / 2);
        right.setPivotX(right.getWidth());

        // Starting at 180 and -180, each half begins folded over onto the other side and turns
        // back flat while alpha rises from 0 to 1.
        Animator left_animator = ObjectAnimator.ofFloat(left, "rotationY", 180F, 0F);
        Animator right_alpha = ObjectAnimator.ofFloat(right, "alpha", 0F, 1F);
        Animator right_animator = ObjectAnimator.ofFloat(right, "rotationY", -180F, 0F);
        Animator left_alpha = ObjectAnimator.ofFloat(left, "alpha", 0F, 1F);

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
                // Hiding the overlays reveals the live layout beneath, which the halves pictured.
                basePage.setVisibility(View.INVISIBLE);
                right.setVisibility(View.INVISIBLE);
                left.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.setDuration(duration);
        set.playTogether(left_animator, right_animator, left_alpha, right_alpha);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable runnable, final View basePage,
                                  final View... animatePage) {

        final View left = animatePage[0];
        final View right = animatePage[1];
        left.setPivotY(left.getHeight() / 2);
        left.setPivotX(0);
        right.setPivotY(left.getHeight() / 2);
        right.setPivotX(right.getWidth());
        // Turning only 90 degrees leaves each half edge-on, and alpha also reaches 0, so nothing
        // shows by the time the callback runs.
        Animator left_animator = ObjectAnimator.ofFloat(left, "rotationY", 0F, 90F);
        Animator left_alpha = ObjectAnimator.ofFloat(left, "alpha", 1F, 0F);
        Animator right_animator = ObjectAnimator.ofFloat(right, "rotationY", 0F, -90F);
        Animator right_alpha = ObjectAnimator.ofFloat(right, "alpha", 1F, 0F);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(left_animator, right_animator, right_alpha, left_alpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start because the enter animation hid them.
                basePage.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                left.setVisibility(View.VISIBLE);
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
        set.start();
    }

    @Override
    public int getImageCount() {
        // Makes the activity split its screenshot into left and right halves and pass both.
        return AnimationActivity.TWO_IMAGE_VERTICAL;
    }
}
