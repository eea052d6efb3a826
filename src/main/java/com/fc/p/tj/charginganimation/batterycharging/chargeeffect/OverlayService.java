package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * A started service that records overlay visibility in the "TrueJoy" preferences and notifies
 * listeners. OverlayLayout closes when it is told false.
 */
public class OverlayService extends Service {
    /**
     * Starts from the stored "isOverlayVisible" whenever the service is created, so a hide request
     * still closes an overlay shown before the service was killed.
     */
    private boolean isOverlayVisible = false;
    public static final String EXTRA_SHOW_OVERLAY = "show_overlay";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("TrueJoy", MODE_PRIVATE);
        isOverlayVisible = sharedPreferences.getBoolean("isOverlayVisible", false);
        editor = sharedPreferences.edit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without the extra, including a null intent, are ignored.
        if (intent != null && intent.hasExtra(EXTRA_SHOW_OVERLAY)) {
            boolean showOverlay = intent.getBooleanExtra(EXTRA_SHOW_OVERLAY, false);

            // Only real changes are saved and announced. Repeating the current value does nothing.
            if (showOverlay && !isOverlayVisible) {
                isOverlayVisible = true;
                editor.putBoolean("isOverlayVisible",true);
                editor.apply();

                // Notify listeners about the change using a custom method
                SharedPreferencesManager.getInstance().notifyListeners("isOverlayVisible", true);

            } else if (!showOverlay && isOverlayVisible) {
                isOverlayVisible = false;
                editor.putBoolean("isOverlayVisible",false);
                editor.apply();

                // Notify listeners about the change using a custom method
                SharedPreferencesManager.getInstance().notifyListeners("isOverlayVisible", false);

            }
        }
        // Don't restart the service if it gets killed
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started service, so return null
        return null;
    }
}
