/*
 * Decides, per screen, whether to show an AdMob interstitial or banner, using counters and
 * switches stored as strings in the default SharedPreferences under a base key plus a screen-name
 * suffix. Rows fetched with Parse write the thresholds and switches. Each updateUI call increments
 * the local counters and compares them with those thresholds, and showing an interstitial resets
 * its counter. Shared state lives in static fields: one interstitial, the last banner view, and
 * one-shot flags for the server query and the first loaded ad. A purchase flag under the "InApp"
 * suffix suppresses interstitials and banner loading, and the same store drives the in-app, rating
 * and user-type prompts.
 */
package com.dorsalia.showad;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dorsalia.popupvideo.InAppActivity;
import com.dorsalia.popupvideo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * All members are static, so every screen shares the same ad objects and flags for the life of the
 * process.
 */
public class AdSettings {

	/**
	 * Created when the class initialises, so it posts to the looper of the thread that first
	 * touches AdSettings; updateUI runs there rather than on the worker thread started in
	 * ShowingAd.
	 */
	public static Handler myHandler = new Handler();
	/**
	 * Rebuilt on each ShowingAd call with that call's arguments; doTask posts whatever this field
	 * holds at that moment, and updateUI removes it.
	 */
	public static Runnable updateRunnable;
	/**
	 * A single interstitial is shared by all screens. Each showFirstscreenAdd call replaces it,
	 * and it stays null until the first such call, which is why adsDisplayFlag checks for null.
	 */
	public static InterstitialAd interstitialAd;
	/**
	 * Holds the banner view of the last screen whose conditions passed in show_bannerAdd;
	 * setUnsetBannerAd acts on this one view.
	 */
	static AdView adView;
	/**
	 * activity lets setQueryFire run its check once per process; adflag lets only the first
	 * onAdLoaded callback per process make an immediate show decision.
	 */
	public static boolean activity = true, adflag = true;

	/*******************
	 * ShowAd Decision
	 ***************/
	// call this method to initialise the ads for an activity
	// c = context, adview = whether to show the banner, Activity_name = preference suffix

	public static void ShowingAd(final Context c, final int id, final boolean adview, final String Activity_name) {
		updateRunnable = new Runnable() {
			public void run() {
				AdSettings.updateUI(c, id, adview, Activity_name);
			}
		};
		// The worker thread only posts to myHandler; all preference reads and ad calls happen on
		// the handler's thread.
		new Thread(new Runnable() {
			public void run() {
				AdSettings.doTask();
			}
		}).start();
	}

	public static void doTask() {
		// postAtTime takes an absolute SystemClock.uptimeMillis time, so 500 is already in the
		// past and the runnable runs at the handler's next turn rather than after a delay.
		myHandler.postAtTime(updateRunnable, 500);
	}

	public static void updateUI(Context c, int id, boolean adview, final String Activity_name) {
		// Counters are incremented before the decision, so this visit counts toward the threshold
		// it is compared with.
		checkAddFlag(c, Activity_name);
		ShowAd(c, id, Activity_name);
		if (adview) {
			show_bannerAdd(c, Activity_name);
		}
		// Drops any further queued posts of the same runnable, so repeated posts produce only one
		// update.
		myHandler.removeCallbacks(updateRunnable);
	}

	public static void ShowAd(final Context c, int id, final String Actvity_name) {
		// Users with the purchase flag skip the interstitial entirely, though checkAddFlag has
		// still incremented their counters.
		if (!toBoolean(getPreferencesCustom(c, AdFlags.purchaseFlag, "InApp"))) {

			adsDisplayFlag(toBoolean(getPreferencesCustom(c, AdFlags.FullScreen_Flag_ON_OFF, Actvity_name)),
					stringToint(getPreferencesCustom(c, AdFlags.FullScreen_AppCounter, Actvity_name)),
					stringToint(getPreferencesCustom(c, AdFlags.FullScreen_ParseCounter, Actvity_name)),
					stringToint(getPreferencesCustom(c, AdFlags.FullScreen_Init_AppCounter, Actvity_name)),
					stringToint(getPreferencesCustom(c, AdFlags.FullScreen_Init_ParseCounter, Actvity_name)),
					toBoolean(getPreferencesCustom(c, AdFlags.FullScreen_App_OnlyOnce, Actvity_name)), c, id,
					Actvity_name);
		}
	}

