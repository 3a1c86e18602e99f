package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode of a podcast: Parcelable, so that a list of them goes to the player in an intent.
 */
public class PoadCastItem implements Parcelable {
	private String title;
	private String description;
	private String pubDate;
	private String link;

	public PoadCastItem() {
	}

	private PoadCastItem(Parcel in) {
		title = in.readString();
		description = in.readString();
		pubDate = in.readString();
		link = in.readString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeString(description);
		out.writeString(pubDate);
		out.writeString(link);
	}

	public static final Parcelable.Creator<PoadCastItem> CREATOR = new Parcelable.Creator<PoadCastItem>() {
		public PoadCastItem createFromParcel(Parcel in) {
			return new PoadCastItem(in);
		}

		public PoadCastItem[] newArray(int size) {
			return new PoadCastItem[size];
		}
	};
}
