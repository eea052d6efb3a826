/*
 * Sets each Build field the screen shows through ShadowBuild, and ANDROID_ID in the secure
 * settings, before starting DeviceActivity, so its text views can be checked against known values.
 * The ids and expected arrays are parallel: index i of one pairs with index i of the other, so
 * both must change together. The SDK row is compared with Build.VERSION.SDK_INT as text, because
 * that value comes from the runtime and not from a setter.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** DeviceActivity lists the Build fields and ANDROID_ID; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @Test
    public void listsBuildFieldsAndAndroidIdThenBackCloses() {
        ShadowBuild.setBrand("brand-x");
        ShadowBuild.setModel("model-x");
        ShadowBuild.setManufacturer("maker-x");
        ShadowBuild.setBoard("board-x");
        ShadowBuild.setHardware("hw-x");
        ShadowBuild.setProduct("product-x");
        ShadowBuild.setId("id-x");
        ShadowBuild.setFingerprint("fp-x");
        ShadowBuild.setVersionRelease("15-x");
        // Written before setup, so the value is present when the activity starts.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Activity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();

        int[] ids = {R.id.brandText, R.id.modelText, R.id.manufactureText, R.id.boardText, R.id.hardwareText,
                R.id.productText, R.id.idText, R.id.fingerPrintText, R.id.versionText, R.id.deviceIdText, R.id.sdkText};
        String[] expected = {"brand-x", "model-x", "maker-x", "board-x", "hw-x", "product-x", "id-x", "fp-x", "15-x",
                "a1b2c3", String.valueOf(Build.VERSION.SDK_INT)};
        // For example, i = 9 pairs deviceIdText with "a1b2c3".
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }

        // The back button must finish the activity.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
