/*
 * Lists languages as radio rows and checks the one whose id equals the current language's id. The
 * current language starts from LanguageUtils, and setCurrentLanguage replaces it and redraws every
 * row. Row taps go to the listener given to setListener, together with the row position and its
 * language.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.ItemClickListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.LanguageModel;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.LanguageUtils;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private List<LanguageModel> languageList;

    /**
     * Only ids are compared when deciding which row is checked.
     */
    private LanguageModel mCurrentLanguage = LanguageUtils.getCurrentLanguage();
    private ItemClickListener<LanguageModel> mListener;

    /**
     * Starts as the current language's id and becomes the adapter position of the matching row
     * when that row binds; before that bind it holds an id, not a position.
     */
    public int currentPosition = LanguageUtils.getCurrentLanguage().getId();

    public LanguageAdapter(List<LanguageModel> languageList) {
        this.languageList = languageList;
    }

    public void setCurrentLanguage(LanguageModel currentLanguage) {
        mCurrentLanguage = currentLanguage;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // The listener is handed over at creation, so setListener must be called before rows are
        // created; holders made earlier keep the old listener, which may be null.
        return new ViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Get current item
        LanguageModel currentItem = languageList.get(position);
        // Bind data to view
        holder.language = currentItem;
        holder.radioButton.setChecked(mCurrentLanguage.getId() == currentItem.getId());
        holder.radioButton.setText(currentItem.getName());
        holder.languageIcon.setImageDrawable(ResourcesCompat
                .getDrawable(holder.itemView.getContext().getResources(), currentItem.getDrawable(), null));
        // Records the position of the selected language in the list.
        if (mCurrentLanguage.getId() == currentItem.getId())
            currentPosition = position;
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public void setListener(ItemClickListener<LanguageModel> listener) {
        this.mListener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        LanguageModel language;
        ImageView languageIcon;

        public ViewHolder(View itemView, ItemClickListener<LanguageModel> listener) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_item_language);
            languageIcon = itemView.findViewById(R.id.languageIcon);

            // At construction the holder is not yet attached, so getRootView returns the top of
            // the inflated row and the whole row reacts to taps; language is read at click time,
            // giving the item last bound to this holder.
            radioButton.getRootView().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickItem(getBindingAdapterPosition(), language);
                }
            });
        }
    }
}
