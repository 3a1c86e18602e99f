/*
 * Supplies a list view with one row per string in the array given to the constructor. Each row is
 * inflated from a layout that holds a text view and a button, and shows its string in gray.
 * Recycled rows keep a ViewHolder with both child views in their tag, so only newly inflated rows
 * pay for the view lookups.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.R;

public class AdapterForAudio extends BaseAdapter {

	/**
	 * Static, so every instance uses the inflater from the activity passed to the latest
	 * two-argument constructor call.
	 */
	private static LayoutInflater inflater = null;
	private String[] audioArr;
	
	public AdapterForAudio(Activity activity, String[] audioNames) {
		audioArr = audioNames;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AdapterForAudio()
	{
		
	}
	
	

	@Override
	public int getCount() {
		return audioArr.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public Button but1;
		public TextView text1;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.text_for_audio, null);
			holder = new ViewHolder();
			holder.text1 = (TextView) vi.findViewById(R.id.tvViewRow);
			holder.but1 = (Button) vi.findViewById(R.id.BtnToClick);
			vi.setTag(holder);
			
		} else
			holder = (ViewHolder) vi.getTag();

		holder.text1.setTextColor(Color.GRAY);
		holder.text1.setText(audioArr[position]);

		return vi;
	}

}
