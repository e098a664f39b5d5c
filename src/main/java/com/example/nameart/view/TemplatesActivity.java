/*
 * Shows template categories fetched from a server as tabs, one OuterPagerFragment per category.
 * onCreate binds the views and enables the up arrow. initView then wires the refresh button and
 * starts the first request. requestCategories checks connectivity, shows the progress bar and
 * enqueues an asynchronous call. On success it fills categories, and tabsSetting rebuilds the
 * fragments, the titles and a new pager adapter. An error response or a failure brings back the
 * refresh button for a retry. Activity results are passed on to every tab fragment.
 */
package com.example.nameart.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nameart.AdsWorking.BannerAdImplement;
import com.example.nameart.R;
import com.example.nameart.adapter.TabsPagerAdapter;
import com.example.nameart.model.Category;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;
import com.example.nameart.utils.Constants;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplatesActivity extends AppCompatActivity {
    private static final String TAG = "TemplatesActivity";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tab_layout_dialog_fragment)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshBtn)
    Button refreshBtn;

    /**
     * Filled in step with tabsList: index i holds the fragment and the title for the i-th
     * category.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private ArrayList<String> tabsList;
    private ArrayList<Category> categories;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("Templates");
        }
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar behaves like the back button.
        if(item.getItemId()==android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Both start hidden; requestCategories decides which one to show.
        refreshBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCategories();
            }
        });

        requestCategories();
        if (!Constants.getisAppPurchase(this)) {
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
            AdView adView = findViewById(R.id.adView);
            BannerAdImplement bannerAdImplement = new BannerAdImplement(this, adView);
            bannerAdImplement.BannerAdLoad();
        } else {
            findViewById(R.id.adsMainLayout).setVisibility(View.GONE);
        }
    }

    private void requestCategories() {


        // Each request starts with a fresh list, which the callback then fills.
        categories = new ArrayList<>();
        refreshBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // Without a network, no call is made and only the refresh button is shown.
        if (!Constants.isNetworkAvailabel(this)) {
            refreshBtn.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Check Your Internet Connection ", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.i(TAG, "requestCategories: request categories called");

        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);

        // The refresh button stays hidden while a call is in flight, so a second request cannot be
        // started from it.
        progressBar.setVisibility(View.VISIBLE);
        refreshBtn.setVisibility(View.GONE);


        Call<ArrayList<Category>> categoryCall = apiCalls.getCategories();
        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be updated here directly.
        categoryCall.enqueue(new Callback<ArrayList<Category>>() {
            @Override
            public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                progressBar.setVisibility(View.GONE);
                // A non-2xx status shows only the refresh button, without a toast.
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().size());
                    if (categories == null)
                        categories = new ArrayList<>();
                    else {
                        // The list is cleared before the body is added, so a retry does not append
                        // duplicate categories.
                        categories.clear();
                        categories.addAll(response.body());
                    }
                    tabsSetting();

                } else {


                    refreshBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A lost connection or a timeout offers a retry as well.
                refreshBtn.setVisibility(View.VISIBLE);
                Log.i(TAG, "onFailure: " + t.getMessage());
                Toast.makeText(TemplatesActivity.this, "failure ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void tabsSetting() {
        // Rebuilds the tabs from scratch on every successful load.
        progressBar.setVisibility(View.GONE);
        if (tabsList == null) {
            tabsList = new ArrayList<>();
        }

        // Clearing both lists keeps fragments and titles matched when a refresh follows an earlier
        // success.
        fragmentArrayList.clear();
        tabsList.clear();

        for (Category c : categories) {
            tabsList.add(c.getCategory());
            // The numeric id is passed as text; for example, id 7 becomes "7".
            OuterPagerFragment outerPagerFragment = OuterPagerFragment.newInstance(c.getCategory(), c.getId() + "", c.getStatus());
            fragmentArrayList.add(outerPagerFragment);
        }


        // A new adapter is created each time, replacing the old one in the pager.
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), fragmentArrayList, tabsList);
        viewPager.setAdapter(tabsPagerAdapter);
        // Tab titles come from the adapter, so the tabs follow the order of categories.
        tab_layout.setupWithViewPager(viewPager);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cast holds because tabsSetting is the only code that adds to this list, and it adds
        // only OuterPagerFragment instances.
        for (Fragment fragment : fragmentArrayList) {
            ((OuterPagerFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }


}
