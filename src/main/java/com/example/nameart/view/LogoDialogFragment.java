/*
 * Shows a dialog with three background options and a tabbed pager of picture categories fetched
 * from the server. onAttach keeps the context. onCreateView binds the views and calls inIt to
 * create the lists, the progress dialog and the option click handlers, then calls tabsSetting only
 * when the network is available. tabsSetting fetches the category list and, for each entry, adds a
 * tab title and an InnerPagerFragment built from its name and JSON link. It then installs the
 * pager adapter over these parallel lists and links the tab strip to it. Option clicks go to a
 * listener set from outside through setOnBackgroundOptionsClickListener.
 */
package com.example.nameart.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.nameart.R;
import com.example.nameart.adapter.LogoPagerAdapter;
import com.example.nameart.model.InnerFolderModel;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;
import com.example.nameart.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoDialogFragment extends DialogFragment implements InnerPagerFragment.OnFragmentInteractionListener {


    //variables ...
    private ArrayList<String> tabsList;
    private ArrayList<InnerFolderModel> listTabsData;
    /**
     * Entry i here and entry i in tabsList describe the same category; LogoPagerAdapter receives
     * both lists together.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * May be null; each click handler checks before calling it, so clicks do nothing until a
     * listener is set.
     */
    OnBackgroundOptionsClickListener onBackgroundOptionsClickListener;

    @BindView(R.id.tab_layout_dialog_fragment)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_dialogfragment)
    ViewPager viewPager;

    @BindView(R.id.back_colors)
    LinearLayout back_colors;

    @BindView(R.id.back_gradients)
    LinearLayout back_gradients;

    @BindView(R.id.back_gallery)
    LinearLayout back_gallery;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for the progress dialog, the toasts and the network check, all of which run after
        // attach.
        this.context = context;
    }

    public void setOnBackgroundOptionsClickListener(OnBackgroundOptionsClickListener onBackgroundOptionsClickListener) {
        this.onBackgroundOptionsClickListener = onBackgroundOptionsClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialogfragmentlayout, container, false);

        // Binding must come before inIt, which sets click listeners on the bound option layouts.
        ButterKnife.bind(this, view);

        inIt(view);

        // Without a network the tabs are never requested and the pager stays empty, while the
        // option buttons still work.
        if (Constants.isNetworkAvailabel(context)){

            tabsSetting();
        }
        else {

            Toast.makeText(context, "Check Your Internet Connection ", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void inIt(View view) {

        progressDialog = new ProgressDialog(context);
        // Unlike the inner fragments' dialog, this one can be dismissed by the user while the tabs
        // load.
        progressDialog.setCancelable(true);

        listTabsData = new ArrayList<>();
        fragmentArrayList = new ArrayList<>();
        tabsList = new ArrayList<>();

        tabLayout = view.findViewById(R.id.tab_layout_dialog_fragment);

        viewPager = view.findViewById(R.id.viewpager_dialogfragment);
        // Keeps up to two pages on each side of the current one alive, so their views are not
        // recreated when swiping back.
        viewPager.setOffscreenPageLimit(2);

        back_colors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBackgroundOptionsClickListener!=null)
                    onBackgroundOptionsClickListener.onBackgroundColorClick();
            }
        });

        back_gradients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBackgroundOptionsClickListener!=null)
                    onBackgroundOptionsClickListener.onBackgroundGradientClick();
            }
        });

        back_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBackgroundOptionsClickListener!=null)
                    onBackgroundOptionsClickListener.onBackgroundGalleryClick();
            }
        });
    }

    private void tabsSetting() {

        progressDialog.setMessage("Preparing Tabs ... ");
        progressDialog.show();

        // All three lists are cleared so a repeated call does not append duplicate tabs.
        listTabsData.clear();
        fragmentArrayList.clear();
        tabsList.clear();

        ApiClient.getApiClientDemo().create(ApiCalls.class).getbackgroundscategories()
                .enqueue(new Callback<ArrayList<InnerFolderModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<InnerFolderModel>> call, Response<ArrayList<InnerFolderModel>> response) {
                        // The dialog may have been closed while the request ran.
                        if (!isAdded()) {
                            return;
                        }

                        if (response.body() != null){

                            listTabsData.addAll(response.body());

                            for (InnerFolderModel tab : response.body()){

                                tabsList.add(tab.getName());

                                // The tab name becomes the fragment's tag, which appears in its
                                // failure message, and the JSON link is what that fragment loads.
                                InnerPagerFragment innerPagerFragment = InnerPagerFragment.newInstance(tab.getName(),tab.getFileJson());
                                fragmentArrayList.add(innerPagerFragment);

                            }

                            // The child fragment manager is used because the pages are nested
                            // inside this fragment.
                            viewPager.setAdapter(new LogoPagerAdapter(getChildFragmentManager(),fragmentArrayList,tabsList));
                            tabLayout.setupWithViewPager(viewPager);

                            if (progressDialog != null && progressDialog.isShowing()){

                                progressDialog.dismiss();
                            }
                        }
                        else {

                            Toast.makeText(context, "response null", Toast.LENGTH_SHORT).show();
                            if (progressDialog != null && progressDialog.isShowing()){

                                progressDialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ArrayList<InnerFolderModel>> call, Throwable t) {

                        // On failure the pager is left without an adapter and only the toast
                        // reports the error.
                        Toast.makeText(context, "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                        if (progressDialog != null && progressDialog.isShowing()){

                            progressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Required by InnerPagerFragment.OnFragmentInteractionListener; the empty body means picks
     * have no effect here.
     */
    @Override
    public void onFragmentInteraction(int position, String logo, String logoname, int prize, int isfree, String category) {
    }

    /**
     * onBackgroundColorClick, onBackgroundGradientClick and onBackgroundGalleryClick are called by
     * the back_colors, back_gradients and back_gallery layouts.
     */
    public interface OnBackgroundOptionsClickListener{
        void onBackgroundColorClick();
        void onBackgroundGradientClick();
        void onBackgroundGalleryClick();
        void onBackgroundClick(int section_index, int design_index);
    }
}
