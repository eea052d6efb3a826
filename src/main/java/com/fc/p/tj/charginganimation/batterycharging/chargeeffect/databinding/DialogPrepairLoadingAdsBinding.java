/*
 * Binds the dialog_prepair_loading_ads layout: a text view and a SpinKitView spinner under a
 * RelativeLayout root. inflate builds the tree, and bind looks up both children and throws a
 * NullPointerException naming the first missing id. Instances come only from bind, so both fields
 * are always non-null.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class DialogPrepairLoadingAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingDialogTv;

  @NonNull
  public final SpinKitView spinKit;

  private DialogPrepairLoadingAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingDialogTv, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.loadingDialogTv = loadingDialogTv;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a parent only sets layout params; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_prepair_loading_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepairLoadingAdsBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order; if loading_dialog_tv is present and spin_kit is not, id holds
    // R.id.spin_kit at the break and that name is reported.
    missingId: {
      id = R.id.loading_dialog_tv;
      TextView loadingDialogTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogTv == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // Runs only when both views exist; the RelativeLayout cast throws ClassCastException for any
      // other root type.
      return new DialogPrepairLoadingAdsBinding((RelativeLayout) rootView, loadingDialogTv, spinKit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
