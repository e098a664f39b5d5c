package com.example.nameart.adapter;

import android.content.Context;

import com.example.nameart.model.LogoModel;

import java.util.ArrayList;

/**
 * Grid of backgrounds, frames or effects: the logo grid, premium lock included, with its taps
 * going to a BackgroundsDataClickListener.
 */
public class BackgroundsDataAdapter extends LogosDataAdapter {

    public BackgroundsDataAdapter(Context context, ArrayList<LogoModel> backgroundModels,
                                  BackgroundsDataClickListener backgroundsDataClickListener) {
        super(context, backgroundModels, backgroundsDataClickListener == null ? null
                : backgroundsDataClickListener::onBackgroundClickListener);
    }

    public interface BackgroundsDataClickListener {
        void onBackgroundClickListener(int position, LogoModel backgroundModel);
    }
}
