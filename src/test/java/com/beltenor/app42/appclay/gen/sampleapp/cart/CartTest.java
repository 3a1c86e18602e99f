/*
 * Robolectric tests that drive the sample shop through the Start helper: launch the app, tap views
 * by their text, and compare the texts read back from the current window. Each test opens the
 * shop's category list, picks a category, and checks item lists, search, item details, the cart
 * and its total, discounts and moving between categories. The cart lives in
 * App42CartService.instance() and carries over between screens, so tests either clear it or count
 * its items before adding.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Start;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
	/**
	 * Items' picture URLs point at the local server on this port, so item_url extras are compared
	 * against this prefix.
	 */
	private static final String PICTURES = "http://localhost:8642/files/pictures/";
	private final Start app = new Start();

	/**
	 * Collects every text in the current screen's decor view, so assertions pick the rows they
	 * need with subList.
	 */
	private List<String> screen() {
		return app.texts(app.screen().getWindow().getDecorView());
	}

	/**
	 * Each item test starts from here and ends with CartItemList showing the chosen category.
	 */
	private void openCategory(String category) throws Exception {
		app.launch();
		app.tap("Cafe Shop");
		app.tap(category);
	}

	private View list() {
		return app.screen().findViewById(R.id.list);
	}

	/**
	 * settle lets the filter's result reach the list before the test reads it.
	 */
	private void search(String text) throws Exception {
		((EditText) app.screen().findViewById(R.id.search)).setText(text);
		app.settle();
	}

	@Test
	public void categoriesThenTheItemsOfOne() throws Exception {
		app.launch();
		app.tap("Cafe Shop");
		assertNull(app.dialog());
		// The categories appear in catalogue order, under the shop's name.
		assertEquals(Arrays.asList("Cafe Shop", "- Coffee", "- Tea"), screen().subList(1, 4));
		app.tap("Coffee");
		assertEquals(CartItemList.class, app.screen().getClass());
		// Item rows show picture, name and price with two decimals, after the category, cart and
		// search controls.
		assertEquals(Arrays.asList("Coffee", "[cart_category: btn_category]", "[my_cart: btn_cart]", "[edit: ]",
				"- (picture) | Espresso Beans | $12.50", "- (picture) | House Blend | $10.00",
				"- (picture) | Decaf Beans | $8.00"), screen().subList(1, 8));
	}

	@Test
	public void searchFiltersByNameAndHidesTheListWithoutAMatch() throws Exception {
		openCategory("Coffee");
		// Upper case and a trailing space still match both bean items and exclude House Blend, so
		// the search ignores case and the surrounding spaces.
		search("BEANS ");
		assertEquals(Arrays.asList("- (picture) | Espresso Beans | $12.50", "- (picture) | Decaf Beans | $8.00"), app.texts(list()));
		// Positions now index the search result, and getUrl adds the position as index.
		app.tap("Decaf Beans");
		// Decaf Beans is third in the full list but second in the filtered one, so index=1.
		assertEquals(PICTURES + "picture3.png?index=1", app.started.getStringExtra("item_url"));
		app.tap("back");
		search("cake");
		// With no match the list is hidden instead of shown empty.
		assertEquals(View.GONE, list().getVisibility());
	}

	@Test
	public void anItemsDetailsAndAddingItToTheCart() throws Exception {
		openCategory("Coffee");
		app.tap("Espresso Beans");
		Intent details = app.started;
		assertEquals("c1", details.getStringExtra("item_id"));
		assertEquals(PICTURES + "picture1.png?index=0", details.getStringExtra("item_url"));
		// item_prize carries the full price 12.50 as a double, not the discounted one.
		assertEquals(12.5, details.getDoubleExtra("item_prize", 0), 0);
		// 12.50 less 10 percent gives the 11.25 shown; doubled spaces are collapsed before
		// comparing.
		assertEquals("Espresso Beans / / Dark roast, 500 g. / / Price: $12.50 / Discounted price: $11.25",
				screen().get(3).replace("  ", " "));
		// The cart may already hold items, so the new entry is looked for at the old size.
		int before = App42CartService.instance().getCartItems().size();
		app.tap("Add to cart");
		List<?> cart = App42CartService.instance().getCartItems();
		assertEquals(before + 1, cart.size());
		assertEquals("c1", App42CartService.instance().getCartItems().get(before).getItemId());
	}

	@Test
	public void myCartListsTheItemsAndTheirTotal() throws Exception {
		openCategory("Coffee");
		// Emptied first so the total covers only the two items added below.
		App42CartService.instance().getCartItems().clear();
		for (String item : new String[] {"Espresso Beans", "House Blend"}) {
			app.tap(item);
			app.tap("Add to cart");
			app.tap("back");
		}
		app.tap("my_cart");
		// Rows use the discounted price: 11.25 for Espresso Beans plus 10.00 for House Blend gives
		// 21.25.
		assertEquals(Arrays.asList("My Cart", "- (picture) | Espresso Beans | $11.25", "- (picture) | House Blend | $10.00",
				"Total: $21.25"), screen().subList(1, 5));
	}

	@Test
	public void discountIsTheItemsPercentOff() throws Exception {
		openCategory("Coffee");
		App42CartService carts = App42CartService.instance();
		// c3 has 25 percent off (8.00 to 6.00), c2 none, and an unknown id keeps its price.
		assertEquals(6.0, carts.getDiscountedPrize(new BigDecimal("8.00"), "c3"), 1e-9);
		assertEquals(10.0, carts.getDiscountedPrize(new BigDecimal("10.00"), "c2"), 1e-9);
		assertEquals(5.0, carts.getDiscountedPrize(new BigDecimal("5.00"), "unknown"), 1e-9);
	}

	@Test
	public void myCategoryGoesBackAndTheNextItemListStaysOpen() throws Exception {
		openCategory("Coffee");
		// The category button goes back to the category list and clears CartCotext.isCatSelect, so
		// picking Tea opens a new item list.
		app.tap("cart_category");
		assertEquals(CartCategoryList.class, app.screen().getClass());
		assertFalse(CartCotext.isCatSelect);
		app.tap("Tea");
		assertEquals(CartItemList.class, app.screen().getClass());
		assertTrue(screen().contains("- (picture) | Green Tea | $6.00"));
	}

	@Test
	public void anUnknownCategoryLeavesTheListHidden() throws Exception {
		app.launch();
		// Builds the item list straight from an intent with a category the catalogue lacks,
		// skipping the category list; adding it to app.screens makes it the current screen.
		Intent intent = new Intent().putExtra("category_Name", "Cakes");
		app.screens.add(Robolectric.buildActivity(CartItemList.class, intent).setup());
		app.settle();
		assertNull(app.dialog());
		// The list and search box both stay hidden, and no error dialog appears.
		assertEquals(View.GONE, ((ListView) list()).getVisibility());
		assertEquals(View.GONE, app.screen().findViewById(R.id.search).getVisibility());
	}
}
