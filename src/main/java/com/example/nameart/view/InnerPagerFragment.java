/*
 * Shows one category of pictures as a three-column grid loaded from a JSON link given at creation.
 * newInstance stores a tag and the link as arguments, and onCreate reads them back. onCreateView
 * inflates the layout and calls inIt, which wires the grid to an adapter over a shared string list
 * and then calls loadAndSet to fetch the list over the network. The response's picture strings are
 * added to that list and the adapter redraws. Item picks from the adapter are passed on to the
 * host, which onAttach requires to implement OnFragmentInteractionListener.
 */
package com.example.nameart.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.adapter.AdpterViewLogos;
import com.example.nameart.model.LogoModel;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link InnerPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InnerPagerFragment extends DialogFragment implements AdpterViewLogos.LogoSelectedInterface  {

    /**
     * Modal while loading, since inIt makes it non-cancelable; both the response and the failure
     * callback dismiss it.
     */
    ProgressDialog progressDialog;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //params to be send to fragments...
    private String mParam_Tag;
    /**
     * Holds the link to this tab's picture JSON; loadAndSet may rewrite it to https.
     */
    private String mParam_JsonLink;
    /**
     * Backs the adapter directly, so adding to it and calling notifyDataSetChanged is how the grid
     * updates.
     */
    private ArrayList<String> logoStringList;
    AdpterViewLogos adpterViewLogos;
    private RecyclerView recyclerView;
    private Context context;

    public InnerPagerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InnerPagerFragment.
     */
    public static InnerPagerFragment newInstance(String param1, String param2) {
        InnerPagerFragment fragment = new InnerPagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments both stay null, and loadAndSet needs a non-null link, so
            // instances must come from newInstance.
            mParam_Tag = getArguments().getString(ARG_PARAM1);
            mParam_JsonLink = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_inner_pager, container, false);

        inIt(view);

        return view;
    }

    private void inIt(View view) {

        logoStringList = new ArrayList<>();

        recyclerView = view.findViewById(R.id.recycler_inner_fragment);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Uses the context saved in onAttach, which runs before onCreateView, so the field is
        // already set here.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        adpterViewLogos = new AdpterViewLogos(context, logoStringList);
        adpterViewLogos.setListnerLogoSelectedInterface(this);
        recyclerView.setAdapter(adpterViewLogos);

        loadAndSet();
    }

    private void loadAndSet() {

        progressDialog.setMessage("Loading Data ... ");
        progressDialog.show();

        // Cleared before each request so the grid shows only the latest response.
        logoStringList.clear();

        if(mParam_JsonLink.contains("http:/")){
            mParam_JsonLink = mParam_JsonLink.replaceAll("http:/","https:/");
        }

        // The request runs asynchronously; on Android, Retrofit delivers both callbacks on the
        // main thread, so the views and the toast can be touched directly.
        ApiClient.getApiClientDemo().create(ApiCalls.class).getlogos(mParam_JsonLink).enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {

                // A null body, as with an unsuccessful status, adds nothing and only closes the
                // dialog.
                if (response.body() != null){

                    for (LogoModel listModel : response.body()){

                        logoStringList.add(listModel.getPic());
                    }
                    progressDialog.dismiss();
                    adpterViewLogos.notifyDataSetChanged();
                }
                else {

                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {

                // The tag in the message tells which tab's request failed.
                Toast.makeText(context, "Failure : "+mParam_Tag+" : "+t.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check is on the attaching Context, so that context must implement the listener;
        // otherwise attaching throws at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onItemSelected, which checks for null, stops forwarding picks.
        mListener = null;
    }

    @Override
    public void onItemSelected(int position, String logo,int prize, int isfree,String category) {

        if(mListener != null)

        {
            // The logo string is passed both as logo and as logoname.
            mListener.onFragmentInteraction(position,logo,logo,prize,isfree,category);
        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position,String logo, String logoname, int prize, int isfree, String category);
    }
}
