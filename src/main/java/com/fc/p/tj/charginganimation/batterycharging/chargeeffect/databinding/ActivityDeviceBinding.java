/*
 * Wraps the activity_device layout, whose root must be a LinearLayout, and exposes one field per
 * required child: a back ImageButton, a FrameLayout and nineteen TextViews. Callers get an
 * instance through either inflate overload, which builds the view tree and hands it to bind, or
 * through bind alone for a tree that already exists. bind looks up every child by resource id in a
 * fixed order. It either returns a fully populated binding or throws on the first id it cannot
 * find, so no field of a returned binding is null.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public final class ActivityDeviceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView baseText;

  @NonNull
  public final TextView boardText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView cpuAbiText;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView fingerPrintText;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final TextView hardwareText;

  @NonNull
  public final TextView hostText;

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
   * Private, so bind is the only way to build an instance; it stores each view as received, and
   * bind passes only views it has already checked for null.
   */
  private ActivityDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView baseText, @NonNull TextView boardText, @NonNull TextView brandText,
      @NonNull TextView categoryName, @NonNull TextView cpuAbiText,
      @NonNull TextView deviceIdText, @NonNull TextView displayText,
      @NonNull TextView fingerPrintText, @NonNull FrameLayout frAds,
      @NonNull TextView hardwareText, @NonNull TextView hostText, @NonNull TextView idText,
      @NonNull TextView incrementalText, @NonNull TextView manufactureText,
      @NonNull TextView modelText, @NonNull TextView productText, @NonNull TextView sdkText,
      @NonNull TextView typeText, @NonNull TextView userText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.baseText = baseText;
    this.boardText = boardText;
    this.brandText = brandText;
    this.categoryName = categoryName;
    this.cpuAbiText = cpuAbiText;
    this.deviceIdText = deviceIdText;
    this.displayText = displayText;
    this.fingerPrintText = fingerPrintText;
    this.frAds = frAds;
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

  /**
   * Returns the same LinearLayout that bind received, narrowed from View through the covariant
   * return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the root, so the root's XML
   * width and height take effect only once something later adds it to a container.
   */
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true lets parent supply LayoutParams while the
    // attach happens explicitly below; with true, LayoutInflater would return parent instead of
    // the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since parent.addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is fully built, and attached if requested, before bind runs, so a missing id
    // surfaces as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree came from activity_device; the root is cast to LinearLayout at
   * the end, so another root type fails with ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path below, with id still
    // holding the resource id that was not found.
    missingId: {
      id = R.id.backBtn;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // none has the id; its generic return is cast to the local's type, so a view of another
      // class throws ClassCastException.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.baseText;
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

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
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

      // The resource id is fr_ads while the field is frAds; lookup uses only the R.id constant.
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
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

      // Reached only when all twenty-one lookups returned non-null views.
      return new ActivityDeviceBinding((LinearLayout) rootView, backBtn, baseText, boardText,
          brandText, categoryName, cpuAbiText, deviceIdText, displayText, fingerPrintText, frAds,
          hardwareText, hostText, idText, incrementalText, manufactureText, modelText, productText,
          sdkText, typeText, userText, versionText);
    }
    // getResourceName turns the int id into its full package:type/entry name. Checks stop at the
    // first null, so only the earliest missing view in the order above is reported; for example,
    // if both baseText and hostText are absent, the message names baseText.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
