package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;

import com.google.android.gms.R;

import java.util.Vector;

/**
 * The dashboard's entries as a list: each icon with its label beside it.
 */
public class GridListMenuAdapter extends GridMenuAdapter {
	public GridListMenuAdapter(Activity activity, Vector<String> texts, Vector<String> iconUrls, int width) {
		super(activity, texts, iconUrls, width, R.layout.menu_list_item);
	}
}
