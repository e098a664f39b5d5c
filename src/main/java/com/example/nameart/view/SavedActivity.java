/*
 * Hosts the saved-work screen, where a tab bar and pager hold a SavedLogosFragment and a
 * SavedDrawingFragment above an ad area. onCreate binds the views, attaches the pager to the tabs
 * and lists the external save folder into savedFiles. It then either shows the shared interstitial
 * and loads a banner, or hides the whole ad layout when the purchase flag is set.
 */
package com.example.nameart.view;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nameart.AdsWorking.BannerAdImplement;
import com.example.nameart.R;
import com.example.nameart.adapter.FragmentPagerAdapter;
import com.example.nameart.adapter.SavedLogosAdapter;
import com.example.nameart.utils.Constants;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedActivity extends AppCompatActivity implements SavedLogosAdapter.SavedImageSelectedListener {


    private static final String TAG="SavedActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * logosStorageDir resolves Constants.savefoler under the shared external storage root when the
     * activity object is constructed, before onCreate runs.
     */
    File parentFile, logosStorageDir = new File(Environment.getExternalStorageDirectory(), Constants.savefoler);

    /**
     * Both fragments are created with the activity and handed to the pager.
     */
    Fragment[] fragments=new Fragment[]{
            SavedLogosFragment.newInstance(null,null),
            SavedDrawingFragment.newInstance(null,null)
    };

    ArrayList<File> savedFiles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        ButterKnife.bind(this);
        // The pager shows both fragments, under the tabs "Logos" and "Drawing".
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager builds its tabs from the pager's adapter, so the adapter has to be
        // set first.
        tablayout.setupWithViewPager(viewpager);
        setTitle("Saved");

        initView();


        // Ads appear only while the purchase flag is false. The interstitial is MenuActivity's
        // static one and is skipped while that field is null.
        if (!Constants.getisAppPurchase(this)){

            if (MenuActivity.interstitialAd!=null){
                MenuActivity.interstitialAd.show(this);
            }

            findViewById(R.id.adView).setVisibility(View.VISIBLE);

            AdView adView=findViewById(R.id.adView);
            BannerAdImplement bannerAdImplement=new BannerAdImplement(this,adView);
            bannerAdImplement.BannerAdLoad();


        }else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);

        }

    }

    private void initView() {


        savedFiles=new ArrayList();

        try {
            if (!logosStorageDir.exists()){
                logosStorageDir.mkdirs();
            }

            File[] files=logosStorageDir.listFiles();

          // listFiles returns null when the path is not a readable directory. Arrays.asList then
          // throws NullPointerException, the catch absorbs it, and savedFiles keeps the empty list
          // made above.
          savedFiles=new ArrayList(Arrays.asList(files));


        } catch (Exception e) {
        }

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onImageSelected(int position) {


    }

    @Override
    public void onImageDeleteClick(int position) {

    }

    @Override
    public void onImageShareClick(int position) {

    }



}
