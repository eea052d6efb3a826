/*
 * Binds the fragment_battery layout to typed fields: inflate builds the view tree from the layout,
 * and bind looks up fifteen views below its FrameLayout root and hands them to the private
 * constructor. Callers get a binding from inflate or bind, then read the public final fields and
 * getRoot. No view is looked up again after bind, so each field keeps pointing at the view found
 * then. If any required view is absent, bind throws instead of returning a partly filled binding.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.yangp.ypwaveview.YPWaveView;

/**
 * The constructor is private, so bind is the only place that creates instances, and every instance
 * has passed all of its null checks.
 */
public final class FragmentBatteryBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind fills it by casting the view it was given
     * to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView batteryLevelTxt;

    @NonNull
    public final TextView batteryStateTxt;

    @NonNull
    public final TextView capacityText;

    @NonNull
    public final TextView chargingTypeText;

    /**
     * gridItem1 to gridItem6 come from the ids grid_item_1 to grid_item_6, so the field names do
     * not match the resource names exactly.
     */
    @NonNull
    public final ImageView gridItem1;

    @NonNull
    public final ImageView gridItem2;

    @NonNull
    public final ImageView gridItem3;

    @NonNull
    public final ImageView gridItem4;

    @NonNull
    public final ImageView gridItem5;

    @NonNull
    public final ImageView gridItem6;

    @NonNull
    public final TextView healthText;

    @NonNull
    public final TextView technologyText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView voltageText;

    /**
     * Resolved last in bind, so it is reported missing only when all fourteen views before it were
     * found.
     */
    @NonNull
    public final YPWaveView waveView;

    /**
     * Only stores its arguments; the non-null guarantee comes from the checks in bind.
     */
    private FragmentBatteryBinding(@NonNull FrameLayout rootView,
            @NonNull TextView batteryLevelTxt, @NonNull TextView batteryStateTxt,
            @NonNull TextView capacityText, @NonNull TextView chargingTypeText,
            @NonNull ImageView gridItem1, @NonNull ImageView gridItem2,
            @NonNull ImageView gridItem3, @NonNull ImageView gridItem4,
            @NonNull ImageView gridItem5, @NonNull ImageView gridItem6,
            @NonNull TextView healthText, @NonNull TextView technologyText,
            @NonNull TextView temperatureText, @NonNull TextView voltageText,
            @NonNull YPWaveView waveView) {
        this.rootView = rootView;
        this.batteryLevelTxt = batteryLevelTxt;
        this.batteryStateTxt = batteryStateTxt;
        this.capacityText = capacityText;
        this.chargingTypeText = chargingTypeText;
        this.gridItem1 = gridItem1;
        this.gridItem2 = gridItem2;
        this.gridItem3 = gridItem3;
        this.gridItem4 = gridItem4;
        this.gridItem5 = gridItem5;
        this.gridItem6 = gridItem6;
        this.healthText = healthText;
        this.technologyText = technologyText;
        this.temperatureText = temperatureText;
        this.voltageText = voltageText;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no container to apply to and
     * the view is left unattached for the caller to add.
     */
    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBatteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here because LayoutInflater.inflate with attachToRoot true returns
        // the parent rather than the inflated layout, which bind could not use; parent is still
        // passed so the root gets layout params that suit it.
        View root = inflater.inflate(R.layout.fragment_battery, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in a fixed order and stops at the first absent one, so when several are missing
     * only the first of them is named. rootView must be a FrameLayout, or the cast before the
     * return throws ClassCastException.
     */
    @NonNull
    public static FragmentBatteryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break leaves this labelled block and skips the return, landing on the error code below
        // with id still holding the id just tried.
        missingId: {
            id = R.id.batteryLevelTxt;
            // findChildViewById searches the views under rootView but not rootView itself, and
            // gives null when nothing has the id.
            TextView batteryLevelTxt = ViewBindings.findChildViewById(rootView, id);
            if (batteryLevelTxt == null) {
                break missingId;
            }

            id = R.id.batteryStateTxt;
            TextView batteryStateTxt = ViewBindings.findChildViewById(rootView, id);
            if (batteryStateTxt == null) {
                break missingId;
            }

            id = R.id.capacityText;
            TextView capacityText = ViewBindings.findChildViewById(rootView, id);
            if (capacityText == null) {
                break missingId;
            }

            id = R.id.chargingTypeText;
            TextView chargingTypeText = ViewBindings.findChildViewById(rootView, id);
            if (chargingTypeText == null) {
                break missingId;
            }

            id = R.id.grid_item_1;
            ImageView gridItem1 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem1 == null) {
                break missingId;
            }

            id = R.id.grid_item_2;
            ImageView gridItem2 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem2 == null) {
                break missingId;
            }

            id = R.id.grid_item_3;
            ImageView gridItem3 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem3 == null) {
                break missingId;
            }

            id = R.id.grid_item_4;
            ImageView gridItem4 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem4 == null) {
                break missingId;
            }

            id = R.id.grid_item_5;
            ImageView gridItem5 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem5 == null) {
                break missingId;
            }

            id = R.id.grid_item_6;
            ImageView gridItem6 = ViewBindings.findChildViewById(rootView, id);
            if (gridItem6 == null) {
                break missingId;
            }

            id = R.id.healthText;
            TextView healthText = ViewBindings.findChildViewById(rootView, id);
            if (healthText == null) {
                break missingId;
            }

            id = R.id.technologyText;
            TextView technologyText = ViewBindings.findChildViewById(rootView, id);
            if (technologyText == null) {
                break missingId;
            }

            id = R.id.temperatureText;
            TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
            if (temperatureText == null) {
                break missingId;
            }

            id = R.id.voltageText;
            TextView voltageText = ViewBindings.findChildViewById(rootView, id);
            if (voltageText == null) {
                break missingId;
            }

            id = R.id.waveView;
            YPWaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            return new FragmentBatteryBinding((FrameLayout) rootView, batteryLevelTxt,
                    batteryStateTxt, capacityText, chargingTypeText, gridItem1, gridItem2,
                    gridItem3, gridItem4, gridItem5, gridItem6, healthText, technologyText,
                    temperatureText, voltageText, waveView);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry. For
        // example, it ends in id/grid_item_3 when that is the first view missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
