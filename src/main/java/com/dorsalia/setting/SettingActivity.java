/*
 * Shows the two settings as checkboxes, filled in from the stored values before the listener is
 * attached, so filling them in writes nothing back. One shared listener stores a change of the
 * multiple-view box to that setting and a change of any other box to the internal-subtitle
 * setting.
 */
package com.dorsalia.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorsalia.popupvideo.R;

/** Ticks for the settings that AppSettings keeps; each change is stored at once. */
public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		final AppSettings settings = AppSettings.getSettings(this);
		CheckBox multipleView = (CheckBox) findViewById(R.id.chkMultipleView);
		CheckBox internalSubtitle = (CheckBox) findViewById(R.id.chkInternalSubtitle);
		multipleView.setChecked(settings.getMultipleView());
		internalSubtitle.setChecked(settings.getCheckInternalSubtitle());
		CompoundButton.OnCheckedChangeListener store = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (button.getId() == R.id.chkMultipleView) {
					settings.setMultipleView(checked);
				} else {
					settings.setCheckInternalSubtitle(checked);
				}
			}
		};
		multipleView.setOnCheckedChangeListener(store);
		internalSubtitle.setOnCheckedChangeListener(store);
	}
}
