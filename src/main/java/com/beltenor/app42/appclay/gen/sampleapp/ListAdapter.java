package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.widget.ArrayAdapter;

/**
 * A plain list of names, such as a player's playlist.
 */
public class ListAdapter extends ArrayAdapter<String> {
	public ListAdapter(Activity activity, String[] names) {
		super(activity, android.R.layout.simple_list_item_1, names);
	}
}
