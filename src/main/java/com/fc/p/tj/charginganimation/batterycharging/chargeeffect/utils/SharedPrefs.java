package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.google.gson.Gson;

/**
 * App state (language, ad times, flags) kept as Gson JSON in the private "app_state" preferences.
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "app_state";
    private static SharedPrefs instance;
    private final Gson gson = new Gson();

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return App.self().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        prefs().edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * Null when the key was never stored.
     */
    public <T> T get(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
