// Stand-in for Google Mobile Ads' AdListener: banner and native-loader events, all empty by default.
package com.google.android.gms.ads;

/**
 * Events of a banner or an AdLoader; override the ones wanted.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
