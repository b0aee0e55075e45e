package com.dorsalia.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.vending.billing.PlayBilling;
import com.dorsalia.popupvideo.start.MediaStoreStandIn;
import com.dorsalia.service.Defaultserv;
import com.dorsalia.service.StaaticVariable;
import com.dorsalia.service.serv;
import com.dorsalia.service.serv2;
import com.dorsalia.service.serv3;
import com.dorsalia.showad.AdSettings_local;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as a user would, with the media store stand-in serving a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	File videos;
	ActivityController<NavigationActivity> galleryController;

	@Before
	public void resetProcessState() throws Exception {
		// Robolectric keeps static fields from test to test, as one process would.
		NavigationActivity.servic1 = true;
		NavigationActivity.servic2 = false;
		NavigationActivity.servic3 = false;
		NavigationActivity.counter = 0;
		NavigationActivity.FullScreenMode = false;
		NavigationActivity.PopupMode = false;
		serv.previous_url_service1 = null;
		serv.videoHeight = 0;
		serv2.previous_url_service2 = null;
		serv3.previous_url_service3 = null;
		Defaultserv.previous_url_service4 = null;
		Defaultserv.ConDefSer = null;
		StaaticVariable.firstActivitybuttonClicked = false;
		FirstScreen.listNativeAdsManager = null;
		FirstScreen.facebookAdsFlags = false;
		AdSettings_local.adObj = null;
		AdSettings_local.interstitialAd = null;
		AdSettings_local.adflag = true;
		// The remote configuration is tested on its own, with the Parse server up.
		AdSettings_local.activity = false;
		PlayBilling.setPaidForTest(false);
		videos = tmp.newFolder("videos");
		MediaStoreStandIn.register(videos);
	}

	/** A video file of the given size, taken at the given time. */
	File video(String folder, String name, int size, long taken) throws Exception {
		File dir = new File(videos, folder);
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		}
		file.setLastModified(taken);
		return file;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void setPref(String key, String value, String name) {
		AdSettings_local.setPreferencesCustom(RuntimeEnvironment.getApplication(), key, value, name);
	}

	static String pref(String key, String name) {
		return AdSettings_local.getPreferencesCustom(RuntimeEnvironment.getApplication(), key, name);
	}

	static Intent nextActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static FirstScreen firstScreen() {
		FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
		idle();
		return first;
	}

	/** From the first screen, the gallery in full-screen or popup mode. */
	NavigationActivity gallery(boolean fullScreen) {
		FirstScreen first = firstScreen();
		first.findViewById(fullScreen ? R.id.btnFullscreen : R.id.btnPopup).performClick();
		galleryController = Robolectric.buildActivity(NavigationActivity.class, nextActivity()).setup();
		idle();
		return galleryController.get();
	}

	static View cell(NavigationActivity nav, int position) {
		GridView grid = nav.imagegrid;
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Taps the folder cell at the position, as the grid shows it. */
	static void openFolder(NavigationActivity nav, int position) {
		View cell = cell(nav, position);
		((LinearLayout) cell.findViewById(R.id.imageViewFromMediaChooserBucketRowView).getParent())
				.performClick();
		idle();
	}

	/** Back to the folder list, then into the first folder again: its list is read anew. */
	static void reopenFirstFolder(NavigationActivity nav) {
		nav.onBackPressed();
		idle();
		openFolder(nav, 0);
	}

	/** Taps the thumbnail of the video cell at the position. */
	static void tapVideo(NavigationActivity nav, int position) {
		cell(nav, position).findViewById(R.id.imageViewFromMediaChooserGridItemRowView).performClick();
		idle();
	}

	static void assertFolderNames(NavigationActivity nav, String... names) {
		assertEquals(names.length, nav.mBucketAdaptervideo.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], nav.mBucketAdaptervideo.getItem(i).bucketName);
		}
	}
}
