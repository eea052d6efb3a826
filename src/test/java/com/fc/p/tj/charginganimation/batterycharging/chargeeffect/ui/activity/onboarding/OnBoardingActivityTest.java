/*
 * Drives the onboarding slider. Each Next click moves one page forward until the last page, where
 * the button reads "Get started" and the next click leaves the activity. Where it goes depends on
 * the overlay permission set through ShadowSettings before start: without it GrantPermission
 * opens, with it MainActivity. start() runs a layout pass so that the slider and buttons are ready
 * for clicks. On both paths the activity finishes after starting the next screen.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.LayoutPass;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.GrantPermission;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Next slides on to "Get started"; leaving goes to GrantPermission or, with the overlay grant, Main. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nextSlidesThenLastNextOpensGrantPermissionWithoutOverlay() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = start();
        Button next = activity.findViewById(R.id.nextBtn);
        SliderView slider = activity.findViewById(R.id.imageSlider);
        // Two clicks move from page 0 to page 2, the last page.
        next.performClick();
        next.performClick();
        assertEquals(2, slider.getCurrentPagePosition());
        // No activity has started yet, because Next before the last page only slides.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.get_started), next.getText().toString());

        // On the last page, this click leaves the activity.
        next.performClick();
        assertEquals(GrantPermission.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensMainWhenOverlayGranted() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = start();
        // Skip leaves from the first page without sliding.
        activity.findViewById(R.id.skipBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static Activity start() {
        Activity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        LayoutPass.run(activity);
        return activity;
    }
}
