/*
 * Binds the activity_grant_permission layout, a LinearLayout root holding a MaterialButton, a
 * RelativeLayout and an ImageView, so its holder can reach them as fields. inflate builds the tree
 * and passes it to bind. bind looks up the three ids in order and returns a binding only if all
 * are found; otherwise it throws with the name of the first missing id.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityGrantPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final RelativeLayout grantBtn;

  @NonNull
  public final ImageView iconHand;

  private ActivityGrantPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueBtn, @NonNull RelativeLayout grantBtn,
      @NonNull ImageView iconHand) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.grantBtn = grantBtn;
    this.iconHand = iconHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grant_permission, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.grantBtn;
      RelativeLayout grantBtn = ViewBindings.findChildViewById(rootView, id);
      if (grantBtn == null) {
        break missingId;
      }

      id = R.id.iconHand;
      ImageView iconHand = ViewBindings.findChildViewById(rootView, id);
      if (iconHand == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root is a LinearLayout; any other root type
      // throws ClassCastException even though all three children were found.
      return new ActivityGrantPermissionBinding((LinearLayout) rootView, continueBtn, grantBtn,
          iconHand);
    }
    // id still holds the failed lookup's resource id; for example, if only grantBtn is absent,
    // continueBtn is found first and the message names grantBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
