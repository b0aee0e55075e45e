package com.dorsalia.showad;

import com.facebook.ads.NativeAd;

import java.util.List;

/**
 * AdSettings under the name its other version's callers use, with the loaded native ads.
 */
public class AdSettings_local extends AdSettings {
	/** The native ads loaded by FirstScreen; null until the first load. */
	public static List<NativeAd> adObj;

	/**
	 * The stored step between ad cells in multi-ad mode. A missing or unreadable value gives 4, so
	 * the ad loops always advance.
	 */
	public static int toIntformultiAd(String value) {
		try {
			int step = Integer.parseInt(value.trim());
			return step > 0 ? step : 4;
		} catch (Exception e) {
			return 4;
		}
	}
}
