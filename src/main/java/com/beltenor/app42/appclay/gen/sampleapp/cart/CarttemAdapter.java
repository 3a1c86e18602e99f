/*
 * Turns catalogue items into RowAdapter rows of name, price prefixed by CartCotext.prizeUnit, and
 * picture URL.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import android.app.Activity;

import com.beltenor.app42.appclay.gen.sampleapp.RowAdapter;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category.Item;

import java.util.ArrayList;

/**
 * Catalogue items: name, price in CartCotext.prizeUnit, and picture.
 */
public class CarttemAdapter extends RowAdapter {
	public CarttemAdapter(Activity activity, ArrayList<Item> items) {
		super(activity, rows(items));
	}

	/**
	 * Static, since the rows must be ready for the super constructor call; the price text is the
	 * unit followed directly by the price, with no space.
	 */
	private static ArrayList<String[]> rows(ArrayList<Item> items) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (Item item : items)
			rows.add(new String[] {item.getName(), CartCotext.prizeUnit + item.getPrice(), item.getUrl()});
		return rows;
	}
}
