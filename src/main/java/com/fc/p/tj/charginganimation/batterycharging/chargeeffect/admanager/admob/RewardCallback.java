/*
 * Callbacks that a rewarded-ad caller implements to hear about closing, clicks, show failures and
 * earned rewards.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardCallback {
    void onRewardedAdClosed();

    void onAdClicked();

    void onRewardedAdFailedToShow(int statusCode);

    void onUserEarnedReward(RewardItem rewardItem);
}
