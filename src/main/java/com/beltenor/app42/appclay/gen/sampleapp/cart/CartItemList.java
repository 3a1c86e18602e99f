/*
 * Shows the catalogue items of one category, whose name comes in the intent extra "category_Name",
 * and opens ItemDetails for a tapped item. onCreate hides the list, search box and cart-category
 * button, shows a progress dialog and asks App42CatalogService for the items with this activity as
 * listener. onItemListFetched stores them and, if there are any, reveals the views and attaches
 * the search filter, which rebuilds the adapter from a second, filtered list. onStart reads the
 * CartCotext flags, so this screen closes itself whenever it becomes visible while a category was
 * picked or an order was placed.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.R;
import com.inmobi.androidsdk.IMAdView;
import com.beltenor.app42.appclay.gen.sampleapp.AdService;
import com.beltenor.app42.appclay.gen.sampleapp.AppContext;
import com.beltenor.app42.appclay.gen.sampleapp.Utils;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category.Item;

import java.util.ArrayList;

public class CartItemList extends Activity implements
		AdapterView.OnItemClickListener, App42CatalogService.MyCatalogListener {
	private App42CatalogService	app42CatlogService;
	private String				categoryName;
	private ListView			categoryItemList;
	private CarttemAdapter		adapter;
	private ProgressDialog		dialog;
	private EditText			search;
	/**
	 * Set on the first search filtering; from then on onItemClick takes positions from
	 * searchItemList instead of cartItemList.
	 */
	private boolean				searchTag		= false;
	/**
	 * Holds the current search matches; filled by showSearchList and shown through its own
	 * adapter.
	 */
	private ArrayList<Item>		searchItemList;
	/**
	 * Assigned only in onItemListFetched; until then it is null, so the search watcher is attached
	 * only after it arrives.
	 */
	private ArrayList<Item>		cartItemList;
	private int					catIndex;
	public static String		prizeUnit		= "Rs.";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(AppContext.appThemeStyle);
		setContentView(R.layout.shopping_list);
		buildAdView();
		if (AppContext.isBackground) {
			LinearLayout mainParent = (LinearLayout) findViewById(R.id.main_parent);
			mainParent.setBackgroundDrawable(AppContext.drawableBackground);
		}
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		System.out.println("starting activity 5");
		categoryName = bundle.getString("category_Name");

		buildHeader();
		app42CatlogService = App42CatalogService.instance();
		dialog = new ProgressDialog(this);
		search = (EditText) findViewById(R.id.search);
		// All three views stay hidden until makeItemList finds at least one item.
		search.setVisibility(View.GONE);
		categoryItemList = (ListView) findViewById(R.id.list);
		categoryItemList.setVisibility(View.GONE);
		ImageButton cartCategory = (ImageButton) findViewById(R.id.cart_category);
		cartCategory.setVisibility(View.GONE);
		
		// The result arrives later in onItemListFetched or onError, and both of them close the
		// dialog shown here.
		loadItemList();
	}
	@Override
	public void onStart(){
		super.onStart();
		// Both flags stay set after this screen finishes, so any later instance of this class that
		// becomes visible while either is set closes at once.
		if(CartCotext.isCatSelect){
			finish();
		}
		if(CartCotext.isOrederPlaced){
			finish();
		}
	}

	public void onBackClicked(View view) {

		finish();
	}

	public void onMyCategoryClicked(View view) {
		CartCotext.isCatSelect = true;
		finish();
	}

	private void buildSearchView() {
		search.setVisibility(View.VISIBLE);
		searchItemList = new ArrayList<Item>();
		EnableSearchView();
	}

	private void EnableSearchView() {

		// The size check keeps an empty item list from being filtered.
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (cartItemList.size() > 0)
					showSearchList(s, start, before, count, search);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	private void showSearchList(CharSequence s, int start, int before,
			int count, EditText search) {
		categoryItemList.setVisibility(View.VISIBLE);

		// textlength counts the raw text, spaces included, while txt is lowercased and trimmed.
		// With "ab" typed, "Cable" (5 ≥ 2, contains "ab") is kept and "a" (1 < 2) is skipped
		// before the substring test.
		int textlength = search.getText().length();
		String txt = search.getText().toString().toLowerCase().trim();
		searchItemList.clear();
		searchTag = true;
		int size = cartItemList.size();
		for (int i = 0; i < size; i++) {
			if (textlength <= cartItemList.get(i).getName().length()) {// searchview
																// for auto
																// complete
																// text
				if (cartItemList.get(i).getName().toLowerCase().trim()
						.contains(txt)) {
					searchItemList.add((cartItemList.get(i)));
				}
			}
		}
		// With no matches the whole list is hidden; otherwise a new adapter replaces the old one
		// on every keystroke.
		if (searchItemList.size() == 0)
			categoryItemList.setVisibility(View.GONE);
		else {
			adapter = new CarttemAdapter(this, searchItemList);
			categoryItemList.setAdapter(adapter);
		}

	}

	private void loadItemList() {
		dialog.setMessage("Loading items....");
		dialog.show();
		dialog.setCancelable(false);
		app42CatlogService.loadCatolgItemList(categoryName, AppContext.appName,this);
	}

	private void makeItemList() {
		// An empty result leaves the list, the search box and the cart button hidden.
		if (cartItemList.size() > 0) {
			categoryItemList.setVisibility(View.VISIBLE);
			findViewById(R.id.cart_category).setVisibility(View.VISIBLE);
			buildSearchView();
			// This local adapter shadows the field, which is set only by showSearchList.
			CarttemAdapter adapter = new CarttemAdapter(this, cartItemList);
			categoryItemList.setAdapter(adapter);
			categoryItemList.setOnItemClickListener(this);
		}
	}

	private void buildHeader() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		categoryName = bundle.getString("category_Name");
		LinearLayout lowestLayout = (LinearLayout) findViewById(R.id.player_header_bg);
		TextView header = (TextView) findViewById(R.id.page_header);
		lowestLayout.setBackgroundResource(AppContext.headerimage);
		header.setText(categoryName.trim());
		header.setTextColor(AppContext.headerColor);
	}

	public void onMyCartClicked(View view) {
		Intent intent = new Intent(this, MyCartList.class);
		startActivityForResult(intent, 0);
	}

	private void buildAdView() {
		// A refresh time above zero shows one ad: the vserve banner if AppContext.vserveEnable is
		// set, else the InMobi view. At zero the whole ad layout is hidden.
		if (Utils.refreshTime > 0) {
			FrameLayout vserverAd = (FrameLayout) findViewById(R.id.vserver_banner);
			IMAdView inMobiAd = (IMAdView) findViewById(R.id.imAdview);
			if (!AppContext.vserveEnable) {
				vserverAd.setVisibility(View.GONE);
				AdService.showInMobiAds(inMobiAd, R.drawable.defaultad2);
			} 
			else {
				inMobiAd.setVisibility(View.GONE);
				AdService.showVserveAds(vserverAd,this,R.drawable.defaultad2);
			}
		}
		else{
			LinearLayout linHeader = (LinearLayout) findViewById(R.id.add_layout);
			linHeader.setVisibility(View.GONE);
		}
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		Intent intent = new Intent(this, ItemDetails.class);
		Item item;
		// pos counts rows in whichever adapter the list is currently showing.
		if (searchTag) {
			item = searchItemList.get(pos);
		} else {
			item = cartItemList.get(pos);
		}
		intent.putExtra("item_name", item.getName());
		intent.putExtra("item_id", item.getItemId());
		intent.putExtra("cat_Name", categoryName);
		intent.putExtra("contents", item.getDescription());
		intent.putExtra("item_prize", item.getPrice().doubleValue());
		  // Both the list price and the discounted price from App42CartService are passed to
		  // ItemDetails.
		  intent.putExtra("item_disc",App42CartService.instance().getDiscountedPrize(item.getPrice(), item.getItemId()));
		intent.putExtra("item_url", getUrl(pos, item.getUrl()));
		startActivityForResult(intent, 0);
	}

	private String getUrl(int index, String str_url) {
		try {
			if (str_url.indexOf('?') > 0)
				str_url += "&index=" + index;
			else if (!str_url.equals(""))
				str_url += "?index=" + index;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return str_url;
	}

	@Override
	public void onError(App42Exception ex) {
		// Only the dialog is closed; the list and search box stay hidden.
		dialog.dismiss();
	}

	@Override
	public void onCategoryListFetched(ArrayList<Category> catgList) {
	}

	@Override
	public void onItemListFetched(ArrayList<Item> itemList) {
		dialog.dismiss();
		cartItemList = itemList;
		makeItemList();

	}

}
