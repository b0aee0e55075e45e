/*
 * Starts the app. Each of the two mode buttons sets StaaticVariable.firstActivitybuttonClicked and
 * opens NavigationActivity with the extra "fullscreenmode" set to "fullscreen" or "popup". When no
 * purchase is stored, the device is online and the stored Facebook flag reads true, it asks
 * NativeAdsManager for native ads. onAdsLoaded then copies them into AdSettings_local.adObj and
 * sets facebookAdsFlags, both static, so later screens read them there. inflateAdGallery fills one
 * ad cell from one of those ads.
 */
package com.dorsalia.popupvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsalia.service.StaaticVariable;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

/** The launcher: opens the gallery in full-screen or popup mode and loads the ads. */
public class FirstScreen extends Activity implements NativeAdsManager.Listener {
	/** The ad names of the screens, under which the remote ad settings are stored. */
	public static String[] Activity_name = { "FirstScreen_activity", "VideoList_activity" };
	public static int isBucketload = 0;
	/**
	 * Null until an onCreate passes the ad checks; each such onCreate replaces it with a new
	 * manager.
	 */
	public static NativeAdsManager listNativeAdsManager;
	public static boolean facebookAdsFlags = false;
	public static NativeAd ad;
	/**
	 * The number of ads requested; onAdsLoaded keeps as many as the manager reports unique, and
	 * the tests expect that to equal this count.
	 */
	static final int NATIVE_ADS_COUNT = 5;

	// The adapters also accept this screen as their host.
	public GridView imagegrid;
	public Cursor videoCursor;
	public List<String> videouri = new ArrayList<String>();
	public List<Integer> videoBucketList = new ArrayList<Integer>();
	public int flag_isshowallbucekets = 1;
	public BucketGridAdapterVideo mBucketAdaptervideo;
	public GridViewAdapterVideo mGridAdapterVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_screen);
		AdSettings_local.setVersionCode(this, true);

		findViewById(R.id.btnFullscreen).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGallery("fullscreen");
			}
		});
		findViewById(R.id.btnPopup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGallery("popup");
			}
		});

		// All three checks must pass: the purchase flag in the "InApp" group must not read true,
		// the device must be online, and the Facebook flag in the "facebook_activity" group must
		// read true; a stored purchase alone skips the request.
		if (!AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(this,
				AdFlags.purchaseFlag, "InApp"))
				&& AdSettings_local.isOnline(this)
				&& AdSettings_local.toBoolean(AdSettings_local.getPreferencesCustom(this,
						AdFlags.FaceboookAd, "facebook_activity"))) {
			listNativeAdsManager = new NativeAdsManager(this,
					getString(R.string.native_placement_id), NATIVE_ADS_COUNT);
			// The listener is set before loadAds so the result reaches onAdsLoaded.
			listNativeAdsManager.setListener(this);
			listNativeAdsManager.loadAds();
		}
		// Runs on every onCreate whatever the native ad checks gave, with the first screen's ad
		// name and the interstitial unit id.
		AdSettings_local.showFirstscreenAdd(this, 101, Activity_name[0],
				getString(R.string.interstitial_ad_unit));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdSettings_local.setRateInappPlan(this);
	}

	private void openGallery(String mode) {
		// Set before startActivity, so the gallery finds it once it starts.
		StaaticVariable.firstActivitybuttonClicked = true;
		Intent intent = new Intent(this, NavigationActivity.class);
		intent.putExtra("fullscreenmode", mode);
		startActivity(intent);
		// Called right after startActivity, so the slide animations apply to this transition.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void onAdsLoaded() {
		List<NativeAd> ads = new ArrayList<NativeAd>();
		// Takes as many ads from the manager as it reports unique.
		for (int i = 0; i < listNativeAdsManager.getUniqueNativeAdCount(); i++) {
			ads.add(listNativeAdsManager.nextNativeAd());
		}
		// A new list replaces the old one instead of growing it, so each load gives readers a
		// different list object.
		AdSettings_local.adObj = ads;
		facebookAdsFlags = true;
	}

	/** Fills an ad_unit view with the ad and registers the view with it. */
	public static void inflateAdGallery(NativeAd nativeAd, View adView, Context context) {
		((TextView) adView.findViewById(R.id.nativeAdTitle)).setText(nativeAd.getAdTitle());
		((Button) adView.findViewById(R.id.nativeAdCallToAction)).setText(nativeAd
				.getAdCallToAction());
		nativeAd.registerViewForInteraction(adView);
	}
}
