// Stand-in for Google Mobile Ads' LoadAdError, plus the no-fill report every load ends with.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * A failed load. The stand-in never fills, so every load goes through postNoFill.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * Posts a no-fill LoadAdError to the given failure callback on the main thread.
     */
    public static void postNoFill(Consumer<LoadAdError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.accept(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
