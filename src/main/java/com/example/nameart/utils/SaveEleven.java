package com.example.nameart.utils;

import android.app.Activity;

/**
 * Saving help for the screens that save pictures; it keeps the activity it serves.
 */
public class SaveEleven {

    private final Activity activity;

    public SaveEleven(Activity activity) {
        this.activity = activity;
    }
}
