package com.sylavan;

import android.view.View;

/**
 * getImageCount returns one of the AnimationActivity layout constants, not a count of images. It
 * decides how many slice views are passed as animatePage.
 */
public interface Animatable {

    /**
     * Start under animation of the screen
     *
     * @param basePage    Base view for under Animation
     * @param animatePage Animation view
     */
    public void startEnterAnimation(View basePage, View... animatePage);

    /**
     * End Animation to the screen
     *
     * @param endCallback End task for required animation
     * @param basePage    Base view for under Animation
     * @param animatePage Animation view
     */
    public void startEndAnimation(Runnable endCallback, View basePage, View... animatePage);

    /**
     * To declare image count.
     *
     * @return final image count
     */
    public int getImageCount();
}
