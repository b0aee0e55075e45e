/*
 * Plays videos from the gallery, either in the full-screen player activity or in floating-window
 * services, and checks which service a tap starts, what its window plays and the limits on how
 * many windows may play. Taps are turned into running services by hand: startedPopup reads the
 * intent a tap left behind and runs the service with it, window finds the view that service added
 * to the window manager, and playing reads the VideoView inside it. The single-window path uses
 * Defaultserv; with multiple view on, serv, serv2 and serv3 take the slots in order while
 * NavigationActivity.counter tracks them.
 */
package com.dorsalia.popupvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dorsalia.player.MainActivity;
import com.dorsalia.service.Defaultserv;
import com.dorsalia.service.serv;
import com.dorsalia.service.serv2;
import com.dorsalia.service.serv3;
import com.dorsalia.setting.AppSettings;
import com.dorsalia.showad.AdFlags;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

public class PlaybackTest extends AppTestBase {
	/**
	 * Filled by folder; files[i] is the video shown at grid index i.
	 */
	File[] files = new File[4];

	NavigationActivity folder(boolean fullScreen) throws Exception {
		for (int i = 0; i < files.length; i++) {
			// Times 10000000 down to 7000000 make v0 the newest, so the grid order matches the
			// array order.
			files[i] = video("Movies", "v" + i + ".mp4", 10, 1000000L * (10 - i));
		}
		setPref(AdFlags.purchaseFlag, "true", "InApp");
		NavigationActivity nav = gallery(fullScreen);
		openFolder(nav, 0);
		return nav;
	}

	/** Runs the popup service that the last tap started, as the system would. */
	static ServiceController<? extends serv> startedPopup(Class<? extends serv> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		assertEquals("popup", intent.getStringExtra("mode"));
		// Runs the service's first command with startId 1; later commands to the same service use
		// higher ids.
		return Robolectric.buildService(expected, intent).create().startCommand(0, 1);
	}

	/** The floating window that the popup service added. */
	static ViewGroup window(serv popup) {
		ShadowWindowManagerImpl windows = Shadow.extract(popup.getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			// Several services may have added views, so the one whose context is this service is
			// picked; null comes back once its view has been removed.
			if (view.getContext() == popup) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	static ShadowVideoView playing(ViewGroup window) {
		// The VideoView is the window's first child; child 1 is the close control used later.
		return shadowOf((VideoView) window.getChildAt(0));
	}

	@Test
	public void fullScreenTapPlaysInMainActivity() throws Exception {
		NavigationActivity nav = folder(true);
		tapVideo(nav, 1);

		Intent intent = nextActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The player receives the file path in the "id" extra.
		assertEquals(files[1].getAbsolutePath(), intent.getStringExtra("id"));
		MainActivity player = start(MainActivity.class, intent);
		ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player
				.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(files[1].getAbsolutePath(), video.getVideoPath());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void popupTapPlaysInDefaultWindowOnce() throws Exception {
		NavigationActivity nav = folder(false);
		tapVideo(nav, 0);
		ServiceController<? extends serv> popup = startedPopup(Defaultserv.class);

		// The running service publishes itself in the static ConDefSer and the path it plays in
		// previous_url_service4.
		assertSame(popup.get(), Defaultserv.ConDefSer);
		assertEquals(files[0].getAbsolutePath(), Defaultserv.previous_url_service4);
		ViewGroup window = window(popup.get());
		assertEquals(files[0].getAbsolutePath(), playing(window).getVideoPath());

		// The reloaded list holds the playing path in another string.
		reopenFirstFolder(nav);
		tapVideo(nav, 0);
		// A refused tap shows a toast and starts no service.
		assertEquals("Video already Playing in Popup", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// Another video plays in the same window.
		tapVideo(nav, 2);
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The same service gets the new intent as its second command and plays it in the window it
		// already has.
		popup.withIntent(again).startCommand(0, 2);
		assertEquals(files[2].getAbsolutePath(), playing(window).getVideoPath());
		// The single-window path leaves the popup counter at 0.
		assertEquals(0, NavigationActivity.counter);

		popup.destroy();
		// Destroying the service clears both statics, so a later tap on that path is no longer
		// refused as already playing.
		assertNull(Defaultserv.ConDefSer);
		assertNull(Defaultserv.previous_url_service4);
	}

	@Test
	public void multipleViewOpensAtMostThreePopups() throws Exception {
		// Multiple view makes taps start serv, serv2 and serv3 instead of Defaultserv.
		AppSettings.getSettings(RuntimeEnvironment.getApplication()).setMultipleView(true);
		NavigationActivity nav = folder(false);

		tapVideo(nav, 0);
		ServiceController<? extends serv> first = startedPopup(serv.class);
		reopenFirstFolder(nav);
		tapVideo(nav, 0);
		assertEquals("Video already Playing in Popup", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		tapVideo(nav, 1);
		ServiceController<? extends serv> second = startedPopup(serv2.class);
		reopenFirstFolder(nav);
		tapVideo(nav, 1);
		assertEquals("Video already Playing in Popup", ShadowToast.getTextOfLatestToast());
		tapVideo(nav, 2);
		startedPopup(serv3.class);
		// Three popups are now running, the limit that the next tap hits.
		assertEquals(3, NavigationActivity.counter);

		tapVideo(nav, 3);
		assertEquals("Maximum Of 3 Popups Allowed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// The close control frees the slot for the next tap.
		window(second.get()).getChildAt(1).performClick();
		// The close control asks the service to stop itself; the test then destroys it, as the
		// system would.
		assertTrue(shadowOf(second.get()).isStoppedBySelf());
		second.destroy();
		assertNull(window(second.get()));
		// Destruction removes the window, lowers the counter to 2 and clears serv2's path, so the
		// next tap reuses the serv2 slot.
		assertEquals(2, NavigationActivity.counter);
		assertNull(serv2.previous_url_service2);
		tapVideo(nav, 3);
		ServiceController<? extends serv> again = startedPopup(serv2.class);
		assertEquals(files[3].getAbsolutePath(), serv2.previous_url_service2);
		again.destroy();

		// While the first popup plays a 1080 high video, the second slot is refused.
		playing(window(first.get())).getOnPreparedListener().onPrepared(new MediaPlayer() {
			@Override
			public int getVideoHeight() {
				return 1080;
			}
		});
		tapVideo(nav, 2);
		// While that video plays, a tap that would take a second slot is refused.
		assertEquals("Only one Popup allowed ", ShadowToast.getTextOfLatestToast());
		first.destroy();
		// Destroying the first popup resets the stored height to 0 and sets servic1.
		assertEquals(0, serv.videoHeight);
		assertTrue(NavigationActivity.servic1);
	}
}
