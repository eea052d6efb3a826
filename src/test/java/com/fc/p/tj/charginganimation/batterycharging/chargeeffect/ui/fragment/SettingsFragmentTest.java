/*
 * Drives the Settings page inside a built MainActivity, found through the ViewPager2 fragment tag.
 * It checks that the simple switches write their preference keys, that the colour picker saves a
 * confirmed colour and repaints its button, and that the overlay and battery-optimisation switches
 * start requests 123 and 124. When those results come back, the switch and its preference follow
 * the grant reported by the system services. setUp clears the overlay grant, so the overlay switch
 * starts off.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.LayoutPass;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.device.DeviceActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The Settings page as MainActivity hosts it, with the grants synced on results 123 and 124. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private View settings;

    @Before
    public void setUp() {
        // Overlay drawing is denied from the start, so the overlay switch begins unchecked and the
        // refusal case holds.
        ShadowSettings.setCanDrawOverlays(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutPass.run(main);
        // FragmentStateAdapter tags each fragment "f" plus its item id, so "f2" is the page at
        // index 2.
        settings = main.getSupportFragmentManager().findFragmentByTag("f2").requireView();
    }

    @Test
    public void switchesWriteTheirKeysAndDeviceInfoOpens() {
        settings.findViewById(R.id.enableAnimationSwitch).performClick();
        settings.findViewById(R.id.hideBatteryPercentageSwitch).performClick();
        // One click flips each switch from its default: enableAnimation goes from true to false,
        // and hideBatteryPercentage from false to true.
        assertFalse(prefs().getBoolean("enableAnimation", true));
        assertTrue(prefs().getBoolean("hideBatteryPercentage", false));

        settings.findViewById(R.id.deviceBtn).performClick();
        assertEquals(DeviceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmedTextColorIsSaved() {
        View button = settings.findViewById(R.id.textColorBtn);
        button.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        picker.setPureColor(Color.RED);
        // Passing true as the from-user flag lets the dialog's listener take the colour before the
        // positive button confirms it.
        picker.fireColorListener(Color.RED, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, prefs().getInt("textColor", Color.WHITE));
        assertEquals(Color.RED, ((ColorDrawable) button.getBackground()).getColor());
    }

    @Test
    public void overlaySwitchAsksAndIsSyncedOnRefusal() {
        CompoundButton overlay = settings.findViewById(R.id.overlayPermissionSwitch);
        overlay.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(123, request.requestCode);

        // Cancelled with the overlay still denied: the switch goes back to unchecked and the
        // preference becomes false.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(overlay.isChecked());
        assertFalse(prefs().getBoolean("canDrawOverlay", true));
    }

    @Test
    public void keepAliveSwitchAsksAndIsSyncedOnGrant() {
        CompoundButton keepAlive = settings.findViewById(R.id.keepServiceAliveSwitch);
        keepAlive.performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), request.intent.getData());
        assertEquals(124, request.requestCode);

        // Unchecked by hand, so the checked state seen afterwards can only come from handling the
        // result.
        keepAlive.setChecked(false);
        // Grants the exemption in the shadow PowerManager; the switch state is taken from this
        // grant when the result arrives.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(keepAlive.isChecked());
        assertTrue(prefs().getBoolean("keepServiceAlive", false));

        // Turned off while the exemption holds: the switch shows the grant again.
        keepAlive.performClick();
        assertTrue(keepAlive.isChecked());
        assertTrue(prefs().getBoolean("keepServiceAlive", false));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);
    }

    /**
     * Depth-first search of the view tree that returns the first view of the given type in
     * pre-order, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
