/*
 * Lists saved logo images from the Constants.savefoler folder inside the app's private files
 * directory in a two-column grid, and answers the adapter's select, delete and share events.
 * Selecting opens a preview card with its own share button. Delete asks for confirmation, may show
 * the interstitial, removes the file and rebuilds the grid. Sharing builds a content URI by hand
 * from the provider authority, a path segment and the file name, and sends it as an image through
 * a chooser.
 */
package com.example.nameart.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.nameart.R;
import com.example.nameart.adapter.SavedLogosAdapter;
import com.example.nameart.utils.Constants;
import com.example.nameart.utils.SaveEleven;
import com.example.nameart.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SavedLogosFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SavedLogosFragment extends Fragment implements SavedLogosAdapter.SavedImageSelectedListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; the activity passes null for both.
     */
    private String mParam1;
    private String mParam2;

    @BindView(R.id.recyclerviewsavedlogos)
    RecyclerView recyclerviewsavedlogos;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Points at shared external storage, while initView lists the folder under getFilesDir.
     */
    File logosStorageDir = new File(Environment.getExternalStorageDirectory(), Constants.savefoler);

    /**
     * Filled by initView; the positions the adapter reports index into it.
     */
    ArrayList<File> listLogos;

    @BindView(R.id.savedImagePreview)
    ImageView savedImagePreview;
    @BindView(R.id.cardViewPerview)
    CardView cardViewPerview;
    @BindView(R.id.saveImagePreviewCancel)
    ImageView saveImagePreviewCancel;

    @BindView(R.id.shareImage)
        Button shareImage;

    SaveEleven saveEleven;


    public SavedLogosFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SavedLogosFragment.
     */
    public static SavedLogosFragment newInstance(String param1, String param2) {
        // The parameters are kept in the bundle so the system can recreate the fragment with them.
        SavedLogosFragment fragment = new SavedLogosFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_saved_logos, container, false);

        ButterKnife.bind(this,view);

        initView();

        return view;
    }

    private void initView() {

        recyclerviewsavedlogos.setLayoutManager(new GridLayoutManager(getContext(),2));

        // mkdir creates a single level, which is enough because getFilesDir already exists.
        File file=new File(getActivity().getFilesDir(),Constants.savefoler);
        if (!file.exists()){
            file.mkdir();
        }
        // Reloaded from disk on each call, so after a delete the new adapter matches the files
        // that remain.
        listLogos= Utils.getAllFile(file,"image");

        SavedLogosAdapter savedAdapter = new SavedLogosAdapter(getContext(), listLogos);
        savedAdapter.setSavedImageSelecterListener(this);
        recyclerviewsavedlogos.setAdapter(savedAdapter);


        saveImagePreviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardViewPerview.getVisibility() == View.VISIBLE) {
                    cardViewPerview.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onImageSelected(int position) {


        // Further selections are ignored while the card is open; the cancel icon hides it again.
        if (cardViewPerview.getVisibility()!=View.VISIBLE) {
            cardViewPerview.setVisibility(View.VISIBLE);

            Glide.with(getContext()).load(listLogos.get(position)).thumbnail(0.5f).into(savedImagePreview);

            // This listener is replaced on each open and captures position, so share targets the
            // previewed file.
            shareImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {

                    cardViewPerview.setVisibility(View.GONE);
                    Uri imageUri = Uri.parse("content://"+getActivity().getPackageName()+".provider" + "/" + "external_files" + "/" + Constants.savefoler + "/" + listLogos.get(position).getName());
                    Intent shareIntent = new Intent();

                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                    startActivity(Intent.createChooser(shareIntent, "Share Image"));

                }
            });

        }

    }

    @Override
    public void onImageDeleteClick(int position) {


        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(!Constants.getisAppPurchase(getContext())) {
                    if (MenuActivity.interstitialAd != null) {
                        MenuActivity.interstitialAd.show(getActivity());
                    }
                }
                // Removes the file at the tapped position. initView then rebuilds the grid so
                // positions line up with the disk again.
                listLogos.get(position).delete();

                Toast.makeText(getContext(), "file delete successfully", Toast.LENGTH_SHORT).show();

                initView();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });
        builder.create().show();

    }


    @Override
    public void onImageShareClick(int position) {

        // Uses the files segment where the preview's share button uses external_files. Each
        // segment must match a path name declared for the provider.
        Uri imageUri = Uri.parse("content://"+getActivity().getPackageName()+".provider" + "/" + "files" + "/" + Constants.savefoler + "/" + listLogos.get(position).getName());

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }


}
