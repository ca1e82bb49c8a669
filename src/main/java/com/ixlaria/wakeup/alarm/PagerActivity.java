/*
 * Builds a three-page screen. It first loads ads through the application's Admanager, using banner
 * and full-page ids from string resources. It then wires three buttons that switch a Pager to
 * fixed pages and fills the Pager with three views inflated from one layout.
 */
package com.ixlaria.wakeup.alarm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.admanager.nexo.AdApplication;
import com.admanager.nexo.Admanager;
import com.dorterix.page.Pager;

public class PagerActivity extends Activity {
	Pager pager;
	LayoutInflater layoutInflate;
	Button btn1, btn2, btn3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);
		// The cast requires the manifest's application class to be an AdApplication, or it throws
		// ClassCastException.
		AdApplication adapp = (AdApplication)getApplication();
		Admanager admanager = adapp.getAdmanager();
		String _bid = getResources().getString(R.string.banner_id);
		String _fid = getResources().getString(R.string.fullpage_id);
		admanager.loadAds(this, null, _bid, _fid);
		
		
		pager = (Pager) findViewById(R.id.pager);
		btn1 = (Button) findViewById(R.id.pageButton1);
		btn2 = (Button) findViewById(R.id.pageButton2);
		btn3 = (Button) findViewById(R.id.pageButton3);
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentPage(0);
				// Only the first button changes a background, and no button resets the others.
				btn1.setBackgroundResource(R.drawable.setting_active);

			}

		});
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentPage(1);
			}
		});
		btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentPage(2);
			}
		});
		layoutInflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflate inner layouts
		View view1 = layoutInflate.inflate(R.layout.custom_pager_layout, null);
		// Each page is a separate inflation of the same layout, so the three views share no view
		// objects; the buttons pass indexes 0, 1 and 2, and the pages are added below in that
		// order.
		View view2 = layoutInflate.inflate(R.layout.custom_pager_layout, null);
		View view3 = layoutInflate.inflate(R.layout.custom_pager_layout, null);
		pager.addPage(view1);
		pager.addPage(view2);
		pager.addPage(view3);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pager, menu);
		return true;
	}

}
