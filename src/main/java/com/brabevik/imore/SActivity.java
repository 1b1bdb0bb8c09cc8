/*
 * Builds the settings screen from the reader_settings XML resource. The preference framework
 * stores each changed value itself, so nothing else is handled here.
 */
package com.brabevik.imore;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.comikin.reader.R;

/**
 * Settings screen over the reader preferences (default SharedPreferences).
 */
public class SActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.reader_settings);
    }
}
