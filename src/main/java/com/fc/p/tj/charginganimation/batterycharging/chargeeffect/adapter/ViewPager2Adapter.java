/*
 * Serves ViewPager2 pages from a list of fragments filled by addFragment, and createFragment
 * returns the stored instance for each position. addFragment sends no change notice, so fragments
 * should be added before the pager asks for pages.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class ViewPager2Adapter extends FragmentStateAdapter {

    private ArrayList<Fragment> listFrag = new ArrayList<>();

    public ViewPager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return this.listFrag.get(position);
    }

    @Override
    public int getItemCount() {
        return this.listFrag.size();
    }

    /**
     * Page positions follow insertion order: the first fragment added is page 0.
     */
    public void addFragment(Fragment fragment) {
        this.listFrag.add(fragment);
    }
}
