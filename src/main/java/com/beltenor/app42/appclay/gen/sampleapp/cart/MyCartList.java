/*
 * Lists the cart's items with their discounted prices and shows the total under the list. Each
 * item's price comes from the cart service's discount lookup and is added to the running total.
 * The rows pass name, formatted price and picture URL to RowAdapter.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.R;
import com.beltenor.app42.appclay.gen.sampleapp.AppPage;
import com.beltenor.app42.appclay.gen.sampleapp.RowAdapter;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category.Item;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The cart's items, each at its discounted price, and their total.
 */
public class MyCartList extends AppPage {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.list_page, "My Cart");
		App42CartService cartService = App42CartService.instance();
		ArrayList<String[]> rows = new ArrayList<String[]>();
		double total = 0;
		for (Item item : cartService.getCartItems()) {
			double prize = cartService.getDiscountedPrize(item.getPrice(), item.getItemId());
			// The total adds the unrounded prices and is rounded only once, when it is formatted.
			total += prize;
			rows.add(new String[] {item.getName(), price(prize), item.getUrl()});
		}
		((ListView) findViewById(R.id.list)).setAdapter(new RowAdapter(this, rows));
		((TextView) findViewById(R.id.content)).setText("Total: " + price(total));
	}

	static String price(double prize) {
		// Locale.US keeps the decimal point a dot on every device, so 12 becomes the unit followed
		// by 12.00.
		return CartCotext.prizeUnit + String.format(Locale.US, "%.2f", prize);
	}
}
