// Stand-in for Facebook Audience Network's NativeAd, which is not served here: a plain ad with a
// title and a call to action; it fetches nothing.
package com.facebook.ads;

import android.view.View;

public class NativeAd {
	private final String title;
	private final String callToAction;
	private View registeredView;

	NativeAd(String title, String callToAction) {
		this.title = title;
		this.callToAction = callToAction;
	}

	public String getAdTitle() {
		return title;
	}

	public String getAdCallToAction() {
		return callToAction;
	}

	/** Taps on the view would go to the ad; the stand-in only remembers the view. */
	public void registerViewForInteraction(View view) {
		registeredView = view;
	}

	public void unregisterView() {
		registeredView = null;
	}
}
