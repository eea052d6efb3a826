/*
 * Fans boolean preference changes out to registered listeners. It only relays what notifyListeners
 * is given and never reads or writes preferences itself.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.SharedPreferencesChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners that OverlayService tells about preference changes it makes.
 */
public class SharedPreferencesManager {

    private static SharedPreferencesManager instance;
    /**
     * Copy-on-write, so each notifyListeners pass walks a snapshot. A listener can therefore add
     * or remove listeners during a notification without a ConcurrentModificationException.
     */
    private final List<SharedPreferencesChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesManager();
        }
        return instance;
    }

    public void addListener(SharedPreferencesChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SharedPreferencesChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(String key, boolean value) {
        for (SharedPreferencesChangeListener listener : listeners) {
            listener.onSharedPreferencesChanged(key, value);
        }
    }
}
