/*
 * Hosts a three-page pager for settings, ringtones and help, with one button per page that jumps
 * straight to it. onCreate loads ads, finds the buttons and pager, and then calls addViewInPager,
 * which inflates the pages, builds the ringtone and settings lists and installs the page-change
 * listener. On each page change the listener stops the ringtone preview player and swaps button
 * backgrounds so only the current page's button looks active. Pressing back finishes the activity
 * and logs the stored snooze, repeat and vibration values.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.admanager.nexo.AdApplication;
import com.admanager.nexo.Admanager;
import com.dorterix.page.OnPageChangeListener;
import com.dorterix.page.Pager;

public class SliderDownActivity extends Activity {

	private Button helpButton;
	private Button settingButton;
	private Button ringtoneButton;
	private LayoutInflater layoutInflate;
	private Pager pager;
	private int screen_height, screen_width;
	private MediaAlarmPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider_down);
		// adapplication
		AdApplication application = (AdApplication) getApplication();
		Admanager admanager = application.getAdmanager();
		String banner_id = getResources().getString(R.string.banner_id);
		String fullpage_id = getResources().getString(R.string.fullpage_id);
		admanager.loadAds(this, null, banner_id, fullpage_id);

		// Findview by id
		helpButton = (Button) findViewById(R.id.helpButton);
		settingButton = (Button) findViewById(R.id.settingButton);
		ringtoneButton = (Button) findViewById(R.id.ringtonButton);

		// calculate screen height and width
		screen_height = getWindowManager().getDefaultDisplay().getHeight();
		screen_width = getWindowManager().getDefaultDisplay().getWidth();

		// find pager
		pager = (Pager) findViewById(R.id.pager);

		// add view on window pager
		addViewInPager();

		// attach pager with layout buttom
		ringtoneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page index 1 is the ringtone page because of the order addPage is called in
				// addViewInPager; the help and settings buttons rely on the same order.
				pager.setCurrentPage(1);
			}
		});

		helpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentPage(2);
			}
		});

		settingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentPage(0);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.slider_down, menu);
		return true;
	}

	/**
	 * Must run after the pager and buttons are found, since it adds pages to the pager and sets a
	 * button background.
	 */
	private void addViewInPager() {
		layoutInflate = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view1 = layoutInflate.inflate(R.layout.custom_pager_layout, null);
		View view2 = layoutInflate.inflate(R.layout.ringtone_layout, null);
		View view3 = layoutInflate.inflate(R.layout.help_layout, null);

		// Pages get indices 0, 1 and 2 in this order, matching the button handlers and the cases
		// in the page-change switch.
		pager.addPage(view1);
		pager.addPage(view2);
		pager.addPage(view3);

		// The listener only reacts to page changes, so the starting page's button is highlighted
		// by hand here.
		settingButton.setBackgroundResource(R.drawable.setting_active);

		// set ringtone
		ListView listv = (ListView) view2.findViewById(R.id.ringtoneListview);
		RingtoneList ringtone = new RingtoneList(this, this, listv);
		// Kept in a field so the page-change listener can stop a preview that is playing when the
		// user slides away.
		player = ringtone.getAlarmPlayer();

		// set listener
		pager.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageCountChange(Pager pager) {
			}

			@Override
			public void onPageChange(Pager pager) {
				// stop player while sliding pager
				player.stopAlarmPlayer();

				int currentPage = pager.getCurrentPage();
				// Each case marks one button active and the other two inactive; any page index
				// other than 0 to 2 leaves the backgrounds as they are.
				switch (currentPage) {
				case 0:
					settingButton.setBackgroundResource(R.drawable.setting_active);
					helpButton.setBackgroundResource(R.drawable.help_unactive);
					ringtoneButton.setBackgroundResource(R.drawable.ringtone_unactive);
					break;
				case 1:
					settingButton.setBackgroundResource(R.drawable.setting_unactive);
					helpButton.setBackgroundResource(R.drawable.help_unactive);
					ringtoneButton.setBackgroundResource(R.drawable.ringtone_active);
					break;
				case 2:
					settingButton.setBackgroundResource(R.drawable.setting_unactive);
					helpButton.setBackgroundResource(R.drawable.help_active);
					ringtoneButton.setBackgroundResource(R.drawable.ringtone_unactive);
					break;
				}
			}
		});

		// custom setting
		ListView list = (ListView) view1.findViewById(R.id.setting_list);
		// The activity serves as both the Context and the Activity the settings list needs.
		SettingList.initPreferenceList(this, this, list);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// check setting
		SharedPreferences spf = getSharedPreferences(Perference.AlarmClockPrefence,Context.MODE_PRIVATE);
		// The defaults 5, true and true match the ones read in SettingList and
		// SnoozeOptionActivity, so the log shows the effective values even when nothing is stored.
		System.out.println("Snooze = "+spf.getInt(Perference.PREF_SNOOZE, 5));
		System.out.println("repeat = "+spf.getBoolean(Perference.PREF_REPEAT, true));
		System.out.println("Vibration = "+spf.getBoolean(Perference.PREF_VIBRATION, true));
	}


}
