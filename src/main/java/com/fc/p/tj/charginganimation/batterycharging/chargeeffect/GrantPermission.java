/*
 * Gates entry to MainActivity on the draw-over-other-apps permission. onCreate gives the hand
 * icon, the grant area and the continue button one shared click listener. A tap either asks
 * PermissionHelper to request the permission or, when it is already granted, stores
 * "canDrawOverlay" as true in SharedPrefs and replaces this screen with MainActivity.
 * onActivityResult runs the same check when the request returns, so a granted permission moves the
 * user on without another tap.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;
import com.google.android.material.button.MaterialButton;

public class GrantPermission extends AppCompatActivity {
    /**
     * All three views share this listener, including the continue button. It requests the
     * permission, or moves on to MainActivity when it is already granted.
     */
    View.OnClickListener mOnclickListener = view -> {
        // Checked again on every tap, so a permission granted in system settings lets the next tap
        // proceed.
        if (!PermissionHelper.isOverlayPermissionGranted(getApplicationContext())) {
            // Request permission if not granted
            PermissionHelper.requestOverlayPermission(GrantPermission.this);
        } else {
            SharedPrefs.getInstance().put("canDrawOverlay",true);
            startActivity(new Intent(this, MainActivity.class));
            // finish() drops this screen from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_permission);

        RelativeLayout grantBtn = findViewById(R.id.grantBtn);
        MaterialButton continueBtn = findViewById(R.id.continueBtn);
        ImageView iconHand = findViewById(R.id.iconHand);

        iconHand.setOnClickListener(mOnclickListener);
        grantBtn.setOnClickListener(mOnclickListener);
        continueBtn.setOnClickListener(mOnclickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the overlay request's result is handled; if the permission is still missing, the
        // user stays here and can tap again.
        if (requestCode == PermissionHelper.OVERLAY_PERMISSION_REQUEST_CODE) {
            if (PermissionHelper.isOverlayPermissionGranted(getApplicationContext())) {
                SharedPrefs.getInstance().put("canDrawOverlay",true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }
}
