/*
 * Lists a feed's items and hands a tapped item's link to openUrl. load runs the parser on rss_Url,
 * and its callback keeps the items and builds one row for each. Each row carries the title, the
 * date and description joined by a line break, and the picture URL.
 */
package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.R;
import com.beltenor.app42.appclay.gen.sampleapp.AppPage;
import com.beltenor.app42.appclay.gen.sampleapp.RowAdapter;

import java.util.ArrayList;

/**
 * The items of the feed at rss_Url: title, date, description and picture. A tap hands the item's
 * link to the device.
 */
public class RssChannelActivity extends AppPage implements AdapterView.OnItemClickListener {
	private ArrayList<RssItem> items = new ArrayList<RssItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.list_page, getIntent().getStringExtra("rss_Name"));
		final ListView list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(this);
		final String url = getIntent().getStringExtra("rss_Url");
		load(() -> new RssXmlParser().getLatestArticles(url), result -> {
			// Keeping the parsed list lets onItemClick map a row position back to its item.
			items = result;
			ArrayList<String[]> rows = new ArrayList<String[]>();
			for (RssItem item : items)
				rows.add(new String[] {item.getTitle(), item.getPubDate() + "\n" + item.getDescription(), item.getImageUrl()});
			list.setAdapter(new RowAdapter(this, rows));
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is valid here because rows and items are built in the same order.
		openUrl(items.get(position).getLinkUrl());
	}
}
