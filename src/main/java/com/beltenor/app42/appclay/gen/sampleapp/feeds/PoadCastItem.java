package com.beltenor.app42.appclay.gen.sampleapp.feeds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode of a podcast, its link the audio: Parcelable, so that a list of them goes to the
 * player in an intent.
 */
public class PoadCastItem extends RssItem implements Parcelable {
	public PoadCastItem() {
	}

	private PoadCastItem(Parcel in) {
		setTitle(in.readString());
		setDescription(in.readString());
		setPubDate(in.readString());
		setLinkUrl(in.readString());
	}

	public String getLink() {
		return getLinkUrl();
	}

	public void setLink(String link) {
		setLinkUrl(link);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(getTitle());
		out.writeString(getDescription());
		out.writeString(getPubDate());
		out.writeString(getLinkUrl());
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
