/*
 * Runs screen-to-screen transitions by laying pictures of screens over the activity's own content
 * FrameLayout and handing them to an Animatable. When leaving through startActivity, it captures
 * the current content as a JPEG and passes it in the Intent as "picture". setAnimationEffect reads
 * that picture, adds one view for it plus one, two or four views for a screenshot of this screen,
 * and starts the enter animation on the first pre-draw. onBackPressed plays the end animation and
 * finishes only when it completes. selectedAnimationEffect, copied from getImageCount, picks the
 * view layout in initNewImage, setImagesOnImageViews and both animation calls, so
 * setAnimationEffect has to run first.
 */
package com.sylavan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AnimationActivity extends Activity {
    /**
     * These are the values an Animatable returns from getImageCount. Any value other than
     * TWO_IMAGE_VERTICAL and FOUR_IMAGE_CUBE, including ONE_IMAGE, THREE_IMAGE_VERT and the
     * default 0, takes the single-view path in initNewImage, setImagesOnImageViews and the
     * animation calls.
     */
    public static final int TWO_IMAGE_VERTICAL = 121;
    public static final int ONE_IMAGE = 123;
    public static final int THREE_IMAGE_VERT = 124;
    public static final int FOUR_IMAGE_CUBE = 125;

    /**
     * perviousImage shows the prior screen's picture and is always the base view. image to image3
     * hold slices of this screen's screenshot, and only as many are created as the selected effect
     * needs, so the rest can stay null.
     */
    ImageView perviousImage, image, image1, image2, image3;
    Bitmap bmpLeft, bmpRight, bmpRightBottom, bmpRightTop, bmpLeftBottom, bmpLeftTop, bmp;
    byte[] imageBytes;
    Animatable animatable;
    private int duration;
    private int selectedAnimationEffect = 0;
    /**
     * Set once a forward launch or back animation has begun, so repeated taps do nothing until
     * onResume clears it.
     */
    boolean isActivityChangeClicked = false;

    /**
     * Overlays the previous screen's picture (if passed) and starts the enter animation
     * once the views are about to be drawn.
     */
    private void setAnimationContent() {

        // Without a "picture" extra no overlay views are added and image stays null, so
        // startEndAnimation later finishes at once.
        byte[] imageBytes = getIntent().getByteArrayExtra("picture");
        if (imageBytes != null) {
            bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            FrameLayout rootLayout1 = ((FrameLayout) findViewById(android.R.id.content));

            // perviousImage is added before the slice views, so it sits beneath them until an
            // Animatable reorders them.
            perviousImage = new ImageView(this);
            rootLayout1.addView(perviousImage);
            ViewTreeObserver vto = perviousImage.getViewTreeObserver();
            // The views are sized and placed from the prior screen's picture here; onPreDraw later
            // fills them with slices of this screen's screenshot.
            initNewImage(bmp);
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so this work runs once rather than before every frame.
                    perviousImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    // At pre-draw the content is laid out, so the screenshot shows this activity's
                    // layout; the overlay views above it have no bitmaps yet and add nothing to
                    // it.
                    setImagesOnImageViews(takeScreenshot());
                    // Set only after the screenshot so the old picture doesn't end up inside the
                    // new one.
                    perviousImage.setImageBitmap(bmp);
                    startEnterAnimation();
                    return true;
                }
            });
        }
    }

    /**
     * getImageCount is stored before setAnimationContent because initNewImage reads it to decide
     * how many views to add.
     */
    public void setAnimationEffect(Animatable animationEffect) {
        this.animatable = animationEffect;
        selectedAnimationEffect = animationEffect.getImageCount();
        setAnimationContent();
    }

    /**
     * Cuts bmp into the same halves or quarters as initNewImage and needs the views it created for
     * the same effect. With odd sizes the extra pixel goes to the right or bottom piece: width
     * 1081 gives a 540-wide left half and a 541-wide right half.
     */
    public void setImagesOnImageViews(Bitmap bmp) {

        if (selectedAnimationEffect == TWO_IMAGE_VERTICAL) {
            int halfWidth = bmp.getWidth() / 2;
            bmpLeft = Bitmap.createBitmap(bmp, 0, 0, halfWidth, bmp.getHeight());
            bmpRight = Bitmap.createBitmap(bmp, halfWidth, 0, bmp.getWidth() - halfWidth, bmp.getHeight());
            image.setImageBitmap(bmpLeft);
            image1.setImageBitmap(bmpRight);
        } else if (selectedAnimationEffect == FOUR_IMAGE_CUBE) {
            int halfHeight = bmp.getHeight() / 2;
            int halfWidth = bmp.getWidth() / 2;

            bmpLeftTop = Bitmap.createBitmap(bmp, 0, 0, halfWidth, halfHeight);
            bmpLeftBottom = Bitmap.createBitmap(bmp, 0, halfHeight, halfWidth, bmp.getHeight() - halfHeight);
            bmpRightTop = Bitmap.createBitmap(bmp, halfWidth, 0, bmp.getWidth() - halfWidth, halfHeight);
            bmpRightBottom = Bitmap.createBitmap(bmp, halfWidth, halfHeight, bmp.getWidth() - halfWidth, bmp.getHeight() - halfHeight);

            image.setImageBitmap(bmpLeftTop);
            image1.setImageBitmap(bmpRightTop);
            image2.setImageBitmap(bmpLeftBottom);
            image3.setImageBitmap(bmpRightBottom);
        } else {
            image.setImageBitmap(bmp);
        }
    }

    /**
     * Creates the overlay views and adds them to the content FrameLayout. The slices cut here only
     * set each view's size and margin.
     */
    public void initNewImage(Bitmap bmp) {

        if (selectedAnimationEffect == TWO_IMAGE_VERTICAL) {
            image = new ImageView(this);
            image1 = new ImageView(this);

            int halfWidth = bmp.getWidth() / 2;
            bmpLeft = Bitmap.createBitmap(bmp, 0, 0, halfWidth, bmp.getHeight());
            bmpRight = Bitmap.createBitmap(bmp, halfWidth, 0, bmp.getWidth() - halfWidth, bmp.getHeight());

            FrameLayout rootLayout = ((FrameLayout) findViewById(android.R.id.content));
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(bmpLeft.getWidth(), bmpLeft.getHeight());
            param.rightMargin = 0;

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(bmpRight.getWidth(), bmpRight.getHeight());
            // The right half starts at halfWidth, matching the crop's x offset: for width 1080
            // both halves are 540 wide and the right one begins at 540.
            param1.leftMargin = bmp.getWidth() / 2;

            rootLayout.addView(image, param);
            rootLayout.addView(image1, param1);
        } else if (selectedAnimationEffect == FOUR_IMAGE_CUBE) {
            image = new ImageView(this);
            image1 = new ImageView(this);
            image2 = new ImageView(this);
            image3 = new ImageView(this);

            int halfHeight = bmp.getHeight() / 2;
            int halfWidth = bmp.getWidth() / 2;

            bmpLeftTop = Bitmap.createBitmap(bmp, 0, 0, halfWidth, halfHeight);
            bmpLeftBottom = Bitmap.createBitmap(bmp, 0, halfHeight, halfWidth, bmp.getHeight() - halfHeight);
            bmpRightTop = Bitmap.createBitmap(bmp, halfWidth, 0, bmp.getWidth() - halfWidth, halfHeight);
            bmpRightBottom = Bitmap.createBitmap(bmp, halfWidth, halfHeight, bmp.getWidth() - halfWidth, bmp.getHeight() - halfHeight);

            FrameLayout rootLayout = ((FrameLayout) findViewById(android.R.id.content));
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(bmpLeftTop.getWidth(), bmpLeftTop.getHeight());
            param.rightMargin = 0;

            FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(bmpRightTop.getWidth(), bmpRightTop.getHeight());
            param1.leftMargin = bmp.getWidth() / 2;

            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(bmpLeftBottom.getWidth(), bmpLeftBottom.getHeight());
            // Bottom pieces are pushed down by halfHeight: with height 1921 they start at 960 and
            // are 961 tall.
            param2.topMargin = bmp.getHeight() / 2;
            param2.rightMargin = 0;

            FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(bmpRightBottom.getWidth(), bmpRightBottom.getHeight());
            param3.topMargin = bmp.getHeight() / 2;
            param3.leftMargin = bmp.getWidth() / 2;

            rootLayout.addView(image, param);
            rootLayout.addView(image1, param1);
            rootLayout.addView(image2, param2);
            rootLayout.addView(image3, param3);
        } else {
            // With no params given, FrameLayout's default match-parent params let this single view
            // fill the content area.
            image = new ImageView(this);
            FrameLayout rootLayout = ((FrameLayout) findViewById(android.R.id.content));
            rootLayout.addView(image);
        }

    }

    /**
     * The number of views passed matches what initNewImage created for the same effect, because
     * Animatable implementations read animatePage by position.
     */
    private void startEnterAnimation() {

        if (animatable != null) {
            if (selectedAnimationEffect == TWO_IMAGE_VERTICAL) {
                animatable.startEnterAnimation(perviousImage, image, image1);
            } else if (selectedAnimationEffect == FOUR_IMAGE_CUBE) {
                animatable.startEnterAnimation(perviousImage, image, image1, image2, image3);
            } else {
                animatable.startEnterAnimation(perviousImage, image);
            }
        }
    }

    private void startEndAnimation(Runnable endCallBack) {
        // image is null when no picture extra arrived, so there is nothing to animate and the
        // activity finishes directly without endCallBack.
        if (animatable != null && image != null) {
            if (selectedAnimationEffect == TWO_IMAGE_VERTICAL) {
                animatable.startEndAnimation(endCallBack, perviousImage, image, image1);
            } else if (selectedAnimationEffect == FOUR_IMAGE_CUBE) {
                animatable.startEndAnimation(endCallBack, perviousImage, image, image1, image2, image3);
            } else {
                animatable.startEndAnimation(endCallBack, perviousImage, image);
            }
        } else {
            AnimationActivity.this.finish();
        }
    }

    /**
     * Reads the content view through its drawing cache. The bitmap is made while the cache is
     * enabled, and caching is turned off again afterward.
     */
    public Bitmap takeScreenshot() {
        View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.setDrawingCacheEnabled(true);
        rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        Bitmap bm = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        return bm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Deletes each entry directly inside the app cache directory. listFiles gives null when the
     * directory can't be listed, and File.delete fails on directories that still hold files, so
     * those stay.
     */
    public static void trimCache(Context context) {
        File dir = context.getCacheDir();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Skipped when no effect was set. Otherwise it switches on getImageCount, the same value
        // stored in selectedAnimationEffect, and recycles only the bitmaps that effect's branch
        // filled; other values recycle nothing.
        if (animatable != null) {
            switch (animatable.getImageCount()) {
                case TWO_IMAGE_VERTICAL:
                    if (bmpLeft != null) bmpLeft.recycle();
                    if (bmpRight != null) bmpRight.recycle();
                    break;
                case FOUR_IMAGE_CUBE:
                    if (bmpLeftBottom != null) bmpLeftBottom.recycle();
                    if (bmpLeftTop != null) bmpLeftTop.recycle();
                    if (bmpRightBottom != null) bmpRightBottom.recycle();
                    if (bmpRightTop != null) bmpRightTop.recycle();
                    break;
                case ONE_IMAGE:
                    if (bmp != null) bmp.recycle();
                    break;
                default:
                    break;
            }
            trimCache(this);
        }
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent i) {
        if (!isActivityChangeClicked) {
            // A JPEG at quality 50 shrinks the byte array carried in the Intent. The bitmap is
            // recycled right away because only the bytes go to the next activity.
            bmp = takeScreenshot();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byteArray = stream.toByteArray();
            bmp.recycle();
            trimCache(this);
            i.putExtra("picture", byteArray);
            i.putExtra("animationName", selectedAnimationEffect);
            super.startActivity(i);
            // Zero resources turn off the system transition, so only the overlay animation shows.
            overridePendingTransition(0, 0);
            // Set only after a launch, so a second call before onResume is ignored.
            isActivityChangeClicked = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this activity turns launching and back handling on again.
        isActivityChangeClicked = false;
    }

    @Override
    public void onBackPressed() {
        if (!isActivityChangeClicked) {
            // The runnable runs when the Animatable's end animation completes, so finish waits for
            // it and the system transition stays off.
            startEndAnimation(new Runnable() {
                @Override
                public void run() {
                    AnimationActivity.this.finish();
                    AnimationActivity.this.overridePendingTransition(0, 0);
                }
            });
            isActivityChangeClicked = true;
        }
    }
}
