/*
 * Opens MainActivity's Settings and Help entries and checks where they lead. fromMainActivity
 * builds MainActivity, clicks a list row by position and returns the intent that was started, so
 * row 1 is Settings and row 2 is Help. The settings test checks what the preference screen
 * contains and that flipping its switches changes the proxy's answers. The help test sets the
 * default Locale and reads the asset page that the WebView was told to load. The Locale is saved
 * when the class loads and restored after each test, so the tests that follow keep the default.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.Scanner;

/**
 * MainActivity's Settings and Help entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {

    private static final Locale LOCALE = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(LOCALE);
    }

    private static Intent fromMainActivity(int entry) {
        // performItemClick gets the row as both position and id, with no view passed.
        Robolectric.buildActivity(MainActivity.class).setup().get().getListView().performItemClick(null, entry, entry);
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void settingsShowAPreferenceForEachKeyAndAChangeIsWhatTheCodeReads() throws Exception {
        Intent intent = fromMainActivity(1);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Idling runs the pending fragment transaction, so the fragment can then be found by the
        // content id.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        int[] switches = {R.string.pref_key_save_to_disk, R.string.pref_key_use_external_storage,
                R.string.pref_key_use_internet, R.string.pref_key_enable_roaming,
                R.string.pref_key_play_continue, R.string.pref_key_enable_notification};
        for (int key : switches) {
            assertTrue(screen.findPreference(settings.getString(key)) instanceof SwitchPreference);
        }
        ListPreference visualization = (ListPreference) screen.findPreference(settings.getString(R.string.pref_key_visualization_view));
        assertArrayEquals(new String[] {"None", "Circle", "CircleBar", "Line", "CircleLine", "BarGraph"},
                visualization.getEntryValues());
        // Seven in all: the six switches and the visualization list.
        assertEquals(7, screen.getPreferenceCount());

        Host.bindProxy();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Before any switch is touched, this request is answered "disabled".
        Host.get(Host.proxied("hossari/telawa/050.mp3"), body);
        assertEquals("disabled", body.toString());
        ((SwitchPreference) screen.findPreference(settings.getString(R.string.pref_key_use_internet))).setChecked(true);
        ((SwitchPreference) screen.findPreference(settings.getString(R.string.pref_key_enable_roaming))).setChecked(false);
        // Turning internet use on with roaming off, and leaving no active network, changes the
        // answer to "network down", which shows the switches write the same preferences the proxy
        // reads.
        shadowOf((android.net.ConnectivityManager) Host.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        body.reset();
        Host.get(Host.proxied("hossari/telawa/050.mp3"), body);
        assertEquals("network down", body.toString());
    }

    private static String help(Locale locale) throws Exception {
        Locale.setDefault(locale);
        Intent intent = fromMainActivity(2);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (Scanner in = new Scanner(activity.getAssets().open(url.substring(22)), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // file.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void helpLoadsThePageInTheUsersLanguage() throws Exception {
        // Each call builds a fresh MainActivity, so the Locale set just before it decides which
        // page loads.
        assertTrue(help(Locale.ENGLISH).contains("Choose a reciter"));
        assertTrue(help(Locale.FRENCH).contains("Choisissez un récitant"));
        assertTrue(help(new Locale("ar")).contains("اختر القارئ"));
    }
}
