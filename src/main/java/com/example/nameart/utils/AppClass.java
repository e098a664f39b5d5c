/*
 * Runs once per process before any activity starts. It fills static fields with a View of at least
 * 400x400, the app's AssetManager and a decoded shader bitmap, so all code can reach them; they
 * stay null until this runs.
 */
package com.example.nameart.utils;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.example.nameart.R;

public class AppClass extends Application 
{
    public static View view;
    public static AssetManager assetManager;
    public static Bitmap shaderBitmap;

    @Override
    
    public void onCreate() {
        super.onCreate();
        view=new View(getApplicationContext());
        view.setMinimumWidth(400);
        view.setMinimumHeight(400);
        assetManager = this.getAssets();
        shaderBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.shaderpng1);
    }
}
