package com.dorsalia.setting;

/** The settings screen opened while the internal-subtitle setting is on. */
public class textVideoSubtitileActivity extends SettingActivity {
}
