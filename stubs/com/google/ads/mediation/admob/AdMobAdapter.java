// Stand-in for Google Mobile Ads' AdMobAdapter: the key under which AdMob network extras travel.
package com.google.ads.mediation.admob;

/**
 * Names the AdMob network in AdRequest.Builder.addNetworkExtrasBundle.
 */
public class AdMobAdapter {
}
