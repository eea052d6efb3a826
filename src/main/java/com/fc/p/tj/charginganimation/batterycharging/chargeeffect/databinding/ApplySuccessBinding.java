/*
 * Binds the apply_success layout, giving typed access to a close button, an icon and three text
 * views under a RelativeLayout root. inflate builds the tree and bind checks that all five
 * children exist before calling the private constructor, so no field is ever null. A missing child
 * stops the lookup and throws a NullPointerException that names the missing id.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public final class ApplySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentText1;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final TextView titleText;

  /**
   * Only assigns fields; bind has already checked each view for null.
   */
  private ApplySuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull TextView contentText, @NonNull TextView contentText1, @NonNull ImageView iconVip,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentText = contentText;
    this.contentText1 = contentText1;
    this.iconVip = iconVip;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose and then attaches by hand, which throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplySuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the failing id out of the block; for
    // example, a layout without iconVip ends with id equal to R.id.iconVip.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentText1;
      TextView contentText1 = ViewBindings.findChildViewById(rootView, id);
      if (contentText1 == null) {
        break missingId;
      }

      id = R.id.iconVip;
      ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all five lookups returned non-null; the cast fails with ClassCastException
      // unless the root is a RelativeLayout.
      return new ApplySuccessBinding((RelativeLayout) rootView, closeBtn, contentText, contentText1,
          iconVip, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
