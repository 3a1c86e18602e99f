/*
 * Adapts a list of three-string rows to the row layout, hiding the text line or the picture
 * wherever its string is null or empty. Pictures load through an ImageLoader capped at 160 pixels
 * wide.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.R;

import java.util.List;

/**
 * Rows of a title, a text under it and a picture beside it: each row is {title, text, picture
 * URL}; a row without text or picture URL shows none.
 */
public class RowAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private final List<String[]> rows;

	public RowAdapter(Activity activity, List<String[]> rows) {
		this.inflater = activity.getLayoutInflater();
		// 160 is the widest a row picture is kept; wider ones are scaled down to it with their
		// aspect ratio kept.
		this.imageLoader = new ImageLoader(activity, 160);
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.row, parent, false);
		String[] row = rows.get(position);
		((TextView) view.findViewById(R.id.row_title)).setText(row[0]);
		TextView text = (TextView) view.findViewById(R.id.row_text);
		text.setText(row[1]);
		// Visibility is set on every bind, both ways, because a recycled row may come from one
		// that hid or showed this line.
		text.setVisibility(row[1] == null || row[1].isEmpty() ? View.GONE : View.VISIBLE);
		ImageView image = (ImageView) view.findViewById(R.id.row_image);
		image.setVisibility(row[2] == null || row[2].isEmpty() ? View.GONE : View.VISIBLE);
		// Called even for a hidden picture, so the view is cleared and tagged again, which drops
		// any fetch still pending for its previous row.
		imageLoader.DisplayImage(row[2], image);
		return view;
	}
}
