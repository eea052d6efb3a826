/*
 * Holds one lazily created instance whose init starts the Adjust SDK in the production
 * environment, logging only warnings and above.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.tracking;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

public class AdjustManager {

    private static AdjustManager sInstance;

    public static AdjustManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdjustManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.WARN);
        // Starts the SDK with this config. Each init call passes a new config to Adjust.onCreate.
        Adjust.onCreate(config);
    }
}
