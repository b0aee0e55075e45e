/*
 * Third and last popup slot. Playing marks slot three taken without offering another slot, and
 * closing frees it and lowers the open-popup counter; no video height is kept.
 */
package com.dorsalia.service;

import android.media.MediaPlayer;

import com.dorsalia.popupvideo.NavigationActivity;

/** The third popup of the multiple-view setting. */
public class serv3 extends serv {
	public static String previous_url_service3 = null;

	@Override
	protected void opened(String url) {
		previous_url_service3 = url;
		NavigationActivity.servic3 = false;
	}

	@Override
	protected void closed() {
		previous_url_service3 = null;
		NavigationActivity.servic3 = true;
		NavigationActivity.counter--;
	}

	@Override
	protected void prepared(MediaPlayer mp) {
	}
}
