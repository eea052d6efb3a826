/*
 * Wraps the Mobile Ads SDK for each ad format the screens use. In debuggable builds each load
 * swaps in the test unit, and each load forwards the SDK's result to the caller's AdCallback.
 * Full-screen shows raise AppOpenManager.isInterstitialShowing while the ad is up so the app open
 * ad does not overlap it. For premium users, interstitials skip straight to onNextAction and the
 * banner hides its views. Per-placement cool-downs compare timestamps stored in SharedPrefs under
 * three keys.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.BuildConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.listener.CustomAdListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads and shows every ad of the app. Each load reports success or failure through its
 * AdCallback, and each show ends in onNextAction (interstitials) or a callback (rewarded), so
 * the screens carry on whether or not an ad fills.
 */
public class AdMob {

    /**
     * One cool-down shared by all three timeIsGreater20S keys.
     */
    private static final long INTER_INTERVAL_MS = 20000;
    private static AdMob instance;

    /**
     * Cleared by callers while their interstitial flow runs, so the app open ad stays away.
     */
    public boolean openActivityAfterShowInterAds = true;

    public static AdMob getInstance() {
        if (instance == null) {
            instance = new AdMob();
        }
        return instance;
    }

    /**
     * True in a debuggable build, which then uses the test ad units.
     */
    public boolean getTesting() {
        // Reads the application info on every call, so it needs App.self() to be set already.
        return (App.self().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean timeIsGreater20S() {
        return timeIsGreater20S("TIME_ADS_INTER_CLICK");
    }

    public boolean timeIsGreater20SNavigation() {
        return timeIsGreater20S("TIME_ADS_INTER_NAVIGATION");
    }

    public boolean timeIsGreater20SCategory() {
        return timeIsGreater20S("TIME_ADS_INTER_CATEGORY");
    }

    /**
     * True when no time is stored yet or the stored one is more than 20 s old.
     */
    private boolean timeIsGreater20S(String key) {
        // Example: stored 100000 and now 125000 gives 25000 > 20000, so true; now 115000 gives
        // 15000, so false. A gap of exactly 20000 is still false.
        Long lastShown = SharedPrefs.getInstance().get(key, Long.class);
        return lastShown == null || System.currentTimeMillis() - lastShown > INTER_INTERVAL_MS;
    }

    public void getInterstitialAds(Context context, String id, AdCallback callback) {
        // In a debuggable build the id argument is ignored.
        InterstitialAd.load(context, getTesting() ? BuildConfig.Interstitial_test : id, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        callback.onInterstitialLoad(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtils.d("Interstitial failed: " + loadAdError.getMessage());
                        callback.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * A null ad or a premium user goes straight to onNextAction; a shown ad calls it once it is
     * dismissed or fails to show.
     */
    public void forceShowInterstitial(Activity activity, InterstitialAd interstitialAd, AdCallback callback) {
        // Premium is checked at show time, so an ad loaded before the purchase was confirmed is
        // not shown.
        if (interstitialAd == null || App.self().IsPremium()) {
            callback.onNextAction();
            return;
        }
        // The callback is attached before show so no dismissal is missed. Clicks are passed on
        // without ending the flow.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.getInstance().isInterstitialShowing = false;
                callback.onNextAction();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.getInstance().isInterstitialShowing = false;
                callback.onNextAction();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }
        });
        // Raised just before show and lowered in both ending callbacks, so the app open ad stays
        // away while the interstitial is up.
        AppOpenManager.getInstance().isInterstitialShowing = true;
        interstitialAd.show(activity);
    }

    /**
     * Shows the splash interstitial no sooner than delay ms after the request. onNextAction runs
     * exactly once: after the ad, on a failed load, or at timeout ms if nothing has come.
     */
    public void loadSplashInterstitialAds(Activity activity, String id, long timeout, long delay, AdCallback callback) {
        // The timeout and the delayed show both run on the main looper, so onNextAction lands on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        long start = SystemClock.elapsedRealtime();
        // A one-element array lets the lambdas flip the flag. Whichever path sets it first wins,
        // and the others do nothing.
        boolean[] done = new boolean[1];
        Runnable timeoutAction = () -> {
            if (!done[0]) {
                done[0] = true;
                callback.onNextAction();
            }
        };
        // The timeout counts from the request, not from the load.
        handler.postDelayed(timeoutAction, timeout);
        getInterstitialAds(activity, id, new AdCallback() {
            @Override
            public void onInterstitialLoad(InterstitialAd interstitialAd) {
                // Example: with delay 3000 and an ad loaded after 1200 ms, the show waits 1800 ms
                // more. If the ad loads after 4000 ms, the wait is 0 and it shows at once.
                long wait = Math.max(0, delay - (SystemClock.elapsedRealtime() - start));
                handler.postDelayed(() -> {
                    if (!done[0]) {
                        done[0] = true;
                        // The timeout is cancelled only when this show wins. If the timeout
                        // already fired, done is set and the loaded ad is dropped.
                        handler.removeCallbacks(timeoutAction);
                        forceShowInterstitial(activity, interstitialAd, callback);
                    }
                }, wait);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Cancelling and then running the timeout ends a failed load at once through the
                // same done check. A failure arriving after the timeout therefore never calls
                // onNextAction a second time.
                handler.removeCallbacks(timeoutAction);
                timeoutAction.run();
            }
        });
    }

    /**
     * Puts an adaptive banner, collapsible on the gravity side, into activity_main's
     * banner_container, with fl_shimemr shimmering until CustomAdListener hears the outcome.
     */
    public void loadCollapsibleBanner(Activity activity, String id, String gravity, AdCallback callback) {
        // The activity's layout must contain both ids, because both views are used unconditionally
        // below.
        FrameLayout adContainer = activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmer = activity.findViewById(R.id.fl_shimemr);
        // For premium users both views are hidden, no request is sent and the callback is not
        // called.
        if (App.self().IsPremium()) {
            adContainer.setVisibility(View.GONE);
            shimmer.setVisibility(View.GONE);
            return;
        }
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        AdView adView = new AdView(activity);
        adView.setAdUnitId(getTesting() ? BuildConfig.Collapsible_banner_test : id);
        float density = activity.getResources().getDisplayMetrics().density;
        // Width in dp: for example, 1080 px at density 2.75 gives 392 dp, the width the adaptive
        // size is computed for.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        // Cleared first so a repeated call replaces the old banner instead of stacking a second
        // one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new CustomAdListener(adContainer, adView, callback, shimmer, id));
        Bundle extras = new Bundle();
        extras.putString("collapsible", gravity);
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    /**
     * The layout is the one the ad will be shown in by populateNativeAdView.
     */
    public void loadNativeAdResultCallback(Context context, String id, int layout, AdCallback callback) {
        // A loaded ad goes to onNativeAdLoaded and is not shown here; the caller receives the
        // NativeAd and displays it with populateNativeAdView.
        new AdLoader.Builder(context, getTesting() ? BuildConfig.Native_test : id)
                .forNativeAd(callback::onNativeAdLoaded)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtils.d("Native failed: " + loadAdError.getMessage());
                        callback.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        callback.onAdClicked();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Inflates layout (a NativeAdView with ad_headline, ad_body, ad_call_to_action, ad_app_icon),
     * binds the ad to it, shows it alone in frame and hides the shimmer.
     */
    public void populateNativeAdView(Context context, NativeAd nativeAd, FrameLayout frame, ShimmerFrameLayout shimmer, int layout) {
        // Inflated with attachToRoot false so the view is added exactly once, by addView below.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(layout, frame, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // A native ad may have no icon, in which case its view is hidden.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            icon.setVisibility(View.GONE);
        }
        // The asset views are registered before setNativeAd so the SDK knows them when the ad is
        // bound and can track clicks on them.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setNativeAd(nativeAd);
        // Removes any earlier ad or placeholder so frame holds only this one.
        frame.removeAllViews();
        frame.addView(adView);
        frame.setVisibility(View.VISIBLE);
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    public void initRewardAds(Context context, String id, AdCallback callback) {
        // As with the other loaders, a failure is logged and forwarded. The caller keeps the
        // RewardedAd to pass to forceShowRewardAd.
        RewardedAd.load(context, getTesting() ? BuildConfig.Reward_test : id, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        callback.onRewardAdLoaded(rewardedAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        LogUtils.d("Reward failed: " + loadAdError.getMessage());
                        callback.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * A reward reaches onUserEarnedReward; a failure to show reaches onAdFailedToLoad with a null
     * error.
     */
    public void forceShowRewardAd(Activity activity, RewardedAd rewardedAd, AdCallback callback) {
        // Shown whether or not the user is premium. Dismissal only lowers the flag and calls
        // nothing, so the caller learns of a reward only through onUserEarnedReward.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.getInstance().isInterstitialShowing = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager.getInstance().isInterstitialShowing = false;
                callback.onAdFailedToLoad(null);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }
        });
        // The same flag as for interstitials, so the app open ad also stays away during a rewarded
        // ad.
        AppOpenManager.getInstance().isInterstitialShowing = true;
        rewardedAd.show(activity, callback::onUserEarnedReward);
    }

    /**
     * Told when any preloaded native ad of AdConfig loads or fails.
     */
    public interface PreLoadNativeListener {
        void onLoadNativeSuccess();

        void onLoadNativeFail();
    }
}
