/*
 * Wraps the "app_settings" preferences file. Each getter reads one boolean that defaults to false,
 * and each setter writes one with commit, which returns only after the write is done. getSettings
 * builds a new wrapper on every call, but all wrappers share one file through the application
 * context.
 */
package com.dorsalia.setting;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's settings, kept in SharedPreferences. */
public class AppSettings {
	private static final String PREFS = "app_settings";
	private static final String MULTIPLE_VIEW = "multiple_view";
	private static final String INTERNAL_SUBTITLE = "internal_subtitle";
	private static final String RATING = "rating";
	private final SharedPreferences prefs;

	private AppSettings(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static AppSettings getSettings(Context context) {
		return new AppSettings(context);
	}

	public boolean getMultipleView() {
		return prefs.getBoolean(MULTIPLE_VIEW, false);
	}

	public void setMultipleView(boolean value) {
		prefs.edit().putBoolean(MULTIPLE_VIEW, value).commit();
	}

	public boolean getCheckInternalSubtitle() {
		return prefs.getBoolean(INTERNAL_SUBTITLE, false);
	}

	public void setCheckInternalSubtitle(boolean value) {
		prefs.edit().putBoolean(INTERNAL_SUBTITLE, value).commit();
	}

	public void setRatingFlag(boolean value) {
		prefs.edit().putBoolean(RATING, value).commit();
	}
}
