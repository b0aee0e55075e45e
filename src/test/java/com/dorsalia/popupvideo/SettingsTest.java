/*
 * Covers the settings, upgrade, rating and start-up counter flows that begin from the gallery and
 * the first screen. Tests press buttons on live activities, follow the intent each press leaves
 * behind into the next activity or dialog, and check the preferences the flows write.
 * checkActivities makes intent resolution strict, and handles registers a handler for chosen
 * intents, so each test decides which outside apps seem to exist.
 */
package com.dorsalia.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;
import com.dorsalia.service.serv;
import com.dorsalia.setting.SettingActivity;
import com.dorsalia.setting.textVideoSubtitileActivity;
import com.dorsalia.showad.AdFlags;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

	@Test
	public void settingsButtonOpensSettingsAndMultipleViewIsKept() throws Exception {
		video("Movies", "a.mp4", 10, 1000000L);
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		NavigationActivity nav = gallery(false);
		nav.findViewById(R.id.setting).performClick();
		Intent intent = nextActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

		SettingActivity settings = start(SettingActivity.class, intent);
		((CheckBox) settings.findViewById(R.id.chkMultipleView)).performClick();
		openFolder(nav, 0);
		tapVideo(nav, 0);
		assertEquals(serv.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());

		((CheckBox) settings.findViewById(R.id.chkInternalSubtitle)).performClick();
		// A fresh settings activity reads the stored choice, so multiple view still shows ticked.
		assertTrue(((CheckBox) start(SettingActivity.class, intent)
				.findViewById(R.id.chkMultipleView)).isChecked());
		// With internal subtitles turned on, the settings button now opens the subtitle screen
		// instead of the settings screen.
		nav.findViewById(R.id.setting).performClick();
		assertEquals(textVideoSubtitileActivity.class.getName(),
				nextActivity().getComponent().getClassName());
	}

	@Test
	public void upgradeBuyStaysUnpaidUnlessBillingAnswersPaid() throws Exception {
		video("Movies", "a.mp4", 10, 1000000L);
		NavigationActivity nav = gallery(false);
		nav.findViewById(R.id.btnupgrade).performClick();
		Intent intent = nextActivity();
		assertEquals(InAppActivity.class.getName(), intent.getComponent().getClassName());

		InAppActivity upgrade = start(InAppActivity.class, intent);
		// With no paid answer from billing, Buy shows the unpaid status and leaves the purchase
		// flag at "false".
		upgrade.findViewById(R.id.btnBuy).performClick();
		assertEquals(upgrade.getString(R.string.purchase_unpaid),
				((TextView) upgrade.findViewById(R.id.txtStatus)).getText().toString());
		assertEquals("false", pref(AdFlags.purchaseFlag, "InApp"));

		// Makes billing answer paid, after which Buy stores "true".
		PlayBilling.setPaidForTest(true);
		upgrade.findViewById(R.id.btnBuy).performClick();
		assertEquals("true", pref(AdFlags.purchaseFlag, "InApp"));
		NavigationActivity after = gallery(false);
		// Once purchased, the gallery holds just the one folder cell, and its flag is false.
		assertEquals(1, after.mBucketAdaptervideo.getCount());
		assertFalse(after.mBucketAdaptervideo.getItem(0).getFlag());
	}

	@Test
	public void likeOpensFeedbackAndRateDialog() {
		NavigationActivity nav = gallery(false);
		// From here, starting an activity whose intent no app handles throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The store's web page gets a handler, so rate can open it; the market intent gets none.
		handles(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dorsalia.popupvideo")));

		nav.findViewById(R.id.like).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// With no mail app, feedback starts nothing and the dialog stays.
		dialog.findViewById(R.id.feedback).performClick();
		// The mail intent has no handler yet, so feedback starts nothing.
		assertNull(nextActivity());
		assertTrue(dialog.isShowing());
		handles(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example")));
		dialog.findViewById(R.id.feedback).performClick();
		Intent mail = nextActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// No market app answers here, so rate falls back to the web page.
		dialog.findViewById(R.id.like).performClick();
		assertEquals("http", nextActivity().getData().getScheme());
		assertTrue(dialog.isShowing());
		// No thanks closes the dialog.
		dialog.findViewById(R.id.nothanks).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Registers a handler under made-up names so the package manager resolves this intent while
	 * checkActivities(true) is on.
	 */
	static void handles(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "handler";
		info.activityInfo.name = "handler.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(intent, info);
	}

	@Test
	public void countersAtThresholdsOpenUpgradeThenRateDialog() {
		// Inapp_counter at 10 reaches its threshold: the first screen opens the upgrade screen and
		// resets that counter to 0, leaving the rating counter at 5.
		setPref(AdFlags.Inapp_counter, "10", "firstactivity");
		setPref(AdFlags.Rating_InappCounter, "5", "firstactivity");
		firstScreen();
		assertEquals(InAppActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertEquals("0", pref(AdFlags.Inapp_counter, "firstactivity"));
		assertEquals("5", pref(AdFlags.Rating_InappCounter, "firstactivity"));

		// With the upgrade alert switched off, the same count shows the rate dialog instead.
		setPref(AdFlags.InappAleart_Flag_ON_OFF, "false", "Inapp_activity_dialog");
		setPref(AdFlags.Inapp_counter, "10", "firstactivity");
		firstScreen();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.nothanks));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.feedback).performClick();
		// No mail app is registered, so feedback starts nothing; by now the rating counter reads
		// 0.
		assertNull(nextActivity());
		assertEquals("0", pref(AdFlags.Rating_InappCounter, "firstactivity"));
	}

	@Test
	public void startStoresVersionsAndUserType() {
		// Starting the first screen records the previous and new version, the version-change flag
		// and the user type under "version".
		firstScreen();
		assertEquals("1.0", pref(AdFlags.appVersionPrev, "version"));
		assertEquals("1.0", pref(AdFlags.appVersionNew, "version"));
		assertEquals("false", pref(AdFlags.appVersionflagSetUnset, "version"));
		assertEquals("2", pref(AdFlags.userType, "version"));
	}
}
