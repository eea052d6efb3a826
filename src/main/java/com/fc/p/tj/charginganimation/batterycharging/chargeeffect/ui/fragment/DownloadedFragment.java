/*
 * Lists downloaded animations in a two-column vertical grid. onCreateView queries
 * MainActivity.dbHelper for records with state true, wraps them in a category, and sets an
 * adapter. refreshContent repeats the query and swaps in a new adapter that uses the same grid
 * layout manager. It therefore relies on the views and layout manager that onCreateView creates.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.AnimationAdapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationCategory;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;

import java.util.List;

public class DownloadedFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Kept as a field so refreshContent can hand the same manager to each new adapter.
     */
    private GridLayoutManager layoutManager;
    private TextView categoryText;

    private ImageButton backBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dowloaded, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        categoryText = view.findViewById(R.id.categoryName);

        // The static dbHelper on MainActivity must be set before this fragment creates its view.
        List<AnimationItem> models = MainActivity.dbHelper.getRecordsByState(true);

        AnimationCategory category = new AnimationCategory(getString(R.string.downloaded), models);

        Log.d("Charging", "onCreateView downloaded fragment");

        categoryText.setText(category.getName());
        // Two columns, vertical, not reversed.
        layoutManager = new GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false);
        AnimationAdapter adapter = new AnimationAdapter(category.getContent(), false, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }


    /**
     * Needs onCreateView to have run and the fragment to be attached. Otherwise a null view or
     * getString throws, and the catch only logs the message, leaving the screen unchanged.
     */
    public void refreshContent(){
       try {
           List<AnimationItem> models = MainActivity.dbHelper.getRecordsByState(true);
           AnimationCategory category = new AnimationCategory(getString(R.string.downloaded), models);
           Log.d("Charging", "refresh downloaded fragment");

           categoryText.setText(category.getName());

           // A fresh adapter replaces the old one instead of updating its list, so the grid
           // rebinds from the new query.
           AnimationAdapter adapter = new AnimationAdapter(category.getContent(), false, layoutManager);
           recyclerView.setAdapter(adapter);

       }catch (Exception e){
           LogUtils.d("Exception refresh content "+ e.getMessage());
       }
    }


}
