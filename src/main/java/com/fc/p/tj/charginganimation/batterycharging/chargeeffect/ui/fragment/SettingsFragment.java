/*
 * Manages user options and permission states in the "TrueJoy" preferences: the text color, the
 * animation and battery-percentage switches, and switches that mirror two system grants. The text
 * color is picked in a color dialog and stored as the int "textColor". The overlay and keep-alive
 * switches never set their own value: onCreateView reads the real grant into the switch and
 * preference, a toggle starts a system request, and onActivityResultCustom, which the host must
 * call with the request code, rechecks the grant and resets both. The device row opens
 * DeviceActivity.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.device.DeviceActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public class SettingsFragment extends Fragment {
    private SharedPreferences sharedPreferences;
    /**
     * Created once in onCreate and reused by every listener below, each calling apply after its
     * put.
     */
    private SharedPreferences.Editor editor;

    private SwitchMaterial animationSwitch, hideBatteryPercentageSwitch, keepServiceAliveSwitch, drawOverlaySwitch;
    private View textColorBtn;
    private RelativeLayout deviceBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPreferences = getActivity().getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        textColorBtn = rootView.findViewById(R.id.textColorBtn);
        // The button shows the saved color, or white when none is stored.
        textColorBtn.setBackgroundColor(sharedPreferences.getInt("textColor", Color.WHITE));
        textColorBtn.setOnClickListener(view -> {
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(getContext(), 4);
            builder.setTitle("Select text color");
            builder.setPositiveButton(getString(R.string.confirm), new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                    textColorBtn.setBackgroundColor(envelope.getColor());
                    editor.putInt("textColor", envelope.getColor());
                    editor.apply();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            // With the alpha and brightness slide bars left off, the dialog picks only from the
            // palette.
            builder.attachAlphaSlideBar(false);
            builder.attachBrightnessSlideBar(false);
            builder.show();
            // The picker is set to the saved color after show, so it opens on the current value
            // rather than a default.
            builder.getColorPickerView().setInitialColor(sharedPreferences.getInt("textColor", Color.WHITE));
        });

        animationSwitch = rootView.findViewById(R.id.enableAnimationSwitch);
        // This listener is attached before setChecked below, so restoring the saved value can fire
        // it and rewrite that same value.
        animationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    editor.putBoolean("enableAnimation", true);
                    editor.apply();
                }else{
                    editor.putBoolean("enableAnimation", false);
                    editor.apply();
                }
            }
        });
        // The animation option defaults to on when nothing is stored.
        boolean enableAnim = sharedPreferences.getBoolean("enableAnimation", true);
        animationSwitch.setChecked(enableAnim);


        hideBatteryPercentageSwitch = rootView.findViewById(R.id.hideBatteryPercentageSwitch);
        hideBatteryPercentageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    editor.putBoolean("hideBatteryPercentage", true);
                    editor.apply();
                }else{
                    editor.putBoolean("hideBatteryPercentage", false);
                    editor.apply();

                }
            }
        });
        // Hiding the battery percentage defaults to off.
        boolean hideBatteryPercentage = sharedPreferences.getBoolean("hideBatteryPercentage", false);
        hideBatteryPercentageSwitch.setChecked(hideBatteryPercentage);


        drawOverlaySwitch = rootView.findViewById(R.id.overlayPermissionSwitch);
        // The grant is read fresh on every view creation and written to "canDrawOverlay", so the
        // preference follows changes made in system settings.
        boolean canDrawOverlay = PermissionHelper.isOverlayPermissionGranted(requireContext());
        editor.putBoolean("canDrawOverlay", canDrawOverlay);
        editor.apply();
        // The listener is detached while the real state is set, so that opening the screen does
        // not start a permission request.
        drawOverlaySwitch.setOnCheckedChangeListener(null);
        drawOverlaySwitch.setChecked(canDrawOverlay);
        drawOverlaySwitch.setOnCheckedChangeListener(onDrawOverlayCheckedChangeListener);


        keepServiceAliveSwitch = rootView.findViewById(R.id.keepServiceAliveSwitch);
        // The exemption is read the same way and stored as "keepServiceAlive" before the switch is
        // set, with the listener detached.
        boolean keepAlive = ignoreBatteryOptimization(requireContext());
        editor.putBoolean("keepServiceAlive", keepAlive);
        editor.apply();
        keepServiceAliveSwitch.setOnCheckedChangeListener(null);
        keepServiceAliveSwitch.setChecked(keepAlive);
        keepServiceAliveSwitch.setOnCheckedChangeListener(onKeepServiceAliveCheckedChangeListener);


        deviceBtn = rootView.findViewById(R.id.deviceBtn);
        deviceBtn.setOnClickListener(view -> {
            startActivity(new Intent(requireContext(), DeviceActivity.class));
        });


        return rootView;
    }

    /**
     * Any toggle, on or off, only opens the overlay permission request. The switch is set to the
     * real state later in onActivityResultCustom, under OVERLAY_PERMISSION_REQUEST_CODE.
     */
    private final CompoundButton.OnCheckedChangeListener onDrawOverlayCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PermissionHelper.requestOverlayPermission(getActivity());
        }
    };

    /**
     * Any toggle, on or off, goes to disableOptimizations; the switch's final state is then
     * decided by the recheck in onActivityResultCustom.
     */
    private final CompoundButton.OnCheckedChangeListener onKeepServiceAliveCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            disableOptimizations(getActivity(), PermissionHelper.KEEP_SERVICE_ALIVE_PERMISSION_REQUEST_CODE);
        }
    };

    /**
     * Returns true when the system exempts this package from battery optimizations.
     */
    private boolean ignoreBatteryOptimization(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    /**
     * If the app is already exempt, only puts the switch and the preference back in step with
     * that grant. requireContext throws if the fragment is detached, before any system call is
     * made.
     */
    public void disableOptimizations(Activity activity, int requestCode) {
        Intent intent = null;
        requireContext();
        PowerManager powMan = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        String packageName = activity.getPackageName();

        // Already exempt: the request is skipped and the sync runs through the same result path as
        // a returned request.
        if (powMan.isIgnoringBatteryOptimizations(packageName)) {
            onActivityResultCustom(requestCode, Activity.RESULT_OK, null);
            return;
        }


        intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
        // The request is started on the activity, so the result arrives in the activity's
        // onActivityResult, not in this fragment.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * resultCode and data are ignored; the state comes only from rechecking the grant. For
     * example, cancelling the system screen without granting leaves the switch off. Exceptions,
     * such as requireActivity on a detached fragment, are logged and swallowed.
     */
    public void onActivityResultCustom(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == PermissionHelper.OVERLAY_PERMISSION_REQUEST_CODE) {
                if (PermissionHelper.isOverlayPermissionGranted(requireActivity())) {
                    editor.putBoolean("canDrawOverlay", true);
                    editor.apply();
                    // The listener is detached around setChecked, so the programmatic change does
                    // not start another permission request.
                    drawOverlaySwitch.setOnCheckedChangeListener(null);
                    drawOverlaySwitch.setChecked(true);
                    drawOverlaySwitch.setOnCheckedChangeListener(onDrawOverlayCheckedChangeListener);

                } else {
                    editor.putBoolean("canDrawOverlay", false);
                    editor.apply();
                    drawOverlaySwitch.setOnCheckedChangeListener(null);
                    drawOverlaySwitch.setChecked(false);
                    drawOverlaySwitch.setOnCheckedChangeListener(onDrawOverlayCheckedChangeListener);
                }
            } else if (requestCode == PermissionHelper.KEEP_SERVICE_ALIVE_PERMISSION_REQUEST_CODE) {
                if (ignoreBatteryOptimization(requireContext())) {
                    editor.putBoolean("keepServiceAlive", true);
                    editor.apply();
                    // Detaching the listener keeps this programmatic change from calling
                    // disableOptimizations again.
                    keepServiceAliveSwitch.setOnCheckedChangeListener(null);
                    keepServiceAliveSwitch.setChecked(true);
                    keepServiceAliveSwitch.setOnCheckedChangeListener(onKeepServiceAliveCheckedChangeListener);

                } else {
                    editor.putBoolean("keepServiceAlive", false);
                    editor.apply();
                    keepServiceAliveSwitch.setOnCheckedChangeListener(null);
                    keepServiceAliveSwitch.setChecked(false);
                    keepServiceAliveSwitch.setOnCheckedChangeListener(onKeepServiceAliveCheckedChangeListener);
                }
            }
        } catch (Exception ex) {
            LogUtils.d("Exception activity result " + ex.getMessage());
        }
    }
}
