package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.app.Activity;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/** Lays an activity's window out on a tall screen and idles, so pagers and lists create their children. */
public final class LayoutPass {
    private LayoutPass() {
    }

    public static void run(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }
}
