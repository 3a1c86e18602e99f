/*
 * Stand-in for the cloud SDK's catalogue service: fetches from the stand-in app server over HTTP
 * and throws App42Exception when that fails.
 */
package com.beltenor.app42.paas.sdk.android.shopping;

import com.beltenor.app42.paas.sdk.android.App42Exception;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class CatalogueService {
	private final String baseUrl;

	public CatalogueService(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/** The catalogue's categories, without their items. */
	public Catalogue getCategories(String catalogueName) {
		return fetch("catalogue/categories?catalogue=" + encode(catalogueName));
	}

	/** The catalogue with the one category asked for, and its items. */
	public Catalogue getItemsByCategory(String catalogueName, String categoryName) {
		return fetch("catalogue/items?catalogue=" + encode(catalogueName) + "&category=" + encode(categoryName));
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private Catalogue fetch(String path) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(baseUrl + path).openConnection();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new java.io.IOException("answered " + con.getResponseCode());
			try (InputStream in = con.getInputStream()) {
				return new Catalogue(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
			}
		} catch (Exception e) {
			throw new App42Exception(path + ": " + e.getMessage(), e);
		}
	}
}
