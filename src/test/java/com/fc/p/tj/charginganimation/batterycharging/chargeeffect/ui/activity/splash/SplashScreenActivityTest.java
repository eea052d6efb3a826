/*
 * Robolectric tests of the launcher screen's timed hand-off. A first launch shows the splash for a
 * delay, then records that consent was asked, opens the language screen and finishes itself. A
 * second launch, with that preference already saved, goes straight to MainActivity. Closing the
 * splash before the delay ends must start nothing and write nothing. Each test resets the static
 * splashLoaded flag first, because both tests depend on it.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.changelanguage.ChangeLanguageActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The launcher waits, gathers consent, opens the language screen; a second launch opens Main. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The flag is static, so its value would otherwise carry over from an earlier test;
        // clearing it makes every test begin as a fresh first launch.
        ReflectionHelpers.setStaticField(SplashScreenActivity.class, "splashLoaded", false);
    }

    @Test
    public void firstLaunchWaitsThenLanguageSecondLaunchGoesToMain() {
        Activity splash = launch();
        // 4900 ms is just short of the delay, so nothing has started yet and the consent key is
        // still unset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SharedPrefs.getInstance().get("isConsentRequested", Boolean.class));

        // One more second brings the total to 5900 ms, which is past the delay. The hand-off
        // therefore happens between 4.9 s and 5.9 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SharedPrefs.getInstance().get("isConsentRequested", Boolean.class));
        assertEquals(ChangeLanguageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The consent key is now true, so this launch opens MainActivity without any idling.
        Activity again = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashClosedWithinTheDelayOpensNothing() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity is destroyed well inside the delay. Idling six seconds afterwards shows
        // that the pending step never runs once the screen is gone.
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SharedPrefs.getInstance().get("isConsentRequested", Boolean.class));
    }

    private Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher entry is the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    }
}
