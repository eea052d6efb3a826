/*
 * Main screen of the charging-animation app. It hosts three pages (home, downloaded, settings) in
 * a ViewPager2 kept in step with a bottom navigation bar. It also forces night mode, registers a
 * ChargingReceiver for battery and screen broadcasts, and starts the overlay activity when a
 * shared-preference flag turns on. Static fields expose the downloader, database helper and
 * overlay window objects to other code. Page switches and item clicks are gated by AdMob timer
 * checks: when a check returns true, the action is deferred into an interstitial's onNextAction
 * callback, which clears the used ad, reloads it and then performs the action. onDestroy undoes
 * the registrations made in onCreate.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ChargingReceiver;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.OverlayLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.SharedPreferencesManager;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.ViewPager2Adapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.BuildConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.ItemClickListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.SharedPreferencesChangeListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview.AnimationPreview;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment.DownloadedFragment;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment.HomeFragment;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment.SettingsFragment;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.DownloadDatabaseHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.FileDownloader;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity implements SharedPreferencesChangeListener {
    BottomNavigationView bottomNavigationView;
    /**
     * initViewPager replaces these three instances with new ones, so the pager, the navigation
     * listener and the result forwarding in onActivityResult all use the instances created there.
     */
    HomeFragment homeFragment = new HomeFragment();
    DownloadedFragment downloadedFragment = new DownloadedFragment();
    SettingsFragment settingsFragment = new SettingsFragment();

    Fragment selected = homeFragment;
    private ViewPager2 mViewPager2;
    private FrameLayout bannerContainer;
    private AdView mAdView;
    private ChargingReceiver chargingReceiver;

    /**
     * Static so other classes can reach them without this activity; each onCreate overwrites them
     * with new instances bound to the application context.
     */
    public static FileDownloader fileDownloader;
    public static DownloadDatabaseHelper dbHelper;
    /**
     * Nothing in this class assigns a window manager or view here; removeOverlay is the only code
     * in it that reads them.
     */
    public static WindowManager windowManager;
    public static View overlayView;

    /**
     * Acts only when both statics are set, and nulls overlayView after removal, so a second call
     * (for example from onDestroy after an earlier removal) does nothing instead of removing the
     * same view twice.
     */
    public static void removeOverlay() {
        if (windowManager != null && overlayView != null) {
            windowManager.removeView(overlayView);
            overlayView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("Charging", "onCreate MainActivity");
        App.self().ShowSubscriptionUI(this);

        // Must follow setContentView, because initViewPager looks up the pager and navigation bar
        // by id.
        initViewPager();
        App.self().IsPremium();

        // From Android 12 the dark theme is requested for this app through UiModeManager; older
        // versions set AppCompatDelegate's process-wide default instead. Both branches force night
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UiModeManager uiModeManager = getSystemService(UiModeManager.class);
            if (uiModeManager != null) {
                uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // Register receiver
        chargingReceiver = new ChargingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);

        // From Android 13 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED still receives these system broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chargingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chargingReceiver, filter);
        }

        // Paired with removeListener in onDestroy, so preference callbacks stop when this activity
        // is destroyed.
        SharedPreferencesManager.getInstance().addListener(this);
        // onRecyclerItemClickListener is declared below, but field initializers run at
        // construction, before onCreate, so it is not null here.
        fileDownloader = new FileDownloader(getApplicationContext(), onRecyclerItemClickListener);
        dbHelper = new DownloadDatabaseHelper(getApplicationContext());

        //Admob
        AdConfig.getInstance().loadInterstitialBackHome(this);
        AdConfig.getInstance().loadInterstitialClick(this);
        AdConfig.getInstance().loadInterstitialNavigation(MainActivity.this);
        AdConfig.getInstance().loadInterstitialScreenCategory(MainActivity.this);

        // The remote-config flag picks the banner: a collapsible banner anchored at the bottom
        // when true, otherwise the native template view is hidden.
        if (RemoteConfigUtils.getInstance().get("COLLAPSIBLE_BANNER_HOME")) {
            AdMob.getInstance().loadCollapsibleBanner(this, BuildConfig.Banner_home, "bottom", new AdCallback() {

            });
        } else {
            TemplateView bannerView = findViewById(R.id.bannerView);
            bannerView.setVisibility(View.GONE);
        }
    }


    /**
     * Starts the activity from the given context rather than from this activity.
     */
    public void startNewActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    @Override
    public void onSharedPreferencesChanged(String key, boolean value) {
        // Only the isOverlayVisible key is handled. The animation switch is read from the
        // "TrueJoy" preferences, where a missing value counts as enabled. Overlay, read and write
        // permissions must all be granted; none is requested here, and a missing one returns
        // silently. The overlay starts only when value is true, so false does nothing.
        if (key.equals("isOverlayVisible")) {
            boolean isAnimationEnabled = getSharedPreferences("TrueJoy", MODE_PRIVATE).getBoolean("enableAnimation", true);
            if (isAnimationEnabled) {
                if (!PermissionHelper.isOverlayPermissionGranted(getApplicationContext())) {
                    return;
                }
                if (!PermissionHelper.hasReadPermission(getApplicationContext())) {
                    return;
                }

                if (!PermissionHelper.hasWritePermission(getApplicationContext())) {
                    return;
                }

                Log.d("Charging", "call startNewActivity");
                if (value) {
                    startNewActivity(MainActivity.this, OverlayLayout.class);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 212 shows the back-home interstitial. Every other code is forwarded to both
        // the home and settings fragments, which each decide whether the result is theirs.
        if (requestCode == 212) {
            // Held false while the ad is shown and set back to true in onNextAction.
            AdMob.getInstance().openActivityAfterShowInterAds = false;
            AdMob.getInstance().forceShowInterstitial(MainActivity.this, AdConfig.getInstance().Interstitial_back_home, new AdCallback() {
                @Override
                public void onNextAction() {
                    super.onNextAction();
                    // The shown ad is cleared before reloading, so the next show uses a freshly
                    // loaded ad.
                    AdConfig.getInstance().Interstitial_back_home = null;
                    AdConfig.getInstance().loadInterstitialBackHome(MainActivity.this);
                    AdMob.getInstance().openActivityAfterShowInterAds = true;
                }
            });
        } else {
            if (homeFragment != null) {
                homeFragment.onActivityResultCustom(requestCode, resultCode, data);
            }
            if (settingsFragment != null) {
                settingsFragment.onActivityResultCustom(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("Charging", "onDestroy MainActivity");

        // The overlay, preference listener and receiver registered in onCreate are released before
        // super.onDestroy. unregisterReceiver throws if the receiver is not registered, which is
        // why it pairs with the unconditional registration in onCreate.
        removeOverlay();
        SharedPreferencesManager.getInstance().removeListener(this);
        unregisterReceiver(chargingReceiver);
        // Closes the static downloader, which holds the instance created by this activity's
        // onCreate.
        fileDownloader.Close();
        super.onDestroy();
    }

    private void initViewPager() {
        mViewPager2 = findViewById(R.id.view_pager2);
        FragmentManager fm = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        homeFragment = new HomeFragment();
        downloadedFragment = new DownloadedFragment();
        settingsFragment = new SettingsFragment();

        // The order of addFragment calls fixes page positions 0, 1 and 2, and both listeners below
        // rely on it. The menu items must follow the same order, since onPageSelected maps a
        // position to the menu item at that index.
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(fm, lifecycle);
        viewPager2Adapter.addFragment(homeFragment);
        viewPager2Adapter.addFragment(downloadedFragment);
        viewPager2Adapter.addFragment(settingsFragment);
        mViewPager2.setAdapter(viewPager2Adapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        mViewPager2.setOffscreenPageLimit(3);

        BottomNavigationView bottomNavigationView = findViewById(R.id.activity_main_bottom_navigation_view);
        // Removes the view's own inset handling, so it no longer adjusts itself for system window
        // insets.
        bottomNavigationView.setOnApplyWindowInsetsListener(null);

        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe selects the menu item at the same index; for example, swiping to page 2
                // selects the third menu item.
                bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(position).getItemId());
            }
        });


        bottomNavigationView.setOnItemSelectedListener(item -> {
            // When the timer check is false the page switches at once. Returning true marks the
            // tapped item as selected; an unknown id returns false and leaves the selection
            // unchanged.
            if (!AdMob.getInstance().timeIsGreater20SNavigation()) {
                if (item.getItemId() == R.id.home_fragment) {
                    mViewPager2.setCurrentItem(0);
                    return true;
                } else if (item.getItemId() == R.id.downloaded_fragment) {
                    // The downloaded page is refreshed before it is shown, so it reflects
                    // downloads made since it was created.
                    downloadedFragment.refreshContent();
                    mViewPager2.setCurrentItem(1);
                    return true;
                } else if (item.getItemId() == R.id.settings_fragment) {
                    mViewPager2.setCurrentItem(2);
                    return true;
                }
                return false;
            } else {
                // Otherwise the interstitial is shown first and the page switch happens only in
                // onNextAction, while the listener returns true at once so the tapped item is
                // highlighted during the ad.
                AdMob.getInstance().openActivityAfterShowInterAds = false;
                AdMob.getInstance().forceShowInterstitial(MainActivity.this, AdConfig.getInstance().Interstitial_navigation, new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        AdConfig.getInstance().Interstitial_navigation = null;
                        // Stores the time the ad finished under TIME_ADS_INTER_NAVIGATION before
                        // the next ad is loaded.
                        SharedPrefs.getInstance().put("TIME_ADS_INTER_NAVIGATION", System.currentTimeMillis());
                        AdConfig.getInstance().loadInterstitialNavigation(MainActivity.this);
                        AdMob.getInstance().openActivityAfterShowInterAds = true;
                        if (item.getItemId() == R.id.home_fragment) {
                            mViewPager2.setCurrentItem(0);
                        } else if (item.getItemId() == R.id.downloaded_fragment) {
                            downloadedFragment.refreshContent();
                            mViewPager2.setCurrentItem(1);
                        } else if (item.getItemId() == R.id.settings_fragment) {
                            mViewPager2.setCurrentItem(2);
                        }
                    }
                });

                return true;
            }
        });
    }


    /**
     * Passed to FileDownloader in onCreate; a field initializer, so it exists before onCreate
     * runs. A click checks read and then write permission. A missing permission triggers its
     * request and returns, so after granting it the user must tap again to open the preview.
     */
    private final ItemClickListener<AnimationItem> onRecyclerItemClickListener = new ItemClickListener<AnimationItem>() {
        @Override
        public void onClickItem(final int position, final AnimationItem item) {

            if (!AdMob.getInstance().timeIsGreater20S()) {
                if (!PermissionHelper.hasReadPermission(getApplicationContext())) {
                    PermissionHelper.requestReadPermission(MainActivity.this);
                    return;
                }

                if (!PermissionHelper.hasWritePermission(getApplicationContext())) {
                    PermissionHelper.requestWritePermission(MainActivity.this);
                    return;
                }

                // A null item passes the permission checks but opens nothing.
                if (item != null) {
                    Intent intent = new Intent(MainActivity.this, AnimationPreview.class);
                    intent.putExtra("animationItem", item);
                    startActivity(intent);
                }
            } else {
                // Same flow behind the click interstitial. The permission checks and the preview
                // launch run only in onNextAction, after the ad.
                AdMob.getInstance().openActivityAfterShowInterAds = false;
                AdMob.getInstance().forceShowInterstitial(MainActivity.this, AdConfig.getInstance().Interstitial_click, new AdCallback() {
                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        AdConfig.getInstance().Interstitial_click = null;
                        // Stores the finish time under TIME_ADS_INTER_CLICK before the click ad is
                        // reloaded.
                        SharedPrefs.getInstance().put("TIME_ADS_INTER_CLICK", System.currentTimeMillis());
                        AdConfig.getInstance().loadInterstitialClick(MainActivity.this);
                        AdMob.getInstance().openActivityAfterShowInterAds = true;
                        if (!PermissionHelper.hasReadPermission(getApplicationContext())) {
                            PermissionHelper.requestReadPermission(MainActivity.this);
                            return;
                        }

                        if (!PermissionHelper.hasWritePermission(getApplicationContext())) {
                            PermissionHelper.requestWritePermission(MainActivity.this);
                            return;
                        }

                        if (item != null) {
                            Intent intent = new Intent(MainActivity.this, AnimationPreview.class);
                            intent.putExtra("animationItem", item);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so both native ads are
        // requested again each time the screen returns.
        AdConfig.getInstance().loadNativeTheme(MainActivity.this);
        AdConfig.getInstance().loadNativePremiumTheme(MainActivity.this);

    }
}
