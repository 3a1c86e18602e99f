package com.beltenor.app42.appclay.gen.sampleapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows pictures from URLs, fetched off the UI thread once and then kept.
 */
public class ImageLoader {
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final int size;

	/** size is the widest a picture is shown. */
	public ImageLoader(Context context, int size) {
		this.size = size;
	}

	/**
	 * The view is cleared at once; it shows the picture when it arrives, unless it has been given
	 * another URL meanwhile (a recycled row). An empty URL or a failed fetch leaves it clear.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		imageView.setTag(url);
		imageView.setImageDrawable(null);
		if (url == null || url.isEmpty())
			return;
		if (cache.containsKey(url)) {
			imageView.setImageBitmap(cache.get(url));
			return;
		}
		Utils.inBackground(() -> {
			try (InputStream in = new URL(url).openStream()) {
				return BitmapFactory.decodeStream(in);
			}
		}, (bitmap, e) -> {
			if (bitmap == null)
				return;
			if (bitmap.getWidth() > size)
				bitmap = Bitmap.createScaledBitmap(bitmap, size, bitmap.getHeight() * size / bitmap.getWidth(), true);
			cache.put(url, bitmap);
			if (url.equals(imageView.getTag()))
				imageView.setImageBitmap(bitmap);
		});
	}
}
