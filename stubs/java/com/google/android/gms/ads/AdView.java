// Stand-in for Google Mobile Ads' banner AdView, which is not served here: a plain grey bar once an
// ad is loaded, that keeps its paused and destroyed state; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest request;
	private boolean paused;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
		destroyed = false;
		setBackgroundColor(Color.DKGRAY);
	}

	/** True while a loaded ad is shown, until destroy. */
	public boolean isLoading() {
		return request != null && !destroyed;
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
		request = null;
	}
}
