/*
 * Binds the animation preview screen layout to fourteen typed child views under a ConstraintLayout
 * root: ImageViews, TextViews, ImageButtons, a LinearLayout, an ad FrameLayout and a media3
 * PlayerView. inflate creates the tree from activity_animation_preview and passes it to bind. bind
 * checks each id in alphabetical order. It either returns a binding with every field set or
 * throws, naming the first absent id.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public final class ActivityAnimationPreviewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final ImageView blackImage;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageButton doneBtn;

  /**
   * Uses the same fr_ads id as the ad frames of the other screens; the field name is the
   * camel-case form of that id.
   */
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final LinearLayout overlayBg;

  @NonNull
  public final ImageButton textColorBtn;

  /**
   * Despite its name this is a media3 PlayerView, not an ImageView, so it is given a player rather
   * than a drawable.
   */
  @NonNull
  public final PlayerView videoImage;

  @NonNull
  public final ImageButton visibilityBtn;

  @NonNull
  public final ImageButton zoomBtn;

  private ActivityAnimationPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView batteryIcon, @NonNull TextView batteryText, @NonNull ImageView blackImage,
      @NonNull ImageButton closeBtn, @NonNull TextView dateText, @NonNull ImageButton doneBtn,
      @NonNull FrameLayout frAds, @NonNull ImageView gifImage, @NonNull TextView hourText,
      @NonNull LinearLayout overlayBg, @NonNull ImageButton textColorBtn,
      @NonNull PlayerView videoImage, @NonNull ImageButton visibilityBtn,
      @NonNull ImageButton zoomBtn) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.batteryText = batteryText;
    this.blackImage = blackImage;
    this.closeBtn = closeBtn;
    this.dateText = dateText;
    this.doneBtn = doneBtn;
    this.frAds = frAds;
    this.gifImage = gifImage;
    this.hourText = hourText;
    this.overlayBg = overlayBg;
    this.textColorBtn = textColorBtn;
    this.videoImage = videoImage;
    this.visibilityBtn = visibilityBtn;
    this.zoomBtn = zoomBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater. A true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_animation_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // One throw serves all fourteen lookups, because every step writes id first and a break leaves
    // id on the view that failed. For example, if only textColorBtn is absent, the ten earlier
    // lookups succeed, id becomes R.id.textColorBtn, and that name reaches the exception.
    missingId: {
      id = R.id.batteryIcon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.batteryText;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.blackImage;
      ImageView blackImage = ViewBindings.findChildViewById(rootView, id);
      if (blackImage == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      ImageButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.gifImage;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.overlayBg;
      // If the view under this id is not a LinearLayout, assigning the result to a LinearLayout
      // variable throws ClassCastException here.
      LinearLayout overlayBg = ViewBindings.findChildViewById(rootView, id);
      if (overlayBg == null) {
        break missingId;
      }

      id = R.id.textColorBtn;
      ImageButton textColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (textColorBtn == null) {
        break missingId;
      }

      id = R.id.videoImage;
      PlayerView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.visibilityBtn;
      ImageButton visibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (visibilityBtn == null) {
        break missingId;
      }

      id = R.id.zoomBtn;
      ImageButton zoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomBtn == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so the layout's root element must be that type or this
      // throws ClassCastException.
      return new ActivityAnimationPreviewBinding((ConstraintLayout) rootView, batteryIcon,
          batteryText, blackImage, closeBtn, dateText, doneBtn, frAds, gifImage, hourText,
          overlayBg, textColorBtn, videoImage, visibilityBtn, zoomBtn);
    }
    // getResourceName gives the package-qualified name of id, for example the entry for
    // R.id.zoomBtn when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
