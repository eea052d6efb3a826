package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shared holder for a single app open ad. At most one ad is cached or loading at a time, and the
 * show flags stop it from opening twice.
 */
public class AppOpenManager {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String AD_UNIT_ID_TEST = "ca-app-pub-3940256099942544/9257395921";
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    // If the user comes back to the app from the interstitial Ad then skip the App open ad
    public boolean isInterstitialShowing = false;
    public boolean isShowingAd = false;

    private boolean isFirstOpen = false;

    private static AppOpenManager instance;

    /**
     * Created on first call. Creation is not synchronized, so every caller gets the same instance
     * only when all calls come from one thread.
     */
    public static AppOpenManager getInstance() {

        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /**
     * Returns early while a request is in flight or a fresh ad is cached. The AdMob testing flag
     * picks the test or the live ad unit.
     */
    private void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        // Set before the request so a second call made during loading returns early.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, AdMob.getInstance().getTesting() ? AD_UNIT_ID_TEST : AD_UNIT_ID, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an ad has loaded.

                        LogUtils.d("Ad was loaded.");
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // The load time is stored on App, and the four-hour freshness check reads
                        // it back from there.
                        App.self().LoadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an ad request failed.
                        LogUtils.d(loadAdError.getMessage());
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Example: with numHours 4 the limit is 14,400,000 ms. An ad loaded 3 h 59 min ago passes, and
     * one loaded exactly 4 h ago does not.
     */
    private boolean WasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - App.self().LoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    private boolean isAdAvailable() {
        // A cached ad expires four hours after loading. An expired ad counts as absent, so loadAd
        // will request a new one.
        return appOpenAd != null && WasLoadTimeLessThanNHoursAgo(4);
    }


    public void showAdIfAvailable(
            final Activity activity,
            final OnShowAdCompleteListener onShowAdCompleteListener) {

        // The first call in a process only sets this flag and shows nothing. Every later call goes
        // on to the checks below.
        if (!isFirstOpen) {
            LogUtils.d("Skip first open");
            isFirstOpen = true;
            return;
        }

        // This return and the next two do not call the listener, so callers must not wait on it
        // here.
        if (App.self().IsPremium()) {
            return;
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isInterstitialShowing) {
            LogUtils.d("Interstitial is showing");
            return;
        }

        if (isShowingAd) {
            LogUtils.d("The app open ad is already showing.");
            return;
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            LogUtils.d("The app open ad is not ready yet.");
            onShowAdCompleteListener.onShowAdComplete();
            if (App.self().googleMobileAdsConsentManager.canRequestAds()) {
                loadAd(activity);
            }

            return;
        }

        // The callback is attached before show() so that dismissal or a failed show always clears
        // the state.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        LogUtils.d("Ad dismissed fullscreen content.");
                        // Both fields are cleared before the listener runs. A listener that calls
                        // showAdIfAvailable again then sees no ad and no show in progress.
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        if (App.self().googleMobileAdsConsentManager.canRequestAds()) {
                            loadAd(activity);
                        }

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        LogUtils.d(adError.getMessage());

                        // Same cleanup as dismissal, so a failed show does not leave isShowingAd
                        // stuck at true.
                        appOpenAd = null;
                        isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        if (App.self().googleMobileAdsConsentManager.canRequestAds()) {
                            loadAd(activity);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        LogUtils.d("Ad showed fullscreen content.");
                    }
                });
        // Set before show() so that a call made while the ad is opening returns early.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
