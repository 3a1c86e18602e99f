/*
 * Stand-in for the cloud SDK's exception: a call to the app server that failed.
 */
package com.beltenor.app42.paas.sdk.android;

public class App42Exception extends RuntimeException {
	public App42Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
