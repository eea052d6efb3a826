/*
 * Shows a vertical list of animation categories. Each row holds the category name, a two-column
 * grid previewing its first items through AnimationAdapter, and a view-all button. Tapping
 * view-all serializes the category to JSON with Gson and starts AnimationCategoryView with it in
 * the "animationCategory" extra. Categories can arrive in batches through addMore, which appends
 * them and notifies only the new range.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationCategory;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationcategory.AnimationCategoryView;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AnimationCategoryAdapter extends RecyclerView.Adapter<AnimationCategoryAdapter.ViewHolder> {
    private Context context;
    private List<AnimationCategory> animationCategories;
    /**
     * Maximum number of items shown in each category's preview grid.
     */
    private int limitItemPerCategory;

    public AnimationCategoryAdapter(Context context, List<AnimationCategory> animationCategories, int limitItemPerCategory) {
        this.context = context;
        this.animationCategories = animationCategories;
        this.limitItemPerCategory = limitItemPerCategory;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryName;
        private RecyclerView recyclerView;
        private MaterialButton btnViewAll;

        public ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            recyclerView = itemView.findViewById(R.id.recyclerViewCategory);
            btnViewAll = itemView.findViewById(R.id.viewAllBtn);
        }

        public void bind(AnimationCategory category) {
            categoryName.setText(category.getName());
            // A new grid layout manager and AnimationAdapter are built on every bind, so a
            // recycled row never keeps the previous category's items.
            setUpRecyclerView(recyclerView, category.getContent());

            btnViewAll.setOnClickListener(v -> {
                viewAllItems(category, v);
            });
        }

        private void setUpRecyclerView(RecyclerView recyclerView, List<AnimationItem> items) {
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false);
            // Preview shows at most the first limitItemPerCategory items
            AnimationAdapter itemAdapter = new AnimationAdapter(items.subList(0, Math.min(items.size(), limitItemPerCategory)), true, layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(itemAdapter);
        }

        private void viewAllItems(AnimationCategory category, View v) {
            Log.d("Charging", "View all " + category.getName());
            startNewActivity(v.getContext(), category);
        }
    }

    @NonNull
    @Override
    public AnimationCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    public void addMore(List<AnimationCategory> data) {
        // With no list yet, a new one is created and the whole data set is refreshed.
        if (animationCategories == null) {
            animationCategories = new ArrayList<>();
            animationCategories.addAll(data);
            notifyDataSetChanged();
        } else {
            // Otherwise the new categories go after the old ones: with 3 rows and 2 added,
            // positions 3 and 4 are reported as inserted.
            int lastOldSize = animationCategories.size();
            animationCategories.addAll(data);
            notifyItemRangeInserted(lastOldSize, data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AnimationCategoryAdapter.ViewHolder holder, int position) {
        holder.bind(animationCategories.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, before the first addMore, counts as empty.
        return animationCategories == null ? 0 : animationCategories.size();
    }

    private static void startNewActivity(Context context, AnimationCategory category) {
        Intent intent = new Intent(context, AnimationCategoryView.class);
        // The whole category, including its content list, travels in the intent as one JSON
        // string.
        intent.putExtra("animationCategory", (new Gson()).toJson(category));
        context.startActivity(intent);
    }
}
