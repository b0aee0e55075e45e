package com.dorsalia.popupvideo.mediachooser;

/** Keeps one thumbnail cache for the whole process. */
public class GalleryRetainCache {
	private static GalleryRetainCache sInstance;
	public GalleryCache mRetainedCache;

	public static synchronized GalleryRetainCache getOrCreateRetainableCache() {
		if (sInstance == null) {
			sInstance = new GalleryRetainCache();
		}
		return sInstance;
	}
}
