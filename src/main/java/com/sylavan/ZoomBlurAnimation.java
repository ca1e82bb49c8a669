/*
 * Cross-zooms between previousView and a single view. On enter, view[0] grows from half size to
 * full while fading in, and previousView grows from normal to double size; exit plays the reverse.
 * All five animators run together for duration milliseconds. Enter ends by hiding both views. Exit
 * shows them at its start and calls the Runnable when finished.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomBlurAnimation implements Animatable {
    int effectName;
    int duration;

    public ZoomBlurAnimation(int duration) {
        this.duration = duration;
    }
    @Override
    public void startEnterAnimation(final View previousView, final View... view) {

        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        // This starts at 0.5 rather than 0, so the new view is already half size when it begins to
        // appear.
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0],
                "scaleY", 0.5f, 1);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0],
                "scaleX", 0.5f, 1);

        Animator leftAlpha = ObjectAnimator.ofFloat(view[0],
                "alpha", 0, 1);

        // previousView's pivot comes from view[0]'s size, not its own. With view[0] at 1080×1920,
        // previousView scales about (540, 960) in its own coordinates, which is its center only
        // when both views have the same size.
        previousView.setPivotY(view[0].getHeight() / 2);
        previousView.setPivotX(view[0].getWidth() / 2);

        // This plays in the same set, so the old content enlarges to 2× while the new view settles
        // at 1×.
        Animator previousAnimY = ObjectAnimator.ofFloat(previousView,
                "scaleY", 1f, 2);
        Animator previousAnimX = ObjectAnimator.ofFloat(previousView,
                "scaleX", 1f, 2);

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
                // previousView is left at scale 2 and hidden; the exit path scales it from 2 back
                // to 1.
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.setDuration(duration);
        // All five run for the same duration, so the new view's fade-in and the old view's
        // enlargement finish together.
        set.playTogether(leftAnimY, leftAnimX, leftAlpha, previousAnimX, previousAnimY);
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {


        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);

        Animator leftAnimY = ObjectAnimator.ofFloat(view[0],
                "scaleY", 1, 0.5f);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0],
                "scaleX", 1, 0.5f);

        Animator leftAlpha = ObjectAnimator.ofFloat(view[0],
                "alpha", 1, 0);

        previousView.setPivotY(view[0].getHeight() / 2);
        previousView.setPivotX(view[0].getWidth() / 2);

        // This starts at 2, the scale enter left behind, and returns previousView to 1.
        Animator previousAnimY = ObjectAnimator.ofFloat(previousView,
                "scaleY", 2, 1);
        Animator previousAnimX = ObjectAnimator.ofFloat(previousView,
                "scaleX", 2, 1);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(leftAnimY, leftAnimX, leftAlpha, previousAnimX, previousAnimY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Both views are made visible first, because enter ended with them hidden.
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs once all five animators end, so listener must not be null.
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
        // Only view[0] is read here, while previousView is passed separately.
        return AnimationActivity.ONE_IMAGE;
    }
}
