package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model;

/**
 * One onboarding slide: the drawable resource it shows.
 */
public class SliderItem {

    private int mImageRes;
    public SliderItem(int imageRes) {
        this.mImageRes = imageRes;
    }

    public int GetImageRes() {
        return mImageRes;
    }
}
