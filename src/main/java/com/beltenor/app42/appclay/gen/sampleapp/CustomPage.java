package com.beltenor.app42.appclay.gen.sampleapp;

import android.text.Html;

/**
 * A page of the extras title and content, the content HTML shown as formatted text.
 */
public class CustomPage extends AboutUs {
	@Override
	protected String getPageTitle() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected CharSequence getPageText() {
		return Html.fromHtml(getIntent().getStringExtra("content"), Html.FROM_HTML_MODE_LEGACY);
	}
}
