// Stand-in for Google Play billing, which is not served here: every purchase answers unpaid.
// Only a test's own call to setPaidForTest may make it answer paid.
package com.android.vending.billing;

import android.app.Activity;

public final class PlayBilling {
	private static boolean paid = false;

	private PlayBilling() {
	}

	/** Buys the item; true when it is paid. */
	public static boolean purchase(Activity activity, String sku) {
		return paid;
	}

	public static void setPaidForTest(boolean value) {
		paid = value;
	}
}
