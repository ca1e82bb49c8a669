package com.ixlaria.wakeup.alarm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each name in a custom_textview row and paints the rows chosen by a flag list or by one
 * position in a colour, the others in a dimmer one.
 */
public class Adapter extends ArrayAdapter<String> {
	int color = -1;
	boolean[] positionList;
	int colorPosition = -1;

	public Adapter(Context context, List<String> names) {
		super(context, R.layout.custom_textview, R.id.cust_textView, names);
	}

	public void setColorPositionList(int color, boolean[] positionList) {
		this.color = color;
		this.positionList = positionList;
	}

	public void setTextColorAtPosition(int color, int position) {
		this.color = color;
		colorPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		boolean painted = positionList != null ? positionList[position] : position == colorPosition;
		// The dimmer colour is the same colour at half its alpha.
		int dim = (color & 0x00FFFFFF) | ((color >>> 25) << 24);
		((TextView) row.findViewById(R.id.cust_textView)).setTextColor(painted ? color : dim);
		return row;
	}
}
