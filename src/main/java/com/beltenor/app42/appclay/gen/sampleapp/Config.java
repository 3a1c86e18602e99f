package com.beltenor.app42.appclay.gen.sampleapp;

/**
 * Where the app server is. The setting names this machine, where the stand-in app server of
 * stubs/ listens.
 */
public class Config {
	public static final String BASE_URL = "http://localhost:8642/";

	public String getBaseURL() {
		return BASE_URL;
	}
}
