/*
 * Shows the categories of the catalogue named by AppContext.appName, under the title
 * CartCotext.catlogName. The list stays hidden behind a blocking dialog until the catalog service
 * answers: success fills the list and shows it, and an error only closes the dialog, which leaves
 * the list hidden. A tap starts the item list for that category, for a result.
 */
package com.beltenor.app42.appclay.gen.sampleapp.cart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.R;
import com.beltenor.app42.appclay.gen.sampleapp.AppContext;
import com.beltenor.app42.appclay.gen.sampleapp.AppPage;
import com.beltenor.app42.appclay.gen.sampleapp.ListAdapter;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category;
import com.beltenor.app42.paas.sdk.android.shopping.Catalogue.Category.Item;

import java.util.ArrayList;

/**
 * The categories of the app's catalogue; a tap lists the category's items.
 */
public class CartCategoryList extends AppPage implements AdapterView.OnItemClickListener,
		App42CatalogService.MyCatalogListener {
	private ListView list;
	private ProgressDialog dialog;
	/**
	 * Category names in list order, so a tap's position picks the name to pass on.
	 */
	private String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.list_page, CartCotext.catlogName);
		list = (ListView) findViewById(R.id.list);
		list.setVisibility(View.GONE);
		list.setOnItemClickListener(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading categories....");
		dialog.setCancelable(false);
		dialog.show();
		// This activity is the listener, so the answer arrives in onCategoryListFetched or
		// onError, on the UI thread.
		App42CatalogService.instance().loadCategoryList(AppContext.appName, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Back from the item list's my-category button: the next item list must stay open.
		CartCotext.isCatSelect = false;
	}

	@Override
	public void onCategoryListFetched(ArrayList<Category> catgList) {
		dialog.dismiss();
		names = new String[catgList.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = catgList.get(i).getName();
		list.setAdapter(new ListAdapter(this, names));
		list.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemListFetched(ArrayList<Item> itemList) {
	}

	@Override
	public void onError(App42Exception ex) {
		dialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CartItemList.class);
		intent.putExtra("category_Name", names[position]);
		// Started for a result, so this screen stays below the item list, and onStart runs again
		// on return and clears isCatSelect.
		startActivityForResult(intent, 0);
	}
}
