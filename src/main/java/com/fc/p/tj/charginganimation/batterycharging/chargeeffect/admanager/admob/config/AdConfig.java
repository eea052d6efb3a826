/*
 * Holds at most one preloaded ad per placement (interstitials, natives and one rewarded ad) in a
 * single shared instance, so one screen can start a load and another can read the result later.
 * Each load method first checks a remote-config flag for its placement and whether a network is
 * connected. It then asks AdMob to load and stores the ad in its public field when the callback
 * delivers it. A slot that already holds an ad is not requested again. Native loads also report
 * success or failure to one static listener, which screens set and remove around their own
 * lifetime.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdConfig {

    /**
     * Public slots, one per placement; null means no ad is held, and each slot is filled only by
     * its own load callback below.
     */
    public InterstitialAd Interstitial_back_home = null;
    public InterstitialAd Interstitial_click = null;
    public InterstitialAd Interstitial_navigation = null;
    public InterstitialAd Interstitial_category = null;
    public InterstitialAd Interstitial_apply_free = null;

    /**
     * Native slots follow the same rule: a held native ad stops any further load for that
     * placement.
     */
    public NativeAd native_language = null;
    public NativeAd native_onboarding = null;
    public NativeAd native_theme = null;
    public NativeAd native_premium_theme = null;
    /**
     * The only slot this class also clears itself, when a rewarded load fails.
     */
    public RewardedAd rewardedAd = null;
    /**
     * Static and shared by all four native loaders, so the one registered listener hears whichever
     * native load finishes, even one for a different placement than it was set for.
     */
    private static AdMob.PreLoadNativeListener preLoadNativeListener = null;

    private static AdConfig instance;

    /**
     * Created on the first call and returned on every later call, so all callers share the fields
     * above.
     */
    public static AdConfig getInstance() {

        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    public void loadInterstitialBackHome(Activity mActivity) {
        // A false remote flag turns this placement off: no request is made and the slot is left as
        // it is.
        if (!RemoteConfigUtils.getInstance().get("INTER_BACK_HOME")) {
            return;
        }
        // With no connected network the load is skipped, not queued; a later call has to try
        // again.
        if (!isNetwork(mActivity)) {
            return;
        }

        // Nothing in this class sets this slot back to null, so once it is filled it is not
        // reloaded until the field is cleared from outside. Two calls made before the first load
        // finishes both send requests, and the later callback to arrive overwrites the field.
        if (Interstitial_back_home == null) {
            AdMob.getInstance().getInterstitialAds(mActivity, BuildConfig.Inter_back_home, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    // Only success is handled here; on failure the slot stays null, so the next
                    // call makes a new request.
                    Interstitial_back_home = interstitialAd;

                }
            });
        }
    }

    public void loadInterstitialApplyFree(Activity mActivity) {
        if (!RemoteConfigUtils.getInstance().get("INTER_APPLY_FREE")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Same flag, network and empty-slot gate as the back-home loader, using its own flag and
        // unit id.
        if (Interstitial_apply_free == null) {
            AdMob.getInstance().getInterstitialAds(mActivity, BuildConfig.Inter_apply_free, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    Interstitial_apply_free = interstitialAd;

                }
            });
        }
    }

    public void loadNativeLanguage(Activity mActivity) {
        // Native loaders check the slot before the flag and the network, in the reverse order of
        // the interstitial loaders; a filled slot returns early either way.
        if (native_language != null) {
            return;
        }
        if (!RemoteConfigUtils.getInstance().get("NATIVE_LANGUAGE")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // The result arrives asynchronously, so this method returns before the slot is filled.
        AdMob.getInstance().loadNativeAdResultCallback(mActivity, BuildConfig.Native_language, R.layout.layout_native_language, new AdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                super.onNativeAdLoaded(nativeAd);
                native_language = nativeAd;
                // The listener is read when the callback runs, not when the request starts. A
                // screen that registered after the request started is still notified, and one
                // removed in the meantime is not.
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Only the language placement logs the error message; the other native loaders
                // pass the failure to the listener without logging.
                LogUtils.d("Log error: " + loadAdError.getMessage());
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeFail();
            }
        });
    }

    public void loadInterstitialClick(Activity mActivity) {
        if (!RemoteConfigUtils.getInstance().get("INTERSTITIAL_CLICK")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Same single-slot rule as the other interstitials: a held ad blocks any new request for
        // clicks.
        if (Interstitial_click == null) {
            AdMob.getInstance().getInterstitialAds(mActivity, BuildConfig.Inter_click, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    Interstitial_click = interstitialAd;

                }
            });
        }
    }

    public void loadInterstitialNavigation(Activity mActivity) {
        if (!RemoteConfigUtils.getInstance().get("INTERSTITIAL_NAVIGATION")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Navigation has its own flag and slot, so turning off another placement leaves this one
        // unaffected.
        if (Interstitial_navigation == null) {
            AdMob.getInstance().getInterstitialAds(mActivity, BuildConfig.Inter_navigation, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    Interstitial_navigation = interstitialAd;

                }
            });
        }
    }

    public void loadNativeOnBoarding(Activity mActivity) {
        if (native_onboarding != null) {
            return;
        }
        if (!RemoteConfigUtils.getInstance().get("NATIVE_ONBOARDING")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Onboarding success or failure goes to the same shared listener as the other native
        // placements.
        AdMob.getInstance().loadNativeAdResultCallback(mActivity, BuildConfig.Native_onboarding, R.layout.layout_native_onboarding, new AdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                super.onNativeAdLoaded(nativeAd);
                native_onboarding = nativeAd;
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeFail();
            }
        });
    }

    public void loadNativeTheme(Activity mActivity) {
        if (native_theme != null) {
            return;
        }
        if (!RemoteConfigUtils.getInstance().get("NATIVE_THEME")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Filled only on success; after a failure the slot stays null, so the next call retries.
        AdMob.getInstance().loadNativeAdResultCallback(mActivity, BuildConfig.Native_theme, R.layout.layout_native_theme, new AdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                super.onNativeAdLoaded(nativeAd);
                native_theme = nativeAd;
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeFail();
            }
        });
    }

    public void loadNativePremiumTheme(Activity mActivity) {
        if (native_premium_theme != null) {
            return;
        }
        if (!RemoteConfigUtils.getInstance().get("NATIVE_PREMIUM_THEME")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // The premium theme placement reuses the free theme layout while loading its own ad unit.
        AdMob.getInstance().loadNativeAdResultCallback(mActivity, BuildConfig.Native_premium_theme, R.layout.layout_native_theme, new AdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                super.onNativeAdLoaded(nativeAd);
                native_premium_theme = nativeAd;
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeSuccess();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (preLoadNativeListener == null) {
                    return;
                }
                preLoadNativeListener.onLoadNativeFail();
            }
        });
    }

    public void loadInterstitialScreenCategory(Activity mActivity) {
        if (!RemoteConfigUtils.getInstance().get("INTERSTITIAL_CATEGORY")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Category follows the same gate order: remote flag, then network, then empty slot.
        if (Interstitial_category == null) {
            AdMob.getInstance().getInterstitialAds(mActivity, BuildConfig.Inter_category, new AdCallback() {
                @Override
                public void onInterstitialLoad(InterstitialAd interstitialAd) {
                    super.onInterstitialLoad(interstitialAd);
                    Interstitial_category = interstitialAd;

                }
            });
        }
    }

    public void getRewardAd(Activity mActivity) {
        if (!RemoteConfigUtils.getInstance().get("REWARD_TEMPLATE")) {
            return;
        }
        if (!isNetwork(mActivity)) {
            return;
        }

        // Gate order and the empty-slot rule match the interstitial loaders.
        if (rewardedAd == null) {
            AdMob.getInstance().initRewardAds(mActivity, BuildConfig.Reward_apply, new AdCallback() {
                @Override
                public void onRewardAdLoaded(RewardedAd rewardedAd) {
                    super.onRewardAdLoaded(rewardedAd);
                    LogUtils.d("getRewardAd AdLoaded: ");
                    // The callback parameter has the same name as the field, so AdConfig.this is
                    // needed to store into the field rather than reassign the parameter.
                    AdConfig.this.rewardedAd = rewardedAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the slot on failure lets the next getRewardAd call start a fresh
                    // request.
                    AdConfig.this.rewardedAd = null;

                }
            });
        }
    }

    /**
     * When an Activity is passed, this overload is chosen over the Context one as the more
     * specific match; both compute the same result. It returns false when there is no active
     * network, or when one exists but is not connected.
     */
    public boolean isNetwork(Activity mActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * The same check for callers that hold only a Context.
     */
    public boolean isNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public AdMob.PreLoadNativeListener getPreLoadNativeListener() {
        // May be null when no screen has registered, or after the registered one was removed.
        return preLoadNativeListener;
    }

    /**
     * Replaces any listener already set; only one can be registered at a time across all native
     * placements.
     */
    public void setPreLoadNativeListener(AdMob.PreLoadNativeListener listener) {
        preLoadNativeListener = listener;
    }

    /**
     * Clears the listener only while it is still the given one, so a screen destroyed after the
     * next screen registered leaves that screen's listener in place.
     */
    public void removePreLoadNativeListener(AdMob.PreLoadNativeListener listener) {
        // Compares references, so only the same object that was passed to setPreLoadNativeListener
        // gets cleared.
        if (preLoadNativeListener == listener) {
            preLoadNativeListener = null;
        }
    }
}
