/*
 * Supplies ViewPager pages from a replaceable list of BaseFragment instances; getItem returns the
 * instance stored at each position.
 */
package com.norsalia.users.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsalia.users.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页碎片适配器
 */
public class ShopFragmentViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty so getCount is 0 until setFragments is called.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    public ShopFragmentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        // Notifies the pager so it asks for the new count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only calls this when it has no fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
