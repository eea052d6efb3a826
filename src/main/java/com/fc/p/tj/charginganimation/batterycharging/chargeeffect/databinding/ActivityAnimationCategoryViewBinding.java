/*
 * Binds the animation category screen layout to typed fields. inflate builds the view tree and
 * hands it to bind, which looks up the back button, category title, ad frame and list by id. A
 * missing view makes bind throw at once, so a binding that gets built holds every field non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public final class ActivityAnimationCategoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAnimationCategoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView categoryName, @NonNull FrameLayout frAds,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.categoryName = categoryName;
    this.frAds = frAds;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from XML are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself. When attachToParent is true,
    // the root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_animation_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationCategoryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the first absent view. For
    // example, with frAds missing, id is R.id.fr_ads when control leaves the block.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAnimationCategoryViewBinding((LinearLayout) rootView, backBtn, categoryName,
          frAds, recyclerView);
    }
    // Turns the numeric id into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
