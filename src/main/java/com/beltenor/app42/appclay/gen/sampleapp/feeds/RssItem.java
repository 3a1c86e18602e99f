/*
 * Holds one feed item's title, link, description, publication date and picture URL, which the
 * parsers fill and the channel screens read. PoadCastItem extends it but parcels everything except
 * the picture URL.
 */
package com.beltenor.app42.appclay.gen.sampleapp.feeds;

/**
 * One item of an RSS feed.
 */
public class RssItem {
	private String title;
	private String linkUrl;
	private String description;
	private String pubDate;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
