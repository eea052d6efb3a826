/*
 * Turns the catalogue JSON into AnimationCategory objects with Gson. The list type is given
 * through a TypeToken because generic types are erased at runtime.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.loader;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationCategory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the catalogue JSON: an array of {"name", "content": [AnimationItem fields]}.
 */
public class AnimationLoader {

    /**
     * Null, blank or invalid JSON gives an empty list.
     */
    public List<AnimationCategory> loadAnimationsFromJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<AnimationCategory> categories = new Gson().fromJson(json, new TypeToken<List<AnimationCategory>>() {}.getType());
            // Gson returns null for the literal JSON null, so that input also becomes an empty
            // list.
            return categories != null ? categories : new ArrayList<>();
        } catch (JsonParseException e) {
            LogUtils.d("Invalid animations JSON: " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
