/*
 * Robolectric tests of the ad paths, driven through the real screens that AppTestBase starts. They
 * cover native ad cells in the folder list and folder grids, the banner, the interstitial counter,
 * and the settings that switch ads off. Each test writes video folders to disk, stores ad
 * preferences with setPref, opens the gallery through FirstScreen and then reads adapters and cell
 * views. waitForAds and idle advance the main looper so posted ad work runs before the assertions.
 */
package com.dorsalia.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorsalia.popupvideo.mediachooser.MediaModel;
import com.dorsalia.service.Defaultserv;
import com.dorsalia.service.serv;
import com.dorsalia.setting.AppSettings;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class AdsTest extends AppTestBase {

	/**
	 * Makes count folders with two 10-byte videos each; times fall as the index rises, e.g.
	 * Folder0 at 10,000,000 and 9,999,999, Folder2 at 8,000,000 and 7,999,999, so every file has
	 * its own time and Folder0 is newest.
	 */
	void folders(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			video("Folder" + i, "v.mp4", 10, 1000000L * (10 - i));
			video("Folder" + i, "w.mp4", 10, 1000000L * (10 - i) - 1);
		}
	}

	/** Lets the ad thread post its work, then runs what is due on the main thread. */
	static void waitForAds() throws InterruptedException {
		// Ten rounds of a 30 ms real sleep plus 100 ms of looper time: about 300 ms of wall time
		// and 1 s of main-looper time in all.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static int adCells(BucketGridAdapterVideo buckets) {
		int ads = 0;
		for (int i = 0; i < buckets.getCount(); i++) {
			// getFlag marks an ad row, so counting it separates ad cells from folders.
			ads += buckets.getItem(i).getFlag() ? 1 : 0;
		}
		return ads;
	}

	@Test
	public void loadedAdsSitAmongTheFoldersAndReloadOnBack() throws Exception {
		folders(3);
		NavigationActivity nav = gallery(false);
		List<NativeAd> loaded = AdSettings_local.adObj;
		// FirstScreen's load filled adObj with the whole request before the gallery opened.
		assertEquals(FirstScreen.NATIVE_ADS_COUNT, loaded.size());
		assertTrue(FirstScreen.facebookAdsFlags);

		BucketGridAdapterVideo buckets = nav.mBucketAdaptervideo;
		// Three folders plus one ad cell at AD_INDEX.
		assertEquals(4, buckets.getCount());
		assertTrue(buckets.getItem(BucketGridAdapterVideo.AD_INDEX).getFlag());
		View ad = cell(nav, BucketGridAdapterVideo.AD_INDEX);
		// The cell at AD_INDEX shows the title of the first ad in adObj.
		assertEquals(loaded.get(0).getAdTitle(),
				((TextView) ad.findViewById(R.id.nativeAdTitle)).getText().toString());

		// Leaving the gallery is expected to load a fresh list of ads: a different list object of
		// the same size.
		nav.onBackPressed();
		idle();
		assertNotSame(loaded, AdSettings_local.adObj);
		assertEquals(FirstScreen.NATIVE_ADS_COUNT, AdSettings_local.adObj.size());
	}

	/** Every cell of the grid is a view of its own: a view can sit in one cell only. */
	static void assertCellsDistinct(NavigationActivity nav) {
		// An identity set, so views that look alike still count apart; a size below the cell count
		// means one view object served two positions.
		Set<View> views = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());
		for (int i = 0; i < nav.imagegrid.getCount(); i++) {
			views.add(cell(nav, i));
		}
		assertEquals(nav.imagegrid.getCount(), views.size());
	}

	@Test
	public void multiModePutsAdCellsAtTheStoredSteps() throws Exception {
		// More slots than loaded ads, in the folder list and inside the first folder.
		folders(8);
		for (int i = 0; i < 8; i++) {
			// Eight more videos in Folder0 give it ten, enough for several ad slots at step 2
			// inside it.
			video("Folder0", "x" + i + ".mp4", 10, 1000L * i);
		}
		setPref(AdFlags.galleryMultyAds, "true", "gallery_multy_ads");
		// Step 2 in both grids, with multi-ad mode on for the folder list and for the folder
		// contents.
		setPref(AdFlags.galleryMultyAdsCounter, "2", "gallery_multy_ads");
		setPref(AdFlags.galleryMultyAdsInside, "true", "gallery_multy_ads_inside");
		setPref(AdFlags.galleryMultyAdsCounterInside, "2", "gallery_multy_ads_inside");
		NavigationActivity nav = gallery(false);
		BucketGridAdapterVideo buckets = nav.mBucketAdaptervideo;

		assertTrue(buckets.getItem(BucketGridAdapterVideo.AD_INDEX).getFlag());
		// At least three ad cells, yet exactly eight folder cells: ads are added, not swapped in
		// for folders.
		assertTrue(adCells(buckets) >= 3);
		assertEquals(8, buckets.getCount() - adCells(buckets));
		// With more slots than ads, each ad cell must still get a view of its own.
		assertCellsDistinct(nav);
		openFolder(nav, 0);
		// Inside the folder the ad adapter also has an ad row at its AD_INDEX.
		assertTrue(nav.mGridAdapterVideo_ads.getItem(nav.mGridAdapterVideo_ads.AD_INDEX).getFlag());
		assertCellsDistinct(nav);
	}

	@Test
	public void adGridKnowsThePlayingVideoAfterTheFolderReloads() throws Exception {
		folders(1);
		NavigationActivity nav = gallery(false);
		openFolder(nav, 0);
		// The same check for the single popup (Defaultserv) and for the first popup of the
		// multiple-view setting (serv).
		for (boolean multiple : new boolean[] { false, true }) {
			AppSettings.getSettings(RuntimeEnvironment.getApplication()).setMultipleView(multiple);
			tapVideo(nav, 0);
			PlaybackTest.startedPopup(multiple ? serv.class : Defaultserv.class);
			// Reopening the folder rebuilds its list, so the adapter must still know which path is
			// playing.
			reopenFirstFolder(nav);
			tapVideo(nav, 0);
			// A second tap on the same video only shows the toast and starts no service.
			assertEquals("Video already Playing in Popup", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		}
	}

	@Test
	public void insideFolderAdAdapterShowsAdAndFileNames() throws Exception {
		folders(1);
		NavigationActivity nav = gallery(false);
		openFolder(nav, 0);

		GridViewAdapterVideo_Ads grid = nav.mGridAdapterVideo_ads;
		// With ads on, the folder uses the ad adapter with two columns.
		assertTrue(nav.imagegrid.getAdapter() == grid);
		assertEquals(2, nav.imagegrid.getNumColumns());
		// One folder's two videos plus one ad row.
		assertEquals(3, grid.getCount());
		MediaModel adRow = grid.getItem(grid.AD_INDEX);
		assertTrue(adRow.getFlag());
		// The first file cell sits next to the ad: position 1 when the ad leads, else 0.
		int file = grid.AD_INDEX == 0 ? 1 : 0;
		// v.mp4 is the newer of the two files and is expected first among the file cells, with its
		// size of 10 shown in bytes.
		assertEquals("v.mp4", ((TextView) cell(nav, file).findViewById(R.id.txtName)).getText().toString());
		assertEquals("10 Byte", ((TextView) cell(nav, file).findViewById(R.id.txtSize)).getText().toString());
	}

	@Test
	public void noAdCellsWhenPurchasedFlagOffOrOffline() throws Exception {
		folders(2);
		// Three passes, each switching ads off another way: a stored purchase, the Facebook flag
		// false, or no network.
		for (int way = 0; way < 3; way++) {
			// adObj stays filled from this start, so the gallery must check the switch itself and
			// not only whether ads were loaded.
			firstScreen();
			assertTrue(AdSettings_local.adObj != null);
			if (way == 0) {
				setPref(AdFlags.purchaseFlag, "true", "InApp");
			} else if (way == 1) {
				setPref(AdFlags.FaceboookAd, "false", "facebook_activity");
			} else {
				shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
						.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			}
			NavigationActivity nav = gallery(false);
			// Only the two folders, and the plain GridViewAdapterVideo inside the folder.
			assertEquals(2, nav.mBucketAdaptervideo.getCount());
			assertEquals(0, adCells(nav.mBucketAdaptervideo));
			openFolder(nav, 0);
			assertTrue(nav.imagegrid.getAdapter() instanceof GridViewAdapterVideo);
			// Both preferences go back on for the next pass; the network stays off after the third
			// pass, which is the last.
			setPref(AdFlags.purchaseFlag, "false", "InApp");
			setPref(AdFlags.FaceboookAd, "true", "facebook_activity");
		}
	}

	@Test
	public void bannerShowsWhenDueAndFollowsTheLifecycle() throws Exception {
		NavigationActivity nav = gallery(false);
		// The banner's load is posted from another thread, so the test waits before looking.
		waitForAds();
		AdView banner = (AdView) nav.findViewById(R.id.mainadView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(banner.isLoading());
		// The banner pauses and resumes with the activity and stops loading once the activity is
		// destroyed.
		galleryController.pause();
		assertTrue(banner.isPaused());
		galleryController.resume();
		assertFalse(banner.isPaused());
		galleryController.pause().stop().destroy();
		assertFalse(banner.isLoading());

		// An init counter of 5 under the gallery's ad name keeps the banner hidden on this start;
		// the -1 below lets it through again, so the next case tests the purchase alone.
		setPref(AdFlags.Banner_Init_Parse, "5", "VideoList_activity");
		AdView notDue = (AdView) gallery(false).findViewById(R.id.mainadView);
		waitForAds();
		assertEquals(View.GONE, notDue.getVisibility());
		setPref(AdFlags.Banner_Init_Parse, "-1", "VideoList_activity");
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		AdView purchased = (AdView) gallery(false).findViewById(R.id.mainadView);
		waitForAds();
		assertEquals(View.GONE, purchased.getVisibility());
		// When purchased, the banner is hidden and does not even load.
		assertFalse(purchased.isLoading());
	}

	@Test
	public void interstitialShowsOnceTheAppCounterReachesTheServerCounter() throws Exception {
		// Interstitial on for the gallery, shown once the app counter reaches 2, starting from 0.
		setPref(AdFlags.FullScreen_Flag_ON_OFF, "true", "VideoList_activity");
		setPref(AdFlags.FullScreen_ParseCounter, "2", "VideoList_activity");
		setPref(AdFlags.FullScreen_Init_ParseCounter, "0", "VideoList_activity");
		gallery(false);
		waitForAds();
		// The first start leaves the counter at 0 and only loads the ad.
		assertEquals("0", pref(AdFlags.FullScreen_AppCounter, "VideoList_activity"));
		assertTrue(AdSettings_local.interstitialAd.isLoaded());
		gallery(false);
		waitForAds();
		// The second start is still below 2, so the ad stays loaded and unshown.
		assertTrue(AdSettings_local.interstitialAd.isLoaded());
		gallery(false);
		waitForAds();
		// Shown at 2 >= 2: the counter starts again, and an odd id keeps the one-shot on.
		assertFalse(AdSettings_local.interstitialAd.isLoaded());
		assertEquals("-1", pref(AdFlags.FullScreen_AppCounter, "VideoList_activity"));
		assertEquals("true", pref(AdFlags.FullScreen_App_OnlyOnce, "VideoList_activity"));
		// Closing the shown ad loads the next one.
		Dialog shown = ShadowDialog.getLatestDialog();
		ArrayList<View> close = new ArrayList<>();
		// The shown dialog is found by the text of its Close button.
		shown.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
		close.get(0).performClick();
		idle();
		assertFalse(shown.isShowing());
		assertTrue(AdSettings_local.interstitialAd.isLoaded());

		// The counter of 1000 shows once only.
		setPref(AdFlags.FullScreen_AppCounter, "999", "VideoList_activity");
		// From 999 the next start reaches 1000.
		gallery(false);
		waitForAds();
		// Shown this time: no ad waits loaded, and the one-shot flag is now false.
		assertFalse(AdSettings_local.interstitialAd.isLoaded());
		assertEquals("false", pref(AdFlags.FullScreen_App_OnlyOnce, "VideoList_activity"));
		// Another start from 999 does not show the ad again, so it stays loaded.
		setPref(AdFlags.FullScreen_AppCounter, "999", "VideoList_activity");
		gallery(false);
		waitForAds();
		assertTrue(AdSettings_local.interstitialAd.isLoaded());

		// With a purchase stored, a counter of 5, above the server's 2, still shows nothing and
		// the loaded ad stays unshown.
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		setPref(AdFlags.FullScreen_AppCounter, "5", "VideoList_activity");
		gallery(false);
		waitForAds();
		assertTrue(AdSettings_local.interstitialAd.isLoaded());
	}
}
