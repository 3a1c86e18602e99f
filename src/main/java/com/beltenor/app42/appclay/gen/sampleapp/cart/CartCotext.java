package com.beltenor.app42.appclay.gen.sampleapp.cart;

/**
 * What the shopping screens share.
 */
public class CartCotext {
	/** The currency sign that prices are shown in. */
	public static String prizeUnit = "Rs.";
	/** The catalogue's name, the category list's title. */
	public static String catlogName = "";
	/** Set by the item list's my-category button: screens above the category list close. */
	public static boolean isCatSelect = false;
	public static boolean isOrederPlaced = false;
}
