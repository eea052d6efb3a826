/*
 * Calls ChargingReceiver.onReceive directly with battery and screen broadcasts. It then reads
 * back, through Robolectric's shadow of the application, the start-service intent the receiver
 * queued for OverlayService, and checks whether that intent asks to show or hide the overlay. A
 * screen-on broadcast carries no plug state, so the two screen-on tests first post a sticky
 * battery intent for the receiver to find.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ChargingReceiver: which show/hide request each battery or screen broadcast sends to OverlayService. */
@RunWith(RobolectricTestRunner.class)
public class ChargingReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent battery(int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    private void receive(Intent intent) {
        new ChargingReceiver().onReceive(app, intent);
    }

    /**
     * The default given to getBooleanExtra is the opposite of the expected value, so an intent
     * without the extra fails the check rather than passing by chance.
     */
    private void assertSent(boolean show) {
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), sent.getComponent().getClassName());
        assertEquals(show, sent.getBooleanExtra(OverlayService.EXTRA_SHOW_OVERLAY, !show));
    }

    @Test
    public void pluggedShows() {
        receive(battery(BatteryManager.BATTERY_PLUGGED_USB));
        assertSent(true);
    }

    @Test
    public void unpluggedHides() {
        // A plug value of 0 means no power source, and the test expects a hide request.
        receive(battery(0));
        assertSent(false);
    }

    @Test
    public void screenOffHides() {
        receive(new Intent(Intent.ACTION_SCREEN_OFF));
        assertSent(false);
    }

    @Test
    public void screenOnWhilePluggedShows() {
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_PLUGGED_AC));
        receive(new Intent(Intent.ACTION_SCREEN_ON));
        assertSent(true);
    }

    @Test
    public void screenOnWhileUnpluggedSendsNothing() {
        app.sendStickyBroadcast(battery(0));
        receive(new Intent(Intent.ACTION_SCREEN_ON));
        // With the sticky battery state unplugged, the receiver is expected to start nothing at
        // all, not even a hide.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
