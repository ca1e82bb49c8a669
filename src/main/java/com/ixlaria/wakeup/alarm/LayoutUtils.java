package com.ixlaria.wakeup.alarm;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a reference screen 640 dp tall to the height of this screen. On the
 * reference screen the time text is 50 sp large and 30 sp small.
 */
public class LayoutUtils {
	static final float REFERENCE_HEIGHT_DP = 640f;
	static final int TEXT_SIZE_MAX = 50;
	static final int TEXT_SIZE_MIN = 30;
	static Context context;

	private static float getScale(Context c) {
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		return metrics.heightPixels / metrics.density / REFERENCE_HEIGHT_DP;
	}

	public static int getTextSizeMax(Context c) {
		return Math.round(TEXT_SIZE_MAX * getScale(c));
	}

	public static int getTextSizeMin(Context c) {
		return Math.round(TEXT_SIZE_MIN * getScale(c));
	}

	public static void setContext(Context c) {
		context = c.getApplicationContext();
	}

	/**
	 * A height in dp on the reference screen, returned in pixels for this one; setContext must
	 * come first.
	 */
	public static float getPropHeight(float height) {
		return height * getScale(context) * context.getResources().getDisplayMetrics().density;
	}
}
