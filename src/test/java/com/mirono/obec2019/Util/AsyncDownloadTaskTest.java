/*
 * Tests AsyncDownloadTask against a local HTTP server. One path sends the full 50000-byte body;
 * the other declares that length but sends 1000 bytes and closes. download runs the task on the
 * thread pool with a token header and a listener that writes progress, the completed path or the
 * interrupt message into fields, then polls until completion or an interrupt is recorded. The
 * tests assert on those fields and on the saved file.
 */
package com.mirono.obec2019.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.mirono.obec2019.Listener.OnDownloadListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncDownloadTaskTest {

    /**
     * startServer fills it with each index cast to byte, so the content repeats every 256 bytes,
     * and a truncated or shifted file fails the array comparison.
     */
    private static final byte[] BODY = new byte[50000];

    private HttpServer server;
    private String base;
    /**
     * These are written by the listener, and token by the server thread; JUnit makes a new
     * instance for each test, so they start empty each time.
     */
    private final List<Integer> progress = new ArrayList<>();
    private String completed;
    private String interrupted;
    private String token;

    @Before
    public void startServer() throws IOException {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port; base is taken from the bound address once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/full", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Keeps the header the task sent, so the test can check that setHeader reached the
                // request.
                token = exchange.getRequestHeaders().getFirst("token");
                exchange.sendResponseHeaders(200, BODY.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(BODY);
                }
            }
        });
        server.createContext("/short", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Declares the full 50000-byte length but writes only the first 1000 bytes and
                // closes the exchange, so the client's stream ends early.
                exchange.sendResponseHeaders(200, BODY.length);
                OutputStream out = exchange.getResponseBody();
                out.write(BODY, 0, 1000);
                out.flush();
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private void download(String path, File file) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AsyncDownloadTask task = new AsyncDownloadTask(activity, file.getPath(), base + path);
        task.setHeader("token", "abc");
        task.setListener(new OnDownloadListener() {
            @Override
            public void onStartConnection() {
            }

            @Override
            public void onProgressUpdate(int percent) {
                progress.add(percent);
            }

            @Override
            public void onInterupt(String message) {
                interrupted = message;
            }

            @Override
            public void onComplete(String filePath, String object) {
                completed = filePath;
            }
        });
        // The empty string is the single execute parameter; the download runs off the main thread.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        // Polls for at most 500 × 20 ms = 10 s, stopping as soon as either result is set. Each
        // round idles the main looper so that AsyncTask's main-thread callbacks, and with them the
        // listener, run.
        for (int i = 0; i < 500 && completed == null && interrupted == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savesTheWholeBodyReportingProgressUpTo100() throws Exception {
        File file = File.createTempFile("download", ".pdf");
        download("/full", file);

        assertEquals(file.getPath(), completed);
        assertNull(interrupted);
        assertEquals("abc", token);
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        // Only the last reported percent is checked: a complete body must end at 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void aBodyShorterThanItsContentLengthIsInterrupted() throws Exception {
        File file = File.createTempFile("download", ".pdf");
        download("/short", file);

        assertNull(completed);
        // The short body must produce an interrupt message containing "interrupted" and no
        // completion.
        assertTrue(interrupted != null && interrupted.contains("interrupted"));
    }
}
