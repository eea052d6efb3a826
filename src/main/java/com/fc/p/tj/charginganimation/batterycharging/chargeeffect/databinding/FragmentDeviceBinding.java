/*
 * Exposes the eighteen TextViews of the fragment_device layout as public final fields, all found
 * once by bind below a FrameLayout root. inflate builds the view tree from the layout and passes
 * it to bind. bind checks each id in turn and calls the private constructor only after every check
 * has passed, so a binding object either has every field set or is never created. getRoot gives
 * back the top of the tree that the fields live in.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

/**
 * Every bound view here is a TextView, so callers can set text on any field without casting.
 */
public final class FragmentDeviceBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind gets it by casting its argument, so the layout's root must be
     * a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView baseText;

    @NonNull
    public final TextView boardText;

    @NonNull
    public final TextView brandText;

    @NonNull
    public final TextView cpuAbiText;

    @NonNull
    public final TextView deviceIdText;

    @NonNull
    public final TextView displayText;

    @NonNull
    public final TextView fingerPrintText;

    @NonNull
    public final TextView hardwareText;

    @NonNull
    public final TextView hostText;

    /**
     * Filled from R.id.idText like the other fields; it is a TextView, not a numeric id.
     */
    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView incrementalText;

    @NonNull
    public final TextView manufactureText;

    @NonNull
    public final TextView modelText;

    @NonNull
    public final TextView productText;

    @NonNull
    public final TextView sdkText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView userText;

    @NonNull
    public final TextView versionText;

    /**
     * Takes the views in the same order bind finds them and stores them as given, with no checks
     * of its own.
     */
    private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView baseText,
            @NonNull TextView boardText, @NonNull TextView brandText, @NonNull TextView cpuAbiText,
            @NonNull TextView deviceIdText, @NonNull TextView displayText,
            @NonNull TextView fingerPrintText, @NonNull TextView hardwareText,
            @NonNull TextView hostText, @NonNull TextView idText, @NonNull TextView incrementalText,
            @NonNull TextView manufactureText, @NonNull TextView modelText,
            @NonNull TextView productText, @NonNull TextView sdkText, @NonNull TextView typeText,
            @NonNull TextView userText, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.baseText = baseText;
        this.boardText = boardText;
        this.brandText = brandText;
        this.cpuAbiText = cpuAbiText;
        this.deviceIdText = deviceIdText;
        this.displayText = displayText;
        this.fingerPrintText = fingerPrintText;
        this.hardwareText = hardwareText;
        this.hostText = hostText;
        this.idText = idText;
        this.incrementalText = incrementalText;
        this.manufactureText = manufactureText;
        this.modelText = modelText;
        this.productText = productText;
        this.sdkText = sdkText;
        this.typeText = typeText;
        this.userText = userText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching, so the caller must place getRoot into a view hierarchy
     * before it can be shown.
     */
    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // returned view as the layout root instead of the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from fragment_device, including one inflated elsewhere. Lookups
     * run from baseText to versionText, and the first null ends the search, so the exception names
     * only the first missing view in that order.
     */
    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the constructor call and falls through to the
        // exception; id still holds the id that failed.
        missingId: {
            id = R.id.baseText;
            // Searches the views below rootView, not rootView itself; the result is null when no
            // view has this id.
            TextView baseText = ViewBindings.findChildViewById(rootView, id);
            if (baseText == null) {
                break missingId;
            }

            id = R.id.boardText;
            TextView boardText = ViewBindings.findChildViewById(rootView, id);
            if (boardText == null) {
                break missingId;
            }

            id = R.id.brandText;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.cpuAbiText;
            TextView cpuAbiText = ViewBindings.findChildViewById(rootView, id);
            if (cpuAbiText == null) {
                break missingId;
            }

            id = R.id.deviceIdText;
            TextView deviceIdText = ViewBindings.findChildViewById(rootView, id);
            if (deviceIdText == null) {
                break missingId;
            }

            id = R.id.displayText;
            TextView displayText = ViewBindings.findChildViewById(rootView, id);
            if (displayText == null) {
                break missingId;
            }

            id = R.id.fingerPrintText;
            TextView fingerPrintText = ViewBindings.findChildViewById(rootView, id);
            if (fingerPrintText == null) {
                break missingId;
            }

            id = R.id.hardwareText;
            TextView hardwareText = ViewBindings.findChildViewById(rootView, id);
            if (hardwareText == null) {
                break missingId;
            }

            id = R.id.hostText;
            TextView hostText = ViewBindings.findChildViewById(rootView, id);
            if (hostText == null) {
                break missingId;
            }

            id = R.id.idText;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = R.id.incrementalText;
            TextView incrementalText = ViewBindings.findChildViewById(rootView, id);
            if (incrementalText == null) {
                break missingId;
            }

            id = R.id.manufactureText;
            TextView manufactureText = ViewBindings.findChildViewById(rootView, id);
            if (manufactureText == null) {
                break missingId;
            }

            id = R.id.modelText;
            TextView modelText = ViewBindings.findChildViewById(rootView, id);
            if (modelText == null) {
                break missingId;
            }

            id = R.id.productText;
            TextView productText = ViewBindings.findChildViewById(rootView, id);
            if (productText == null) {
                break missingId;
            }

            id = R.id.sdkText;
            TextView sdkText = ViewBindings.findChildViewById(rootView, id);
            if (sdkText == null) {
                break missingId;
            }

            id = R.id.typeText;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            id = R.id.userText;
            TextView userText = ViewBindings.findChildViewById(rootView, id);
            if (userText == null) {
                break missingId;
            }

            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups returned a view.
            return new FragmentDeviceBinding((FrameLayout) rootView, baseText, boardText, brandText,
                    cpuAbiText, deviceIdText, displayText, fingerPrintText, hardwareText, hostText,
                    idText, incrementalText, manufactureText, modelText, productText, sdkText,
                    typeText, userText, versionText);
        }
        // The resource name, such as one ending in id/sdkText, makes the message readable; the raw
        // id number alone would not be.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
