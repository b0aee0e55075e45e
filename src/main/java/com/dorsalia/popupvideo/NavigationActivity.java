/*
 * Lists the device's video folders in a grid built from the media store, and keeps the screen's
 * mode and navigation state in static fields that other screens read and write. onCreate wires the
 * views, sets full-screen or popup mode from the launch extra, builds the grid through initVideo
 * and may replay a click on a remembered item. Native-ad work runs only when three checks pass: no
 * purchase flag, an active network and the native-ad preference. The hardware back key and the
 * on-screen back button follow the same two paths: leave the screen at the top level, or rebuild
 * the folder grid. A rating dialog offers feedback mail, the store page or a dismissal.
 */
package com.dorsalia.popupvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.service.StaaticVariable;
import com.dorsalia.setting.AppSettings;
import com.dorsalia.setting.SettingActivity;
import com.dorsalia.setting.textVideoSubtitileActivity;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NavigationActivity extends Activity{
	Button btnBack;
	ImageView appicon;
	Cursor videoCursor;
	public static AppSettings settings;
	/**
	 * Set to the live instance in onCreate; the dialog's button listeners start their activities
	 * through it.
	 */
	public static NavigationActivity navigation = null;
	public static boolean Flag_forground = false;
	public static boolean servic1 = true;
	public static boolean servic2 = false;
	public static boolean servic3 = false;
	/**
	 * -1 means no remembered item; onCreate replays a click on this index when the adapter has
	 * that many items, and both back paths reset it to -1.
	 */
	public static int itemPosition = -1;
	public static int flag_check_popup1 = 0;
	public static int flag_check_popup2 = 0;
	public static int flag_check_popup3 = 0;
	public static int flag_check_popup4 = 0;

	public static String videourl;
	/**
	 * 0 marks the top level, where back finishes the screen; any other value makes back rebuild
	 * the folder grid instead.
	 */
	static int counter_finsh_activity = 0;
	public static int counter = 0;
	/**
	 * Set from the launch extra in onCreate and cleared together with PopupMode whenever the
	 * screen is left at the top level.
	 */
	public static boolean FullScreenMode=false;
	public static boolean PopupMode=false;
	boolean backbuttonClicked = false;
	AdView adView;
	TextView appname;
	Button btnclick;
	Button feedback;
	Button nothanks;
	Button like;
	TextView currentPath;
	public int add_show = 0;
	public int flag_isshowallbucekets = 1;
	GridView imagegrid;
	Button setting,btnupgrade;

	public BucketGridAdapterVideo mBucketAdaptervideo;
	public GridViewAdapterVideo_Ads mGridAdapterVideo_ads;
	String checkflag;
	public GridViewAdapterVideo mGridAdapterVideo;
	List<Integer> videoBucketList = new ArrayList<Integer>();
	List<String> videouri = new ArrayList<String>();

	/**
	 * Queries bucket id, bucket name and file path for every external video, newest first by date
	 * taken, and adds a BucketEntry for a row only when the list does not already contain an equal
	 * entry.
	 */
	private void initVideo() {
	 	final String[] projection = { MediaStore.Video.Media.BUCKET_ID,
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA };
		videoCursor = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
		ArrayList<BucketEntry> allBucketsVideo = new ArrayList<BucketEntry>();
		 
		try {
			while (videoCursor != null && videoCursor.moveToNext()) {

				BucketEntry brVideo = new BucketEntry(videoCursor.getInt(0),
						videoCursor.getString(1), videoCursor.getString(2),
						false);
				if (!allBucketsVideo.contains(brVideo)) {

					allBucketsVideo.add(brVideo);
				}
			}

			// Resets the screen to the all-folders view, since both back paths call this method to
			// leave a folder.
			flag_isshowallbucekets = 1;
			imagegrid = (GridView) findViewById(R.id.gridview12);
			// With zero rows a toast is shown and no new adapter is set, so the grid keeps
			// whatever adapter it had before.
			if (videoCursor != null && videoCursor.getCount() > 0) {
				mBucketAdaptervideo = new BucketGridAdapterVideo(this, 0,
						allBucketsVideo, true);
				imagegrid.setAdapter(mBucketAdaptervideo);
				if (!AdSettings_local.toBoolean(AdSettings_local
						.getPreferencesCustom(this, AdFlags.purchaseFlag,
								"InApp"))) {
					if (isOnline()) {
						
						if (AdSettings_local.toBoolean(AdSettings_local
								.getPreferencesCustom(this,
										AdFlags.FaceboookAd,
										"facebook_activity"))) {
							if (AdSettings_local.adObj != null) {
								if (allBucketsVideo.size() >= 1) {
									mBucketAdaptervideo
											.addNativeAd(AdSettings_local.adObj);
								}

							}

						}
					}

				}

			} else {
				Toast.makeText(this, "No Media Files available.", Toast.LENGTH_SHORT).show();
			}

			// These checks are repeated outside the row-count branch, so the delayed redraw is
			// scheduled even when no videos were found.
			if (!AdSettings_local.toBoolean(AdSettings_local
					.getPreferencesCustom(this, AdFlags.purchaseFlag, "InApp"))) {

				if (isOnline()) {

			
					if (AdSettings_local.toBoolean(AdSettings_local
							.getPreferencesCustom(this,
									AdFlags.FaceboookAd,
									"facebook_activity"))) {
						// redraw the grid shortly after so the native ad shows up
						final Timer adsTimer = new Timer();
						// The task fires once after 1200 ms on the timer's own thread, so the view
						// calls are posted to the UI thread, where views must be touched.
						adsTimer.schedule(new TimerTask() {
							public void run() {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (imagegrid != null) {
											imagegrid.invalidate();
											imagegrid.invalidateViews();
										}

									}
								});
								// The one task has run, so the timer's thread ends here.
								adsTimer.cancel();
							}
						},

						1200);

					}
				}
			}
		} finally {
			// The finally block closes the cursor even if building the adapter throws, and the
			// null check covers a query that returned no cursor.
			if (videoCursor != null) {
				videoCursor.close();
			}
		}
	}

	/**
	 * Returns true only when there is an active network and it reports itself connected; with no
	 * active network the info is null and the result is false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * At the top level this clears both modes, marks the back click, asks the shared native-ads
	 * manager to reload when it exists and its flag is set, and then finishes. Deeper in, it
	 * rebuilds the folder grid unless the path label reads "/".
	 */
	@Override
	public void onBackPressed() {
		if (counter_finsh_activity == 0) {
			PopupMode=false;
			FullScreenMode=false;
			backbuttonClicked = true;
			if (!AdSettings_local.toBoolean(AdSettings_local
					.getPreferencesCustom(this, AdFlags.purchaseFlag, "InApp"))) {
				if (isOnline()) {
					if (AdSettings_local.toBoolean(AdSettings_local
							.getPreferencesCustom(this,
									AdFlags.FaceboookAd,
									"facebook_activity"))) {
				
						if (FirstScreen.listNativeAdsManager != null) {
							if(FirstScreen.facebookAdsFlags)
							FirstScreen.listNativeAdsManager.loadAds();
						}

					}

				}

			}

			// The slide animation is set right after finish so that it applies to this closing
			// transition.
			finish();
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else {

			if (currentPath.getText().toString().equals("/")) {
			} else {
				NavigationActivity.itemPosition = -1;
				if (!AdSettings_local.toBoolean(AdSettings_local
						.getPreferencesCustom(this, AdFlags.purchaseFlag, "InApp"))) {
					if (isOnline()) {
					
						if (AdSettings_local.toBoolean(AdSettings_local
								.getPreferencesCustom(this,
										AdFlags.FaceboookAd,
										"facebook_activity"))) {
							// Here a reload is requested only when no ad is held yet, unlike the
							// top-level path, which reloads whenever the manager exists.
							if (FirstScreen.ad == null) {

								if (FirstScreen.listNativeAdsManager != null) {
									if(FirstScreen.facebookAdsFlags)
									FirstScreen.listNativeAdsManager.loadAds();
								}

							}
						}

					}

				}
				 
				initVideo();
				 	 
				counter_finsh_activity = 0;
				currentPath.setText("Gallery");
				btnBack.setVisibility(View.VISIBLE);
				currentPath.setVisibility(View.VISIBLE);
			}

		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_nevigation);
		// Stored before anything else so that static access to the screen works as soon as it is
		// created.
		navigation = this;
		imagegrid = (GridView) findViewById(R.id.gridview12);
		currentPath = (TextView) findViewById(R.id.txt);
		btnBack = (Button) findViewById(R.id.btn);
		setting = (Button) findViewById(R.id.setting);
		appname = (TextView) findViewById(R.id.txt1);
		settings = AppSettings.getSettings(this);
		appicon = (ImageView) findViewById(R.id.imageViewAlbumArt);
		like = (Button) findViewById(R.id.like);
		btnupgrade = (Button) findViewById(R.id.btnupgrade);
		appname.setVisibility(View.GONE);
		currentPath.setVisibility(View.VISIBLE);
		currentPath.setText("Gallery");
	  	  
		backbuttonClicked = false;
		// The ad is shown only when the user arrives from the first screen's button, and the flag
		// is cleared next so that a later creation does not show it again.
		if (StaaticVariable.firstActivitybuttonClicked) {
			AdSettings_local.ShowingAd(NavigationActivity.this, 106, true,
					"VideoList_activity");
		}

		StaaticVariable.firstActivitybuttonClicked = false;

		try {
			// A missing extra returns null and makes equals throw; the empty catch swallows this
			// and leaves both mode flags unchanged.
			checkflag = getIntent().getStringExtra("fullscreenmode");
			if(checkflag.equals("fullscreen"))
			{
				FullScreenMode=true;
			}
			else
			{
				PopupMode=true;
			}
		} catch (Exception e) {
			
		}
		settings = AppSettings.getSettings(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	 	// Casting the Application to MyTracker requires the app's application class to be
	 	// MyTracker, or a ClassCastException is thrown.
	 	MyTracker mgr = (MyTracker) getApplication();
		mgr.getTracker(MyTracker.TrackerName.APP_TRACKER);
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openDialog();
			}
		});
		 btnupgrade.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NavigationActivity.this,InAppActivity.class));
			}
		});
		initVideo();
		
		// This replays a click on the remembered grid item. It has to run after initVideo, which
		// sets the adapter. With no videos there is no adapter, and fewer items may leave none there.
		if (itemPosition != -1 && imagegrid.getAdapter() != null
				&& itemPosition < imagegrid.getAdapter().getCount()) {
			imagegrid.getAdapter().getView(itemPosition, null, null)
					.performClick();
		}
		 
					setting.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The settings value decides which settings screen opens: the subtitle
							// screen when the internal-subtitle option is on, the general one
							// otherwise.
							if (settings.getCheckInternalSubtitle()) {
								startActivity(new Intent(NavigationActivity.this,
										textVideoSubtitileActivity.class));
							} else {
								startActivity(new Intent(NavigationActivity.this,
										SettingActivity.class));
							}
						}
					});

					// Repeats the logic of onBackPressed, except that it does not set
					// backbuttonClicked.
					btnBack.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (counter_finsh_activity == 0) {
								PopupMode=false;
								FullScreenMode=false;
								if (!AdSettings_local
										.toBoolean(AdSettings_local
												.getPreferencesCustom(
														NavigationActivity.this,
														AdFlags.purchaseFlag,
														"InApp"))) {
									if (isOnline()) {
								
										if (AdSettings_local
												.toBoolean(AdSettings_local
														.getPreferencesCustom(
																NavigationActivity.this,
																AdFlags.FaceboookAd,
																"facebook_activity"))) {
											if (FirstScreen.listNativeAdsManager != null) {
												if(FirstScreen.facebookAdsFlags)
												FirstScreen.listNativeAdsManager.loadAds();
											}
										}

									}

								}

								finish();
								overridePendingTransition(
										R.anim.slide_in_right,
										R.anim.slide_out_left);
							} else {

								if (currentPath.getText().toString().equals("/")) {
								} else {
									NavigationActivity.itemPosition = -1;
									if (!AdSettings_local
											.toBoolean(AdSettings_local
													.getPreferencesCustom(
															NavigationActivity.this,
															AdFlags.purchaseFlag,
															"InApp"))) {
										if (isOnline()) {
								 
											if (AdSettings_local
													.toBoolean(AdSettings_local
															.getPreferencesCustom(
																	NavigationActivity.this,
																	AdFlags.FaceboookAd,
																	"facebook_activity"))) {
												if (FirstScreen.ad == null) {

													if (FirstScreen.listNativeAdsManager != null) {
														if(FirstScreen.facebookAdsFlags)
														FirstScreen.listNativeAdsManager
																.loadAds();
													}

												}
											}

										}

									}
									
									initVideo();
										
									 
									counter_finsh_activity = 0;
									currentPath.setText("Gallery");
									btnBack.setVisibility(View.VISIBLE);
									currentPath.setVisibility(View.VISIBLE);

								}
							}

						}
					});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {

		// The banner helper is given the lifecycle stage before the superclass call, so it can
		// release or pause the banner while the screen is still in its current state.
		AdSettings_local.setUnsetBannerAd("ondestroy", this);
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		AdSettings_local.setUnsetBannerAd("onpause", this);
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Resuming the banner here pairs with the "onpause" call, so that the banner runs only
		// while the screen is in the foreground.
		AdSettings_local.setUnsetBannerAd("onresume", this);
		super.onResume();
	}

 

	boolean adFlag = true;

	@Override
	protected void onStart() {
		super.onStart();
		AdSettings_local.setQueryFire(NavigationActivity.this,
				FirstScreen.Activity_name);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Cleared when the screen stops and set true only at construction, so it stays false after
		// the first stop.
		adFlag = false;

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * The dialog is not cancelable, so back presses and outside taps leave it open; only No Thanks
	 * dismisses it, and the other two buttons leave it showing behind what they open.
	 */
	public void openDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		dialog.setCancelable(false);
		dialog.show();

		Button btnFeedback = (Button) dialog.findViewById(R.id.feedback);
		btnFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Feedback for Video Popup Player - Android");
				emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
				// Added because the intent is started through the static screen reference.
				emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// With no mail app the tap does nothing and the dialog stays open.
				try {
					navigation.startActivity(emailIntent);
				} catch (ActivityNotFoundException anfe) {
				}
			}
		});

		Button btnLike = (Button) dialog.findViewById(R.id.like);
		btnLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The rating flag is saved before any launch is tried, so it is recorded even if
				// no store app opens.
				settings.setRatingFlag(true);
				try {
					navigation.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.dorsalia.popupvideo")));
				} catch (ActivityNotFoundException anfe) {
					// With no store app installed, the same details page is opened as a web
					// address instead.
					navigation
							.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id=com.dorsalia.popupvideo")));
				}
			}
		});

		Button btnNoThanks = (Button) dialog.findViewById(R.id.nothanks);
		btnNoThanks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

}
