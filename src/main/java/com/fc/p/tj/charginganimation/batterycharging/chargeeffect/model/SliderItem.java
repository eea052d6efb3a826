package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model;

/**
 * The stored value is an int, not a URL string, whatever the getter name suggests.
 */
public class SliderItem {

    private int mUrl;
    public SliderItem(int url) {
        this.mUrl = url;
    }

    public int GetImageUrl() {
        return mUrl;
    }
}
