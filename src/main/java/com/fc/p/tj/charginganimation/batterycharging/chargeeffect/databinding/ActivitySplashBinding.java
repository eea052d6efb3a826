/*
 * Binds the activity_splash layout, a RelativeLayout root with one required TextView, textView2.
 * inflate builds the tree, optionally attaches it, then calls bind, which returns a binding
 * holding the root and that view or throws if the view is absent.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances come only from bind, which has already checked textView2 for null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done separately so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, any exception from bind names textView2.
      if (textView2 == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, textView2);
    }
    // getResourceName yields the package:type/entry form, so the message identifies the view
    // without the caller having to decode the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
