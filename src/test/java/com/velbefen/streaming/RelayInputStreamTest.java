/*
 * Runs RelayInputStream against local HTTP servers and checks both what a reader gets and what is
 * left on disk. A served file must read back byte for byte while a full copy lands in the target
 * file. A missing file, or a connection cut before its declared length, must end the stream with
 * -1, and the cut download must leave no file behind. A copy whose writes fail must be deleted,
 * and its surah must stay unavailable in ReciterStore. Each test keeps its HTTP server in the
 * server field so that tearDown can stop it.
 */
package com.velbefen.streaming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velbefen.islam.telawa.Host;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RelayInputStreamTest {

    /**
     * Holds the server the current test started; tearDown stops it with no delay.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves body under /a.mp3 on the port the server was bound to and returns the full URL of
     * that path.
     */
    private String serve(byte[] body) throws Exception {
        server = Host.recitationServer(Collections.singletonMap("/a.mp3", body));
        return "http://localhost:" + server.getAddress().getPort() + "/a.mp3";
    }

    @Test
    public void readsDrainTheChunksInOrderAsBytesAndTheCopyIsSaved() throws Exception {
        byte[] body = new byte[100000];
        new Random(1).nextBytes(body);
        // The first byte is forced to 0xFF, so the single-byte read must give 255; a signed byte
        // would come back as -1 and look like the end of the stream.
        body[0] = (byte) 0xFF;
        File target = File.createTempFile("target", ".mp3");
        RelayInputStream in = new RelayInputStream(serve(body), target);
        assertTrue(in.open(0xA000));
        // Right after a successful open, available() must already equal the whole 100000-byte
        // body.
        assertEquals(body.length, in.available());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(255, in.read());
        out.write(0xFF);
        byte[] buffer = new byte[5000];
        int n;
        // Reads in 5000-byte pieces until read gives a count that is not positive; the checks
        // below require that count to be -1, and a further read() to stay at -1.
        while ((n = in.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        assertEquals(-1, n);
        assertEquals(-1, in.read());
        assertArrayEquals(body, out.toByteArray());

        // The copy may still be finishing after the reader sees the end, so the test polls every
        // 20 ms for up to 5 seconds until the file reaches the body length.
        long end = System.currentTimeMillis() + 5000;
        while (target.length() < body.length && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aMissingFileFailsToOpenAndACutConnectionEndsTheStream() throws Exception {
        final RelayInputStream missing = new RelayInputStream(serve(new byte[0]).replace("a.mp3", "b.mp3"), null);
        // Only /a.mp3 is served, so the request for /b.mp3 must make open return false. The target
        // is null because nothing is to be saved.
        assertFalse(missing.open(0xA000));
        // The proxy answers with the failed stream all the same: it reads as ended, not forever.
        assertEquals(-1, (int) Executors.newSingleThreadExecutor().submit(() -> missing.read()).get(5, TimeUnit.SECONDS));

        final byte[] half = new byte[60000];
        new Random(2).nextBytes(half);
        // A bare socket server on a free port (0 lets the system choose) promises 120000 bytes in
        // Content-Length, sends only the 60000 bytes of half, and then closes the connection.
        final ServerSocket cut = new ServerSocket(0);
        new Thread(() -> {
            try (Socket socket = cut.accept()) {
                // Consumes up to 1024 bytes of the request before answering; the request itself is
                // never checked.
                socket.getInputStream().read(new byte[1024]);
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 120000\r\n\r\n".getBytes("US-ASCII"));
                out.write(half);
                out.flush();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        // The target is inside a new temporary directory and does not exist yet, so whether it
        // exists afterwards shows whether the relay saved anything.
        File target = new File(Files.createTempDirectory("relay").toFile(), "a.mp3");
        RelayInputStream in = new RelayInputStream("http://localhost:" + cut.getLocalPort() + "/a.mp3", target);
        assertTrue(in.open(0xA000));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[7000];
        int n;
        // The cut must show up as the end of the stream: the reads must give exactly the 60000
        // bytes received and then -1, with no exception.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        assertEquals(-1, n);
        assertArrayEquals(half, out.toByteArray());
        // Gives any save running in the background 300 ms to finish before the file is checked.
        Thread.sleep(300);
        // Half a recitation is not saved as if it were whole.
        assertFalse(target.exists());
        cut.close();
    }

    @Test
    public void aCopyThatFailsToBeWrittenIsDroppedAndTheSurahStaysUnavailable() throws Exception {
        // Waits until M3ikli's list holds all 114 surahs, so that get(4), surah 005, exists for
        // the checks below.
        Host.waitFor("the surah lists", () -> ReciterStore.getTracks(Reciter.M3ikli).size() == 114);
        server = Host.recitationServer(Collections.singletonMap("/m3ikli/telawa/005.mp3", Host.recitation(50000, 5)));
        // Points the app's server_url at this server, so the URL the stream relays and the app
        // setting name the same host.
        AppConfig.getInstance().getSettings().server_url = "http://localhost:" + server.getAddress().getPort() + "/";
        // A full disk: every write to /dev/full fails.
        final Path target = Files.createSymbolicLink(Files.createTempDirectory("relay").resolve("005.mp3"), Paths.get("/dev/full"));
        RelayInputStream in = new RelayInputStream(AppConfig.getInstance().getSettings().server_url + "m3ikli/telawa/005.mp3", target.toFile());
        assertTrue(in.open(0xA000));
        // Drains the stream so that the whole body is pushed into the copy that cannot be written.
        while (in.read(new byte[8192]) > 0) {
        }
        // Waits until either the link is gone or the track has become available; the two
        // assertions then demand the first outcome and not the second.
        Host.waitFor("the copy", () -> !Files.exists(target, LinkOption.NOFOLLOW_LINKS)
                || ReciterStore.getTracks(Reciter.M3ikli).get(4).isAvailable());
        assertFalse(ReciterStore.getTracks(Reciter.M3ikli).get(4).isAvailable());
        assertFalse(Files.exists(target, LinkOption.NOFOLLOW_LINKS));
    }
}
