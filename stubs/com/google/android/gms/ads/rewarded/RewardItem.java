// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants (never granted here).
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants.
 */
public interface RewardItem {
}
