package com.beltenor.app42.appclay.gen.sampleapp;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.google.android.gms.R;

/**
 * A page of text under its title, its links clickable. The other text pages are this page with
 * another title and text.
 */
public class AboutUs extends AppPage {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildPage(R.layout.text_page, getPageTitle());
		TextView content = (TextView) findViewById(R.id.content);
		CharSequence text = getPageText();
		content.setText(text);
		content.setTextColor(AppContext.textColor);
		// Formatted text brings its own links.
		if (!(text instanceof Spanned))
			Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
		content.setMovementMethod(LinkMovementMethod.getInstance());
	}

	protected String getPageTitle() {
		return "About us";
	}

	protected CharSequence getPageText() {
		return appData().optString("aboutUs");
	}
}
