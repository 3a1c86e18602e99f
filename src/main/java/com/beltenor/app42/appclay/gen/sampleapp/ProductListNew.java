/*
 * Shows the items passed in the subItems extra as a list, filtered by name. The search box, when
 * shown, filters again on every keystroke. showItems rebuilds both the shown list and a fresh
 * RowAdapter in one order, so a tap's position picks the right item from shown. A tap opens
 * CustomPage with the item's name as its title and its description as HTML.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list's items by name, with their pictures when isThumbnail, and a search box over the names
 * when isSearch. A tap opens the item's page.
 */
public class ProductListNew extends AppPage implements AdapterView.OnItemClickListener, TextWatcher {
	/**
	 * Starts empty, so an unparsable subItems extra leaves the list empty and onCreate still
	 * finishes.
	 */
	private JSONArray items = new JSONArray();
	/**
	 * The items now on screen, index for index with the adapter's rows.
	 */
	private final ArrayList<JSONObject> shown = new ArrayList<JSONObject>();
	private boolean isThumbnail;
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		buildPage(R.layout.list_page, bundle.getString("subListTitle"));
		try {
			items = new JSONArray(bundle.getString("subItems"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		isThumbnail = bundle.getBoolean("isThumbnail");
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(this);
		if (bundle.getBoolean("isSearch")) {
			EditText search = (EditText) findViewById(R.id.search);
			search.setVisibility(View.VISIBLE);
			search.addTextChangedListener(this);
		}
		// The empty query matches every name, so all items show at first.
		showItems("");
	}

	/** Shows the items whose names hold the query, ignoring case and outer spaces. */
	private void showItems(String query) {
		// Only the query is trimmed, while names are only lowercased, e.g. the query " Tea "
		// matches "Green tea".
		query = query.toLowerCase().trim();
		shown.clear();
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item.optString("name").toLowerCase().contains(query)) {
				shown.add(item);
				// The text is always null, and the picture URL is set only with thumbnails on, so
				// RowAdapter hides the text line and, with thumbnails off, the picture.
				rows.add(new String[] {item.optString("name"), null, isThumbnail ? item.optString("image") : null});
			}
		}
		list.setAdapter(new RowAdapter(this, rows));
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		showItems(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CustomPage.class);
		intent.putExtra("title", shown.get(position).optString("name"));
		intent.putExtra("content", shown.get(position).optString("description"));
		startActivity(intent);
	}
}
