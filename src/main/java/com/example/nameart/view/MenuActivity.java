/*
 * Serves as the app's start menu: it opens the create, templates, saved, clan-text and import
 * screens, shows a disclaimer dialog, and sends store links to an external viewer. onCreate
 * switches to full screen, inflates the layout and binds views, then starts mobile ads and three
 * ad loaders unless Constants reports the app as purchased. A popup "about" menu routes its items
 * to the same disclaimer, rate and more-apps methods that the buttons use. Importing is gated on
 * storage-write permission, and the request code 778 ties importDesign to
 * onRequestPermissionsResult.
 */
package com.example.nameart.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.example.nameart.AdsWorking.InterstitialAdImplement;
import com.example.nameart.AdsWorking.RewadedAdImplement;
import com.example.nameart.AdsWorking.RewadedAdInterstitialImplement;
import com.example.nameart.R;
import com.example.nameart.utils.Constants;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class MenuActivity extends AppCompatActivity {

    /**
     * Public static holders for the interstitial, rewarded and rewarded-interstitial ads,
     * reachable from any class; onCreate hands each one to its matching loader.
     */
    public static InterstitialAd interstitialAd;
    public static RewardedAd mRewardedAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the framework throws if a window feature is requested
        // after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(

                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        // Binding comes after setContentView so that the views being bound already exist in the
        // inflated layout.
        ButterKnife.bind(this);

        // google ads code
        if(!Constants.getisAppPurchase(this)){
            // The completion callback is empty, and the three loaders below start right after
            // initialize is called rather than from inside that callback.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // empty body
                }
            });
            new InterstitialAdImplement(this, interstitialAd).InterstitialAdLoadCall();
            new RewadedAdImplement(this, mRewardedAd).RewadedAdLoadCall();
            new RewadedAdInterstitialImplement(this, rewardedInterstitialAd).RewadedAdLoadCall();
        }

    }

    /**
     * Screen-opening handlers take a View so they fit the public void (View) shape that
     * android:onClick layout attributes require; the view itself is not read.
     */
    public void createWorking(View view){
        startActivity(new Intent(this, TextEnterActivity.class));
    }

    public void gotemplates(View view){
        startActivity(new Intent(this, TemplatesActivity.class));
    }

    public void Premium(View view){

    }

    public void savedWorking(View view){
        startActivity(new Intent(this,SavedActivity.class));
    }

    public void clanTextWorking(View view){
        startActivity(new Intent(this, TextClanActivity.class));
    }



    /**
     * Builds and shows a disclaimer each time it is called; because it is cancelable, back or an
     * outside tap closes it as well as the Accept button.
     */
    public void Disclaimer() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        builder2.setTitle("Disclaimer");
        builder2.setMessage("All the Data in this app are collected from various resources available on internet through search engines like that. If you find any of the data originally belong to you, if you don't want to display them please do Contact us. Please consider the fact that we do not intentionally distributing your work. We always respect your work for creating and produce those wonderful wallpapers.");
        builder2.setCancelable(true);
        builder2.setNeutralButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder2.show();
    }


    /**
     * Opens the store developer page through ACTION_VIEW, leaving the choice of app to the system;
     * the View argument is unused, which lets the popup pass null.
     */
    public void moreAppsWorking(View view){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
    }

    /**
     * Appends the runtime package name to the store details address, so the link follows whatever
     * application id the build has.
     */
    public void rateUsWorking(){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
    }
    public void disclaimer(View view){
        Disclaimer();
    }
    public void privacypolicy(View view){
        Toast.makeText(this, "privacy policy", Toast.LENGTH_SHORT).show();
    }
    public void rateus(View view){
        rateUsWorking();
    }

    public void moreAboutApp(View view){
        // The popup anchors to the tapped view and is rebuilt from R.menu.menu_about on every tap.
        PopupMenu popupMenu = new PopupMenu(this,view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_about,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Item ids with no case here fall through and do nothing.
                switch (item.getItemId()){
                    case R.id.disclaimer: Disclaimer();
                    break;
                    case R.id.rateUs: rateUsWorking();
                    break;
                    case R.id.moreApps:moreAppsWorking(null);
                    break;
                }

                return false;
            }
        });
        popupMenu.show();
    }
    public void HowToUseApp(View view){

    }
    public void importDesign(View view){
        // If storage write is already granted the import screen opens at once; otherwise a request
        // is made and onRequestPermissionsResult opens it after approval.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // You can use the API that requires the permission.

            startActivity(new Intent(this, ImportDesignActivity.class));
        }
        else {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},778);
        }

    }

    /**
     * Opens the import screen once the storage access asked for by importDesign is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check matters because grantResults can be empty when the request is
        // interrupted, and 778 must match the code used in importDesign.
        if (requestCode == 778 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, ImportDesignActivity.class));
        }
    }

}
