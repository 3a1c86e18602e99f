/*
 * Lists the names of index.json's audios and, on a tap, starts the Audio screen with the whole
 * playlist and the tapped row's index. The audios array is read once in onCreate and kept, so the
 * rows and the playlist share one order.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.R;

import org.json.JSONArray;

/**
 * The audios of index.json; a tap plays the row's track, with all the audios as the playlist.
 */
public class AudioVideo extends AppPage implements AdapterView.OnItemClickListener {
	private JSONArray audios;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.list_page, "Audios");
		audios = appData().optJSONArray("audios");
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new AdapterForAudio(this, field(audios, "name")));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, Audio.class);
		intent.putExtra("audioPathArray", field(audios, "url"));
		intent.putExtra("audioImageArray", field(audios, "image"));
		intent.putExtra("audioNameArray", field(audios, "name"));
		// position indexes the three arrays above, since the list rows were built from the same
		// audios array in the same order.
		intent.putExtra("songNumber", position);
		startActivity(intent);
	}
}
