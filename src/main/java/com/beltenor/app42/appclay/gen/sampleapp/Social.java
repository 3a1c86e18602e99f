/*
 * Lists the names of the index.json array under key and opens a tapped entry's url. A subclass
 * changes key and title before onCreate runs, as VideoList does in its constructor.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.R;

import org.json.JSONArray;

/**
 * The names of index.json's links under key; a tap hands the link to the device.
 */
public class Social extends AppPage implements AdapterView.OnItemClickListener {
	protected String key = "social";
	protected String title = "Social";
	private JSONArray links;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.list_page, title);
		// links is kept so that a tap's position indexes the same array the names came from.
		links = appData().optJSONArray(key);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ListAdapter(this, field(links, "name")));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openUrl(links.optJSONObject(position).optString("url"));
	}
}
