/*
 * Sets up Parse once per process from string resources when the application starts, and hands out
 * analytics trackers, creating each on first request and reusing it after that.
 */
package com.dorsalia.popupvideo;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;

import java.util.HashMap;

/** The application: sets up Parse for the remote ad configuration and keeps the analytics trackers. */
public class MyTracker extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	/**
	 * Static, so the guard belongs to the process and not to one Application object.
	 */
	private static boolean parseInitialized = false;
	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Parse takes one setup per process.
		if (!parseInitialized) {
			Parse.initialize(new Parse.Configuration.Builder(this)
					.applicationId(getString(R.string.parse_app_id))
					.clientKey(getString(R.string.parse_client_key))
					.server(getString(R.string.parse_server)).build());
			parseInitialized = true;
		}
	}

	/**
	 * Synchronized so two threads asking at once cannot create two trackers for one name; every
	 * name gets a tracker for the same tracking id.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this)
					.newTracker(getString(R.string.ga_tracking_id)));
		}
		return mTrackers.get(trackerId);
	}
}
