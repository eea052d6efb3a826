/*
 * Binds the apply_dialog layout: two spinners, a title and text view, and yes/no buttons under a
 * RelativeLayout root. inflate creates the view tree and bind resolves each child by id, throwing
 * on the first one that is absent, so an instance only exists when all six views are present.
 * Callers read the public fields and show getRoot.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.android.material.button.MaterialButton;

public final class ApplyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner closingSpinner;

  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final TextView textview;

  @NonNull
  public final Spinner timeSpinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ApplyDialogBinding(@NonNull RelativeLayout rootView, @NonNull Spinner closingSpinner,
      @NonNull MaterialButton noBtn, @NonNull TextView textview, @NonNull Spinner timeSpinner,
      @NonNull TextView title, @NonNull MaterialButton yesBtn) {
    this.rootView = rootView;
    this.closingSpinner = closingSpinner;
    this.noBtn = noBtn;
    this.textview = textview;
    this.timeSpinner = timeSpinner;
    this.title = title;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done by the addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.apply_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If the closingSpinner and noBtn lookups succeed but textview is
    // absent, the break leaves id as R.id.textview, and that is the name reported.
    missingId: {
      id = R.id.closingSpinner;
      Spinner closingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (closingSpinner == null) {
        break missingId;
      }

      id = R.id.noBtn;
      MaterialButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      Spinner timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      MaterialButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root is of another type.
      return new ApplyDialogBinding((RelativeLayout) rootView, closingSpinner, noBtn, textview,
          timeSpinner, title, yesBtn);
    }
    // Reached only through a break, so id is the first missing view's id, and getResourceName
    // makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
