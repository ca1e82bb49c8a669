/*
 * Reads and moves a view's x and y position, using View's position properties on Honeycomb and
 * later and RelativeLayout margins on older systems.
 */
package com.ixlaria.wakeup.alarm;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

public class Position {

	
	public static float getX(View v){
		float tempX;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			tempX = v.getX();
		}
		else{
			// The older path needs the view's layout params to be RelativeLayout.LayoutParams,
			// otherwise the cast throws.
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			tempX = params.leftMargin;
		}
		return tempX;
	}
	public static void setX(View v,float param) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			v.setX(param);
		} else {
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			// Truncates to whole pixels, so 12.7 becomes 12.
			params.leftMargin = (int) param;
			v.setLayoutParams(params);
		}
	}
	public static float getY(View v){
		float tempY;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			tempY = v.getY();
		} else {
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			tempY = params.topMargin;
		}
		return tempY;
	}
	public static void setY(View v,float param) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			v.setY(param);
		} else {
			LayoutParams params = (LayoutParams) v.getLayoutParams();
			params.topMargin = (int) param;
			v.setLayoutParams(params);
		}
	}
}
