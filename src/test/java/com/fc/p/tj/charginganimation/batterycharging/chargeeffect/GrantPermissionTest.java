/*
 * Builds GrantPermission, clicks its grant button, and captures the for-result request it starts.
 * That request must be the overlay-permission settings screen for this package, with request code
 * 123. The test then answers it through the shadow activity. ShadowSettings.setCanDrawOverlays
 * sets what the overlay check reports. The tests change it together with the result code, so a
 * granted OK result and a refused cancelled result are the two paths covered. On the granted path,
 * and on the continue button when the grant already exists, the test expects three things:
 * canDrawOverlay stored as true in SharedPrefs, MainActivity started, and the activity finishing.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.provider.Settings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The tap asks for the overlay grant (123); granted opens Main, refused stays. */
@RunWith(RobolectricTestRunner.class)
public class GrantPermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapAsksOverlayAndGrantedOpensMain() {
        ShadowSettings.setCanDrawOverlays(false);
        GrantPermission activity = Robolectric.buildActivity(GrantPermission.class).setup().get();
        ShadowActivity.IntentForResult request = ask(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The data must be a package URI built from this application's own package name.
        assertEquals(Uri.parse("package:" + app.getPackageName()), request.intent.getData());
        assertEquals(123, request.requestCode);

        // The grant is switched on before the result arrives, the way the settings screen would
        // leave it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(SharedPrefs.getInstance().get("canDrawOverlay", Boolean.class));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedStays() {
        ShadowSettings.setCanDrawOverlays(false);
        GrantPermission activity = Robolectric.buildActivity(GrantPermission.class).setup().get();
        ShadowActivity.IntentForResult request = ask(activity);
        // Drops any activity started during setup, so the later null check sees only what the
        // cancelled result starts.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Null here, rather than false, shows that the refusal wrote nothing to SharedPrefs.
        assertNull(SharedPrefs.getInstance().get("canDrawOverlay", Boolean.class));
    }

    @Test
    public void continueWhileGrantedOpensMain() {
        ShadowSettings.setCanDrawOverlays(true);
        GrantPermission activity = Robolectric.buildActivity(GrantPermission.class).setup().get();
        // No settings round trip happens here: the grant already exists when the continue button
        // is pressed.
        activity.findViewById(R.id.continueBtn).performClick();
        assertTrue(SharedPrefs.getInstance().get("canDrawOverlay", Boolean.class));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Shared by the first two tests: it clicks the grant button and returns the request that click
     * queued, or null if none was started.
     */
    private static ShadowActivity.IntentForResult ask(Activity activity) {
        activity.findViewById(R.id.grantBtn).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
