// Stand-in for Fetch2's Fetch: a small HTTP downloader with the same listener events.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Downloads each enqueued Request over HTTP into its file, at most the configured number at once,
 * and tells every listener on the main thread. close() stops it for good.
 */
public class Fetch {
    private static final long PROGRESS_INTERVAL_MS = 500;
    private static final int TIMEOUT_MS = 20000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor;
    private volatile boolean closed;

    private Fetch(FetchConfiguration configuration) {
        executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit), task -> {
            Thread thread = new Thread(task, "fetch-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Queues the request; func hears it once queued. Throws IllegalStateException once closed, as
     * Fetch does.
     */
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        if (closed) {
            throw new IllegalStateException("Fetch instance has been closed");
        }
        Download download = new Download(request);
        post(listener -> listener.onAdded(download));
        post(listener -> listener.onQueued(download, false));
        // This stub never calls func2, unlike Fetch2, which passes an Error to that callback when
        // a request cannot be enqueued.
        mainHandler.post(() -> func.call(request));
        executor.execute(() -> download(download));
        return this;
    }

    public void close() {
        closed = true;
        executor.shutdownNow();
    }

    private void download(Download download) {
        post(listener -> listener.onStarted(download, Collections.emptyList(), 1));
        Error error = Error.NO_NETWORK_CONNECTION;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.request.url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status >= 400) {
                error = status == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL;
                throw new IOException("HTTP " + status + " for " + download.request.url);
            }
            long total = connection.getContentLengthLong();
            File file = new File(download.request.file);
            error = Error.FILE_NOT_CREATED;
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file); InputStream in = connection.getInputStream()) {
                error = Error.UNKNOWN_IO_ERROR;
                long start = System.currentTimeMillis();
                long lastReport = start;
                long done = 0;
                byte[] buffer = new byte[8192];
                for (int read; !closed && (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        long speed = done * 1000 / Math.max(1, now - start);
                        long eta = total > 0 && speed > 0 ? (total - done) * 1000 / speed : -1;
                        post(listener -> listener.onProgress(download, eta, speed));
                    }
                }
            }
            post(listener -> listener.onProgress(download, 0, 0));
            post(listener -> listener.onCompleted(download));
        } catch (IOException e) {
            Error reported = error;
            post(listener -> listener.onError(download, reported, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Runs the event for every listener on the main thread, unless closed by then.
     */
    private void post(Consumer<FetchListener> event) {
        mainHandler.post(() -> {
            if (!closed) {
                for (FetchListener listener : listeners) {
                    event.accept(listener);
                }
            }
        });
    }
}
