/*
 * Lists the two text values, bottom and top, that a string marked with CollapsibleGravity may
 * hold.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.helper;

import androidx.annotation.StringDef;

public class AppConstant {

    @StringDef({
            CollapsibleGravity.BOTTOM,
            CollapsibleGravity.TOP
    })
    public @interface CollapsibleGravity {
        String BOTTOM = "bottom";
        String TOP = "top";
    }

}
