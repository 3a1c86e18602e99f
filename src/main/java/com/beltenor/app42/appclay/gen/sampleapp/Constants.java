package com.beltenor.app42.appclay.gen.sampleapp;

public class Constants {
	/** The fixed menu entries, in menu order. */
	public static final String[] ARR_MENU = {"List", "Gallery", "Media", "Map", "Social", "About us"};
	/** The appMenu flag of index.json that keeps the entry of ARR_MENU at the same index. */
	public static final String[] KEEP_MENU_TXT = {"keepList", "keepGallery", "keepMedia", "keepMap",
			"keepSocial", "keepAbout"};
}
