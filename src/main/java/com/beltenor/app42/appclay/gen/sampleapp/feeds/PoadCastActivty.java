/*
 * Lists a podcast's episodes and opens the player on the episode that is tapped. Parsing the feed
 * at poad_Url goes through load, and its callback stores the episodes and shows their titles in
 * the same order. A tap starts PoadCastChannel with the podcast's name, the tapped position and
 * the whole episode list. The list can travel as an extra because PoadCastItem is Parcelable.
 */
package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.R;
import com.beltenor.app42.appclay.gen.sampleapp.AppPage;
import com.beltenor.app42.appclay.gen.sampleapp.ListAdapter;

import java.util.ArrayList;

/**
 * The episodes of the podcast at poad_Url; a tap plays the episode, with all of them as the
 * playlist.
 */
public class PoadCastActivty extends AppPage implements AdapterView.OnItemClickListener {
	/**
	 * Starts empty rather than null, so the player always receives a list.
	 */
	private ArrayList<PoadCastItem> items = new ArrayList<PoadCastItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.list_page, getIntent().getStringExtra("poad_Name"));
		final ListView list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(this);
		final String url = getIntent().getStringExtra("poad_Url");
		load(() -> new PoadcastXmlParser().getLatestArticles(url), result -> {
			// The field is replaced by the list whose titles are shown, so row positions index
			// into it.
			items = result;
			String[] titles = new String[items.size()];
			for (int i = 0; i < titles.length; i++)
				titles[i] = items.get(i).getTitle();
			list.setAdapter(new ListAdapter(this, titles));
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PoadCastChannel.class);
		intent.putExtra("pod_cast", getIntent().getStringExtra("poad_Name"));
		// The position matches the episode's index in poad_Items because the titles were built in
		// list order.
		intent.putExtra("songNumber", position);
		intent.putParcelableArrayListExtra("poad_Items", items);
		startActivity(intent);
	}
}
