/*
 * Shows index.json's gallery as a grid of named pictures, reusing the dashboard's grid adapter.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.os.Bundle;
import android.widget.GridView;

import com.google.android.gms.R;

import java.util.Arrays;
import java.util.Vector;

import org.json.JSONArray;

/**
 * The gallery's pictures in a grid, each with its name.
 */
public class PhotoAlbums extends AppPage {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.grid_menu, "Gallery");
		JSONArray gallery = appData().optJSONArray("gallery");
		GridView grid = (GridView) findViewById(R.id.menu_grid_view);
		// Each column gets a third of the screen width, e.g. 1080 px gives 360 px columns, and
		// pictures wider than that are scaled down to it.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 3;
		grid.setColumnWidth(width);
		grid.setAdapter(new GridMenuAdapter(this, new Vector<String>(Arrays.asList(field(gallery, "name"))),
				new Vector<String>(Arrays.asList(field(gallery, "url"))), width));
	}
}
