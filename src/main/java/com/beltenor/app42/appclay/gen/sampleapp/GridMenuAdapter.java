/*
 * Adapts parallel label and icon-URL vectors to grid or list cells; the layout chosen at
 * construction decides which, and that layout must contain menu_text and menu_icon. Icons load
 * through one ImageLoader that scales them down to the given width.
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

import java.util.Vector;

/**
 * The dashboard's entries as a grid: each label under its icon. texts and iconUrls are parallel.
 */
public class GridMenuAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final Vector<String> texts;
	private final Vector<String> iconUrls;
	private final ImageLoader imageLoader;
	private final int layout;

	public GridMenuAdapter(Activity activity, Vector<String> texts, Vector<String> iconUrls, int width) {
		this(activity, texts, iconUrls, width, R.layout.menu_item);
	}

	/**
	 * Package-private so that GridListMenuAdapter can pass its list-item layout.
	 */
	GridMenuAdapter(Activity activity, Vector<String> texts, Vector<String> iconUrls, int width, int layout) {
		this.inflater = activity.getLayoutInflater();
		this.texts = texts;
		this.iconUrls = iconUrls;
		this.imageLoader = new ImageLoader(activity, width);
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; each field is set again below, so no old label or
		// icon stays.
		View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		TextView text = (TextView) view.findViewById(R.id.menu_text);
		text.setText(texts.get(position));
		text.setTextColor(AppContext.textColor);
		// DisplayImage clears the old icon at once and tags the view with this URL, so a late
		// fetch for the recycled cell's former URL is dropped.
		imageLoader.DisplayImage(iconUrls.get(position), (ImageView) view.findViewById(R.id.menu_icon));
		return view;
	}
}
