/*
 * Downloads a file from a URL into a BatteryChargingAnimations folder under the public Downloads
 * directory through a Fetch instance allowed three concurrent downloads. One FetchListener
 * forwards progress, completion, error and cancellation to the DownloadCallback passed to the
 * latest downloadFile call, and only logs the other events. The constructor also stores an item
 * click listener on the App object; Close clears it, detaches the listener and closes Fetch, and
 * downloadFile rebuilds Fetch when the field is null.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.ItemClickListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public class FileDownloader {

    private final Context context;
    private Fetch fetch;

    /**
     * onFailure receives the destination file path, not the URL that was requested.
     */
    public interface DownloadCallback {
        void onProgress(Download download);

        void onSuccess(Download download);

        void onFailure(String filePath);
    }

    private final FetchListener fetchListener = new FetchListener() {
        @Override
        public void onWaitingNetwork(@NonNull Download download) {
            Log.d("Charging", "onWaitingNetwork");
        }

        @Override
        public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> list, int totalBlocks) {
            Log.d("Charging", "onStarted");
        }

        @Override
        public void onResumed(@NonNull Download download) {
            Log.d("Charging", "onResumed");
        }

        @Override
        public void onRemoved(@NonNull Download download) {
            Log.d("Charging", "onRemoved");
        }

        @Override
        public void onQueued(@NonNull Download download, boolean waitingOnNetwork) {
            Log.d("Charging", "onQueued");
        }

        @Override
        public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            // The callback field is shared, so events for every running download go to whichever
            // callback was set last, and are dropped while it is null.
            if (callback != null) {
                callback.onProgress(download);
            }
        }

        @Override
        public void onPaused(@NonNull Download download) {
            Log.d("Charging", "onPaused");
        }

        @Override
        public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
            if (callback != null) {
                // Errors and cancellations both end in onFailure with the download's destination
                // path.
                callback.onFailure(download.getFile());
            }
        }

        @Override
        public void onDownloadBlockUpdated(@NonNull Download download, @NonNull DownloadBlock downloadBlock, int totalBlocks) {
            Log.d("Charging", "onDownloadBlockUpdated");
        }

        @Override
        public void onDeleted(@NonNull Download download) {
            Log.d("Charging", "onDeleted");
        }

        @Override
        public void onCompleted(@NonNull Download download) {
            if (callback != null) {
                callback.onSuccess(download);
            }
        }

        @Override
        public void onCancelled(@NonNull Download download) {
            if (callback != null) {
                callback.onFailure(download.getFile());
            }
        }

        @Override
        public void onAdded(@NonNull Download download) {
            Log.d("Charging", "onAdded");
        }

    };

    private DownloadCallback callback;

    public FileDownloader(Context context, ItemClickListener<AnimationItem> itemClickListener) {
        this.context = context;
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(3)
                .build();
        fetch = Fetch.Impl.getInstance(fetchConfiguration);
        fetch.addListener(fetchListener);
        if (itemClickListener != null) {
            // Only a non-null listener is stored, so passing null keeps whatever listener App
            // already holds.
            App.self().itemClickListener = itemClickListener;
        }
    }

    public void downloadFile(String fileUrl, DownloadCallback callback) {
        // This also changes the callback that receives events for downloads already in progress.
        this.callback = callback;
        String fileName = getFileNameFromUrl(fileUrl);
        // Deletes any file already at the target path so the download writes a new one; removeFile
        // keeps only the part after the last slash, so a full path works, e.g. a URL ending in
        // anim/fire.mp4 gives fileName fire.mp4 and the path
        // Download/BatteryChargingAnimations/fire.mp4.
        StorageHelper.removeFile(getFilePath(fileName));
        Request request = new Request(fileUrl, getFilePath(fileName));
        if (fetch == null) {
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                    .setDownloadConcurrentLimit(3)
                    .build();
            fetch = Fetch.Impl.getInstance(fetchConfiguration);
            fetch.addListener(fetchListener);
        }
        // Exceptions thrown by enqueue are logged and reported as a failure of the target path.
        try {
            // The success lambda does nothing because completion reaches the caller through the
            // listener's onCompleted; the error lambda reports a failed enqueue with the target
            // path.
            fetch.enqueue(request, updatedRequest -> {
            }, error -> {
                if (callback != null) {
                    this.callback.onFailure(getFilePath(fileName));
                }
            });
        } catch (Exception exception) {
            LogUtils.d("fetch exception " + exception.getMessage());
            if (callback != null) {
                callback.onFailure(getFilePath(fileName));
            }
        }
    }

    private String getFileNameFromUrl(String url) {
        // Keeps everything after the last slash, e.g. "a/b/fire.mp4" gives "fire.mp4"; with no
        // slash the whole string is returned, and a trailing slash gives an empty name.
        int lastSlashIndex = url.lastIndexOf('/');
        return url.substring(lastSlashIndex + 1);
    }

    private String getFilePath(String fileName) {
        // Builds the same path as StorageHelper.getFilePath, which lets
        // StorageHelper.checkLocalStorage find files saved here.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/BatteryChargingAnimations/" + fileName;
    }

    public void Close() {
        // Clears the App-wide click listener whichever FileDownloader set it.
        if (App.self().itemClickListener != null) {
            App.self().itemClickListener = null;
        }
        if (fetch != null) {
            fetch.removeListener(fetchListener);
            // Once the listener is removed, the stored callback gets no further events from this
            // Fetch.
            fetch.close();
        }
    }
}
