package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

/**
 * Small array helpers.
 */
public class Utils {

    /**
     * The index of value in array, or 0 when it is absent.
     */
    public static int GetPositionInArray(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }
}
