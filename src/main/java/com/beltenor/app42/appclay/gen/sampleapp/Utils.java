package com.beltenor.app42.appclay.gen.sampleapp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;

import org.json.JSONObject;

public class Utils {
	/** Seconds between ad refreshes; 0 or less hides the ad area. */
	public static int refreshTime = 30;
	/** Set when the dashboard closes. */
	public static boolean stop_Ad = false;

	/** A position or length as m:ss, e.g. 65000 ms gives "1:05". */
	public static String milliSecondsToTimer(long millis) {
		long seconds = millis / 1000;
		return seconds / 60 + ":" + String.format("%02d", seconds % 60);
	}

	/** The string under key, or "" where there is none. */
	public static String getJsonString(JSONObject json, String key) {
		return json.optString(key, "");
	}

	/** The body of an HTTP GET; any status but 200 is an IOException. */
	public static String readUrl(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException(url + " answered " + con.getResponseCode());
		try (InputStream in = con.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * Runs work off the UI thread, then hands its result, or the exception it threw, to done on
	 * the UI thread.
	 */
	public static <T> void inBackground(final Callable<T> work, final BiConsumer<T, Exception> done) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			T result = null;
			Exception error = null;
			try {
				result = work.call();
			} catch (Exception e) {
				error = e;
			}
			final T r = result;
			final Exception x = error;
			handler.post(() -> done.accept(r, x));
		}).start();
	}

	/**
	 * Fetches the dashboard's icon map (menu key to icon URL) and hands it to the menu, or tells
	 * the menu that it failed.
	 */
	public static void loadDeshboardIcons(final Menu menu, final String url) {
		inBackground(() -> {
			JSONObject json = new JSONObject(readUrl(url));
			HashMap<String, String> icons = new HashMap<String, String>();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				icons.put(key, json.getString(key));
			}
			return icons;
		}, (icons, e) -> {
			if (icons != null)
				menu.onMenuIconsFetched(icons);
			else
				menu.onError();
		});
	}
}
