/*
 * Binds the change-language layout to typed fields under a RelativeLayout root: an ad frame, a
 * done icon, a LinearLayout, a list, and a toolbar RelativeLayout with a title text. inflate loads
 * activity_change_language and passes the tree to bind. bind resolves the six ids in order and
 * either builds the binding or throws with the name of the first absent id.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public final class ActivityChangeLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout linearLanguage;

  @NonNull
  public final RecyclerView rclLanguage;

  /**
   * Shares the RelativeLayout type with the root but is a separate child found by id.
   */
  @NonNull
  public final RelativeLayout toolbarLanguage;

  @NonNull
  public final TextView tvTitleOld;

  private ActivityChangeLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frAds, @NonNull ImageView ivDone, @NonNull LinearLayout linearLanguage,
      @NonNull RecyclerView rclLanguage, @NonNull RelativeLayout toolbarLanguage,
      @NonNull TextView tvTitleOld) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.ivDone = ivDone;
    this.linearLanguage = linearLanguage;
    this.rclLanguage = rclLanguage;
    this.toolbarLanguage = toolbarLanguage;
    this.tvTitleOld = tvTitleOld;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root's layout
    // params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call so that bind always receives the new root, whatever
    // attachToParent is. parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.activity_change_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so a break from any of the six checks carries it
    // out. For example, if rcl_language is missing, fr_ads, iv_done and linear_language pass and
    // the message names rcl_language.
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.linear_language;
      LinearLayout linearLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearLanguage == null) {
        break missingId;
      }

      id = R.id.rcl_language;
      RecyclerView rclLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rclLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar_language;
      RelativeLayout toolbarLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title_old;
      TextView tvTitleOld = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOld == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout. A different root type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityChangeLanguageBinding((RelativeLayout) rootView, frAds, ivDone,
          linearLanguage, rclLanguage, toolbarLanguage, tvTitleOld);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
