/*
 * Checks that starting the gallery reads ad and dialog settings from rows of a Parse class and
 * stores each in the app's preferences under its screen, once per process and only after the query
 * interval has passed. The setup fills the class through the server's REST API with send and row.
 * queried then polls the preferences for the full-screen counter of row 2 to tell whether the
 * query has run.
 */
package com.dorsalia.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Needs the Parse server of stubs/parse-server running (start.sh). */
public class RemoteConfigTest extends AppTestBase {
	static final String SERVER = "http://localhost:1337/parse/";
	static final String SCREEN = "VideoList_activity";

	/** Sends a request with the master key, as the test server's administrator. */
	static void send(String method, String path, String json) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(SERVER + path).openConnection();
		http.setRequestMethod(method);
		http.setRequestProperty("X-Parse-Application-Id", "popupvideo");
		http.setRequestProperty("X-Parse-Master-Key", "popupvideo-master");
		http.setRequestProperty("Content-Type", "application/json");
		if (json != null) {
			http.setDoOutput(true);
			try (OutputStream out = http.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
		}
		assertTrue(path + " answered " + http.getResponseCode(), http.getResponseCode() < 300);
		http.disconnect();
	}

	/**
	 * Each row gives an id, a screen name, an on/off flag and two counters; as the asserts show,
	 * the id picks which group of settings the row feeds and the name which screen.
	 */
	static void row(int id, String name, boolean flag, int counter, int init) throws Exception {
		send("POST", "classes/VideoPopupPlayer", "{\"act_Id\":" + id + ",\"act_Name\":\"" + name
				+ "\",\"act_Flag\":" + flag + ",\"act_Counter\":" + counter + ",\"act_Init\":" + init + "}");
	}

	@Before
	public void serverRows() throws Exception {
		// Posting a row first gives the purge a class to act on; the purge then empties it, so the
		// app sees only the rows added below.
		row(1, "none", false, 0, 0);
		send("DELETE", "purge/VideoPopupPlayer", null);
		row(2, SCREEN, true, 3, 1);
		row(5, "FirstScreen_activity", false, 0, 4);
		row(4, "Other_activity", true, 8, 8);
		row(201, "", false, 0, 0);
		row(202, "", true, 0, 0);
		row(1001, "", false, 1, 0);
		row(3001, "", true, 7, 0);
		row(3002, "", false, 9, 0);
		// Raised here for the first gallery start of each test.
		AdSettings_local.activity = true;
	}

	/** Whether the gallery's query has stored the full-screen row within the time. */
	static boolean queried(long millis) throws InterruptedException {
		// Polls until the deadline, running idle() so results posted to the main thread are
		// applied, and looks for "3", the counter of row 2.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			if ("3".equals(pref(AdFlags.FullScreen_ParseCounter, SCREEN))) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	@Test
	public void galleryStartStoresEachRowForItsScreenOncePerProcess() throws Exception {
		long before = System.currentTimeMillis();
		gallery(false);
		// Row 2 has counter 3, so a stored "3" means the query has run; up to 20 seconds are
		// allowed for the server.
		assertTrue(queried(20000));
		assertEquals("true", pref(AdFlags.FullScreen_Flag_ON_OFF, SCREEN));
		assertEquals("1", pref(AdFlags.FullScreen_Init_ParseCounter, SCREEN));
		assertEquals("false", pref(AdFlags.Banner_Flag_ON_OFF, "FirstScreen_activity"));
		assertEquals("4", pref(AdFlags.Banner_Init_Parse, "FirstScreen_activity"));
		assertEquals("false", pref(AdFlags.FaceboookAd, "facebook_activity"));
		assertEquals("true", pref(AdFlags.FaceboookAd, "navigation_native_ads_Inside_Bucket"));
		assertEquals("false", pref(AdFlags.QueryFlag_ON_OFF, "Query"));
		assertEquals("1", pref(AdFlags.QueryFlag_Time, "Query"));
		assertEquals("7", pref(AdFlags.InappAleart_ParseCounter, "Inapp_activity_dialog"));
		assertEquals("false", pref(AdFlags.RatingAleart_Flag_ON_OFF, "Rating_dialog_show"));
		assertEquals("9", pref(AdFlags.RatingAleart_ParseCounter, "Rating_dialog_show"));
		// The query also stores the time it ran, which cannot be earlier than the test's start.
		assertTrue(Long.parseLong(pref(AdFlags.QueryFlag_FireTme, "Query")) >= before);
		// The row named for no screen leaves the screens alone.
		assertEquals("-1", pref(AdFlags.FullScreen_ParseCounter, "FirstScreen_activity"));
		assertEquals("true", pref(AdFlags.Banner_Flag_ON_OFF, SCREEN));

		// Clearing the counter and starting again shows whether a second query runs; within 3
		// seconds none does.
		setPref(AdFlags.FullScreen_ParseCounter, "-1", SCREEN);
		gallery(false);
		assertTrue(!queried(3000));
	}

	@Test
	public void intervalHoldsTheQueryBackUntilItHasPassed() throws Exception {
		setPref(AdFlags.QueryFlag_ON_OFF, "true", "Query");
		setPref(AdFlags.QueryFlag_Time, "1", "Query");
		// Last fired 600000 ms (10 minutes) ago against an interval setting of 1, which is too
		// soon for the query to run.
		setPref(AdFlags.QueryFlag_FireTme, "" + (System.currentTimeMillis() - 600000L), "Query");
		gallery(false);
		assertTrue(!queried(3000));

		// Raised again for the second start, as serverRows raised it for the first.
		AdSettings_local.activity = true;
		// With the last run 7200000 ms (2 hours) back, the interval has passed and the query runs.
		setPref(AdFlags.QueryFlag_FireTme, "" + (System.currentTimeMillis() - 7200000L), "Query");
		gallery(false);
		assertTrue(queried(20000));
	}
}
