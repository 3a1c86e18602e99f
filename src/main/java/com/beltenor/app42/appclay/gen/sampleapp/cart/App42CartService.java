package com.beltenor.app42.appclay.gen.sampleapp.cart;

import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category.Item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cart, and the items that the catalogue has loaded, with their discounts.
 */
public class App42CartService {
	private static App42CartService service;
	private final HashMap<String, Item> items = new HashMap<String, Item>();
	private final ArrayList<Item> cart = new ArrayList<Item>();

	public static App42CartService instance() {
		if (service == null)
			service = new App42CartService();
		return service;
	}

	void learnItems(ArrayList<Item> loaded) {
		for (Item item : loaded)
			items.put(item.getItemId(), item);
	}

	/** The price less the item's discount percent; the price itself where it has none. */
	public double getDiscountedPrize(BigDecimal price, String itemId) {
		Item item = items.get(itemId);
		double discount = item == null ? 0 : item.getDiscount();
		return price.multiply(BigDecimal.valueOf(100 - discount)).divide(BigDecimal.valueOf(100)).doubleValue();
	}

	public void addToCart(String itemId) {
		cart.add(items.get(itemId));
	}

	public ArrayList<Item> getCartItems() {
		return cart;
	}
}
