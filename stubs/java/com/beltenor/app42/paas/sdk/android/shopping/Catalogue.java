/*
 * Stand-in for the cloud SDK's catalogue: a catalogue's categories, each with its items, as the
 * stand-in app server sends them.
 */
package com.beltenor.app42.paas.sdk.android.shopping;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Catalogue {
	private final ArrayList<Category> categoryList = new ArrayList<Category>();

	Catalogue(JSONObject json) {
		JSONArray categories = json.optJSONArray("categories");
		for (int i = 0; i < categories.length(); i++)
			categoryList.add(new Category(categories.optJSONObject(i)));
	}

	public ArrayList<Category> getCategoryList() {
		return categoryList;
	}

	public static class Category {
		private final String name;
		private final ArrayList<Item> itemList = new ArrayList<Item>();

		Category(JSONObject json) {
			name = json.optString("name");
			JSONArray items = json.optJSONArray("items");
			for (int i = 0; items != null && i < items.length(); i++)
				itemList.add(new Item(items.optJSONObject(i)));
		}

		public String getName() {
			return name;
		}

		public ArrayList<Item> getItemList() {
			return itemList;
		}

		public static class Item {
			private final JSONObject json;

			Item(JSONObject json) {
				this.json = json;
			}

			public String getItemId() {
				return json.optString("itemId");
			}

			public String getName() {
				return json.optString("name");
			}

			public String getDescription() {
				return json.optString("description");
			}

			public BigDecimal getPrice() {
				return new BigDecimal(json.optString("price", "0"));
			}

			public String getUrl() {
				return json.optString("url");
			}

			/** Percent off the price; 0 where the item has none. */
			public double getDiscount() {
				return json.optDouble("discount", 0);
			}
		}
	}
}
