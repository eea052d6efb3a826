/*
 * Drives a banner's shimmer placeholder and its container from AdMob load events. The placeholder
 * shows until the load ends, and then either the container appears or both views are hidden. Each
 * event is forwarded to an optional AdCallback, and a successful load also reports an Adjust
 * event.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.listener;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class CustomAdListener extends AdListener {
    private FrameLayout adContainer;
    private AdView adView;
    private AdCallback adCallback;
    private ShimmerFrameLayout shimmerFrameLayout;
    private String id;

    /**
     * adContainer and shimmerFrameLayout are used without null checks, so both must be non-null.
     * adCallback may be null.
     */
    public CustomAdListener(FrameLayout adContainer, AdView adView, AdCallback adCallback, ShimmerFrameLayout shimmerFrameLayout,String id) {
        this.adContainer = adContainer;
        this.adView = adView;
        this.adCallback = adCallback;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.id = id;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        shimmerFrameLayout.stopShimmer();
        // Hides the container as well as the placeholder, so a failed slot takes no space in the
        // layout.
        adContainer.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        if (adCallback != null) {
            adCallback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        if (adCallback != null) {
            adCallback.onAdLoaded();
        }
        // Sent on each onAdLoaded call, whether or not adCallback is set.
        Adjust.trackEvent(new AdjustEvent("aj_banner_displayed"));
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (adCallback != null) {
            adCallback.onAdClicked();
        }
    }
}
