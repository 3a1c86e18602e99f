package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.inmobi.androidsdk.IMAdView;

public class AdService {
	/** The ad view shows the screen's default picture until an ad arrives. */
	public static void showInMobiAds(IMAdView adView, int defaultAd) {
		if (!adView.loadNewAd())
			adView.setImageResource(defaultAd);
	}

	/** No view of the other ad network is named, so its frame shows the default picture. */
	public static void showVserveAds(FrameLayout frame, Activity activity, int defaultAd) {
		ImageView ad = new ImageView(activity);
		ad.setImageResource(defaultAd);
		frame.addView(ad);
	}
}
