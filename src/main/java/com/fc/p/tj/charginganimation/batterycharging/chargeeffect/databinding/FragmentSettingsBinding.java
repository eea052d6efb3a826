/*
 * Binds the fragment_settings layout: one RelativeLayout, four SwitchMaterial toggles and one
 * plain View, all found below a FrameLayout root. inflate creates the tree and passes it to bind,
 * which checks the ids in order and builds the binding only when all six are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Fields are public and final and are set once in the constructor, so a binding keeps the same
 * views for as long as it lives.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout deviceBtn;

    /**
     * The four switches are SwitchMaterial from the Material Components library, so callers can
     * use its checked-state methods directly.
     */
    @NonNull
    public final SwitchMaterial enableAnimationSwitch;

    @NonNull
    public final SwitchMaterial hideBatteryPercentageSwitch;

    @NonNull
    public final SwitchMaterial keepServiceAliveSwitch;

    @NonNull
    public final SwitchMaterial overlayPermissionSwitch;

    /**
     * Typed only as View, so callers get View methods on it unless they cast.
     */
    @NonNull
    public final View textColorBtn;

    /**
     * Stores the six views in the order bind found them.
     */
    private FragmentSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout deviceBtn, @NonNull SwitchMaterial enableAnimationSwitch,
            @NonNull SwitchMaterial hideBatteryPercentageSwitch,
            @NonNull SwitchMaterial keepServiceAliveSwitch,
            @NonNull SwitchMaterial overlayPermissionSwitch, @NonNull View textColorBtn) {
        this.rootView = rootView;
        this.deviceBtn = deviceBtn;
        this.enableAnimationSwitch = enableAnimationSwitch;
        this.hideBatteryPercentageSwitch = hideBatteryPercentageSwitch;
        this.keepServiceAliveSwitch = keepServiceAliveSwitch;
        this.overlayPermissionSwitch = overlayPermissionSwitch;
        this.textColorBtn = textColorBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the root detached; the caller must add getRoot to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the result, while passing parent lets it take matching
        // layout params.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id with no matching view below rootView, so a single exception reports
     * only that one. The final cast requires a FrameLayout root.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.deviceBtn;
            RelativeLayout deviceBtn = ViewBindings.findChildViewById(rootView, id);
            if (deviceBtn == null) {
                break missingId;
            }

            id = R.id.enableAnimationSwitch;
            SwitchMaterial enableAnimationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableAnimationSwitch == null) {
                break missingId;
            }

            id = R.id.hideBatteryPercentageSwitch;
            SwitchMaterial hideBatteryPercentageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hideBatteryPercentageSwitch == null) {
                break missingId;
            }

            id = R.id.keepServiceAliveSwitch;
            SwitchMaterial keepServiceAliveSwitch = ViewBindings.findChildViewById(rootView, id);
            if (keepServiceAliveSwitch == null) {
                break missingId;
            }

            id = R.id.overlayPermissionSwitch;
            SwitchMaterial overlayPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (overlayPermissionSwitch == null) {
                break missingId;
            }

            id = R.id.textColorBtn;
            // Any view type satisfies this lookup, so textColorBtn can be missing but not of the
            // wrong type.
            View textColorBtn = ViewBindings.findChildViewById(rootView, id);
            if (textColorBtn == null) {
                break missingId;
            }

            return new FragmentSettingsBinding((FrameLayout) rootView, deviceBtn,
                    enableAnimationSwitch, hideBatteryPercentageSwitch, keepServiceAliveSwitch,
                    overlayPermissionSwitch, textColorBtn);
        }
        // Gives a resource name of the form package:id/entry for the id that failed, used in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
