/*
 * Stand-in for the ad service's application class: the app's real ad SDK is an outside service
 * and is not rebuilt here. It only hands out the Admanager stand-in.
 */
package com.admanager.nexo;

import android.app.Application;

public class AdApplication extends Application {
	private Admanager admanager;

	public Admanager getAdmanager() {
		if (admanager == null)
			admanager = new Admanager();
		return admanager;
	}
}
