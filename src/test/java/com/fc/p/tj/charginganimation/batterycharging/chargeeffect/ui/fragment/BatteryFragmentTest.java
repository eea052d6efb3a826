/*
 * Checks that BatteryFragment, hosted alone in a plain AppCompatActivity, fills every battery
 * field from one ACTION_BATTERY_CHANGED broadcast. show() sets the BatteryManager charge counter
 * and capacity percent first, adds the fragment synchronously and then sends the sticky intent.
 * The two tests differ only in the capacity percent, which decides whether a capacity figure or
 * "unknown" appears.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.yangp.ypwaveview.YPWaveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBatteryManager;
import org.robolectric.shadows.ShadowLooper;

/** BatteryFragment, hosted in a plain activity, fills its views from ACTION_BATTERY_CHANGED. */
@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {

    @Test
    public void fillsBatteryDetails() {
        AppCompatActivity host = show(85);

        // Level 45 over scale 100 is shown with one decimal place.
        assertEquals("45.0%", text(host, R.id.batteryLevelTxt));
        assertEquals(45, ((YPWaveView) host.findViewById(R.id.waveView)).getProgress());
        assertEquals(host.getString(R.string.charging), text(host, R.id.batteryStateTxt));
        // EXTRA_TEMPERATURE is in tenths of a degree, so 312 becomes 31.2 °C.
        assertEquals("31.2 °C", text(host, R.id.temperatureText));
        assertEquals("4100.0 mV", text(host, R.id.voltageText));
        assertEquals(host.getString(R.string.good), text(host, R.id.healthText));
        assertEquals("Li-ion", text(host, R.id.technologyText));
        // The charge counter is divided by the capacity percent in integer arithmetic and then
        // multiplied by 100. With a counter of 3000000 and a capacity of 85, 3000000 / 85 = 35294,
        // and 35294 × 100 = 3529400.
        assertEquals("3529400", text(host, R.id.capacityText));
        assertEquals(host.getString(R.string.usb), text(host, R.id.chargingTypeText));
    }

    @Test
    public void capacityReportedAsZeroShowsUnknown() {
        // A capacity of 0 percent cannot serve as a divisor, so the field shows the unknown string
        // instead.
        AppCompatActivity host = show(0);
        assertEquals(host.getString(R.string.unknown), text(host, R.id.capacityText));
    }

    /**
     * Builds a host activity whose BatteryManager reports the given capacity percent and returns
     * it after the broadcast has been handled.
     */
    private static AppCompatActivity show(int capacityPercent) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBatteryManager battery = shadowOf(app.getSystemService(BatteryManager.class));
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000000);
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, capacityPercent);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment and creates its views synchronously, so they are in
        // place before the broadcast.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BatteryFragment()).commitNow();
        // Sent once the views exist: Robolectric hands a sticky intent over inside registerReceiver.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // Runs the receiver work queued on the main looper so that the views are filled before the
        // assertions.
        ShadowLooper.idleMainLooper();
        return host;
    }

    private static String text(AppCompatActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