	/********** Logic to display ads ***********/

	public static void adsDisplayFlag(boolean fullScreenFlag, int appCount, int parseCount, int appInit, int parseInit,
			boolean onlyOnce, Context c, int act_id, String activityname) {

		// A counter of exactly 1000 is a special case. With onlyOnce true the ad is shown and
		// setCounter(act_id) resets the counter. With onlyOnce false nothing is shown, because the
		// else branch is not reached.
		if (fullScreenFlag && appCount == 1000 && appInit >= parseInit) {
			if (onlyOnce && interstitialAd != null) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					setCounter(act_id, c, activityname);
				}
			}
		} else {
			// Regular path: it fires once the screen counter reaches the server counter and the
			// init counter reaches its server value. E.g. with parseCount 3 and the counter reset
			// to -1 after a show, checkAddFlag raises it to 0, 1, 2, 3, so the fourth visit after
			// a show qualifies again.
			if (fullScreenFlag && appCount >= parseCount && appInit >= parseInit) {
				if (interstitialAd != null && interstitialAd.isLoaded()) {

					interstitialAd.show();
					// act_id - 1 flips the parity that setCounter sees. After this path an even id
					// leaves onlyOnce "true" and an odd id leaves it "false".
					setCounter(act_id - 1, c, activityname);
				}
			}
		}

	}

	public static void setCounter(int id, Context c, String activityname) {

		// Both parities reset the counter to -1, so the next checkAddFlag brings it to 0; only the
		// onlyOnce value differs: "false" for even ids and "true" for odd ones.
		if (id % 2 == 0) {
			setPreferencesCustom(c, AdFlags.FullScreen_AppCounter, "-1", activityname);
			setPreferencesCustom(c, AdFlags.FullScreen_App_OnlyOnce, "false", activityname);
		} else {
			setPreferencesCustom(c, AdFlags.FullScreen_AppCounter, "-1", activityname);
			setPreferencesCustom(c, AdFlags.FullScreen_App_OnlyOnce, "true", activityname);
		}

	}

	// call this method to set the query fire time
	public static void setQueryFireTime(Context c, String[] activityname) {
		// The stored time defaults to "0", so the first check sees a difference equal to the whole
		// current epoch time.
		long query_fire_time = Long.parseLong(getPreferencesCustom(c, AdFlags.QueryFlag_FireTme, "Query"));
		long system_current_time = System.currentTimeMillis();// get present
																// clock time.
		long parseHr = stringToint(getPreferencesCustom(c, AdFlags.QueryFlag_Time, "Query")) * 60 * 60 * 1000;
		// query interval in millis
		// subtract present and past time to get real time interval
		long diff = system_current_time - query_fire_time;
		// Taking the absolute value means a clock set backward still counts toward the interval.
		if (diff < 0) {
			diff = diff * -1;
		}
		// if diff then go and fire query
		if (toBoolean(getPreferencesCustom(c, AdFlags.QueryFlag_ON_OFF, "Query"))) {
			// Example: QueryFlag_Time 24 gives 86,400,000 ms. With the switch on, a query fires
			// only when that long has passed since the stored fire time. With the switch off,
			// which is the stored default, every call queries.
			if (diff >= parseHr) {
				setAdsFlagsUsingParse(c, activityname);
			}
		} else {
			setAdsFlagsUsingParse(c, activityname);
		}
	}

	public static void setAdsFlagsUsingParse(final Context c, final String activityname[]) {

		// Fetches every row of the VideoPopupPlayer class; the callback writes preferences that
		// later ShowAd and show_bannerAdd calls read.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("VideoPopupPlayer");
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> result, ParseException e) {
				// On error nothing is written, not even the fire time, so the next call that
				// passes the interval check queries again.
				if (e == null) {
					boolean adsflag;
					int adsId, adscounter, adsInit;
					String adsName;
					for (int i = 0; i < result.size(); i++) {
						adsId = result.get(i).getInt("act_Id");
						adsName = result.get(i).getString("act_Name");
						adsflag = result.get(i).getBoolean("act_Flag");
						adscounter = result.get(i).getInt("act_Counter");
						adsInit = result.get(i).getInt("act_Init");
						for (int j = 0; j < activityname.length; j++) {
							// Even ids up to 200 configure interstitials and odd ids up to 200
							// configure banners; larger ids fall through to the fixed global
							// settings below.
							if (adsId % 2 == 0 && adsId != 3002 && adsId <= 200) {

								// This is a substring match: a row named "HomeScreen" configures
								// both the "Home" and "HomeScreen" suffixes when both are passed.
								if (adsName.contains(activityname[j])) {
									setPreferencesCustom(c, AdFlags.FullScreen_Flag_ON_OFF,
											"" + adsflag, activityname[j]);

									setPreferencesCustom(c, AdFlags.FullScreen_ParseCounter,
											"" + adscounter, activityname[j]);

									setPreferencesCustom(c, AdFlags.FullScreen_Init_ParseCounter,
											"" + adsInit, activityname[j]);
								}

							} else if (adsId < 1000 && adsId <= 200) {
								if (adsName.contains(activityname[j])) {
									setPreferencesCustom(c, AdFlags.Banner_Flag_ON_OFF, ""
											+ adsflag, activityname[j]);

									setPreferencesCustom(c, AdFlags.Banner_Init_Parse, ""
											+ adsInit, activityname[j]);
								}

							} else if (adsId == 201) {

								// Global rows ignore activityname[j]. They are written once per
								// array entry with the same value, and not at all when
								// activityname is empty.
								setPreferencesCustom(c, AdFlags.FaceboookAd, "" + adsflag,"facebook_activity");
							} else if (adsId == 202) {

								setPreferencesCustom(c, AdFlags.FaceboookAd, "" + adsflag,
										"navigation_native_ads_Inside_Bucket");
							} else if (adsId == 1001) {
								setPreferencesCustom(c, AdFlags.QueryFlag_ON_OFF, "" + adsflag,
										"Query");
								setPreferencesCustom(c, AdFlags.QueryFlag_Time, "" + adscounter,
										"Query");

							} else if (adsId == 3001) {
								setPreferencesCustom(c, AdFlags.InappAleart_Flag_ON_OFF,
										"" + adsflag, "Inapp_activity_dialog");
								setPreferencesCustom(c, AdFlags.InappAleart_ParseCounter,
										"" + adscounter, "Inapp_activity_dialog");
							} else if (adsId == 3002) {
								setPreferencesCustom(c, AdFlags.RatingAleart_Flag_ON_OFF,
										"" + adsflag, "Rating_dialog_show");
								setPreferencesCustom(c, AdFlags.RatingAleart_ParseCounter,
										"" + adscounter, "Rating_dialog_show");
							}


						}
						// The fire time is stamped inside the row loop, after each row; an empty
						// result leaves it unchanged.
						setPreferencesCustom(c, AdFlags.QueryFlag_FireTme, "" + System.currentTimeMillis(), "Query");
					}
				}
			}
		});

	}

	public static void checkAddFlag(Context c, String activityname) {

		// Each counter increments only while it is at or below its cap, so AppCounter stops at
		// 100001 and both init counters stop at 1001. From the default -1, the first call stores
		// 0.
		if (stringToint(getPreferencesCustom(c, AdFlags.FullScreen_AppCounter, activityname)) <= 100000) {
			setPreferencesCustom(c, AdFlags.FullScreen_AppCounter, ""
					+ (stringToint(getPreferencesCustom(c, AdFlags.FullScreen_AppCounter, activityname)) + 1),
					activityname);
		}
		if (stringToint(getPreferencesCustom(c, AdFlags.FullScreen_Init_AppCounter, activityname)) <= 1000) {
			setPreferencesCustom(c, AdFlags.FullScreen_Init_AppCounter, ""
					+ (stringToint(getPreferencesCustom(c, AdFlags.FullScreen_Init_AppCounter, activityname)) + 1),
					activityname);
		}

		if (stringToint(getPreferencesCustom(c, AdFlags.Banner_Init_App, activityname)) <= 1000) {
			setPreferencesCustom(c, AdFlags.Banner_Init_App, ""
					+ (stringToint(getPreferencesCustom(c, AdFlags.Banner_Init_App, activityname)) + 1), activityname);
		}

	}

	/****************
	 * SharedPreference Method
	 **************/
	public static void setPreferencesCustom(Context context, String key, String value, String Activityname) {
		// The stored key is the base name followed by the screen suffix, so each screen keeps
		// separate copies of every counter and switch.
		setPreferences(context, key + Activityname, value);
	}

	public static void setPreferences(Context context, String key, String value) {
		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
		prefsEditor.putString(key, value);

		// commit writes synchronously and returns a success flag, which is ignored here.
		prefsEditor.commit();

	}

	public static String getPreferences(Context context, String key, String name) {
		String value = "";
		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The default is chosen by which base key plus name matches key, ignoring case, and the
		// first match in this chain wins. Counters mostly default to "-1" or "0", and switches to
		// "true" or "false".
		if (key.equalsIgnoreCase(AdFlags.Banner_Flag_ON_OFF + name)) {
			value = appSharedPrefs.getString(key, "true");
		} else if (key.equalsIgnoreCase(AdFlags.Banner_Init_App + name)) {
			value = appSharedPrefs.getString(key, "-1");
		} else if (key.equalsIgnoreCase(AdFlags.Banner_Init_Parse + name)) {
			value = appSharedPrefs.getString(key, "-1");
		} else if (key.equalsIgnoreCase(AdFlags.FullScreen_Flag_ON_OFF + name)) {
			value = appSharedPrefs.getString(key, "false");
		} else if (key.equalsIgnoreCase(AdFlags.FullScreen_App_OnlyOnce + name)) {
			value = appSharedPrefs.getString(key, "true");
		} else if (key.equalsIgnoreCase(AdFlags.FullScreen_AppCounter + name)) {
			value = appSharedPrefs.getString(key, "-1");
		} else if (key.equalsIgnoreCase(AdFlags.FullScreen_ParseCounter + name)) {
			value = appSharedPrefs.getString(key, "-1");
		} else if (key.equalsIgnoreCase(AdFlags.FullScreen_Init_AppCounter + name)) {
			value = appSharedPrefs.getString(key, "-1");
		} else if (key.equalsIgnoreCase(AdFlags.FullScreen_Init_ParseCounter + name)) {
			value = appSharedPrefs.getString(key, "-1");
		} else if (key.equalsIgnoreCase(AdFlags.QueryFlag_ON_OFF + name)) {
			value = appSharedPrefs.getString(key, "false");
		} else if (key.equalsIgnoreCase(AdFlags.QueryFlag_FireTme + name)) {
			value = appSharedPrefs.getString(key, "0");
		} else if (key.equalsIgnoreCase(AdFlags.QueryFlag_Time + name)) {
			value = appSharedPrefs.getString(key, "0");
		} else if (key.equalsIgnoreCase(AdFlags.purchaseFlag + name)) {
			value = appSharedPrefs.getString(key, "false");
		} else if (key.equalsIgnoreCase(AdFlags.FaceboookAd + name)) {
			value = appSharedPrefs.getString(key, "true");
		} else if (key.equalsIgnoreCase(AdFlags.Rating_InappCounter + name)) {
			value = appSharedPrefs.getString(key, "0");
		} else if (key.equalsIgnoreCase(AdFlags.Inapp_counter + name)) {
			value = appSharedPrefs.getString(key, "0");
		} else if (key.equalsIgnoreCase(AdFlags.InappAleart_Flag_ON_OFF + name)) {
			value = appSharedPrefs.getString(key, "true");
		} else if (key.equalsIgnoreCase(AdFlags.InappAleart_ParseCounter + name)) {
			// The in-app alert threshold defaults to 10 and the rating threshold to 5 until rows
			// 3001 and 3002 write their counters.
			value = appSharedPrefs.getString(key, "10");
		} else if (key.equalsIgnoreCase(AdFlags.RatingAleart_Flag_ON_OFF + name)) {
			value = appSharedPrefs.getString(key, "true");
		} else if (key.equalsIgnoreCase(AdFlags.RatingAleart_ParseCounter + name)) {
			value = appSharedPrefs.getString(key, "5");
		} else if (key.equalsIgnoreCase(AdFlags.appVersionflagSetUnset + name)) {
			value = appSharedPrefs.getString(key, "true");
		}else if (key.equalsIgnoreCase(AdFlags.appVersionNew + name)) {
			value = appSharedPrefs.getString(key, "0");
		}else if (key.equalsIgnoreCase(AdFlags.appVersionPrev + name)) {
			value = appSharedPrefs.getString(key, "0");
		}else if (key.equalsIgnoreCase(AdFlags.userType + name)) {
			value = appSharedPrefs.getString(key, "0");
		}else if (key.equalsIgnoreCase(AdFlags.Purchage_Feature_flag_ON_OFF + name)) {
			value = appSharedPrefs.getString(key, "false");
		}else if (key.equalsIgnoreCase(AdFlags.PurchageAppCounter + name)) {
			value = appSharedPrefs.getString(key, "0");
		}else if (key.equalsIgnoreCase(AdFlags.PurchageParseCounter + name)) {
			value = appSharedPrefs.getString(key, "2");
		} else {
			value = appSharedPrefs.getString(key, "");
		}
		// Keys with no listed default come back as stored; missing keys and empty strings as null.
		return TextUtils.isEmpty(value) ? null : value;
	}

	public static String getPreferencesCustom(Context context, String key, String ActvityName) {
		// The suffix is passed again so getPreferences can rebuild each base-plus-suffix candidate
		// and pick the matching default.
		return getPreferences(context, key + ActvityName, ActvityName);
	}

	/********************
	 * String to Integer
	 *************************/
	public static int stringToint(String str) {
		int number = 0;
		int i;
		boolean isNegative = false;

		// There is no validation here. null throws NullPointerException, an empty string throws
		// StringIndexOutOfBoundsException at charAt(0), and every character adds its offset from
		// '0' whether or not it is a digit.
		int length = str.length();

		if (str.charAt(0) == '-') {
			isNegative = true;
			i = 1;
		} else {
			i = 0;
		}

		// Example: "-12" sets isNegative and starts at i = 1; number becomes 1, then 12, and is
		// returned as -12.
		while (i < length) {
			number *= 10;
			number += str.charAt(i++) - '0';
		}

		if (isNegative)
			number = -number;

		return number;

	}

	public static boolean toBoolean(String s) {
		boolean s1 = false;
		try {
			// parseBoolean returns true only for "true" in any letter case; null and every other
			// string give false, so a missing switch reads as off.
			s1 = Boolean.parseBoolean(s);

		} catch (Exception e) {

		}
		return s1;
	}

	public static void setRateInappPlan(final Context c) {
		// The in-app prompt takes priority, and the rating dialog is considered only when not all
		// three in-app conditions hold. Each prompt's counter is reset to "0" when that prompt is
		// shown.
		if (toBoolean(getPreferencesCustom(c, AdFlags.InappAleart_Flag_ON_OFF, "Inapp_activity_dialog"))
				&& stringToint(getPreferencesCustom(c, AdFlags.Inapp_counter, "firstactivity")) >= stringToint(
						getPreferencesCustom(c, AdFlags.InappAleart_ParseCounter, "Inapp_activity_dialog"))
				&& !toBoolean(getPreferencesCustom(c, AdFlags.purchaseFlag, "InApp"))) {
			setPreferencesCustom(c, AdFlags.Inapp_counter, "0", "firstactivity");
			// No FLAG_ACTIVITY_NEW_TASK is added, so c is expected to be an Activity context.
			c.startActivity(new Intent(c, InAppActivity.class));
		} else if (toBoolean(getPreferencesCustom(c, AdFlags.RatingAleart_Flag_ON_OFF, "Rating_dialog_show"))
				&& stringToint(getPreferencesCustom(c, AdFlags.Rating_InappCounter, "firstactivity")) >= stringToint(
						getPreferencesCustom(c, AdFlags.RatingAleart_ParseCounter, "Rating_dialog_show"))) {
			setPreferencesCustom(c, AdFlags.Rating_InappCounter, "0", "firstactivity");
			openDialog(c);

		}

	}

	public static void openDialog(final Context c) {

		final Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog);
		// Because the dialog is not cancelable, back presses and outside taps do nothing. The
		// no-thanks button is the only way to dismiss it, and the other two buttons leave it open.
		dialog.setCancelable(false);
		dialog.show();
		Button btnSupport = (Button) dialog.findViewById(R.id.feedback);
		btnSupport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Creating an email intent
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				// setData below clears this type, so the intent resolves by its mailto scheme
				// alone.
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Video Popup Player - Android");
				intent.setData(Uri.parse("mailto:support@feedback.example"));

				// Sending email; with no mail app the tap does nothing and the dialog stays open.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					c.startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
				}

			}
		});

		Button btnlike = (Button) dialog.findViewById(R.id.like);
		btnlike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Tries the store app's market scheme first and falls back to the web page when no
				// app handles it.
				try {
					c.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.dorsalia.popupvideo")));
				} catch (ActivityNotFoundException anfe) {
					c.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id=com.dorsalia.popupvideo")));
				}

			}
		});
		Button btnnothanks = (Button) dialog.findViewById(R.id.nothanks);
		btnnothanks.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();

			}

		});

	}

	/*****************
	 * Check Internet
	 **************/
	public static boolean isOnline(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		System.out.println("Internet access");
		return ((ni != null) && ni.isConnected());

	}

	// call this method to set Query fire
	public static void setQueryFire(Context c, String[] activityname) {
		// Only the first call per process checks the query time; later screens reuse the stored
		// settings.
		if (activity) {
			setQueryFireTime(c, activityname);
			activity = false;
		}
	}

	/***************
	 * Banner add
	 ***************/

	public static void show_bannerAdd(Context c, final String Actvity_name) {
		// Example with defaults: Banner_Init_App starts at -1 and becomes 0 on the first updateUI,
		// and Banner_Init_Parse is -1, so the banner shows at once. A server value of 3 delays it
		// to that screen's fourth updateUI call.
		if (toBoolean(getPreferencesCustom(c, AdFlags.Banner_Flag_ON_OFF, Actvity_name))
				&& stringToint(getPreferencesCustom(c, AdFlags.Banner_Init_App, Actvity_name)) >= stringToint(
						getPreferencesCustom(c, AdFlags.Banner_Init_Parse, Actvity_name))) {
			// The cast requires c to be an Activity whose layout contains mainadView, and the view
			// is stored only when the conditions above pass.
			adView = (AdView) ((Activity) c).findViewById(R.id.mainadView);
			System.out.print(isOnline(c));
			// When offline or purchased, the view is hidden instead of loaded.
			if (isOnline(c) && !toBoolean(getPreferencesCustom(c, AdFlags.purchaseFlag, "InApp"))) {
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} else {
				adView.setVisibility(View.GONE);
			}
		}
	}

	/*******************
	 * Admob - Full Screen Ad
	 *********************/
	public static void showFirstscreenAdd(final Context c, final int id, final String activityname,
			String fullscreenadId) {

		if (!toBoolean(getPreferencesCustom(c, AdFlags.purchaseFlag, "InApp"))) {
			// Each call replaces the shared interstitial, which ShowAd on any screen then uses.
			interstitialAd = new InterstitialAd(c);
			interstitialAd.setAdUnitId(fullscreenadId);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);

			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Only the first load per process gets an immediate decision; later loads wait
					// for a ShowAd call.
					if (adflag) {
						adsDisplayFlag(
								toBoolean(getPreferencesCustom(c, AdFlags.FullScreen_Flag_ON_OFF, activityname)),
								stringToint(getPreferencesCustom(c, AdFlags.FullScreen_AppCounter, activityname)),
								stringToint(getPreferencesCustom(c, AdFlags.FullScreen_ParseCounter, activityname)),
								stringToint(
										getPreferencesCustom(c, AdFlags.FullScreen_Init_AppCounter, activityname)),
								stringToint(
										getPreferencesCustom(c, AdFlags.FullScreen_Init_ParseCounter, activityname)),
								toBoolean(getPreferencesCustom(c, AdFlags.FullScreen_App_OnlyOnce, activityname)),
								c, id, activityname);
						adflag = false;
					}
				}

				@Override
				public void onAdFailedToLoad(int errorcode) {
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdClosed() {
					AdRequest adRequest = new AdRequest.Builder().build();
					// Reloads after each close so the next qualifying ShowAd finds a loaded ad.
					interstitialAd.loadAd(adRequest);
				}

				@Override
				public void onAdLeftApplication() {
				}
			});

		}
	}

	/*********************
	 * Set User Variable INAPP VARIABLE
	 *********************************/
	public static void setVersionCode(Context c, boolean setusertype) {

		// The flag defaults to "true" and is set to "false" once the version is recorded, so
		// appVersionPrev keeps the version seen on the first successful call.
		if (toBoolean(getPreferencesCustom(c, AdFlags.appVersionflagSetUnset, "version"))) {
			PackageManager manager = c.getPackageManager();
			PackageInfo info;
			try {
				info = manager.getPackageInfo(c.getPackageName(), 0);
				String versionName = info.versionName;
				setPreferencesCustom(c, AdFlags.appVersionPrev, versionName, "version");
				setPreferencesCustom(c, AdFlags.appVersionflagSetUnset, "false", "version");
			} catch (PackageManager.NameNotFoundException e) {
			}

		}

		PackageManager manager = c.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(c.getPackageName(), 0);
			String versionName = info.versionName;
			// appVersionNew is refreshed on every call.
			setPreferencesCustom(c, AdFlags.appVersionNew, versionName, "version");
		} catch (PackageManager.NameNotFoundException e) {
		}

		// userType is written only while it is still 0: it becomes 1 when the first recorded
		// version differs from the current one, and 2 when they match. E.g. if Prev is A and an
		// update makes New B, a call with setusertype true stores 1.
		if (setusertype) {
			if (!getPreferencesCustom(c, AdFlags.appVersionPrev, "version").equals(getPreferencesCustom(c, AdFlags.appVersionNew, "version"))) {
				if (stringToint(getPreferencesCustom(c, AdFlags.userType, "version")) == 0) {
					setPreferencesCustom(c, AdFlags.userType, "1", "version");
				}

			}
			else
			{
				if (stringToint(getPreferencesCustom(c, AdFlags.userType, "version")) == 0) {
					setPreferencesCustom(c, AdFlags.userType, "2", "version");
				}
			}
		}

	}

	public static void setUnsetBannerAd(String name, Context c) {
		// Lifecycle names match ignoring case, and every action applies to the single static
		// banner of the last qualifying screen.
		if (name.equalsIgnoreCase("onpause")) {
			if(adView!=null){
				adView.pause();	
			}
			
		}
		if (name.equalsIgnoreCase("onresume")) {
			if(adView!=null){
				adView.resume();	
			}
			// On resume the banner is hidden if a purchase was recorded while the screen was away.
			if (adView != null && toBoolean(getPreferencesCustom(c, AdFlags.purchaseFlag, "InApp"))) {
				adView.setVisibility(View.GONE);
			}
		}
		if (name.equalsIgnoreCase("ondestroy")) {
			try {
				if(adView!=null){
					adView.destroy();
				}
			} catch (Exception e) {

			}

		}
	}

}
