/*
 * The AboutUs text page titled Contact Us, showing index.json's contactUs string with its links
 * clickable.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

public class ContactUs extends AboutUs {
	@Override
	protected String getPageTitle() {
		return "Contact Us";
	}

	@Override
	protected CharSequence getPageText() {
		return appData().optString("contactUs");
	}
}
