/*
 * Describes one animation entry: a premium flag, two media strings, a thumbnail and a type. They
 * are set by the constructor or filled by Gson as part of an AnimationCategory, and are only read
 * through getters.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model;

import java.io.Serializable;

public class AnimationItem implements Serializable {

    /**
     * Gson maps JSON keys to these field names, so renaming a field stops that value from being
     * parsed.
     */
    private boolean isPremium;
    private String mediaLowQuality;
    private String mediaOriginal;
    private String thumbnail;
    private String type;

    /**
     * The no-arg constructor leaves every field at its default, false or null.
     */
    public AnimationItem() {
    }

    public AnimationItem(boolean isPremium, String mediaLowQuality, String mediaOriginal, String thumbnail, String type) {
        this.isPremium = isPremium;
        this.mediaLowQuality = mediaLowQuality;
        this.mediaOriginal = mediaOriginal;
        this.thumbnail = thumbnail;
        this.type = type;
    }

    public String getMediaLowQuality() {
        return mediaLowQuality;
    }

    public String getMediaOriginal() {
        return mediaOriginal;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public boolean isPremium() {
        return isPremium;
    }
}
