package com.dorsalia.service;

import android.media.MediaPlayer;

/** The single popup used while the multiple-view setting is off; a new start plays in the same window. */
public class Defaultserv extends serv {
	public static String previous_url_service4 = null;
	/** The running popup, null when none is open. */
	public static Defaultserv ConDefSer = null;

	@Override
	protected void opened(String url) {
		previous_url_service4 = url;
		ConDefSer = this;
	}

	@Override
	protected void closed() {
		previous_url_service4 = null;
		ConDefSer = null;
	}

	@Override
	protected void prepared(MediaPlayer mp) {
	}
}
