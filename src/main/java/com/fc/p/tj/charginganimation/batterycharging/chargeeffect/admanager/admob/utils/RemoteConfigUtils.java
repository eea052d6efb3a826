/*
 * Wraps Firebase Remote Config behind a lazily created single instance. init stores a listener and
 * starts the fetch, and get then reads boolean flags by key. The fetch sets a shared completed
 * flag and calls the listener when it ends, whether it succeeded or failed. Callers should
 * therefore wait for loadSuccess before trusting get. Until then, or if init was never called, get
 * answers false.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigUtils {

    private static RemoteConfigUtils instance;
    /**
     * Static and public, and set by init. It stays null until init runs, which get tolerates
     * because it checks completed first.
     */
    public static FirebaseRemoteConfig remoteConfig;
    public static Listener mlistener;
    /**
     * Turns true only in the fetch completion callback and is never reset, even if init runs
     * again.
     */
    private static boolean completed = false;

    /**
     * Each key's string value is the same text as its constant's name.
     */
    public static final String NATIVE_ONBOARDING = "NATIVE_ONBOARDING";
    public static final String NATIVE_LANGUAGE = "NATIVE_LANGUAGE";
    public static final String NATIVE_HOME = "NATIVE_HOME";
    public static final String NATIVE_THEME = "NATIVE_THEME";
    public static final String NATIVE_PREMIUM_THEME = "NATIVE_PREMIUM_THEME";
    public static final String INTER_APPLY_FREE = "INTER_APPLY_FREE";
    public static final String REWARD_TEMPLATE = "REWARD_TEMPLATE";
    public static final String NATIVE_CALL_ICON = "NATIVE_CALL_ICON";
    public static final String BANNER_SUCCESS = "BANNER_SUCCESS";

    public static final String INTER_SPLASH = "INTER_SPLASH";
    public static final String APP_OPEN_RESUME = "APP_OPEN_RESUME";

    public static final String INTERSTITIAL_CLICK = "INTERSTITIAL_CLICK";
    public static final String INTERSTITIAL_CATEGORY = "INTERSTITIAL_CATEGORY";
    public static final String INTERSTITIAL_NAVIGATION = "INTERSTITIAL_NAVIGATION";

    public static final String COLLAPSIBLE_BANNER_HOME = "COLLAPSIBLE_BANNER_HOME";
    public static final String INTER_BACK_HOME = "INTER_BACK_HOME";

    public static RemoteConfigUtils getInstance() {
        if (instance == null) {
            instance = new RemoteConfigUtils();
        }
        return instance;
    }


    public void init(Listener listener){
        // The field is static, so although it is assigned through the instance, a later init
        // replaces the listener for every caller.
        this.mlistener = listener;
        remoteConfig = getRemoteConfig();
    }


    @SuppressLint("RestrictedApi")
    private FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig mRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A value fetched within the last 3600 s (one hour) is reused instead of going back to the
        // network. A fetch that takes over 5 s gives up, and the defaults stay.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setFetchTimeoutInSeconds(5)
                .build();

        mRemoteConfig.setConfigSettingsAsync(configSettings);
        // Defaults come from the remote_config_defaults XML resource, so a key that is not fetched
        // falls back to the value in that resource.
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        mRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        LogUtils.d("Firebase Remote Config loaded");
                    } else {
                        LogUtils.d("Firebase Remote Config load failed");
                    }
                    // Set on failure too, so completed means the attempt ended, not that fresh
                    // values arrived. The listener fires in both cases.
                    completed = true;
                    if (mlistener != null)
                        mlistener.loadSuccess();
                });

        return mRemoteConfig;
    }

    public interface Listener {
        void loadSuccess();
    }

    /**
     * Returns false before the fetch completes and when reading the key throws. Otherwise it
     * returns the Firebase boolean for key, as in get(INTER_SPLASH).
     */
    public boolean get(String key) {
        try {
            if (completed)
            return remoteConfig.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
