package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener;

/**
 * Hears the boolean changes that SharedPreferencesManager announces, by key.
 */
public interface SharedPreferencesChangeListener {
    void onSharedPreferencesChanged(String key, boolean value);
}
