/*
 * Checks how remote config flags reach the ad code: RemoteConfigUtils.init runs its callback once
 * loading finishes, and AdConfig reads the flags before it asks for an interstitial. The main
 * looper is driven by hand, so an init or a load completes only after idleMainLooper. Flag values
 * are written straight into the private values map of the shared FirebaseRemoteConfig through
 * reflection. Whether an interstitial was requested is read back from the log, because the failure
 * line appears only after a request.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Remote config flags as the ad placements read them. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUtilsTest {

    /** Puts the defaults back for the tests that follow in this process. */
    @After
    public void restoreDefaults() {
        // Runs init with a no-op callback, and idles the looper so that its completion runs before
        // the next test starts.
        RemoteConfigUtils.getInstance().init(() -> { });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flagReadInsideLoadSuccessAnswersFromTheConfig() {
        // Clearing the static completed field makes this init start from a not-yet-completed
        // state, so the callback sees the value read at the moment loading finishes.
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "completed", false);
        // A one-element array lets the lambda store its result, since a lambda can only capture
        // effectively final locals.
        Boolean[] seen = new Boolean[1];
        RemoteConfigUtils.getInstance().init(() -> seen[0] = RemoteConfigUtils.getInstance().get("INTER_SPLASH"));
        ShadowLooper.idleMainLooper();
        // TRUE means INTER_SPLASH already answers with its config value inside the success
        // callback.
        assertEquals(Boolean.TRUE, seen[0]);
    }

    @Test
    public void applyFreeInterstitialLoadsByItsOwnFlag() {
        // Resets at the start as well, so this test begins from the defaults even when it runs
        // first in the process.
        restoreDefaults();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Only INTER_APPLY_FREE is true here, so a request shows that loadInterstitialApplyFree
        // follows that flag and not INTER_BACK_HOME.
        flags(false, true);
        AdConfig.getInstance().loadInterstitialApplyFree(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(interstitialRequested());

        // Clearing the log keeps the failure line from the first load from counting for the second
        // check.
        ShadowLog.clear();
        // The flags are swapped: with INTER_APPLY_FREE false, no request and so no failure log is
        // expected, even though INTER_BACK_HOME is true.
        flags(true, false);
        AdConfig.getInstance().loadInterstitialApplyFree(activity);
        ShadowLooper.idleMainLooper();
        assertFalse(interstitialRequested());
    }

    private static void flags(boolean backHome, boolean applyFree) {
        // Values are stored as the strings "true" or "false", and later reads of the same instance
        // see them.
        Map<String, String> values = ReflectionHelpers.getField(FirebaseRemoteConfig.getInstance(), "values");
        values.put("INTER_BACK_HOME", String.valueOf(backHome));
        values.put("INTER_APPLY_FREE", String.valueOf(applyFree));
    }

    /** The stand-in SDK never fills, so each request ends in AdMob's failure log. */
    private static boolean interstitialRequested() {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Interstitial failed"));
    }
}
