/*
 * Shows the upgrade screen. A tap on the buy button asks PlayBilling to buy the "remove_ads" item;
 * when that returns true, it stores "true" under the purchase flag in the "InApp" group, the value
 * FirstScreen's ad check reads, and shows the done text. Otherwise it shows the unpaid text and
 * stores nothing.
 */
package com.dorsalia.popupvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;
import com.dorsalia.showad.AdFlags;
import com.dorsalia.showad.AdSettings_local;

/** The upgrade screen: buying the remove-ads item turns every ad path off. */
public class InAppActivity extends Activity {
	static final String SKU_REMOVE_ADS = "remove_ads";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app);
		final TextView status = (TextView) findViewById(R.id.txtStatus);
		findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PlayBilling.purchase(InAppActivity.this, SKU_REMOVE_ADS)) {
					AdSettings_local.setPreferencesCustom(InAppActivity.this,
							AdFlags.purchaseFlag, "true", "InApp");
					status.setText(R.string.purchase_done);
				} else {
					status.setText(R.string.purchase_unpaid);
				}
			}
		});
	}
}
