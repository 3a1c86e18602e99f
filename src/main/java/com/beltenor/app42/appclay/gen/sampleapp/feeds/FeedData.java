package com.beltenor.app42.appclay.gen.sampleapp.feeds;

/**
 * A feed or podcast entry of the menu: its name and URL.
 */
public class FeedData {
	private String feedName;
	private String feedUrl;

	public String getFeedName() {
		return feedName;
	}

	public void setFeedName(String feedName) {
		this.feedName = feedName;
	}

	public String getFeedUrl() {
		return feedUrl;
	}

	public void setFeedUrl(String feedUrl) {
		this.feedUrl = feedUrl;
	}
}
