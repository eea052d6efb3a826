/*
 * Displays build and device identifiers in text views, read from android.os.Build and from the
 * secure ANDROID_ID setting, alongside a native ad. onCreate binds every text view before
 * getSystemDetails fills them. It then binds the ad container and shimmer and registers with
 * AdConfig as the native preload listener. The ad uses the same native_premium_theme slot and
 * layout as the category screen. It is shown at once if cached or on a later onLoadNativeSuccess,
 * and the populate flag limits it to one fill. onDestroy removes the listener.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.device;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;

public class DeviceActivity extends AppCompatActivity implements AdMob.PreLoadNativeListener {
    private ImageButton backBtn;
    /**
     * Each field maps to one Build or Settings value in getSystemDetails; baseText receives a
     * fixed string rather than a system value.
     */
    private TextView brandText, deviceIdText, modelText, sdkText, idText, cpuAbiText, manufactureText,
            userText, typeText, boardText, productText, versionText, hostText, hardwareText,
            fingerPrintText, displayText, incrementalText, baseText;

    private FrameLayout frAd;
    private boolean populate;
    private ShimmerFrameLayout shimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);

        brandText = findViewById(R.id.brandText);
        deviceIdText = findViewById(R.id.deviceIdText);
        modelText = findViewById(R.id.modelText);
        idText = findViewById(R.id.idText);
        sdkText = findViewById(R.id.sdkText);
        manufactureText = findViewById(R.id.manufactureText);
        userText = findViewById(R.id.userText);
        typeText = findViewById(R.id.typeText);
        baseText = findViewById(R.id.baseText);
        incrementalText = findViewById(R.id.incrementalText);
        boardText = findViewById(R.id.boardText);
        hostText = findViewById(R.id.hostText);
        displayText = findViewById(R.id.displayText);
        hardwareText = findViewById(R.id.hardwareText);
        productText = findViewById(R.id.productText);
        cpuAbiText = findViewById(R.id.cpuAbiText);
        fingerPrintText = findViewById(R.id.fingerPrintText);
        versionText = findViewById(R.id.versionText);

        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(view -> {
            finish();
        });
        // Must follow the findViewById calls above, since it writes to every one of those fields.
        getSystemDetails();

        frAd = findViewById(R.id.fr_ads);
        shimmer = findViewById(R.id.shimmer_large);

        // Registered after frAd and shimmer are bound because the callbacks touch both.
        AdConfig.getInstance().setPreLoadNativeListener(this);
        initAd();
    }

    private void getSystemDetails() {
        brandText.setText(Build.BRAND);
        // ANDROID_ID is read from Settings.Secure through the content resolver.
        deviceIdText.setText(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        modelText.setText(Build.MODEL);
        idText.setText(Build.ID);
        // SDK_INT is converted to a String because setText(int) would treat the number as a string
        // resource id.
        sdkText.setText(String.valueOf(Build.VERSION.SDK_INT));
        manufactureText.setText(Build.MANUFACTURER);
        userText.setText(Build.USER);
        typeText.setText(Build.TYPE);
        baseText.setText("1");
        incrementalText.setText(Build.VERSION.INCREMENTAL);
        boardText.setText(Build.BOARD);
        hostText.setText(Build.HOST);
        displayText.setText(Build.DISPLAY);
        hardwareText.setText(Build.HARDWARE);
        productText.setText(Build.PRODUCT);
        cpuAbiText.setText(Build.CPU_ABI);
        fingerPrintText.setText(Build.FINGERPRINT);
        versionText.setText(Build.VERSION.RELEASE);
    }

    @Override
    protected void onDestroy() {
        AdConfig.getInstance().removePreLoadNativeListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoadNativeFail() {
        // A previously cached ad keeps the shimmer visible; it hides only when no ad is available.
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
        // A null shimmer skips the fill and leaves populate false, so a later success callback
        // retries.
        if (populate) return;
        if (AdConfig.getInstance().native_premium_theme != null) {
            if (shimmer != null) {
                shimmer.setVisibility(View.VISIBLE);
                AdMob.getInstance().populateNativeAdView(DeviceActivity.this, AdConfig.getInstance().native_premium_theme, frAd, shimmer, R.layout.layout_native_theme);
                populate = true;
            }
        } else shimmer.setVisibility(View.GONE);
    }
}
