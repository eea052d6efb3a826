/*
 * Runs FileDownloader against a local HttpServer and waits for its callback, polling the main
 * looper. The handler serves a three-byte body for /a.gif and breaks off a chunked response for
 * /cut.gif. Every other path gets a 500 with no body. Each outcome is reduced to "success" or
 * "failure" plus a path, which must be the target file under Downloads/BatteryChargingAnimations
 * named after the URL's last segment. On success, an existing file at that path is overwritten
 * with the new body.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.tonyodev.fetch2.Download;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** FileDownloader: finished and failed downloads reach the callback with the target path. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private HttpServer server;
    private FileDownloader downloader;
    /**
     * Set by whichever callback fires first in a test; it stays null until then, and awaitOutcome
     * stops polling once it is set.
     */
    private String outcome;

    private final FileDownloader.DownloadCallback callback = new FileDownloader.DownloadCallback() {
        @Override
        public void onProgress(Download download) {
        }

        @Override
        public void onSuccess(Download download) {
            outcome = "success " + download.getFile();
        }

        @Override
        public void onFailure(String filePath) {
            outcome = "failure " + filePath;
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "new".getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals("/a.gif");
            if (exchange.getRequestURI().getPath().equals("/cut.gif")) {
                // Chunked; the connection drops after the first chunk, before the closing one.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(body);
                exchange.getResponseBody().flush();
                // Throwing from the handler drops the connection after a partial body, with no
                // terminating chunk.
                throw new IOException("connection dropped");
            }
            // A length of -1 sends a 500 with no body. For /a.gif the exact length of the body is
            // sent.
            exchange.sendResponseHeaders(found ? 200 : 500, found ? body.length : -1);
            if (found) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        downloader = new FileDownloader(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        downloader.Close();
        server.stop(0);
    }

    @Test
    public void completedDownloadReplacesOldCopyAndReportsItsPath() throws Exception {
        File target = target("a.gif");
        target.getParentFile().mkdirs();
        // Writes an old copy first, so the success case shows that the download replaces an
        // existing file.
        Files.write(target.toPath(), "old copy".getBytes(StandardCharsets.UTF_8));
        downloader.downloadFile(url("/a.gif"), callback);
        awaitOutcome();
        assertEquals("success " + target.getPath(), outcome);
        assertEquals("new", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void serverErrorReportsFailureWithTargetPath() throws Exception {
        downloader.downloadFile(url("/b.gif"), callback);
        awaitOutcome();
        // The failure still reports the path the file would have had, even though nothing was
        // saved.
        assertEquals("failure " + target("b.gif").getPath(), outcome);
    }

    @Test
    public void transferBrokenOffReportsFailure() throws Exception {
        downloader.downloadFile(url("/cut.gif"), callback);
        awaitOutcome();
        assertEquals("failure " + target("cut.gif").getPath(), outcome);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static File target(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BatteryChargingAnimations/" + name);
    }

    private void awaitOutcome() throws InterruptedException {
        // Polls for up to 250 rounds of 20 ms, about five seconds. Each round idles the main
        // looper so that callbacks posted to it can run. If time runs out, outcome stays null and
        // the assertion fails.
        for (int i = 0; i < 250 && outcome == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
