/*
 * Calls the local proxy over HTTP the way the player does and checks its answers for bundled raw
 * resources, for files saved under a coran folder in internal or external storage, and for
 * requests it refuses. setUp binds the proxy through Host before each test. save writes bytes to a
 * path under a base directory, creating the parent folders first. ProxyServer.isAvailable is
 * checked next to the HTTP results so that both views of a file agree.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.velbefen.islam.telawa.core.ProxyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The local proxy as the player reaches it: bundled and saved recitations, and what it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyServerTest {

    @Before
    public void setUp() throws Exception {
        Host.bindProxy();
    }

    private static File save(File base, String path, byte[] bytes) throws Exception {
        File file = new File(base, path);
        // mkdirs lets nested paths such as coran/bassat/telawa/002.mp3 be written into a fresh
        // directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void aBundledRecitationIsServedAsAudio() throws Exception {
        // The connection is opened here only for the status and content type; the body is fetched
        // again through Host.get.
        HttpURLConnection con = (HttpURLConnection) new URL(Host.proxied("chreem/telawa/100.mp3")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("audio/mpeg", con.getContentType());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        Host.get(Host.proxied("chreem/telawa/100.mp3"), body);
        assertArrayEquals(Host.raw(R.raw.chreem_telawa_100), body.toByteArray());
    }

    @Test
    public void aSavedRecitationIsServedFromDiskInternalFirstThenExternal() throws Exception {
        // External storage that is mounted read-only still counts for reading, so a file saved
        // only there is reported available and served.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // The same path is written to both storages with different bytes, so the response shows
        // which one was read: {1, 2, 3} means internal came first.
        save(Host.app().getFilesDir(), "coran/bassat/telawa/002.mp3", new byte[] {1, 2, 3});
        save(Host.app().getExternalFilesDir(null), "coran/bassat/telawa/002.mp3", new byte[] {9});
        save(Host.app().getExternalFilesDir(null), "coran/bassat/telawa/003.mp3", new byte[] {4, 5});
        assertTrue(ProxyServer.isAvailable("bassat/telawa/003.mp3"));

        ByteArrayOutputStream internal = new ByteArrayOutputStream();
        assertEquals(200, Host.get(Host.proxied("bassat/telawa/002.mp3"), internal));
        assertArrayEquals(new byte[] {1, 2, 3}, internal.toByteArray());
        ByteArrayOutputStream external = new ByteArrayOutputStream();
        assertEquals(200, Host.get(Host.proxied("bassat/telawa/003.mp3"), external));
        assertArrayEquals(new byte[] {4, 5}, external.toByteArray());

        // Once external storage is removed, the file that exists only there is no longer reported
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(ProxyServer.isAvailable("bassat/telawa/003.mp3"));
    }

    @Test
    public void itRefusesWhatIsNotAnMp3AndWhatLiesOutsideTheFolder() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The extension check is case-sensitive: .MP3 gets 403 with the body FORBIDDEN.
        assertEquals(403, Host.get(Host.proxied("adjami/telawa/001.MP3"), body));
        assertEquals("FORBIDDEN", body.toString());

        // secret.mp3 is written into the files directory itself, above the coran folder, so
        // ../secret.mp3 names a file that really exists.
        save(Host.app().getFilesDir(), "secret.mp3", new byte[] {7});
        assertFalse(ProxyServer.isAvailable("../secret.mp3"));
        assertFalse(ProxyServer.isAvailable(""));
        body.reset();
        // That path gets 500 and the body "disabled", the same body a recitation gets in
        // SettingsAndHelpTest while internet use is off.
        assertEquals(500, Host.get(Host.proxied("../secret.mp3"), body));
        assertEquals("disabled", body.toString());
    }
}
