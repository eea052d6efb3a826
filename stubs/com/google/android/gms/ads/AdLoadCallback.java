// Stand-in for Google Mobile Ads' AdLoadCallback: the outcome of a full-screen ad load.
package com.google.android.gms.ads;

/**
 * Load outcome of a full-screen ad of type T.
 */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
