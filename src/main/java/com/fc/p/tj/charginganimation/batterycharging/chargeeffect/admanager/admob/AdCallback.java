/*
 * Carries every outcome of a single ad request back to its caller, so one callback type serves
 * interstitial, native, rewarded and banner requests. Which methods fire depends on the AdMob
 * method that was used.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Ad events reported by AdMob. Every method does nothing; callers override the ones they need.
 */
public class AdCallback {

    /**
     * Tells a screen to carry on. The interstitial paths call it whether the ad showed, failed or
     * timed out.
     */
    public void onNextAction() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onInterstitialLoad(InterstitialAd interstitialAd) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onRewardAdLoaded(RewardedAd rewardedAd) {
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
