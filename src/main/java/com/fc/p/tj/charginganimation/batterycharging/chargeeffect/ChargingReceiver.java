/*
 * Maps each broadcast it receives to at most one show-or-hide request. A battery change follows
 * the plug state, and screen off always hides. Screen on shows only if the current battery
 * broadcast reports power connected; otherwise it sends nothing. Each request reaches
 * OverlayService as a started-service intent carrying EXTRA_SHOW_OVERLAY.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

/**
 * Turns battery and screen broadcasts into show or hide requests for OverlayService: shown while
 * plugged in, hidden when unplugged or when the screen goes off.
 */
public class ChargingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            sendShowOverlay(context, isPlugged(intent));
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            sendShowOverlay(context, false);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // A null receiver returns the current sticky battery broadcast without registering
            // anything, which reads the plug state on demand.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null && isPlugged(battery)) {
                sendShowOverlay(context, true);
            }
        }
    }

    private static boolean isPlugged(Intent battery) {
        // EXTRA_PLUGGED is 0 on battery and nonzero for any power source, so AC, USB and wireless
        // all count as plugged.
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    private static void sendShowOverlay(Context context, boolean show) {
        Log.d("Charging", "ChargingReceiver show overlay " + show);
        Intent service = new Intent(context, OverlayService.class);
        service.putExtra(OverlayService.EXTRA_SHOW_OVERLAY, show);
        context.startService(service);
    }
}
