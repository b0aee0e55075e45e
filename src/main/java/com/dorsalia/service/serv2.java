/*
 * Second popup slot. Playing marks slot two taken and offers slot three unless serv3 already
 * plays; closing frees slot two and lowers the open-popup counter. Unlike serv, it keeps no video
 * height.
 */
package com.dorsalia.service;

import android.media.MediaPlayer;

import com.dorsalia.popupvideo.NavigationActivity;

/** The second popup of the multiple-view setting. */
public class serv2 extends serv {
	public static String previous_url_service2 = null;

	@Override
	protected void opened(String url) {
		previous_url_service2 = url;
		NavigationActivity.servic2 = false;
		if (serv3.previous_url_service3 == null) {
			NavigationActivity.servic3 = true;
		}
	}

	@Override
	protected void closed() {
		previous_url_service2 = null;
		NavigationActivity.servic2 = true;
		NavigationActivity.counter--;
	}

	@Override
	protected void prepared(MediaPlayer mp) {
	}
}
