/*
 * Shows a saved image and offers two actions: share it, or open the app's store page. onCreate
 * reads the "fileuri" extra and closes the screen with a toast if it is absent. Otherwise it loads
 * that path with Glide and keeps it for Share. Users without a purchase get the interstitial held
 * by MenuActivity, if one is loaded, plus a banner ad; for others the ad area is hidden.
 */
package com.example.nameart.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.nameart.AdsWorking.BannerAdImplement;
import com.example.nameart.R;
import com.example.nameart.utils.Constants;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class ShareActivity extends AppCompatActivity {
    ImageView imageView;
    private final String TAG = "ShareActivity";
    String fileuri =  null;

    Button btn_share,btn_rateUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imageView =findViewById(R.id.img);
        // Either failed check ends the activity before fileuri is set, so Share only runs with a
        // non-null path.
        if (getIntent()==null){
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if((getIntent().getStringExtra("fileuri"))==null){
            Toast.makeText(this, "value not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fileuri = getIntent().getStringExtra("fileuri");
        Glide.with(this)
                .load(fileuri)
                .thumbnail(0.5f)
                .into(imageView);

        if (!Constants.getisAppPurchase(this)) {
            if (MenuActivity.interstitialAd != null) {
                MenuActivity.interstitialAd.show(this);

            }

            findViewById(R.id.adView).setVisibility(View.VISIBLE);
            AdView adView = findViewById(R.id.adView);
            BannerAdImplement bannerAdImplement = new BannerAdImplement(this, adView);
            bannerAdImplement.BannerAdLoad();
        } else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }

    }

    public void Share(View view) {
        Uri uri = Uri.parse("content://" + getPackageName() + ".provider/files/" + Constants.savefoler + "/" + new File(fileuri).getName());
        Log.i(TAG, "onBindViewHolder: uris in adapter is : " + uri);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser asks the user to pick a target app each time, rather than reusing a default.
        startActivity(Intent.createChooser(sendIntent, "Share Image"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void RateUS(View view) {
        // The store listing is addressed by this app's own package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
    }
}
