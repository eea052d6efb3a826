/*
 * Binds the activity_main layout, whose root must be a RelativeLayout, to eight typed fields: a
 * BottomNavigationView, a ViewPager2, a TextView, a native ad TemplateView and the layouts around
 * them. Either inflate overload creates the tree, using the parent only for layout parameters,
 * optionally attaches it, and then calls bind. bind resolves the ids in a fixed order and returns
 * a binding only when each one is present, so holders can use any field without null checks.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView activityMainBottomNavigationView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TemplateView bannerView;

  @NonNull
  public final FrameLayout flShimemr;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final RelativeLayout llAds;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; bind calls it only after every child has been found, so each stored field is
   * non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView activityMainBottomNavigationView,
      @NonNull FrameLayout bannerContainer, @NonNull TemplateView bannerView,
      @NonNull FrameLayout flShimemr, @NonNull LinearLayout frame, @NonNull RelativeLayout llAds,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.activityMainBottomNavigationView = activityMainBottomNavigationView;
    this.bannerContainer = bannerContainer;
    this.bannerView = bannerView;
    this.flShimemr = flShimemr;
    this.frame = frame;
    this.llAds = llAds;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root itself; true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching explicitly requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Resource ids use underscores, such as activity_main_bottom_navigation_view, while fields
      // use camel case; lookup always goes by the R.id constant.
      id = R.id.activity_main_bottom_navigation_view;
      BottomNavigationView activityMainBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The view with this id must be a TemplateView from the Google native ads templates library;
      // a view of another class makes the cast from findChildViewById's generic return throw
      // ClassCastException.
      id = R.id.bannerView;
      TemplateView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.fl_shimemr;
      FrameLayout flShimemr = ViewBindings.findChildViewById(rootView, id);
      if (flShimemr == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      RelativeLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // All eight children were found; the RelativeLayout cast applies only to rootView and fails
      // if the layout root has another type.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMainBottomNavigationView,
          bannerContainer, bannerView, flShimemr, frame, llAds, tvTitle, viewPager2);
    }
    // Reports the first absent id in lookup order; with both banner_container and view_pager2
    // missing, the message names banner_container, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
