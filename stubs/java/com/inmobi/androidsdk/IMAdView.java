/*
 * Stand-in for the ad network's banner view (ad services are not rebuilt here): a plain view
 * that layouts can hold. No ad ever arrives.
 */
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IMAdView extends ImageView {
	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for an ad; answers whether one arrived, which here it never does. */
	public boolean loadNewAd() {
		return false;
	}
}
