/*
 * Moves four views one at a time along Y, each starting from translationY 800 and ending at a
 * target, and this object also serves as the listener for each animator. Each start method stores
 * the four views and its four animators in fields. It then plays them in sequence, so with
 * duration D the whole effect takes 4·D. The callbacks work out which piece an event belongs to by
 * comparing the animator against those fields: an enter animator starting shows its piece, and an
 * exit animator ending hides its piece. Because the fields are shared, each call replaces the
 * views and animators an earlier run is matched against.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class VerticalFourPartAnimation implements Animatable, Animator.AnimatorListener {
    int duration;
    /**
     * These are set from view[0] to view[3] on every start call, and the callbacks below read
     * them, so they refer to the most recent call's views.
     */
    View topLeft, topRight, bottomLeft, bottomRight;
    /**
     * The enter animators, compared by identity in onAnimationStart.
     */
    Animator bottomRightAnim, topRightAnim, topLeftAnim, bottomLeftAnim;
    /**
     * The exit animators, compared by identity in onAnimationEnd.
     */
    Animator bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim;

    public VerticalFourPartAnimation(int duration) {
        this.duration = duration;
    }

    @Override
    public int getImageCount() {
        // Four views are read, view[0] to view[3], so callers must pass at least four.
        return AnimationActivity.FOUR_IMAGE_CUBE;
    }

    @Override
    public void startEndAnimation(Runnable listener,final View previousView, final View... view) {

       // The varargs order matters: top-left, top-right, bottom-left, bottom-right.
       topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];

        // Bottom pieces end one bottomLeft height below their place; if bottomLeft is 540 pixels
        // tall, this runs from 800 to 540. Both bottom pieces use bottomLeft's height.
        bottomStartRightAnim = ObjectAnimator.ofFloat(bottomRight,  "translationY", 800, bottomLeft.getHeight());
        // Registering this lets onAnimationEnd hide bottomRight as soon as its own step finishes.
        bottomStartRightAnim.addListener(this);
        bottomRight.setPivotX( 0);
        bottomRight.setPivotY( 0);

        // Top pieces end at translationY 0, their own place.
        topStartRightAnim = ObjectAnimator.ofFloat(topRight, "translationY", 800, 0);
        topStartRightAnim.addListener(this);
        topRight.setPivotX( 0);
        topRight.setPivotY( 0);

        topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "translationY", 800, 0);
        topStartLeftAnim.addListener(this);
        topLeft.setPivotX( 0);
        topLeft.setPivotY( 0);

        bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "translationY",  800, bottomLeft.getHeight());
        bottomStartLeftAnim.addListener(this);
        bottomLeft.setPivotX( 0);
        bottomLeft.setPivotY( 0);

        AnimatorSet set = new AnimatorSet();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Everything is made visible first, because the enter run left all pieces and
                // previousView invisible.
                previousView.setVisibility(View.VISIBLE);
                topLeft.setVisibility(View.VISIBLE);
                topRight.setVisibility(View.VISIBLE);
                bottomLeft.setVisibility(View.VISIBLE);
                bottomRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // This runs after the last step, bottomLeft's, has ended, so listener must not be
                // null.
                listener.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
        });
        // The duration is applied to each of the four children: with duration 300, each step takes
        // 300 ms and the exit takes 1200 ms.
        set.setDuration(duration);
        // The right column goes first, bottom then top, then the left column, top then bottom;
        // each piece is hidden as its own step ends.
        set.playSequentially( bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim);
        set.start();

    }

    @Override
    public void startEnterAnimation(final View previousView, View... view) {
        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];

        // On enter, every piece stops at translationY 0, its own place.
        bottomRightAnim = ObjectAnimator.ofFloat(bottomRight,  "translationY", 800, 0);
        // This lets onAnimationStart show bottomRight only when its turn in the sequence comes.
        bottomRightAnim.addListener(this);
        bottomRight.setPivotX( 0);
        bottomRight.setPivotY( 0);

        topRightAnim = ObjectAnimator.ofFloat(topRight, "translationY", 800, 0);
        topRightAnim.addListener(this);
        topRight.setPivotX( 0);
        topRight.setPivotY( 0);

        topLeftAnim = ObjectAnimator.ofFloat(topLeft, "translationY", 800, 0);
        topLeftAnim.addListener(this);
        topLeft.setPivotX( 0);
        topLeft.setPivotY( 0);

        bottomLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "translationY",  800, 0);
        bottomLeftAnim.addListener(this);
        bottomLeft.setPivotX( 0);
        bottomLeft.setPivotY( 0);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Three pieces are hidden so each appears only when its own animator starts.
                // bottomLeft is not hidden here, but it plays first, and onAnimationStart shows
                // it.
                topLeft.setVisibility(View.INVISIBLE);
                topRight.setVisibility(View.INVISIBLE);
                bottomRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The picture and the pieces are hidden over the live screen; the exit shows them
                // again.
                previousView.setVisibility(View.INVISIBLE);
                topLeft.setVisibility(View.INVISIBLE);
                topRight.setVisibility(View.INVISIBLE);
                bottomLeft.setVisibility(View.INVISIBLE);
                bottomRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Bottom-left goes first, then top-left, then top-right, and bottom-right last; this is
        // the reverse of the exit order.
        set.playSequentially(bottomLeftAnim, topLeftAnim, topRightAnim, bottomRightAnim);
        set.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only enter animators match here; exit animators fall through every branch, so their
        // start does nothing.
        if (animation == bottomRightAnim)
            bottomRight.setVisibility(View.VISIBLE);
        else if (animation == topRightAnim)
            topRight.setVisibility(View.VISIBLE);
        else if (animation == topLeftAnim)
            topLeft.setVisibility(View.VISIBLE);
        else if (animation == bottomLeftAnim)
            bottomLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only exit animators match here. An enter animator ending leaves its piece visible until
        // the set's own end callback hides all of them.
        if (animation == bottomStartRightAnim) {
            bottomRight.setVisibility(View.INVISIBLE);
            System.out.println("bottomRight invisiable");
        }
        else if (animation == topStartRightAnim)
            topRight.setVisibility(View.INVISIBLE);
        else if (animation == topStartLeftAnim)
            topLeft.setVisibility(View.INVISIBLE);
        else if (animation == bottomStartLeftAnim)
            bottomLeft.setVisibility(View.INVISIBLE);

    }
    @Override
    public void onAnimationCancel(Animator animation) {

    }
    @Override
    public void onAnimationRepeat(Animator animation) {

    }



}
