/*
 * Shows one animation category as a two-column grid decoded from a JSON intent extra, may show an
 * interstitial on entry, and shows a native ad. onCreate asks for the interstitial first, then
 * binds views and parses the category. Last, it registers as the shared AdConfig native-ad
 * listener and tries to show the cached ad. The ad may already be loaded or may arrive later
 * through onLoadNativeSuccess, and the populate flag fills the ad view once. onDestroy unregisters
 * the listener.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationcategory;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.AnimationAdapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationCategory;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;

public class AnimationCategoryView extends AppCompatActivity implements AdMob.PreLoadNativeListener {

    private RecyclerView recyclerView;
    private TextView categoryText;
    private ImageButton backBtn;
    private FrameLayout frAd;
    /**
     * Set once the native ad view is filled; stops later load callbacks from populating it again.
     */
    private boolean populate;
    private NativeAd nativeAdMain;
    private ShimmerFrameLayout shimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation_category_view);

        // Runs before the layout views are bound; it only touches AdMob and AdConfig, not the
        // views.
        PlayInter();

        recyclerView = findViewById(R.id.recyclerView);
        categoryText = findViewById(R.id.categoryName);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(v -> {
            finish();
        });

        String jsonData = getIntent().getStringExtra("animationCategory");
        // A missing extra makes fromJson return null, which takes the else branch and closes the
        // screen.
        AnimationCategory animationCategory = new Gson().fromJson(jsonData, AnimationCategory.class);

        if (animationCategory != null) {
            categoryText.setText(animationCategory.getName());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
            AnimationAdapter adapter = new AnimationAdapter(animationCategory.getContent(), false, gridLayoutManager);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            finish();
        }

        frAd = findViewById(R.id.fr_ads);
        shimmer = findViewById(R.id.shimmer_large);

        // Registered before initAd so that a native ad finishing its load after this point reaches
        // onLoadNativeSuccess. frAd and shimmer are bound just above because both callbacks use
        // them.
        AdConfig.getInstance().setPreLoadNativeListener(this);
        initAd();
    }

    @Override
    protected void onDestroy() {
        AdConfig.getInstance().removePreLoadNativeListener(this);
        super.onDestroy();
    }

    private void PlayInter() {
        // Premium users, and calls made before the category interval has passed, skip the
        // interstitial entirely.
        if (App.self().IsPremium()) return;

        if (!AdMob.getInstance().timeIsGreater20SCategory()) return;

        // Cleared here and restored to true in onNextAction, so the flag is false only while this
        // interstitial is in flight.
        AdMob.getInstance().openActivityAfterShowInterAds = false;
        AdMob.getInstance().forceShowInterstitial(this, AdConfig.getInstance().Interstitial_category, new AdCallback() {
            @Override
            public void onNextAction() {
                super.onNextAction();
                // The shown ad is dropped, the current time is stored under
                // TIME_ADS_INTER_CATEGORY, and a new category interstitial is requested for next
                // time.
                AdConfig.getInstance().Interstitial_category = null;
                SharedPrefs.getInstance().put("TIME_ADS_INTER_CATEGORY", System.currentTimeMillis());
                AdConfig.getInstance().loadInterstitialScreenCategory(AnimationCategoryView.this);
                AdMob.getInstance().openActivityAfterShowInterAds = true;
            }
        });
    }

    @Override
    public void onLoadNativeFail() {
        // If a native ad is still cached from earlier, the shimmer stays visible instead of
        // disappearing.
        if (AdConfig.getInstance().native_premium_theme == null) {
            shimmer.setVisibility(View.GONE);
        } else {
            shimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadNativeSuccess() {
        initAd();
    }

    private void initAd() {
        // If shimmer is null nothing happens and populate stays false, so a later success callback
        // can retry.
        if (populate) return;
        if (AdConfig.getInstance().native_premium_theme != null) {
            if (shimmer != null) {
                shimmer.setVisibility(View.VISIBLE);
                AdMob.getInstance().populateNativeAdView(AnimationCategoryView.this, AdConfig.getInstance().native_premium_theme, frAd, shimmer, R.layout.layout_native_theme);
                populate = true;
            }
        } else shimmer.setVisibility(View.GONE);
    }
}
