package com.velbefen.streaming;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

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
import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class RelayInputStreamTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String serve(byte[] body) throws Exception {
        server = com.velbefen.islam.telawa.Host.recitationServer(Collections.singletonMap("/a.mp3", body));
        return "http://localhost:" + server.getAddress().getPort() + "/a.mp3";
    }

    @Test
    public void readsDrainTheChunksInOrderAsBytesAndTheCopyIsSaved() throws Exception {
        byte[] body = new byte[100000];
        new Random(1).nextBytes(body);
        body[0] = (byte) 0xFF;
        File target = File.createTempFile("target", ".mp3");
        RelayInputStream in = new RelayInputStream(serve(body), target);
        assertTrue(in.open(0xA000));
        assertEquals(body.length, in.available());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(255, in.read());
        out.write(0xFF);
        byte[] buffer = new byte[5000];
        int n;
        while ((n = in.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        assertEquals(-1, n);
        assertEquals(-1, in.read());
        assertArrayEquals(body, out.toByteArray());

        long end = System.currentTimeMillis() + 5000;
        while (target.length() < body.length && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aMissingFileFailsToOpenAndACutConnectionEndsTheStream() throws Exception {
        assertFalse(new RelayInputStream(serve(new byte[0]).replace("a.mp3", "b.mp3"), null).open(0xA000));

        final byte[] half = new byte[60000];
        new Random(2).nextBytes(half);
        final ServerSocket cut = new ServerSocket(0);
        new Thread(() -> {
            try (Socket socket = cut.accept()) {
                socket.getInputStream().read(new byte[1024]);
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 120000\r\n\r\n".getBytes("US-ASCII"));
                out.write(half);
                out.flush();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
        RelayInputStream in = new RelayInputStream("http://localhost:" + cut.getLocalPort() + "/a.mp3", null);
        assertTrue(in.open(0xA000));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[7000];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        assertEquals(-1, n);
        assertArrayEquals(half, out.toByteArray());
        cut.close();
    }
}
