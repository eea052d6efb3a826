/*
 * Binds a grid of animation cards and, optionally, one native ad in the last slot. When ads are
 * allowed and the user is not premium, getItemCount adds one extra position and getItemViewType
 * marks that last position as type 1. onBindViewHolder either loads an ad into the card's ad
 * container or fills the card from the matching AnimationItem. Both types inflate the same card
 * layout; ViewHolder starts the ad container hidden, and only the ad slot shows it. Card taps go
 * to App.self().itemClickListener with the bound position and item.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.BuildConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.FileDownloader;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.PermissionHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.StorageHelper;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class AnimationAdapter extends RecyclerView.Adapter<AnimationAdapter.ViewHolder> {

    /**
     * Items shown as cards; indexes 0 to size-1 map directly to adapter positions, and the ad slot
     * comes after them.
     */
    private List<AnimationItem> itemList;
    /**
     * When true and the user is not premium, one ad slot is appended after the items.
     */
    private boolean canShowNativeAd;

    private GridLayoutManager layoutManager;


    public AnimationAdapter(List<AnimationItem> itemList, boolean canShowNativeAd, GridLayoutManager layoutManager) {
        this.itemList = itemList;
        this.canShowNativeAd = canShowNativeAd;
        this.layoutManager = layoutManager;
    }

    @NonNull
    @Override
    public AnimationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
        return new ViewHolder(view, layoutManager);
    }

    @Override
    public int getItemViewType(int position) {
        // The ad slot is always the final position: with 6 items and ads enabled, getItemCount
        // returns 7, so position 6 gets type 1.
        if (position == getItemCount() - 1 && canShowNativeAd && !App.self().IsPremium()) {
            return 1;
        } else {
            return 0;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull AnimationAdapter.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The last slot holds a native ad
        if (viewType == 1) {
            {
                // Premium status is checked again at bind time; if it is premium here, the ad
                // container is hidden instead of filled.
                if (!App.self().IsPremium()) {
                    if (holder.templateView != null) {
                        holder.templateView.setVisibility(View.VISIBLE);
                    } ;
                    // An ad is requested only when the remote config flag NATIVE_HOME is on and a
                    // network is available; otherwise the container stays visible and nothing is
                    // loaded into it.
                    if (RemoteConfigUtils.getInstance().get("NATIVE_HOME") && AdConfig.getInstance().isNetwork(holder.itemView.getContext())) {
                        // A load starts on every bind of the ad slot, and its callback writes into
                        // this holder's views when it completes.
                        AdMob.getInstance().loadNativeAdResultCallback(holder.itemView.getContext(), BuildConfig.Native_home, R.layout.layout_native_item,
                                new AdCallback() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        super.onNativeAdLoaded(nativeAd);
                                        // The small shimmer is made visible and passed to
                                        // populateNativeAdView together with the ad container and
                                        // the native ad layout.
                                        ShimmerFrameLayout shimmerFrameLayout = holder.itemView.findViewById(R.id.shimmer_small);
                                        shimmerFrameLayout.setVisibility(View.VISIBLE);
                                        AdMob.getInstance().populateNativeAdView(holder.itemView.getContext(), nativeAd, holder.templateView, shimmerFrameLayout, R.layout.layout_native_item);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@Nullable LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        // A failed load hides the whole ad container, so the slot
                                        // collapses.
                                        if (holder.templateView != null) {
                                            holder.templateView.setVisibility(View.GONE);
                                        }

                                    }

                                });
                    }
                } else {
                    if (holder.templateView != null) {
                        holder.templateView.setVisibility(View.GONE);
                    }
                }
                // Returning here keeps the ad slot from reaching itemList.get(position), which
                // would run past the end of the list, e.g. get(6) on 6 items.
                return;
            }
        }
        // Regular cards always hide the ad container.
        if (holder.templateView != null) {
            holder.templateView.setVisibility(View.GONE);
        }
        AnimationItem currentItem = itemList.get(position);
        holder.animationItem = currentItem;
        // The downloader is shared through a static field on MainActivity. If nothing set it
        // earlier, it is created lazily on the first bind with this card's context.
        if (MainActivity.fileDownloader == null) {
            MainActivity.fileDownloader = new FileDownloader(holder.itemView.getContext(), null);
        }
        holder.progressText.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        // The download icon shows only when the storage lookup for this item returns an empty
        // result; otherwise it is hidden.
        if (StorageHelper.checkLocalStorage(holder.itemView.getContext(), holder.animationItem).isEmpty()) {
            holder.downloadBtn.setVisibility(View.VISIBLE);
        } else {
            holder.downloadBtn.setVisibility(View.INVISIBLE);
        }
        // Premium items show the lock badge; others hide it.
        if (holder.animationItem.isPremium()) {
            holder.lockBtn.setVisibility(View.VISIBLE);
        } else {
            holder.lockBtn.setVisibility(View.INVISIBLE);
        }
        // Items typed "gif" load as animated GIFs, and any other type goes through Glide's default
        // drawable path; getType must not be null, since equals is called on it.
        if (currentItem.getType().equals("gif")) {
            Glide
                    .with(holder.itemView.getContext())
                    .asGif()
                    .load(currentItem.getThumbnail())
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling; the
                            // shimmer is not stopped, so it keeps running.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The shimmer placeholder is stopped and removed once the thumbnail is
                            // ready; returning false lets Glide still set the resource into
                            // cardImage.
                            holder.shimmerFrameLayout.stopShimmer();
                            holder.shimmerFrameLayout.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.cardImage);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(currentItem.getThumbnail())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.shimmerFrameLayout.stopShimmer();
                            holder.shimmerFrameLayout.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.cardImage);
        }
        // The listener captures position as it was at bind time, not the holder's current
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (App.self().itemClickListener != null) {
                App.self().itemClickListener.onClickItem(position, holder.animationItem);
            }
            if (PermissionHelper.hasReadPermission(holder.itemView.getContext())) {
                if (PermissionHelper.hasWritePermission(holder.itemView.getContext())) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 6 items with ads enabled and a non-premium user give 7; a premium user gets 6.
        if (canShowNativeAd && !App.self().IsPremium()) {
            // one more for an ad when showing only some items in RecyclerView
            return itemList.size() + 1;
        } else {
            // Here is the total count of items
            return itemList.size();
        }
    }


    /**
     * Holds one card's views; the shimmer starts once when the holder is created, and the ad
     * container begins hidden.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cardImage;
        CardView lockBtn;

        ImageView downloadBtn;

        ProgressBar progressBar;
        TextView progressText;
        AnimationItem animationItem;
        FrameLayout templateView;

        GridLayoutManager gridLayoutManager;

        ShimmerFrameLayout shimmerFrameLayout;

        public ViewHolder(@NonNull View itemView, GridLayoutManager gridLayoutManager) {
            super(itemView);
            templateView = itemView.findViewById(R.id.fr_ads);
            cardImage = itemView.findViewById(R.id.cardImage);
            lockBtn = itemView.findViewById(R.id.lockBtn);
            downloadBtn = itemView.findViewById(R.id.downloadBtn);
            progressBar = itemView.findViewById(R.id.progressBar);
            progressText = itemView.findViewById(R.id.progressText);
            // Clipping to the outline makes the thumbnail follow the view's outline shape.
            cardImage.setClipToOutline(true);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerView);
            shimmerFrameLayout.startShimmer();
            templateView = itemView.findViewById(R.id.fr_ads);
            if (templateView != null) {
                templateView.setVisibility(View.GONE);
            }
            this.gridLayoutManager = gridLayoutManager;
        }

    }

}
