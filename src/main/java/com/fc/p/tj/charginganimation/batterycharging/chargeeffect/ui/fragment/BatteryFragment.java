/*
 * Shows live battery readings. A receiver for ACTION_BATTERY_CHANGED is registered on the host
 * activity in onCreate and unregistered in onDestroy. Because this broadcast is sticky, the latest
 * state arrives soon after registering. Each broadcast rewrites all text views and the wave view,
 * which onCreateView looks up. onReceive uses those fields, so they must be bound before a
 * broadcast is handled.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.yangp.ypwaveview.YPWaveView;

public class BatteryFragment extends Fragment {
    private TextView batteryLevel, batteryState;
    private YPWaveView waveView;
    private TextView temperatureText, voltageText, healthText, technologyText, capacityText, chargingTypeText;

    /**
     * Every field is recomputed from the intent on each broadcast; capacity is read from
     * BatteryManager properties instead.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // Level and scale are held as floats so the division keeps its fraction: level 57,
            // scale 100 gives 57.0, shown as "57.0%" while the wave gets 57.
            float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            float batteryRemaining = (level * 100) / scale;
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Only the charging status counts; full or not charging both show as discharging.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

            waveView.setProgress((int) batteryRemaining);
            batteryLevel.setText((batteryRemaining + "%"));

            if (isCharging) {
                batteryState.setText(R.string.charging);
            } else {
                batteryState.setText(R.string.discharging);
            }

            // The extra is in tenths of a degree: 315 becomes 31.5 °C. A missing extra shows 0.0.
            float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
            temperatureText.setText(temperature + " °C");

            // Stored as a float, so 4200 is shown as "4200.0 mV".
            float voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            voltageText.setText(voltage + " mV");

            // The int health code is widened to float; comparisons with the int constants stay
            // exact. Codes not listed, including a missing extra (0), show unknown.
            float health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                healthText.setText(R.string.cold);
            } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                healthText.setText(R.string.good);
            } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                healthText.setText(R.string.dead);
            } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                healthText.setText(R.string.overheat);
            } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                healthText.setText(R.string.over_voltage);
            } else {
                healthText.setText(R.string.unknown);
            }

            String battery_technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // Both null and empty technology strings fall back to the unknown string.
            if (battery_technology == null || battery_technology.isEmpty()) {
                battery_technology = getString(R.string.unknown);
            }
            technologyText.setText(battery_technology);

            // Integer division runs before the multiply, so the remainder is dropped first. For
            // example, 3000000 / 85 = 35294, and times 100 gives 3529400. A capacity reported as
            // zero or less, or a zero or negative result, shows unknown.
            int capacityPercent = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            int capacity = capacityPercent <= 0 ? 0 : (mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / capacityPercent) * 100;
            if (capacity <= 0) {
                capacityText.setText(R.string.unknown);
            } else {
                capacityText.setText(String.valueOf(capacity));
            }

            // A missing extra (-1) or 0 reaches the default branch and shows unplugged.
            int chargerType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            switch (chargerType) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    chargingTypeText.setText(R.string.ac);
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    chargingTypeText.setText(R.string.usb);
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    chargingTypeText.setText(R.string.wireless);
                    break;
                case BatteryManager.BATTERY_PLUGGED_DOCK:
                    chargingTypeText.setText(R.string.dock);
                    break;
                default:
                    chargingTypeText.setText(R.string.unplugged);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the activity, so the matching unregister in onDestroy must use the same
        // activity.
        getActivity().registerReceiver(batteryReceiver, filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view that onReceive writes to.
        View view = inflater.inflate(R.layout.fragment_battery, container, false);
        batteryLevel = view.findViewById(R.id.batteryLevelTxt);
        batteryState = view.findViewById(R.id.batteryStateTxt);
        waveView = view.findViewById(R.id.waveView);

        temperatureText = view.findViewById(R.id.temperatureText);
        voltageText = view.findViewById(R.id.voltageText);
        healthText = view.findViewById(R.id.healthText);
        technologyText = view.findViewById(R.id.technologyText);
        capacityText = view.findViewById(R.id.capacityText);
        chargingTypeText = view.findViewById(R.id.chargingTypeText);
        return view;
    }
}
