/*
 * Wraps a CatalogueService aimed at Config's base URL, in one shared instance. Each load runs the
 * blocking cloud call through Utils.inBackground and then calls exactly one listener method on the
 * UI thread: the fetched list or onError. Item loads also feed the cart service, so its discount
 * lookup knows those items.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import com.beltenor.app42.appclay.gen.sampleapp.Config;
import com.beltenor.app42.appclay.gen.sampleapp.Utils;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category.Item;
import com.beltenor.app42.paas.sdk.android.shopping.CatalogueService;

import java.util.ArrayList;

/**
 * Loads a catalogue's categories and a category's items from the cloud off the UI thread, and
 * answers the listener on the UI thread.
 */
public class App42CatalogService {
	public interface MyCatalogListener {
		void onCategoryListFetched(ArrayList<Category> catgList);

		void onItemListFetched(ArrayList<Item> itemList);

		void onError(App42Exception ex);
	}

	private static App42CatalogService service;
	private final CatalogueService catalogueService = new CatalogueService(new Config().getBaseURL());

	public static App42CatalogService instance() {
		if (service == null)
			service = new App42CatalogService();
		return service;
	}

	public void loadCategoryList(final String catalogue, final MyCatalogListener listener) {
		// A null e means success; any exception the call threw becomes an App42Exception.
		Utils.inBackground(() -> catalogueService.getCategories(catalogue).getCategoryList(), (categories, e) -> {
			if (e == null)
				listener.onCategoryListFetched(categories);
			else
				listener.onError(app42Exception(e));
		});
	}

	/** The items also tell the cart service their discounts. */
	public void loadCatolgItemList(final String category, final String catalogue, final MyCatalogListener listener) {
		// Only the first category of the answer is read, and its items are returned.
		Utils.inBackground(() -> catalogueService.getItemsByCategory(catalogue, category).getCategoryList().get(0).getItemList(),
				(items, e) -> {
					if (e == null) {
						// Learned before the listener runs, so a screen that reacts to the list
						// can already price those items with their discounts.
						App42CartService.instance().learnItems(items);
						listener.onItemListFetched(items);
					} else {
						listener.onError(app42Exception(e));
					}
				});
	}

	private static App42Exception app42Exception(Exception e) {
		// An App42Exception passes through unchanged; any other exception is wrapped with its
		// message and its cause.
		return e instanceof App42Exception ? (App42Exception) e : new App42Exception(e.getMessage(), e);
	}
}
