/*
 * Streams recitations that are neither bundled nor saved from a local HTTP server started through
 * Host, and checks playing, saving and the error answers. The server is started once for the class
 * and serves whatever is put in the shared files map, keyed by path, so each test adds its own
 * surah. setUp points server_url at that server's port, sets up playing, turns internet use on and
 * creates a connected mobile network without roaming. The tests then change those preferences and
 * the network to reach each case.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.core.ProxyServer;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Recitations that are neither bundled nor saved, streamed from a recitation server on this
 * machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingTest {

    /**
     * The server thread and the tests both touch this map, which is why it is concurrent; keys are
     * request paths beginning with a slash.
     */
    private static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private static HttpServer server;

    @Before
    public void setUp() throws Exception {
        // The field is static, so the server is made on the first setUp and reused by every later
        // test.
        if (server == null) {
            server = Host.recitationServer(files);
        }
        // The trailing slash lets paths such as ghamidi/telawa/002.mp3 be appended directly.
        AppConfig.getInstance().getSettings().server_url = "http://localhost:" + server.getAddress().getPort() + "/";
        Host.setUpPlaying(2000);
        setPreference(R.string.pref_key_use_internet, true);
        network(false);
    }

    private static void setPreference(int key, boolean value) {
        TelawaApplication.getDefaultPreferences().edit().putBoolean(Host.app().getString(key), value).commit();
    }

    private static void network(boolean roaming) {
        // A connected mobile network; only the roaming flag differs between calls.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        info.setRoaming(roaming);
        shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }



    @Test
    public void aSurahThatIsNotBundledPlaysFromTheServerAndIsSaved() throws Exception {
        // External storage that is mounted and writable is where the streamed surah is saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] recitation = Host.recitation(300000, 2);
        files.put("/ghamidi/telawa/002.mp3", recitation);
        // The track list is zero-based from surah 001, so index 1 is surah 002.
        assertFalse(ReciterStore.getTracks(Reciter.Ghamidi).get(1).isAvailable());

        Host.listen("Ghamidi", "Surat_El_Bakara");
        Host.waitFor("playing", () -> Host.reads.size() == 1 && Host.playing());
        // A read line holds the status, the proxied URL and a byte count, here the full 300000.
        assertEquals("200 " + Host.proxied("ghamidi/telawa/002.mp3") + " 300000", Host.reads.get(0));
        assertArrayEquals(recitation, Host.lastBody);

        final File saved = new File(Host.app().getExternalFilesDir(null), "coran/ghamidi/telawa/002.mp3");
        // The save completes after playback has begun, so the test waits for the flag instead of
        // asserting at once.
        Host.waitFor("the saved surah", () -> ReciterStore.getTracks(Reciter.Ghamidi).get(1).isAvailable());
        assertArrayEquals(recitation, Files.readAllBytes(saved.toPath()));
        assertTrue(ProxyServer.isAvailable("ghamidi/telawa/002.mp3"));
    }

    @Test
    public void withSavingOffItStillPlaysAndNothingIsSaved() throws Exception {
        setPreference(R.string.pref_key_save_to_disk, false);
        byte[] recitation = Host.recitation(200000, 3);
        files.put("/ghamidi/telawa/003.mp3", recitation);

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        assertEquals(200, Host.get(Host.proxied("ghamidi/telawa/003.mp3"), body));
        assertArrayEquals(recitation, body.toByteArray());
        // A short pause gives any background save time to run, so the negative checks below mean
        // something.
        Thread.sleep(300);
        assertFalse(ProxyServer.isAvailable("ghamidi/telawa/003.mp3"));
        assertFalse(ReciterStore.getTracks(Reciter.Ghamidi).get(2).isAvailable());
    }

    @Test
    public void withoutInternetOrServerItAnswersAnErrorAndThePlayerMovesOn() throws Exception {
        files.put("/ghamidi/telawa/004.mp3", Host.recitation(100000, 4));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        setPreference(R.string.pref_key_use_internet, false);
        // With internet use off, the answer is 500 with "disabled".
        assertEquals(500, Host.get(Host.proxied("ghamidi/telawa/004.mp3"), body));
        assertEquals("disabled", body.toString());

        setPreference(R.string.pref_key_use_internet, true);
        // A roaming network gets "network down", the same as no network at all below.
        network(true);
        body.reset();
        assertEquals(500, Host.get(Host.proxied("ghamidi/telawa/004.mp3"), body));
        assertEquals("network down", body.toString());
        shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        body.reset();
        assertEquals(500, Host.get(Host.proxied("ghamidi/telawa/004.mp3"), body));
        assertEquals("network down", body.toString());

        network(false);
        // Surah 086 is not in the map, so its read records 500 with 0 bytes, and the player moves
        // on to 087, which is answered 200.
        Host.listen("Ghamidi", "Surat_El_Tarik");
        Host.waitFor("the next surah", () -> Host.reads.size() == 2 && Host.playing());
        assertEquals("500 " + Host.proxied("ghamidi/telawa/086.mp3") + " 0", Host.reads.get(0));
        assertTrue(Host.reads.get(1).startsWith("200 " + Host.proxied("ghamidi/telawa/087.mp3")));
    }
}
