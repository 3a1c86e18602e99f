package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.R;
import com.inmobi.androidsdk.IMAdView;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A screen of the app: its layout with the app's header, background and ad area.
 */
public class AppPage extends Activity {

	protected void buildPage(int layout, String title) {
		setTheme(AppContext.appThemeStyle);
		setContentView(layout);
		if (AppContext.isBackground)
			findViewById(R.id.main_parent).setBackgroundDrawable(AppContext.drawableBackground);
		AppContext.setHeaderTheme((TextView) findViewById(R.id.page_header), title);
		if (Utils.refreshTime > 0) {
			FrameLayout vserverAd = (FrameLayout) findViewById(R.id.vserver_banner);
			IMAdView inMobiAd = (IMAdView) findViewById(R.id.imAdview);
			if (!AppContext.vserveEnable) {
				vserverAd.setVisibility(View.GONE);
				AdService.showInMobiAds(inMobiAd, R.drawable.defaultad2);
			} else {
				inMobiAd.setVisibility(View.GONE);
				AdService.showVserveAds(vserverAd, this, R.drawable.defaultad2);
			}
		} else {
			findViewById(R.id.add_layout).setVisibility(View.GONE);
		}
	}

	public void onBackClicked(View view) {
		finish();
	}

	protected JSONObject appData() {
		return ((GlobalVar) getApplicationContext()).getIndexJsonDataOfApp();
	}

	/** The given key of each object in the array, in order. */
	protected static String[] field(JSONArray array, String key) {
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++)
			values[i] = array.optJSONObject(i).optString(key);
		return values;
	}

	/** Hands a link, video or place to the device. */
	protected void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Runs work off the UI thread behind a wait dialog, then hands its result, null where it
	 * failed, to done on the UI thread.
	 */
	protected <T> void load(Callable<T> work, final Consumer<T> done) {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Please wait....");
		dialog.setCancelable(false);
		dialog.show();
		Utils.inBackground(work, (result, e) -> {
			dialog.dismiss();
			done.accept(result);
		});
	}
}
