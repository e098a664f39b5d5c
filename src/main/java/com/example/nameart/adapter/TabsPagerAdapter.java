/*
 * Serves prebuilt fragments by position and takes their tab titles from a parallel list. The page
 * count comes from the fragment list alone, so the title list needs at least as many entries, or
 * getPageTitle fails for the last tabs.
 */
package com.example.nameart.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages from a list of fragments, titled from a list of the same length.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public TabsPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        // As a FragmentStatePagerAdapter it saves and drops pages that move out of the kept range,
        // and asks getItem for them again when they come back.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
