/*
 * Holds index.json for the whole process: the Application instance parses it once, on first use,
 * and every page reads it through AppPage.appData.
 */
package com.beltenor.app42.appclay.gen.sampleapp;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalVar extends Application {
	private JSONObject indexJson;

	/**
	 * The app's data, assets/index.json, parsed on the first call and then kept.
	 */
	public JSONObject getIndexJsonDataOfApp() {
		if (indexJson == null) {
			try (InputStream in = getAssets().open("index.json")) {
				indexJson = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			} catch (IOException | JSONException e) {
				// A missing or malformed file is fatal: the unchecked exception reaches whichever
				// page asked first.
				throw new IllegalStateException("assets/index.json can't be read", e);
			}
		}
		return indexJson;
	}
}
