/*
 * Stand-in for the ad service's manager: it shows no ad. Its back handling finishes the activity,
 * as back does, since the activities that call it hand their back press to it.
 */
package com.admanager.nexo;

import android.app.Activity;
import android.view.ViewGroup;

public class Admanager {

	public void loadAds(Activity activity, ViewGroup bannerHolder, String bannerId, String fullpageId) {
	}

	public void onBackPressedAds(Activity activity) {
		activity.finish();
	}
}
