/*
 * Shows fixed facts about the device and its build. onCreateView binds each text view, then fills
 * them once from Build constants and the secure ANDROID_ID setting; nothing updates them
 * afterwards.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public class DeviceFragment extends Fragment {
    private TextView brandText, deviceIdText, modelText, idText, sdkText, manufactureText, userText, typeText;
    private TextView baseText, incrementalText, boardText, hostText, displayText, hardwareText, productText, cpuAbiText, fingerPrintText;
    private TextView versionText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views must be bound before getSystemDetails runs, because it writes to each one.
        View view = inflater.inflate(R.layout.fragment_device, container, false);

        brandText = view.findViewById(R.id.brandText);
        deviceIdText = view.findViewById(R.id.deviceIdText);
        modelText = view.findViewById(R.id.modelText);
        idText = view.findViewById(R.id.idText);
        sdkText = view.findViewById(R.id.sdkText);
        manufactureText = view.findViewById(R.id.manufactureText);
        userText = view.findViewById(R.id.userText);
        typeText = view.findViewById(R.id.typeText);
        baseText = view.findViewById(R.id.baseText);
        incrementalText = view.findViewById(R.id.incrementalText);
        boardText = view.findViewById(R.id.boardText);
        hostText = view.findViewById(R.id.hostText);
        displayText = view.findViewById(R.id.displayText);
        hardwareText = view.findViewById(R.id.hardwareText);
        productText = view.findViewById(R.id.productText);
        cpuAbiText = view.findViewById(R.id.cpuAbiText);
        fingerPrintText = view.findViewById(R.id.fingerPrintText);
        versionText = view.findViewById(R.id.versionText);

        getSystemDetails();

        return view;
    }

    /**
     * Reads Build fields and the ANDROID_ID value. requireActivity is safe here only because this
     * is called from onCreateView, while the fragment is attached.
     */
    private void getSystemDetails() {
        brandText.setText(Build.BRAND);
        deviceIdText.setText(Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        modelText.setText(Build.MODEL);
        idText.setText(Build.ID);
        sdkText.setText(String.valueOf(Build.VERSION.SDK_INT));
        manufactureText.setText(Build.MANUFACTURER);
        userText.setText(Build.USER);
        typeText.setText(Build.TYPE);
        // A literal "1" is written here rather than a value read from Build.
        baseText.setText("1");
        incrementalText.setText(Build.VERSION.INCREMENTAL);
        boardText.setText(Build.BOARD);
        hostText.setText(Build.HOST);
        displayText.setText(Build.DISPLAY);
        hardwareText.setText(Build.HARDWARE);
        productText.setText(Build.PRODUCT);
        // Build.CPU_ABI gives a single ABI string, not the full supported list.
        cpuAbiText.setText(Build.CPU_ABI);
        fingerPrintText.setText(Build.FINGERPRINT);
        versionText.setText(Build.VERSION.RELEASE);
    }
}
