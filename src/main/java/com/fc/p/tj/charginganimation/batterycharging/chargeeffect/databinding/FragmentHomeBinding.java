/*
 * Binds the fragment_home layout to nine typed views below a FrameLayout root: buttons, text, two
 * clickable-looking containers, a RecyclerView and a YPWaveView. inflate builds the tree, bind
 * resolves each id once and throws on the first one it cannot find, and the private constructor
 * stores the results. Callers read the public final fields and getRoot.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.yangp.ypwaveview.YPWaveView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton alarmBtn;

    @NonNull
    public final TextView batteryLevelState;

    /**
     * The id batteryLevelTxt is also bound in the battery binding, but each bind searches only its
     * own tree, so the same id causes no clash between the two layouts.
     */
    @NonNull
    public final TextView batteryLevelTxt;

    @NonNull
    public final TextView batteryTextRemaining;

    /**
     * Typed as RelativeLayout, so the layout must declare these views as RelativeLayout or a
     * subclass; findChildViewById returns whatever view has the id, and the assignment fails with
     * ClassCastException on any other type.
     */
    @NonNull
    public final RelativeLayout customAnim;

    @NonNull
    public final RelativeLayout downloaded;

    @NonNull
    public final RecyclerView recyclerViewCategories;

    @NonNull
    public final ImageButton vipBtn;

    /**
     * Shares the id waveView with the battery layout; each binding holds its own instance from its
     * own tree.
     */
    @NonNull
    public final YPWaveView waveView;

    /**
     * Stores the views exactly as bind passes them, with no checks of its own.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton alarmBtn,
            @NonNull TextView batteryLevelState, @NonNull TextView batteryLevelTxt,
            @NonNull TextView batteryTextRemaining, @NonNull RelativeLayout customAnim,
            @NonNull RelativeLayout downloaded,
            @NonNull RecyclerView recyclerViewCategories, @NonNull ImageButton vipBtn,
            @NonNull YPWaveView waveView) {
        this.rootView = rootView;
        this.alarmBtn = alarmBtn;
        this.batteryLevelState = batteryLevelState;
        this.batteryLevelTxt = batteryLevelTxt;
        this.batteryTextRemaining = batteryTextRemaining;
        this.customAnim = customAnim;
        this.downloaded = downloaded;
        this.recyclerViewCategories = recyclerViewCategories;
        this.vipBtn = vipBtn;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is created detached and its layout_* attributes have no container
     * to apply to until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; passing parent still gives it
        // matching layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // parent must be non-null here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from alarmBtn to waveView and stop at the first miss. rootView must be a
     * FrameLayout whose descendants carry all nine ids.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break jumps past the return to the error code below, with id left on the id that was
        // not found.
        missingId: {
            id = R.id.alarmBtn;
            ImageButton alarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (alarmBtn == null) {
                break missingId;
            }

            id = R.id.batteryLevelState;
            TextView batteryLevelState = ViewBindings.findChildViewById(rootView, id);
            if (batteryLevelState == null) {
                break missingId;
            }

            id = R.id.batteryLevelTxt;
            TextView batteryLevelTxt = ViewBindings.findChildViewById(rootView, id);
            if (batteryLevelTxt == null) {
                break missingId;
            }

            id = R.id.batteryTextRemaining;
            TextView batteryTextRemaining = ViewBindings.findChildViewById(rootView, id);
            if (batteryTextRemaining == null) {
                break missingId;
            }

            id = R.id.customAnim;
            RelativeLayout customAnim = ViewBindings.findChildViewById(rootView, id);
            if (customAnim == null) {
                break missingId;
            }

            id = R.id.downloaded;
            RelativeLayout downloaded = ViewBindings.findChildViewById(rootView, id);
            if (downloaded == null) {
                break missingId;
            }

            id = R.id.recyclerViewCategories;
            RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCategories == null) {
                break missingId;
            }

            id = R.id.vipBtn;
            ImageButton vipBtn = ViewBindings.findChildViewById(rootView, id);
            if (vipBtn == null) {
                break missingId;
            }

            id = R.id.waveView;
            YPWaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            return new FragmentHomeBinding((FrameLayout) rootView, alarmBtn, batteryLevelState,
                    batteryLevelTxt, batteryTextRemaining, customAnim, downloaded,
                    recyclerViewCategories, vipBtn, waveView);
        }
        // Converts the failed id into a name of the form package:id/entry, for example ending in
        // id/vipBtn, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
