/*
 * Adds nothing to TabsPagerAdapter; it gives the background category pager its own type and pages
 * and titles in the same way.
 */
package com.example.nameart.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * The background category pages of the background dialog.
 */
public class LogoPagerAdapter extends TabsPagerAdapter {

    public LogoPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
