package com.beltenor.app42.appclay.gen.sampleapp;

/**
 * The videos' names; a tap hands the video to the device.
 */
public class VideoList extends Social {
	public VideoList() {
		key = "videos";
		title = "Videos";
	}
}
