/*
 * Shows one catalogue item from the intent's extras on the page that AboutUs sets up. After
 * super.onCreate has put that page's views in place, the picture view is shown and filled from
 * item_url. The page's action button is relabelled and shown, and a tap adds item_id to the shared
 * cart and confirms with a toast. getPageTitle and getPageText supply the category name and the
 * item's text, with prices formatted by MyCartList.price.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.R;
import com.beltenor.app42.appclay.gen.sampleapp.AboutUs;
import com.beltenor.app42.appclay.gen.sampleapp.ImageLoader;


/**
 * One catalogue item as the item list hands it: name, description, price, discounted price and
 * picture, with a button that puts it in the cart.
 */
public class ItemDetails extends AboutUs {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView picture = (ImageView) findViewById(R.id.page_image);
		picture.setVisibility(View.VISIBLE);
		// The image view was made visible just before, so the picture loaded from item_url can
		// show.
		new ImageLoader(this, 320).DisplayImage(getIntent().getStringExtra("item_url"), picture);
		Button add = (Button) findViewById(R.id.action);
		add.setText("Add to cart");
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(v -> {
			// The id is read from the intent at tap time, so each tap adds the same item again.
			App42CartService.instance().addToCart(getIntent().getStringExtra("item_id"));
			Toast.makeText(this, "Added to cart", Toast.LENGTH_SHORT).show();
		});
	}

	@Override
	protected String getPageTitle() {
		return getIntent().getStringExtra("cat_Name");
	}

	@Override
	protected CharSequence getPageText() {
		// A missing price extra defaults to 0 and shows as the price unit followed by 0.00.
		return getIntent().getStringExtra("item_name") + "\n\n" + getIntent().getStringExtra("contents")
				+ "\n\nPrice: " + MyCartList.price(getIntent().getDoubleExtra("item_prize", 0))
				+ "\nDiscounted price: " + MyCartList.price(getIntent().getDoubleExtra("item_disc", 0));
	}
}
