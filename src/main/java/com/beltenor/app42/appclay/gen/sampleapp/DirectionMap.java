/*
 * Shows the map entry's address as an AboutUs text page and reveals the page's action button,
 * which opens a geo URI for the map's coordinates and address.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.R;

import org.json.JSONObject;

/**
 * The address, and a button that hands its place to the device's map app.
 */
public class DirectionMap extends AboutUs {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final JSONObject map = appData().optJSONObject("map");
		Button open = (Button) findViewById(R.id.action);
		open.setText("Open in maps");
		open.setVisibility(View.VISIBLE);
		// The URI is geo:lat,lng?q=address with the address percent-encoded, e.g. latitude 12.9,
		// longitude 77.6 and address "1 Main St" give geo:12.9,77.6?q=1%20Main%20St.
		open.setOnClickListener(v -> openUrl("geo:" + map.optString("latitude") + "," + map.optString("longitude")
				+ "?q=" + Uri.encode(map.optString("address"))));
	}

	@Override
	protected String getPageTitle() {
		return "Map";
	}

	@Override
	protected CharSequence getPageText() {
		return appData().optJSONObject("map").optString("address");
	}
}
