/*
 * Keeps square video thumbnails in a size-bounded LRU cache keyed by file path and fills it on
 * demand. loadBitmap shows a cached bitmap at once. On a miss it shows a placeholder and may start
 * a BitmapLoaderTask tied to the adapter the host activity is showing. The task builds the
 * thumbnail off the UI thread, caches it and notifies that adapter, so the redrawn row finds the
 * bitmap in the cache. mCurrentTasks holds the paths whose tasks are still pending.
 */
package com.dorsalia.popupvideo.mediachooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Thumbnails;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.dorsalia.popupvideo.BucketGridAdapterVideo;
import com.dorsalia.popupvideo.FirstScreen;
import com.dorsalia.popupvideo.GridViewAdapterVideo;
import com.dorsalia.popupvideo.GridViewAdapterVideo_Ads;
import com.dorsalia.popupvideo.NavigationActivity;
import com.dorsalia.popupvideo.R;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;

import java.util.ArrayList;

public class GalleryCache {
	private LruCache<String, Bitmap> mBitmapCache;
	private ArrayList<String> mCurrentTasks;
	private int mMaxWidth;
	Context mContext;
	BucketGridAdapterVideo bucketVideo;

	public GalleryCache(int cacheSize, int maxWidth, int maxHeight,
			Context context, BucketGridAdapterVideo b) {
		mMaxWidth = maxWidth;
		mContext = context;
		bucketVideo = b;
		// The budget is cacheSize * 10 bytes, since sizeOf counts 4 bytes per pixel; with 10 *
		// 1024 * 1024 passed in that is 104,857,600 bytes, about 655 thumbnails of 200 x 200 at
		// 160,000 bytes each.
		mBitmapCache = new LruCache<String, Bitmap>(cacheSize * 10) {
			protected int sizeOf(String key, Bitmap value) {
				return value.getHeight() * value.getWidth() * 4;
			}
		};

		mCurrentTasks = new ArrayList<String>();
	}

	private void addBitmapToCache(String data, Bitmap bitmap) {
		// The first bitmap stored for a path is kept; a later one for the same key is dropped
		// instead of replacing it.
		if (getBitmapFromCache(data) == null) {
			mBitmapCache.put(data, bitmap);
		}
	}

	private Bitmap getBitmapFromCache(String data) {
		return mBitmapCache.get(data);
	}

	public void clear() {
		mBitmapCache.evictAll();
	}

	/**
	 * True only when there is an active network and it reports connected; used just to pick the ad
	 * grid adapter.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	public void loadBitmap(Context context, String path, ImageView imageView,
			boolean isFlingingFast) {
		Bitmap bitmap = getBitmapFromCache(path);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.novideopopup60);

			// Skip thumbnail generation while the list is scrolling fast
			if (!isFlingingFast) {
				// Skips a path whose task is still pending; onPreExecute adds the path inside
				// execute(), so the next call on this thread already sees it.
				if (!mCurrentTasks.contains(path)) {
					
					if (context instanceof NavigationActivity) {
						// A value of 1 selects the bucket adapter. Otherwise the ad grid is used
						// only if the purchase flag is false, the device is online and the
						// native-ad preference is true; in every other case the plain grid is
						// used.
						if (((NavigationActivity) context).flag_isshowallbucekets == 1) {
							new BitmapLoaderTask(path,
									((NavigationActivity) context).mBucketAdaptervideo)
									.execute();
						} else {
							if (!(AdSettings_local.toBoolean(AdSettings_local
									.getPreferencesCustom(context,
											AdFlags.purchaseFlag, "InApp")))) {
								if (isOnline()
										&& (AdSettings_local.toBoolean(AdSettings_local
												.getPreferencesCustom(context,
														AdFlags.FaceboookAd,
														"navigation_native_ads_Inside_Bucket"))))
									new BitmapLoaderTask(
											path,
											((NavigationActivity) context).mGridAdapterVideo_ads)
											.execute();
								else {
									new BitmapLoaderTask(
											path,
											((NavigationActivity) context).mGridAdapterVideo)
											.execute();
								}
							}else {	
								new BitmapLoaderTask(
										path,
										((NavigationActivity) context).mGridAdapterVideo)
										.execute();
							}					
						}
					} else {
						// Any context that is not a NavigationActivity is cast to FirstScreen,
						// which gets the same bucket-or-grid choice but no ad grid.
						if (((FirstScreen) context).flag_isshowallbucekets == 1) {
							try {
								new BitmapLoaderTask(path,
										((FirstScreen) context).mBucketAdaptervideo)
										.execute();
							} catch (Exception e) {
							}
						} else {
							try {
								new BitmapLoaderTask(path,
										((FirstScreen) context).mGridAdapterVideo)
										.execute();
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Loads the thumbnail for one path; each constructor sets exactly one of the three adapters,
	 * and onPostExecute notifies that one.
	 */
	private class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {
		private String mImageKey;
		private GridViewAdapterVideo mAdapter;
		private GridViewAdapterVideo_Ads mAdapterAds;
		private BucketGridAdapterVideo mBucketGridAdapter;

		public BitmapLoaderTask(String data, BucketGridAdapterVideo adapter) {
			mBucketGridAdapter = adapter;
			mImageKey = data;
		}

		public BitmapLoaderTask(String data, GridViewAdapterVideo imageAdapter) {
			mAdapter = imageAdapter;
			mImageKey = data;
		}

		public BitmapLoaderTask(String data,
				GridViewAdapterVideo_Ads gridAdapterVideo_Ads) {
			mAdapterAds = gridAdapterVideo_Ads;
			mImageKey = data;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap b = null;
			try {
				b = ThumbnailUtils.createVideoThumbnail(mImageKey,
						Thumbnails.MINI_KIND);
				// Center-crops and scales to a mMaxWidth by mMaxWidth square; if either step
				// yields null, nothing is cached and null is returned.
				b = ThumbnailUtils.extractThumbnail(b, mMaxWidth, mMaxWidth);
				if (b != null) {
					addBitmapToCache(mImageKey, b);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return b;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// The key is removed even on failure, so a later loadBitmap can retry. Notifying only
			// on success makes the rows rebind and read the new bitmap from the cache.
			mCurrentTasks.remove(mImageKey);
			if (bitmap != null) {
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				} else if (mAdapterAds != null) {
					mAdapterAds.notifyDataSetChanged();
				} else {
					try {
						mBucketGridAdapter.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			}

		}

		@Override
		protected void onPreExecute() {
			mCurrentTasks.add(mImageKey);
		}

	}

}
