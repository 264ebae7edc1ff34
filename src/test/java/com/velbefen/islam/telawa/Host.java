/*
 * Test helpers that play the device's part. They bind a real TelawaProxy through Robolectric,
 * replace MediaPlayer's media lookup with one that fetches each URL over HTTP, and run the main
 * looper while polling. Tests call setUpPlaying first, then open ListenActivity with listen and
 * wait with waitFor on playing or on reads. Fetches run on whichever thread calls setDataSource
 * while the test thread reads the results, hence the concurrent list and the volatile field.
 */
package com.velbefen.islam.telawa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;
import com.velbefen.islam.telawa.playback.MediaPlayerController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the device's part in tests: binding the proxy service, running the main looper and a
 * MediaPlayer that, like a real one, reads the URL it is given.
 */
public final class Host {

    /** What the player read: one entry per data source, "status url length". */
    public static final List<String> reads = new CopyOnWriteArrayList<String>();
    /**
     * Body of the most recent fetch, compared byte for byte with the bundled audio in
     * ListeningTest.
     */
    public static volatile byte[] lastBody;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Delivers the binder of a TelawaProxy, built as the system builds it, to bindService, and
     * waits until its ProxyServer listens.
     */
    public static void bindProxy() throws Exception {
        // Built and created through Robolectric so its onCreate runs as on a device. The binder
        // from onBind is what the shadow application then hands to bindService for this component.
        TelawaProxy proxy = Robolectric.buildService(TelawaProxy.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TelawaProxy.class), proxy.onBind(new Intent()));
        // Listening is detected by opening, and at once closing, a socket to the configured port;
        // a refused connection means the server is not up yet.
        waitFor("the proxy server", () -> {
            try (Socket socket = new Socket("localhost", port())) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    /**
     * Readies what playing needs: the bound proxy, a player reading each URL for durationMs of
     * audio, and the surah lists that the app fills at start.
     */
    public static void setUpPlaying(int durationMs) throws Exception {
        // The proxy is bound before the player lookup is installed and before waiting on the
        // lists, which ReciterStore fills on its own thread; the wait checks one reciter's list,
        // M3ikli, for 114 tracks.
        bindProxy();
        playerReadsUrls(durationMs);
        waitFor("the surah lists", () -> ReciterStore.getTracks(Reciter.M3ikli).size() == 114);
    }

    /** Opens ListenActivity on a surah, as SelectSuratActivity does. */
    public static ActivityController<ListenActivity> listen(String reciter, String surah) {
        Intent intent = new Intent(app(), ListenActivity.class).putExtra("RECITER", reciter)
                .putExtra("SURAT", surah).putExtra("TYPE", "Telawa");
        // setup() drives the activity through create, start and resume, so playback begins as it
        // does when the activity is opened from the surah list.
        return Robolectric.buildActivity(ListenActivity.class, intent).setup();
    }

    public static boolean playing() {
        // True only while a player is held and playing; a paused, stopped or never-started player
        // all read as false.
        MediaPlayer player = MediaPlayerController.getInstance().getMediaPlayer();
        return player != null && player.isPlaying();
    }

    public static int port() {
        return AppConfig.getInstance().getSettings().local_port;
    }

    public static String proxied(String path) {
        return "http://localhost:" + port() + "/" + path;
    }

    /** The player gets all of each URL; a URL that does not answer 200 fails setDataSource. */
    public static void playerReadsUrls(final int durationMs) {
        // Cleared first, so the indexes into reads start at 0 in each test.
        reads.clear();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // DataSource keeps its string in a private field, read here by reflection to get
                // the URL that MediaPlayerController passed in.
                String url = ReflectionHelpers.getField(source, "dataSource");
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    int status = Host.get(url, body);
                    reads.add(status + " " + url + " " + body.size());
                    lastBody = body.toByteArray();
                    // A 200 gives media of durationMs with no preparation delay.
                    return status == 200 ? new ShadowMediaPlayer.MediaInfo(durationMs, 0) : null;
                } catch (Exception e) {
                    // A fetch that throws is recorded too, as "failed url", so timeout messages
                    // show it.
                    reads.add("failed " + url);
                    return null;
                }
            }
        });
    }

    /** GETs the URL into body and returns the status. */
    public static int get(String url, ByteArrayOutputStream body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode sends the request. Example: a 404 with a 9-byte body is read, a 500
        // announcing 1000 bytes is not, and with no Content-Length the value is -1 and the body
        // counts as short. In every case the status is returned.
        int status = con.getResponseCode();
        // An error body is read only when short: the proxy's error for a failed stream promises
        // more bytes than it sends.
        InputStream in = status < 400 ? con.getInputStream()
                : con.getContentLength() <= 64 ? con.getErrorStream() : null;
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; a null stream reads
        // nothing and leaves body empty.
        while (in != null && (n = in.read(buffer)) > 0) {
            body.write(buffer, 0, n);
        }
        con.disconnect();
        return status;
    }

    /**
     * A recitation server on this machine: a plain HTTP file server holding the given paths
     * ("/ghamidi/telawa/002.mp3"), 404 for anything else.
     */
    public static HttpServer recitationServer(final Map<String, byte[]> files) throws IOException {
        // Port 0 lets the system pick a free port, which server.getAddress() then reports.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells the server there is no body, used for the 404; a known file is
            // sent with its exact length.
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A recitation's bytes: every byte value, in a different order for each seed. */
    public static byte[] recitation(int length, int seed) {
        byte[] bytes = new byte[length];
        // Random with a fixed seed gives the same bytes on every run, so a test can compare what
        // arrives with what was served.
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    public static byte[] raw(int id) throws Exception {
        // Reads a raw resource fully, as ListeningTest does to compare the bundled recitation with
        // what the player fetched.
        InputStream in = app().getResources().openRawResource(id);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s from now, and the condition is checked before every idle, so a
        // condition that already holds returns without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; player read " + reads);
            }
            // Idling delivers main-thread work such as service connections and broadcasts, and the
            // 20 ms sleep gives background threads time to move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
