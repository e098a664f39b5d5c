package com.example.nameart.lib.android.logging;

import android.util.Log;

/**
 * Debug log of the drawing library.
 */
public class CircleLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
