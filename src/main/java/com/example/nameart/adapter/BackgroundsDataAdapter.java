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
                                  final BackgroundsDataClickListener backgroundsDataClickListener) {
        super(context, backgroundModels, backgroundsDataClickListener == null ? null : new LogoDataClickListener() {
            @Override
            public void onLogoClickListener(int pos, LogoModel logoModel) {
                backgroundsDataClickListener.onBackgroundClickListener(pos, logoModel);
            }
        });
    }

    public interface BackgroundsDataClickListener {
        void onBackgroundClickListener(int position, LogoModel backgroundModel);
    }
}
