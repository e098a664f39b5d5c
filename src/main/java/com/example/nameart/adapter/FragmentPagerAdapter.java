/*
 * Feeds a tab pager a fixed pair of pages titled "Logos" and "Drawing", returning fragments from
 * the array it is given. Entry i of that array pairs with title i.
 */
package com.example.nameart.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
    Fragment[] fragments;

    public FragmentPagerAdapter(@NonNull FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    private String[] tabTitles = new String[]{"Logos", "Drawing"};

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // Fixed at two to match tabTitles; the fragments array needs at least two entries.
        return 2;
    }
}
