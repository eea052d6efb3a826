/*
 * Binds the downloading_popup layout: a close button, a content container, three status text views
 * (failed, done, in progress), done and error icons, a circular progress indicator and an ad
 * frame, all under a RelativeLayout root. inflate builds the tree and hands it to bind, which
 * looks up the nine children in field order, stops at the first one that is absent and throws with
 * its resource name. Otherwise it passes every view to the private constructor, so every public
 * field is non-null for the life of the binding. This class only finds the views; showing or
 * hiding the status views is left to the caller.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DownloadingPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView downloadFailed;

  @NonNull
  public final TextView downloadedText;

  @NonNull
  public final TextView downloadingText;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final ImageView iconDone;

  @NonNull
  public final ImageView iconError;

  /**
   * Typed as the Material CircularProgressIndicator, so callers can use that class's API rather
   * than ProgressBar alone.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  private DownloadingPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull LinearLayout content,
      @NonNull TextView downloadFailed, @NonNull TextView downloadedText,
      @NonNull TextView downloadingText, @NonNull FrameLayout frAds, @NonNull ImageView iconDone,
      @NonNull ImageView iconError, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content = content;
    this.downloadFailed = downloadFailed;
    this.downloadedText = downloadedText;
    this.downloadingText = downloadingText;
    this.frAds = frAds;
    this.iconDone = iconDone;
    this.iconError = iconError;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the popup root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the parent, when given, only supplies layout params; attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.downloading_popup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break carries out the id of the first missing
    // view. For example, if closeBtn, content and downloadFailed are found but downloadedText is
    // not, id equals R.id.downloadedText and the remaining five lookups are skipped.
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.downloadFailed;
      TextView downloadFailed = ViewBindings.findChildViewById(rootView, id);
      if (downloadFailed == null) {
        break missingId;
      }

      id = R.id.downloadedText;
      TextView downloadedText = ViewBindings.findChildViewById(rootView, id);
      if (downloadedText == null) {
        break missingId;
      }

      id = R.id.downloadingText;
      TextView downloadingText = ViewBindings.findChildViewById(rootView, id);
      if (downloadingText == null) {
        break missingId;
      }

      // The resource id is fr_ads while the field is frAds; lookups have to use the resource
      // spelling.
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.iconDone;
      ImageView iconDone = ViewBindings.findChildViewById(rootView, id);
      if (iconDone == null) {
        break missingId;
      }

      id = R.id.iconError;
      ImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DownloadingPopupBinding((RelativeLayout) rootView, closeBtn, content,
          downloadFailed, downloadedText, downloadingText, frAds, iconDone, iconError,
          progressBar);
    }
    // Converts the id left by the break into its package:type/name form so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
