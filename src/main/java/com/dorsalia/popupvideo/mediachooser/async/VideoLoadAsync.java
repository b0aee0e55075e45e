/*
 * Passes a thumbnail request for one ImageView to a shared GalleryCache; doInBackground returns
 * the first path as given, and onPostExecute hands it to loadBitmap.
 */
package com.dorsalia.popupvideo.mediachooser.async;

import android.content.Context;
import android.widget.ImageView;

import com.dorsalia.popupvideo.BucketGridAdapterVideo;
import com.dorsalia.popupvideo.mediachooser.GalleryCache;
import com.dorsalia.popupvideo.mediachooser.GalleryRetainCache;

public class VideoLoadAsync extends MediaAsync<String, String, String> {
	public Context context;
	private ImageView mImageView;
	private boolean mIsScrolling;
	private int mWidth;
	/**
	 * Static and taken from GalleryRetainCache, so every instance uses one cache.
	 */
	private static GalleryCache mCache;
	private BucketGridAdapterVideo bucketVideo;

	public VideoLoadAsync(Context context, ImageView imageView,
			boolean isFlingingFast, int width, BucketGridAdapterVideo bucketAdapter) {
		mImageView = imageView;
		this.context = context;
		mWidth = width;
		mIsScrolling = isFlingingFast;
		bucketVideo = bucketAdapter;
		GalleryRetainCache retainableCache = GalleryRetainCache
				.getOrCreateRetainableCache();
		mCache = retainableCache.mRetainedCache;

		// Created only when the retained slot is empty, so the first instance's width and context
		// stay in use.
		if (mCache == null) {
			mCache = new GalleryCache(10 * 1024 * 1024, mWidth, mWidth,
					context, bucketVideo);
			retainableCache.mRetainedCache = mCache;
		}
	}

	@Override
	protected String doInBackground(String... mediaPath) {
		return mediaPath[0].toString();
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			mCache.loadBitmap(context, result, mImageView, mIsScrolling);
		} catch (Exception e) {
		}

	}

}
