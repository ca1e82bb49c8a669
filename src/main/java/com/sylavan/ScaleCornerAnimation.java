/*
 * Grows one page out of its bottom-left corner on enter and shrinks it back into that corner on
 * exit, fading alpha along with the scale, over a gray ImageView backdrop. startEnterAnimation
 * builds the backdrop and keeps it in the background field, and startEndAnimation reuses that
 * field, so the enter call must come first or the exit's start callback has no backdrop to show.
 * The enter ends by hiding the backdrop, previousView and view[0]. The exit shows all three again
 * before shrinking, then runs the caller's Runnable when it is done.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ScaleCornerAnimation implements Animatable {
    int effectName ;
    int duration;
    /**
     * Backdrop created by startEnterAnimation and read again by the exit animation's start
     * callback.
     */
    ImageView background;
    FrameLayout parentView;

    public ScaleCornerAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        // previousView's parent is cast to FrameLayout, so previousView must sit directly inside a
        // FrameLayout; the backdrop is made and added to that parent on each enter call, just
        // below previousView so that both pages show above it.
        parentView = (FrameLayout) previousView.getParent();
        background = new ImageView(previousView.getContext());
        background.setBackgroundColor(Color.GRAY);
        parentView.addView(background, parentView.indexOfChild(previousView));
        // The pivot sits at the bottom-left corner: for a 400x300 view it is at (0, 300), so at
        // half scale the page covers the left 200 px and the bottom 150 px. The size is read at
        // call time, so a view not yet laid out has height 0 and grows from its top-left corner
        // instead.
        view[0].setPivotY(view[0].getHeight());
        view[0].setPivotX(0);
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0], "scaleY", 0, 1);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0], "scaleX", 0, 1);
        Animator leftAlpha = ObjectAnimator.ofFloat(view[0], "alpha", 0, 1);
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
                background.setVisibility(View.INVISIBLE);

                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.setDuration(duration);
        set.playTogether(leftAnimY, leftAnimX, leftAlpha);
        set.start();



    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {

        // Uses the same bottom-left pivot as the enter, so the page collapses into the corner it
        // grew from.
        view[0].setPivotY(view[0].getHeight());
        view[0].setPivotX(0);
        Animator leftAnimY = ObjectAnimator.ofFloat(view[0], "scaleY", 1, 0);
        Animator leftAnimX = ObjectAnimator.ofFloat(view[0], "scaleX", 1, 0);
        Animator leftAlpha = ObjectAnimator.ofFloat(view[0], "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(leftAnimY, leftAnimX,leftAlpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                background.setVisibility(View.VISIBLE);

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
