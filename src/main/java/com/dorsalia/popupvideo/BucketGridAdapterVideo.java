/*
 * Adapts a list of video folder entries for a two-column grid and mixes native ad rows into the
 * same list. The constructor picks the ad row position AD_INDEX and sets the host's grid to two
 * columns; the host context is cast to NavigationActivity or, failing that, FirstScreen.
 * addNativeAd inflates ad views and inserts flagged entries, which getView hands back unchanged.
 * Tapping a folder queries MediaStore for its videos and, for a NavigationActivity host, replaces
 * the grid adapter with a per-folder one. The checkbox adds or removes all of a folder's file
 * paths in the host's videouri and videoBucketList.
 */
package com.dorsalia.popupvideo;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.popupvideo.mediachooser.MediaChooserConstants;
import com.dorsalia.popupvideo.mediachooser.MediaModel;
import com.dorsalia.popupvideo.mediachooser.async.MediaAsync;
import com.dorsalia.popupvideo.mediachooser.async.VideoLoadAsync;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BucketGridAdapterVideo extends ArrayAdapter<BucketEntry> {
	private ArrayList<BucketEntry> mBucketEntryList;
	private Context mContext;
	LayoutInflater viewInflater;
	/**
	 * Counts files already selected in the host, found in setAdapter; it is only ever incremented,
	 * so it accumulates across folders.
	 */
	int numberofitems = 0;
	/**
	 * Static, so every instance shares it; setIndex rewrites it, and addLatestEntry shifts it when
	 * a row is inserted at the top.
	 */
	public static int AD_INDEX = 2;
	int BucketId = 0;
	/**
	 * One flag per cursor row, in cursor order, set where that file's path is already in the
	 * host's videouri.
	 */
	boolean[] thumbnailsselectionimage;
	Context context;
	private NativeAd ad;
	private AdChoicesView adChoicesView;

	private List<NativeAd> nativeAds = new ArrayList<NativeAd>();
	List<Object> adViews = new ArrayList<Object>();

	/**
	 * Alternates ad placement in the multi-ad loop; it is kept across addNativeAd calls, so a
	 * later call may start on the shifted placement.
	 */
	int evenOdd = 0;
	private int mWidth;
	private boolean mIsFromVideo;

	public BucketGridAdapterVideo(Context context, int resourceId,
			ArrayList<BucketEntry> objects, boolean IsFromVideo) {
		super(context, resourceId, objects);
		FirstScreen.isBucketload = 1;
		mBucketEntryList = objects;
		mContext = context;
		mIsFromVideo = IsFromVideo;
		this.viewInflater = LayoutInflater.from(mContext);
		this.context = context;
		// setIndex keeps drawing until the index fits the list, so with an empty list it would
		// never return; the guard keeps the previous AD_INDEX instead.
		if (mBucketEntryList.size() >= 1) {
			AD_INDEX = setIndex();

		}
		// Any context that is not a NavigationActivity is cast to FirstScreen, so another host
		// type throws here.
		if (mContext instanceof NavigationActivity) {
			((NavigationActivity) mContext).imagegrid.setNumColumns(2);
		} else {
			((FirstScreen) mContext).imagegrid.setNumColumns(2);
		}
	}

	/**
	 * The folder name is bound as a query argument while the id is joined into the selection text;
	 * rows come newest first. The cursor is kept on the host rather than closed, and any exception
	 * is printed and dropped, leaving the grid unchanged.
	 */
	private void initPhoneImages(String bucket_display_name, int buckeid) {

		try {
			String where = "bucket_display_name = ? And bucket_id = " + buckeid;
			String[] whereArgs = { bucket_display_name };
			String[] projection = { MediaStore.Video.Media.DATA,
					MediaStore.Video.Media._ID };
			if (mContext instanceof NavigationActivity) {
				((NavigationActivity) mContext).videoCursor = mContext
						.getContentResolver().query(
								MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
								projection, where, whereArgs,
								MediaStore.Video.Media.DATE_TAKEN + " DESC");
				setAdapter(((NavigationActivity) mContext).videoCursor,
						bucket_display_name, buckeid);
			} else {
				((FirstScreen) mContext).videoCursor = mContext
						.getContentResolver().query(
								MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
								projection, where, whereArgs,
								MediaStore.Video.Media.DATE_TAKEN + " DESC");
				setAdapter(((FirstScreen) mContext).videoCursor,
						bucket_display_name, buckeid);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when there is no active network at all, as well as when one exists but is not
	 * connected.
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

	/**
	 * Builds one MediaModel per row from the DATA column, marks those already selected, then picks
	 * the next grid adapter; a null cursor throws on getCount and ends in initPhoneImages' catch.
	 */
	private void setAdapter(Cursor videoCursor, String bucket_display_name,
			int buckeid) {

		ArrayList<MediaModel> videofileone;
		if (videoCursor.getCount() > 0) {
			MediaModel model;
			videofileone = new ArrayList<MediaModel>();
			for (int i = 0; i < videoCursor.getCount(); i++) {
				videoCursor.moveToPosition(i);
				int dataColumnIndex = videoCursor
						.getColumnIndex(MediaStore.Video.Media.DATA);
				model = new MediaModel(videoCursor.getString(dataColumnIndex)
						.toString(), false);
				videofileone.add(model);
			}
			// Sized to the cursor so index i lines up with videofileone entry i.
			thumbnailsselectionimage = new boolean[videoCursor.getCount()];

			if (mContext instanceof NavigationActivity) {
				for (int i = 0; i < videoCursor.getCount(); i++) {
					if (((NavigationActivity) mContext).videouri
							.contains(videofileone.get(i).url)) {
						thumbnailsselectionimage[i] = true;
						numberofitems++;
					}
				}
			} else {
				for (int i = 0; i < videoCursor.getCount(); i++) {
					if (((FirstScreen) mContext).videouri
							.contains(videofileone.get(i).url)) {
						thumbnailsselectionimage[i] = true;
						numberofitems++;
					}
				}
			}
			// Only a NavigationActivity host gets a new adapter; for FirstScreen the method stops
			// after marking selections. The ad variant is used only when no purchase is recorded,
			// the device is online and the facebook_activity flag is on; every other case gets the
			// plain GridViewAdapterVideo.
			if (mContext instanceof NavigationActivity) {

				if (!AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(mContext,
						AdFlags.purchaseFlag, "InApp"))) {
					if (isOnline()) {
						if (AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(
								mContext, AdFlags.FaceboookAd,
								"facebook_activity"))) {

							((NavigationActivity) mContext).mGridAdapterVideo_ads = new GridViewAdapterVideo_Ads(
									((NavigationActivity) mContext), 0,
									videofileone, false, this,
									bucket_display_name, buckeid);

							((NavigationActivity) mContext).imagegrid
									.setAdapter(((NavigationActivity) mContext).mGridAdapterVideo_ads);

							// After the ad adapter is set, the shared native ad is added only when
							// the navigation_native_ads_Inside_Bucket flag is on and an ad object
							// is already cached.
							if (!AdSettings_local.toBoolean(AdSettings_local
									.getPreferencesCustom(mContext,
											AdFlags.purchaseFlag,
											"InApp"))) {
								if (isOnline()) {
									if (AdSettings_local.toBoolean(AdSettings_local
											.getPreferencesCustom(
													mContext,
													AdFlags.FaceboookAd,
													"navigation_native_ads_Inside_Bucket"))) {
										if (AdSettings_local.adObj != null) {
											if (videofileone.size() >= 1) {
												((NavigationActivity) mContext).mGridAdapterVideo_ads
														.addNativeAdGrid(AdSettings_local.adObj);
											}
										}
									}

								}

							}

						} else {
							((NavigationActivity) mContext).mGridAdapterVideo = new GridViewAdapterVideo(
									((NavigationActivity) mContext), 0,
									videofileone, false, this,
									bucket_display_name, buckeid);

							((NavigationActivity) mContext).imagegrid
									.setAdapter(((NavigationActivity) mContext).mGridAdapterVideo);

						}
					} else {
						((NavigationActivity) mContext).mGridAdapterVideo = new GridViewAdapterVideo(
								((NavigationActivity) mContext), 0,
								videofileone, false, this, bucket_display_name,
								buckeid);
						((NavigationActivity) mContext).imagegrid
								.setAdapter(((NavigationActivity) mContext).mGridAdapterVideo);

					}
				} else {
					((NavigationActivity) mContext).mGridAdapterVideo = new GridViewAdapterVideo(
							((NavigationActivity) mContext), 0, videofileone,
							false, this, bucket_display_name, buckeid);
					((NavigationActivity) mContext).imagegrid
							.setAdapter(((NavigationActivity) mContext).mGridAdapterVideo);

				}
			}

		} else {
			// Reached when the folder query returns no rows; the current grid adapter stays in
			// place.
			Toast.makeText(mContext, "no_media_file_available",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Updates the URL of the first entry named MediaChooserConstants.folderName; without one, a
	 * new entry with id 0 goes to the top.
	 */
	public void addLatestEntry(String bUrl) {
		boolean found = false;
		String folderName = MediaChooserConstants.folderName;
		for (int j = 0, sizeInQty = mBucketEntryList.size(); j < sizeInQty; j++) {
			if (folderName.equals(mBucketEntryList.get(j).bucketName)) {
				mBucketEntryList.get(j).bucketUrl = bUrl;
				found = true;
				break;
			}
		}
		if (!found) {// add new latest bucket entry
			BucketEntry entry = new BucketEntry(0, folderName, bUrl, false);
			mBucketEntryList.add(0, entry);
			// The ad row moves down with the rest, and addNativeAd looks for it at AD_INDEX.
			AD_INDEX++;
		}
	}

	/**
	 * A null or empty list is ignored. If ads are already shown, their views are unregistered and
	 * their rows removed first, all flagged rows in multi-ad mode, else the single row at
	 * AD_INDEX, so rows are not duplicated.
	 */
	public synchronized void addNativeAd(List<NativeAd> list) {
		if (list != null) {
			if (list.size() >= 1) {
				if (nativeAds.size() > 0) {

					for (int i = 0; i < nativeAds.size(); i++) {
						nativeAds.get(i).unregisterView();
					}
					if (AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(
							mContext, AdFlags.galleryMultyAds,
							"gallery_multy_ads"))) {
						for (int i = 0; i < mBucketEntryList.size(); i++) {
							boolean flag = mBucketEntryList.get(i).getFlag();
							if (flag)
								mBucketEntryList.remove(i--);
						}
					} else {
						mBucketEntryList.remove(AD_INDEX);
					}
					nativeAds.clear();
					notifyDataSetChanged();
				}

				// The caller's list is kept by reference and becomes the set cleared on the next
				// call.
				nativeAds = list;

				adViews.clear();
				for (int i1 = 0; i1 < nativeAds.size(); i1++) {
					View view = viewInflater.inflate(R.layout.ad_unit, null);
					RelativeLayout adChoicesContainer = (RelativeLayout) view
							.findViewById(R.id.adChoiceView);
					// The field is set once per adapter, so only the first view inflated while it
					// is null gets an AdChoicesView; later views and calls skip this.
					if (adChoicesView == null) {
						adChoicesView = new AdChoicesView(mContext,
								nativeAds.get(i1), true);
						adChoicesContainer.addView(adChoicesView);
					}
					FirstScreen.inflateAdGallery(nativeAds.get(i1), view, context);
					adViews.add(view);
				}

				if (AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(mContext,
						AdFlags.galleryMultyAds, "gallery_multy_ads"))) {

					// The step comes from the counter preference on each pass. Example with
					// AD_INDEX 2, step 4, ten folders and three views: ad at 2, then (odd turn,
					// even AD_INDEX) at 7, then at 10, where the views run out and the loop
					// breaks.
					for (int i = 0, j = 0; i < mBucketEntryList.size(); i = i
							+ AdSettings_local.toIntformultiAd(AdSettings_local
									.getPreferencesCustom(mContext,
											AdFlags.galleryMultyAdsCounter,
											"gallery_multy_ads"))) {
						try {
							// Using <= lets an ad land at index size, which appends it at the end.
							if (AD_INDEX + i <= mBucketEntryList.size()) {
								// Even turns insert at AD_INDEX + i; odd turns shift by one, down
								// when AD_INDEX is even and up when it is odd.
								if (evenOdd % 2 == 0) {
									evenOdd = evenOdd + 1;

									mBucketEntryList.add(AD_INDEX
											+ i
											,
											new BucketEntry(adViews.get(j),
													true));

									// j steps through the inflated views; after the last one
									// the walk stops, as a view can sit in one row only.
									if (j + 1 < adViews.size()) {
										j = j + 1;
									} else {
										break;
									}
								} else {
									evenOdd = evenOdd + 1;
									if (AD_INDEX % 2 == 0) {
										// When this slot is not strictly inside the list, nothing
										// is inserted and j keeps the same view for the next step.
										if (AD_INDEX + i + 1 < mBucketEntryList
												.size()) {
											mBucketEntryList
													.add(AD_INDEX + i + 1,
															new BucketEntry(
																	adViews
																			.get(j),
																	true));

											if (j + 1 < adViews.size()) {
												j = j + 1;
											} else {
												break;
											}
										}
									} else {
										mBucketEntryList
												.add(AD_INDEX + i - 1,
														new BucketEntry(
																adViews
																		.get(j),
																true));

										if (j + 1 < adViews.size()) {
											j = j + 1;
										} else {
											break;
										}
									}
								}
							}
						} catch (Exception e) {

						}

					}
				} else {
					// Single-ad mode places only the first inflated view; the others are inflated
					// but not shown.
					mBucketEntryList.add(AD_INDEX, new BucketEntry(
							adViews.get(0), true));
				}

				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return mBucketEntryList.size();
	}

	@Override
	public BucketEntry getItem(int i) {
		return mBucketEntryList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions, so they shift whenever rows are inserted or removed.
		return i;
	}

	/**
	 * Caches the row's views on the row via setTag so a recycled row skips findViewById.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView nameTextView;
		CheckedTextView chkbox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Ad rows return their stored view each time, ignoring convertView.
		if (mBucketEntryList.get(position).getFlag()) {
			return (View) mBucketEntryList.get(position).getObj();
		}
		View rowView = convertView;
		final ViewHolder holder;
		LinearLayout li;
		// Only a recycled FrameLayout is reused; any other type, or none, gets a fresh inflate.
		if (rowView == null || !(rowView instanceof FrameLayout)) {
			// Screen width is read only when a row is inflated and then sizes every bound cell.
			mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
			holder = new ViewHolder();
			rowView = viewInflater.inflate(
					R.layout.view_grid_bucket_item_media_chooser, parent, false);
			holder.imageView = (ImageView) rowView
					.findViewById(R.id.imageViewFromMediaChooserBucketRowView);
			holder.nameTextView = (TextView) rowView
					.findViewById(R.id.nameTextViewFromMediaChooserBucketRowView);
			holder.chkbox = (CheckedTextView) rowView
					.findViewById(R.id.checkBoxbucket);

			li = (LinearLayout) holder.imageView.getParent();
			rowView.setTag(holder);

		} else {
			// A recycled FrameLayout without a holder tag is inflated anew rather than trusted.
			if (rowView.getTag() != null) {
				holder = (ViewHolder) rowView.getTag();
				li = (LinearLayout) holder.imageView.getParent();
			} else {
				mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
				holder = new ViewHolder();
				rowView = viewInflater.inflate(
						R.layout.view_grid_bucket_item_media_chooser, parent,
						false);
				holder.imageView = (ImageView) rowView
						.findViewById(R.id.imageViewFromMediaChooserBucketRowView);

				holder.nameTextView = (TextView) rowView
						.findViewById(R.id.nameTextViewFromMediaChooserBucketRowView);
				holder.chkbox = (CheckedTextView) rowView
						.findViewById(R.id.checkBoxbucket);

				li = (LinearLayout) holder.imageView.getParent();
				rowView.setTag(holder);
			}

		}

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView
				.getLayoutParams();
		// Square thumbnails at half the screen width, for the two columns: a 1080 px screen gives
		// 540 x 540.
		layoutParams.width = mWidth / 2;
		layoutParams.height = mWidth / 2;

		holder.imageView.setLayoutParams(layoutParams);

		// The thumbnail loads on the MediaAsync pool from bucketUrl; a null bucketUrl throws at
		// toString, the catch drops it, and no load starts for that row.
		try {
			new VideoLoadAsync(mContext, holder.imageView, false, (mWidth / 2),
					this).executeOnExecutor(
					MediaAsync.THREAD_POOL_EXECUTOR,
					new String[] { mBucketEntryList.get(position).bucketUrl
							.toString() });
		} catch (Exception e) {
		}

		// Reset on every bind so the listener captures this row's position. The folder name passed
		// to the query is read from the row's TextView, while the id comes from the entry.
		li.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView textView = (TextView) v
						.findViewById(R.id.nameTextViewFromMediaChooserBucketRowView);
				NavigationActivity.counter_finsh_activity = 1;
				initPhoneImages(textView.getText().toString(),
						mBucketEntryList.get(position).bucketId);
				if (mContext instanceof NavigationActivity) {
					((NavigationActivity) mContext).currentPath
							.setText(textView.getText().toString());
					((NavigationActivity) mContext).flag_isshowallbucekets = 0;
				} else {
					((FirstScreen) mContext).flag_isshowallbucekets = 0;
				}
				// Recorded after the folder's grid has been built.
				BucketId = mBucketEntryList.get(position).bucketId;
			}
		});

		// Whether the folder's id is in videoBucketList decides the direction. Checking adds each
		// of its file paths not yet in videouri; unchecking removes those present and then the id
		// by its index.
		holder.chkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same selection as initPhoneImages, but this cursor is local and closed when the
				// handler ends.
				String where = "bucket_display_name = ? And bucket_id = "
						+ mBucketEntryList.get(position).bucketId;
				String[] whereArgs = { holder.nameTextView.getText().toString() };
				String[] projection = { MediaStore.Video.Media.DATA,
						MediaStore.Video.Media._ID };

				Cursor imagecursor = mContext.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						projection, where, whereArgs,
						MediaStore.Video.Media.DATE_TAKEN + " DESC");

				if (mContext instanceof NavigationActivity) {
					if (!((NavigationActivity) mContext).videoBucketList
							.contains(mBucketEntryList.get(position).bucketId)) {
						holder.chkbox.setChecked(true);
						for (int i = 0; i < imagecursor.getCount(); i++) {
							imagecursor.moveToPosition(i);
							if (!((NavigationActivity) mContext).videouri
									.contains(imagecursor
											.getString(imagecursor
													.getColumnIndex("_data")))) {
								((NavigationActivity) mContext).videouri
										.add(imagecursor
												.getString(imagecursor
														.getColumnIndex("_data")));
							}
						}

						((NavigationActivity) mContext).videoBucketList
								.add(mBucketEntryList.get(position).bucketId);
					} else {
						holder.chkbox.setChecked(false);
						for (int i = 0; i < imagecursor.getCount(); i++) {
							imagecursor.moveToPosition(i);
							if (((NavigationActivity) mContext).videouri
									.contains(imagecursor
											.getString(imagecursor
													.getColumnIndex("_data")))) {
								((NavigationActivity) mContext).videouri
										.remove(imagecursor
												.getString(imagecursor
														.getColumnIndex("_data")));
							}

						}
						((NavigationActivity) mContext).videoBucketList
								.remove(((NavigationActivity) mContext).videoBucketList
										.indexOf(mBucketEntryList
												.get(position).bucketId));
					}

				} else {
					if (!((FirstScreen) mContext).videoBucketList
							.contains(mBucketEntryList.get(position).bucketId)) {
						holder.chkbox.setChecked(true);
						for (int i = 0; i < imagecursor.getCount(); i++) {
							imagecursor.moveToPosition(i);
							if (!((FirstScreen) mContext).videouri
									.contains(imagecursor
											.getString(imagecursor
													.getColumnIndex("_data")))) {
								((FirstScreen) mContext).videouri
										.add(imagecursor
												.getString(imagecursor
														.getColumnIndex("_data")));
							}
						}

						((FirstScreen) mContext).videoBucketList
								.add(mBucketEntryList.get(position).bucketId);
					} else {
						holder.chkbox.setChecked(false);
						for (int i = 0; i < imagecursor.getCount(); i++) {
							imagecursor.moveToPosition(i);
							if (((FirstScreen) mContext).videouri
									.contains(imagecursor
											.getString(imagecursor
													.getColumnIndex("_data")))) {
								((FirstScreen) mContext).videouri
										.remove(imagecursor
												.getString(imagecursor
														.getColumnIndex("_data")));
							}

						}
						((FirstScreen) mContext).videoBucketList
								.remove(((FirstScreen) mContext).videoBucketList
										.indexOf(mBucketEntryList
												.get(position).bucketId));
					}

				}
				imagecursor.close();
			}
		});

		// The check state is rebuilt from videoBucketList on every bind so a recycled row does not
		// keep another folder's state.
		holder.nameTextView.setText(mBucketEntryList.get(position).bucketName);

		if (mContext instanceof NavigationActivity) {
			if (((NavigationActivity) mContext).videoBucketList
					.contains(mBucketEntryList.get(position).bucketId)) {
				holder.chkbox.setChecked(true);
			} else {
				holder.chkbox.setChecked(false);
			}
		} else {
			if (((FirstScreen) mContext).videoBucketList
					.contains(mBucketEntryList.get(position).bucketId)) {
				holder.chkbox.setChecked(true);
			} else {
				holder.chkbox.setChecked(false);
			}
		}

		return rowView;
	}

	/**
	 * Uses 1024-based units; exact powers print as "1 KB", "1 MB" or "1 GB", others with two
	 * decimals: 500 gives "500 Byte", 1536 gives "1.50 KB", and 1048575 stays in the KB branch as
	 * "1024.00 KB".
	 */
	public String setBytes(long bytes) {
		DecimalFormat decimal = new DecimalFormat("0.00");
		if (bytes < 1024L) {
			return (bytes + " Byte");

		} else if (bytes < 1048576L) {

			if (bytes == 1024L) {
				return "1 KB";
			} else {
				float f = (float) (bytes / 1024.0);
				return decimal.format(f) + " KB";
			}
		} else if (bytes < 1073741824L) {

			if (bytes == 1048576L) {
				return "1 MB";
			} else {
				float f = (float) (bytes / 1048576.0);
				return decimal.format(f) + " MB";
			}
		} else {
			if (bytes == 1073741824L) {
				return "1 GB";
			} else {
				float f = (float) (bytes / 1073741824.0);
				return decimal.format(f) + " GB";
			}
		}

	}

	/**
	 * Draws 1 to 3 until the value is at most the list size: one entry forces 1, two allow 1 or 2,
	 * three or more allow any of 1 to 3.
	 */
	public int setIndex() {
		int index = 0;
		do {
			index = new Random().nextInt(3) + 1;
		} while (mBucketEntryList.size() < index);
		return index;
	}

}
