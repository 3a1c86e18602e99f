/*
 * The credits page: the AboutUs text page titled Credits, its text read from the credits string
 * resource.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import com.google.android.gms.R;

/**
 * The credits.
 */
public class AppClayPage extends AboutUs {
	@Override
	protected String getPageTitle() {
		return "Credits";
	}

	@Override
	protected CharSequence getPageText() {
		return getString(R.string.credits);
	}
}
