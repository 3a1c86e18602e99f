package com.beltenor.app42.appclay.gen.sampleapp;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.R;

/**
 * The settings that the app was generated with.
 */
public class AppContext {
	/** Without an action bar: every layout draws its own header. */
	public static int appThemeStyle = android.R.style.Theme_Material_Light_NoActionBar;
	public static boolean isBackground = false;
	public static Drawable drawableBackground;
	public static int headerimage = R.drawable.header_bg;
	public static int headerColor = Color.WHITE;
	public static int textColor = Color.DKGRAY;
	public static boolean vserveEnable = false;
	public static boolean isListMenu = false;
	public static boolean isShowCredit = true;
	public static String appName = "app1713";

	/**
	 * Gives the header its title, its colour, and the header picture behind it.
	 */
	public static void setHeaderTheme(TextView header, String title) {
		((View) header.getParent()).setBackgroundResource(headerimage);
		header.setText(title);
		header.setTextColor(headerColor);
	}
}
