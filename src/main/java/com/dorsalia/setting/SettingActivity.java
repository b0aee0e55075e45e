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
		multipleView.setChecked(settings.getMultipleView());
		multipleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				settings.setMultipleView(checked);
			}
		});
		CheckBox internalSubtitle = (CheckBox) findViewById(R.id.chkInternalSubtitle);
		internalSubtitle.setChecked(settings.getCheckInternalSubtitle());
		internalSubtitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				settings.setCheckInternalSubtitle(checked);
			}
		});
	}
}
