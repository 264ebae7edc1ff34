/*
 * Shows settings. Before Honeycomb it adds the preferences from R.xml.settings to the activity
 * itself; from Honeycomb on it puts a SettingsFragment into the content area instead.
 */
package com.velbefen.islam.telawa;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;

import com.velbefen.islam.telawa.core.BasePreferenceActivity;

public class SettingsActivity extends BasePreferenceActivity {

  public SettingsActivity() {
    super(MainActivity.class);
  }

  @SuppressWarnings("deprecation")
  private void addPreferences() {
    addPreferencesFromResource(R.xml.settings);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void showFragment() {
    // The version check keeps the Honeycomb-only FragmentManager calls off older devices;
    // @TargetApi only silences the lint warning.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
      getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
      addPreferences();
    else
      showFragment();
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }
}
