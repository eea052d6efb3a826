/*
 * Binds the activity_on_boarding layout, a RelativeLayout root holding a FrameLayout, a SliderView
 * and two MaterialButtons. inflate creates the tree and passes it to bind. bind fetches the four
 * children in order and either returns them together or throws, naming the first one that is
 * absent.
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
import com.google.android.material.button.MaterialButton;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialButton skipBtn;

  private ActivityOnBoardingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frAds,
      @NonNull SliderView imageSlider, @NonNull MaterialButton nextBtn,
      @NonNull MaterialButton skipBtn) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.imageSlider = imageSlider;
    this.nextBtn = nextBtn;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the explicit addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // SliderView comes from the autoimageslider library; a view with this id of another class
      // makes the cast in findChildViewById's generic return throw ClassCastException.
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.skipBtn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Reached only with all four views non-null; the root is cast to RelativeLayout, so the
      // layout's root element must be one.
      return new ActivityOnBoardingBinding((RelativeLayout) rootView, frAds, imageSlider, nextBtn,
          skipBtn);
    }
    // With only skipBtn absent, the first three lookups succeed, id holds R.id.skipBtn, and the
    // message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
