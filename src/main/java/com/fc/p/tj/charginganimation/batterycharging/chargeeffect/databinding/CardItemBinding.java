/*
 * Binds the card_item layout, whose root is a CardView holding an image, a download control, a
 * nested CardView used as a lock, a progress bar with its text, an ad container and a shimmer
 * layout. inflate builds the tree and bind resolves the seven children by id, throwing on the
 * first one that is absent. Since it is built through bind alone, every field is non-null, and a
 * caller can keep the binding for as long as it keeps the view.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;

public final class CardItemBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as CardView rather than as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final FrameLayout frAds;

  /**
   * lockBtn is itself a CardView, separate from the root CardView; they are two different objects.
   */
  @NonNull
  public final CardView lockBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private CardItemBinding(@NonNull CardView rootView, @NonNull ImageView cardImage,
      @NonNull ImageView downloadBtn, @NonNull FrameLayout frAds, @NonNull CardView lockBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.downloadBtn = downloadBtn;
    this.frAds = frAds;
    this.lockBtn = lockBtn;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the card comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only contributes layout params; attaching happens
    // afterwards, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the first null leaves that id behind for the
    // error message; for example, a missing downloadBtn stops the search before fr_ads is looked
    // up.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      // The resource id is fr_ads while the field is frAds; a lookup under a different spelling
      // would not match this view.
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      id = R.id.lockBtn;
      CardView lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root is cast to CardView and throws
      // ClassCastException if the layout root is another type.
      return new CardItemBinding((CardView) rootView, cardImage, downloadBtn, frAds, lockBtn,
          progressBar, progressText, shimmerView);
    }
    // Turns the id left by the break into its resource name so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
