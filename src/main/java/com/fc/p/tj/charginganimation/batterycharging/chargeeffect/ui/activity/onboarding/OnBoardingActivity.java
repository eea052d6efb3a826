/*
 * Runs a three-page image slider that ends by sending the user on, and shows a preloaded native ad
 * under it. onCreate builds the slider and wires the Next and Skip buttons and a page listener. It
 * then registers this activity as a preload listener on the AdConfig singleton and tries to show
 * the ad at once. If the ad is not ready yet, onLoadNativeSuccess calls initAd again later, and
 * the populate flag keeps the ad view from being filled more than once. onDestroy removes the
 * listener registered in onCreate.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.GrantPermission;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.SliderAdapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.SliderItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.google.android.material.button.MaterialButton;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderPager;
import com.smarteist.autoimageslider.SliderView;

public class OnBoardingActivity extends AppCompatActivity implements AdMob.PreLoadNativeListener {
    /**
     * Set by the page listener when the final page is selected; from then on Next routes out
     * instead of sliding.
     */
    private boolean isLastPage = false;

    private ShimmerFrameLayout shimmer;
    private FrameLayout frAd;
    /**
     * True once the native ad view has been filled, so later initAd calls from the success
     * callback return at once.
     */
    private boolean populate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);

        SliderView sliderView = findViewById(R.id.imageSlider);
        // Three items are added, so the page listener treats index 2 (count 3 minus 1) as the last
        // page.
        final SliderAdapter adapter = new SliderAdapter(this);

        adapter.addItem(new SliderItem(R.drawable.ic_on_boarding_1));
        adapter.addItem(new SliderItem(R.drawable.ic_on_boarding_2));
        adapter.addItem(new SliderItem(R.drawable.ic_on_boarding_3));

        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4);
        // Auto-cycling changes pages too, so the page listener can mark the last page without the
        // user pressing Next.
        sliderView.startAutoCycle();

        MaterialButton nextBtn = findViewById(R.id.nextBtn);
        // On the last page this routes through CheckPermission; on any other page it only advances
        // one slide.
        nextBtn.setOnClickListener(view -> {
            if (isLastPage) {
               CheckPermission();
            } else {
                sliderView.slideToNextPosition();
            }
        });

        MaterialButton skipBtn = findViewById(R.id.skipBtn);
        // Skip routes out from any page without waiting for the last one.
        skipBtn.setOnClickListener(view ->  CheckPermission());

        sliderView.getSliderPager().addOnPageChangeListener(new SliderPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The current position is read from the slider, not from the callback argument.
                // With three items, position 2 switches the button text and sets the flag; nothing
                // here resets either when an earlier page is selected.
                if (sliderView.getCurrentPagePosition() == adapter.getCount() - 1) {
                    nextBtn.setText(getString(R.string.get_started));
                    isLastPage = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        frAd = findViewById(R.id.fr_ads);
        shimmer = findViewById(R.id.shimmer_large);

        // Registering before initAd means an ad that finishes loading after this point can still
        // reach onLoadNativeSuccess.
        AdConfig.getInstance().setPreLoadNativeListener(this);
        initAd();
    }

    /**
     * Overlay permission decides the target screen; both branches finish this activity, so Back
     * does not return to onboarding.
     */
    private void CheckPermission(){
        if (PermissionHelper.isOverlayPermissionGranted(getApplicationContext())){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, GrantPermission.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate.
        AdConfig.getInstance().removePreLoadNativeListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoadNativeFail() {
        if (AdConfig.getInstance().native_onboarding == null) {
            shimmer.setVisibility(View.GONE);
        } else {
            shimmer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadNativeSuccess() {
        initAd();
    }

    /**
     * Shown ads are skipped via populate. A cached ad is handed to AdMob with the frame, the
     * shimmer and the onboarding layout; without one the shimmer is hidden.
     */
    private void initAd() {
        if (populate) {return;}
        if (AdConfig.getInstance().native_onboarding != null) {
            if (shimmer != null) {
                shimmer.setVisibility(View.VISIBLE);
                AdMob.getInstance().populateNativeAdView(this,AdConfig.getInstance().native_onboarding, frAd, shimmer, R.layout.layout_native_onboarding);
                populate = true;
            }
        } else {
            shimmer.setVisibility(View.GONE);
        }
    }

}
