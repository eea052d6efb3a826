/*
 * Decides the first screen after launch. On the first launch in a process, it waits five seconds,
 * gathers ad consent, and may show a splash interstitial before opening ChangeLanguageActivity.
 * While the wait runs, it starts loading remote config. The static splashLoaded flag sends later
 * launches in the same process straight to MainActivity. Separately, each onResume queries
 * subscriptions and passes purchased but unacknowledged ones to App.verifySubPurchase.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.splash;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.BuildConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.changelanguage.ChangeLanguageActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Static, so it lasts for the process; it becomes true only when the delayed task runs, so a
     * splash destroyed within the five seconds shows the layout again next time.
     */
    private static boolean splashLoaded = false;

    private boolean getConfigSuccess = false;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The androidx splash screen must be installed before super.onCreate.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        if (splashLoaded) {
            showMainActivity();
        } else {
            setContentView(R.layout.activity_splash);

            // The five-second task is cancelled in onDestroy, so consent and navigation run only
            // while this instance is alive.
            handler.postDelayed(() -> {
                splashLoaded = true;

                App.self().googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("GoogleMobileAdsConsent", String.format("%s: %s",
                                consentError.getErrorCode(),
                                consentError.getMessage()));
                    }
                    // Stored whether or not consent gathering reported an error; navigation
                    // continues either way.
                    SharedPrefs.getInstance().put("isConsentRequested", true);

                    showLanguageActivity();
                });
            }, 5000);

            // Started at the same time as the timer, so config has up to five seconds to load
            // before INTER_SPLASH is read; that read does not wait for loadSuccess.
            RemoteConfigUtils.getInstance().init(new RemoteConfigUtils.Listener() {
                @Override
                public void loadSuccess() {
                    getConfigSuccess = true;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending consent step; a recreated splash schedules its own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and asks only for subscription purchases.
        App.self().billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                (billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : list) {
                            // Pending purchases are skipped; only purchased ones not yet
                            // acknowledged go to verification.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged()) {
                                   App.self().verifySubPurchase(purchase);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Without network, with INTER_SPLASH off, or for a premium user, the activity moves on at
     * once. Otherwise it loads the splash interstitial and moves on in onNextAction. The two
     * native preloads start on every path, after navigation has been started.
     */
    private void showLanguageActivity() {
        if (AdConfig.getInstance().isNetwork(this)) {
            if (RemoteConfigUtils.getInstance().get("INTER_SPLASH") && !App.self().IsPremium()) {
                AdMob.getInstance().loadSplashInterstitialAds(this, BuildConfig.Inter_splash, 10000, 5000, new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        moveActivity();
                        LogUtils.d("loadSplashInter onNextAction");
                    }
                });
            } else {
                moveActivity();
            }
        } else {
            moveActivity();
        }
        AdConfig.getInstance().loadNativeLanguage(this);
        AdConfig.getInstance().loadNativeOnBoarding(this);
    }

    private void moveActivity() {
        // Finishing the splash keeps Back from returning to it.
        ActivityUtils.startActivity(ChangeLanguageActivity.class);
        ActivityUtils.finishActivity(this);
    }

    private void showMainActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        ActivityUtils.finishActivity(this);
    }
}
