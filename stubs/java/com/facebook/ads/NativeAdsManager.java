// Stand-in for Facebook Audience Network's NativeAdsManager, which is not served here: it makes
// the number of plain ads asked for and reports them loaded on the main thread; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
	public interface Listener {
		void onAdsLoaded();
	}

	private final String placementId;
	private final int numAdsRequested;
	private final List<NativeAd> ads = new ArrayList<NativeAd>();
	private int next = 0;
	private Listener listener;

	public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
		this.placementId = placementId;
		this.numAdsRequested = numAdsRequested;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void loadAds() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ads.clear();
				next = 0;
				for (int i = 1; i <= numAdsRequested; i++) {
					ads.add(new NativeAd(placementId + " " + i, "Open"));
				}
				if (listener != null) {
					listener.onAdsLoaded();
				}
			}
		});
	}

	public int getUniqueNativeAdCount() {
		return ads.size();
	}

	public NativeAd nextNativeAd() {
		if (ads.isEmpty()) {
			return null;
		}
		NativeAd ad = ads.get(next);
		next = (next + 1) % ads.size();
		return ad;
	}
}
