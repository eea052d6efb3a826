/*
 * Keeps typed references to the views of the activity_subscription layout so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind, which looks up each required
 * child by id, stops at the first one that is absent and throws, and otherwise passes all fifteen
 * views and the scroll root to the private constructor. Because the constructor is private, bind
 * is the only way to get an instance, so every public field is non-null for the life of the
 * binding. getRoot returns the NestedScrollView, which the caller sets as content or adds to a
 * parent.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type narrows the ViewBinding contract
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout benefit1;

  @NonNull
  public final LinearLayout benefit2;

  @NonNull
  public final LinearLayout benefit3;

  @NonNull
  public final MaterialButton buyBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final TextView privacyBtn;

  /**
   * The three radio buttons are separate fields; nothing in this class groups them or records
   * which one is checked.
   */
  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final RadioButton radioWeekly;

  @NonNull
  public final RadioButton radioYearly;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView subscriptionTitle1;

  @NonNull
  public final TextView subscriptionTitle2;

  @NonNull
  public final TextView weekPrice;

  @NonNull
  public final TextView yearPrice;

  /**
   * Only stores references; every lookup and null check has already run in bind before this is
   * called.
   */
  private ActivitySubscriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout benefit1, @NonNull LinearLayout benefit2,
      @NonNull LinearLayout benefit3, @NonNull MaterialButton buyBtn,
      @NonNull ImageButton closeBtn, @NonNull TextView monthPrice, @NonNull TextView privacyBtn,
      @NonNull RadioButton radioMonthly, @NonNull RadioButton radioWeekly,
      @NonNull RadioButton radioYearly, @NonNull TextView subscriptionTitle,
      @NonNull TextView subscriptionTitle1, @NonNull TextView subscriptionTitle2,
      @NonNull TextView weekPrice, @NonNull TextView yearPrice) {
    this.rootView = rootView;
    this.benefit1 = benefit1;
    this.benefit2 = benefit2;
    this.benefit3 = benefit3;
    this.buyBtn = buyBtn;
    this.closeBtn = closeBtn;
    this.monthPrice = monthPrice;
    this.privacyBtn = privacyBtn;
    this.radioMonthly = radioMonthly;
    this.radioWeekly = radioWeekly;
    this.radioYearly = radioYearly;
    this.subscriptionTitle = subscriptionTitle;
    this.subscriptionTitle1 = subscriptionTitle1;
    this.subscriptionTitle2 = subscriptionTitle2;
    this.weekPrice = weekPrice;
    this.yearPrice = yearPrice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a given parent only supplies layout params;
    // attaching happens separately below, and bind therefore sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step writes id first and then looks it up; the first null jumps past the return to the
    // error path, so later views are not searched. For example, if benefit1 and benefit2 are found
    // but benefit3 is not, id equals R.id.benefit3 at the break, and the message names that
    // resource.
    missingId: {
      id = R.id.benefit1;
      LinearLayout benefit1 = ViewBindings.findChildViewById(rootView, id);
      if (benefit1 == null) {
        break missingId;
      }

      id = R.id.benefit2;
      LinearLayout benefit2 = ViewBindings.findChildViewById(rootView, id);
      if (benefit2 == null) {
        break missingId;
      }

      id = R.id.benefit3;
      LinearLayout benefit3 = ViewBindings.findChildViewById(rootView, id);
      if (benefit3 == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      MaterialButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.monthPrice;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.privacyBtn;
      TextView privacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtn == null) {
        break missingId;
      }

      id = R.id.radioMonthly;
      RadioButton radioMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioMonthly == null) {
        break missingId;
      }

      id = R.id.radioWeekly;
      RadioButton radioWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioWeekly == null) {
        break missingId;
      }

      id = R.id.radioYearly;
      RadioButton radioYearly = ViewBindings.findChildViewById(rootView, id);
      if (radioYearly == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      TextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle1;
      TextView subscriptionTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle1 == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle2;
      TextView subscriptionTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle2 == null) {
        break missingId;
      }

      id = R.id.weekPrice;
      TextView weekPrice = ViewBindings.findChildViewById(rootView, id);
      if (weekPrice == null) {
        break missingId;
      }

      id = R.id.yearPrice;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout root is a
      // NestedScrollView, and any other root type throws ClassCastException here.
      return new ActivitySubscriptionBinding((NestedScrollView) rootView, benefit1, benefit2,
          benefit3, buyBtn, closeBtn, monthPrice, privacyBtn, radioMonthly, radioWeekly,
          radioYearly, subscriptionTitle, subscriptionTitle1, subscriptionTitle2, weekPrice,
          yearPrice);
    }
    // Turns the numeric id into its package:type/name resource name, so the exception reports
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
