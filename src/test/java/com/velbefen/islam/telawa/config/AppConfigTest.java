/*
 * Checks that AppConfig's settings match the bundled gtm_default container, and what a later
 * container load does to them. load clears config.ready, then runs the call chain on p with the
 * app, a container id, the given raw resource and a ContainerCallback over config, allowing 2
 * seconds. The test edits two fields, loads with resource 0, then loads the default container and
 * compares against the JSON read directly from the raw file.
 */
package com.velbefen.islam.telawa.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.d.p;
import com.velbefen.islam.telawa.Host;
import com.velbefen.islam.telawa.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * The settings come from the default container, through the tag manager and ConfigLoader.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private static void load(AppConfig config, int container) {
        // Clearing ready first means that a true value afterwards comes from this load.
        config.ready = false;
        p.a(Host.app()).a("GTM-XXXXXX", container).a(new ContainerCallback(config), 2, TimeUnit.SECONDS);
    }

    @Test
    public void theSettingsAreTheDefaultContainersAndALoadThatFailsKeepsThem() throws Exception {
        JSONObject container;
        try (Scanner in = new Scanner(Host.app().getResources().openRawResource(R.raw.gtm_default), "UTF-8")) {
            container = new JSONObject(in.useDelimiter("\\A").next());
        }
        AppConfig config = AppConfig.getInstance();
        Settings settings = config.getSettings();
        assertEquals(container.getString("server_url"), settings.server_url);
        assertEquals(container.getInt("local_port"), settings.local_port);
        assertEquals(container.getBoolean("use_internet"), settings.use_internet);
        assertEquals(container.getBoolean("play_continue"), settings.play_continue);
        assertEquals(container.getString("visualization_mode"), settings.visualization_mode);
        Host.bindProxy();

        // The two fields are edited before a load with resource 0, so unchanged values afterwards
        // show that this load sets ready but leaves the settings alone.
        settings.local_port = 1;
        settings.visualization_mode = "Line";
        load(config, 0);
        assertTrue(config.ready);
        assertEquals(1, config.getSettings().local_port);
        assertEquals("Line", config.getSettings().visualization_mode);

        // Loading the real default container writes its values back over the edits.
        load(config, R.raw.gtm_default);
        assertEquals(container.getInt("local_port"), config.getSettings().local_port);
        assertEquals(container.getString("visualization_mode"), config.getSettings().visualization_mode);
        assertFalse(config.getSettings().enable_record);
    }
}
