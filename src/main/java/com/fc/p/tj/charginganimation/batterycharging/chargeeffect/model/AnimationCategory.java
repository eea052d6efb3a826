/*
 * Holds one named group of animation items; AnimationCategoryView builds it with Gson from an
 * intent extra, so its field names must match the JSON keys.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model;

import java.util.List;

public class AnimationCategory {

    private String name;
    private List<AnimationItem> content;

    public AnimationCategory(String name, List<AnimationItem> content) {
        this.name = name;
        this.content = content;
    }

    public List<AnimationItem> getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
