/*
 * Lets the user pick an app language from a list and applies it only when the done button is
 * pressed, then opens onboarding and closes. The selection lives in currentLanguage, seeded from
 * LanguageUtils when the activity is constructed and replaced on each item tap. A native ad for
 * this screen is shown from AdConfig if already cached, or when the registered preload listener
 * later reports success. populateLanguage keeps the ad from being filled twice.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.changelanguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.LanguageAdapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.ItemClickListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.LanguageModel;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.onboarding.OnBoardingActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.LanguageUtils;

public class ChangeLanguageActivity extends AppCompatActivity implements AdMob.PreLoadNativeListener {

    private FrameLayout frAd;
    private boolean populateLanguage;
    private ShimmerFrameLayout shimmer;
    /**
     * Initialized with the language already in effect, so pressing done without tapping anything
     * reapplies it.
     */
    private LanguageModel currentLanguage = LanguageUtils.getCurrentLanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        setRecyclerViewData();

        frAd = findViewById(R.id.fr_ads);
        shimmer = findViewById(R.id.shimmer_large);

        AdConfig.getInstance().setPreLoadNativeListener(this);
        initAd();
    }

    private void setRecyclerViewData() {
        RecyclerView rcl = findViewById(R.id.rcl_language);
        ImageView doneBtn = findViewById(R.id.iv_done);
        LanguageAdapter mLanguageAdapter = new LanguageAdapter(LanguageUtils.getContent());
        mLanguageAdapter.setListener(new ItemClickListener<LanguageModel>() {
            @Override
            public void onClickItem(int position, LanguageModel data) {
                currentLanguage = data;
                // Tapping only moves the highlight in the adapter; nothing is saved until done is
                // pressed.
                mLanguageAdapter.setCurrentLanguage(data);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcl.setLayoutManager(linearLayoutManager);
        rcl.setAdapter(mLanguageAdapter);
        // Scrolls so the adapter's current position sits at the top of the list, once the adapter
        // is attached.
        linearLayoutManager.scrollToPositionWithOffset(mLanguageAdapter.currentPosition, 0);
        doneBtn.setOnClickListener(view -> {
            setLanguage();
        });
    }

    private void setLanguage() {
        // The language is changed before OnBoardingActivity starts, and finish removes this screen
        // from the back stack.
        LanguageUtils.changeLanguage(this, currentLanguage);
        startActivity(new Intent(this, OnBoardingActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        AdConfig.getInstance().removePreLoadNativeListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoadNativeFail() {
        // Keeps the shimmer visible when an earlier language ad is still cached, hiding it only
        // when none exists.
        if (AdConfig.getInstance().native_language == null) {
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
        // When shimmer is null the flag stays false, allowing onLoadNativeSuccess to try again.
        if (populateLanguage) return;
        if (AdConfig.getInstance().native_language != null) {
            if (shimmer != null) {
                shimmer.setVisibility(View.VISIBLE);
                AdMob.getInstance().populateNativeAdView(ChangeLanguageActivity.this, AdConfig.getInstance().native_language, frAd, shimmer, R.layout.layout_native_language);
                populateLanguage = true;
            }
        } else shimmer.setVisibility(View.GONE);
    }
}
