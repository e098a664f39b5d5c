/*
 * Lists saved drawings from the app's internal drawinglogos folder in a two-column grid and
 * handles the adapter's select, re-edit and delete events. Each drawing image is paired with a
 * text file, found by stripping the image name to its id and matching id.txt. Re-edit loads that
 * text into the static savedTemplateData and opens EditorActivity. Share encrypts the text into
 * one file under drawingencrypted and offers it through a send chooser. Delete removes both files
 * and rebuilds the list. Selecting an image opens a preview card, which stays open until the
 * cancel icon hides it.
 */
package com.example.nameart.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.nameart.R;
import com.example.nameart.adapter.SavedDrawingAdapter;
import com.example.nameart.database.DBHelper;
import com.example.nameart.model.DbDataModel;
import com.example.nameart.utils.Constants;
import com.example.nameart.utils.CryptoException;
import com.example.nameart.utils.CryptoUtils;
import com.example.nameart.utils.SaveEleven;
import com.example.nameart.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SavedDrawingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SavedDrawingFragment extends Fragment implements SavedDrawingAdapter.SavedImageSelectedListener {

    private static final String TAG="SavedDrawingFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; SavedActivity passes null for both.
     */
    private String mParam1;
    private String mParam2;


    /**
     * Image files shown by the adapter, indexed by the same positions the adapter reports. Each
     * initView call replaces this list.
     */
    ArrayList<File> listLogos;

    @BindView(R.id.recyclerviewsaveddrawing)
    RecyclerView recyclerviewsaveddrawing;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.drawinddatanotfound)
    TextView drawinddatanotfound;

    @BindView(R.id.savedImagePreview)
    ImageView savedImagePreview;
    @BindView(R.id.cardViewPerview)
    CardView cardViewPerview;
    @BindView(R.id.saveImagePreviewCancel)
    ImageView saveImagePreviewCancel;

    @BindView(R.id.shareImage)
    Button shareImage;
    /**
     * Public and static, so it outlives this fragment. It is reset to null before each lookup,
     * then filled with the matched text file's lines joined with no separators. It stays null when
     * no file matches.
     */
    public static String savedTemplateData;
    public SavedDrawingFragment() {
        // Required empty public constructor
    }


    SaveEleven saveEleven;
    /**
     * Static, so the last value given to showinterstitialad is shared by every instance.
     */
    private static boolean reward_interstitial;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SavedDrawingFragment.
     */
    public static SavedDrawingFragment newInstance(String param1, String param2) {
        // The parameters go into the argument bundle so they are still there when the system
        // recreates the fragment; onCreate reads them back.
        SavedDrawingFragment fragment = new SavedDrawingFragment();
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
        View view=inflater.inflate(R.layout.fragment_saved_drawing, container, false);

        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {

        saveEleven=new SaveEleven(getActivity());

        // Hidden first, so a reload after a delete clears any earlier not-found message.
        drawinddatanotfound.setVisibility(View.GONE);


        File logosStorageDir=new File(getActivity().getFilesDir(),"drawinglogos");

        // listFiles returns null when drawinglogos is missing or not a directory. In that case
        // only the not-found text shows and no adapter is set. An existing but empty folder gives
        // an empty array instead, so the method goes on with an empty list and the message stays
        // hidden.
        if (logosStorageDir.listFiles()==null){

            drawinddatanotfound.setVisibility(View.VISIBLE);

            return;
        }
        // Utils.getAllFile filters the folder by the "image" kind; the same helper called with
        // "doc" finds the paired text files.
        listLogos=Utils.getAllFile(logosStorageDir,"image");

        savedTemplateData=null;
        recyclerviewsaveddrawing.setLayoutManager(new GridLayoutManager(getContext(),2));

        // The fragment registers itself, so the adapter's clicks come back to onImageSelected,
        // onImageReEditClick and onImageDeleteClick.
        SavedDrawingAdapter savedAdapter = new SavedDrawingAdapter(getContext(), listLogos);
        savedAdapter.setSavedDrawingSelectionListener(this);
        recyclerviewsaveddrawing.setAdapter(savedAdapter);


        // Each initView call replaces this listener. Hiding the card is what lets the next
        // selection open a new preview.
        saveImagePreviewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (cardViewPerview.getVisibility() == View.VISIBLE) {
                    cardViewPerview.setVisibility(View.GONE);
                }

            }
        });


    }


    /**
     * Inside onImageSelected, onImageReEditClick and onImageDeleteClick, the String parameter
     * named data shadows this map.
     */
    Map<String, DbDataModel> data;
    DBHelper dbHelper;



    @Override
    public void onImageSelected(int position, String data) {

        // Selections are ignored while the preview card is open. The share listener set below
        // captures this call's position and data, so it acts on the item that opened the preview.
        if (cardViewPerview.getVisibility()!=View.VISIBLE) {

            cardViewPerview.setVisibility(View.VISIBLE);

            // Glide shows a half-size thumbnail of the same file first, then the full image.
            Glide.with(getContext()).load(listLogos.get(position)).thumbnail(0.5f).into(savedImagePreview);



            shareImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    // The interstitial shows before the name dialog, only for non-purchasers and
                    // only when MenuActivity has one loaded.
                    if(!Constants.getisAppPurchase(getContext())) {

                        if (MenuActivity.interstitialAd != null) {
                            MenuActivity.interstitialAd.show(getActivity());

                        }
                    }


                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    builder.setTitle("Enter Unique Drawing Name");
                    builder.setMessage("Drawing title");
                    final EditText input = new EditText(getActivity());
                    builder.setView(input);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The typed name becomes the shared file's name. An empty entry just
                            // closes the dialog.
                            String drawingName = input.getEditableText().toString();
                            dialog.dismiss();

                            if (!TextUtils.isEmpty(drawingName)){

                                // data is the adapter's image name. For "IMG_1234.png", removing
                                // "IMG_" gives "1234.png". replaceAll treats ".png" as a regular
                                // expression whose dot matches any character, which leaves "1234",
                                // so the search is for "1234.txt", compared case-insensitively.
                                String name=data.replaceAll("IMG_","");
                                name=name.replaceAll(".png","");

                                File fileLoc= null;

                                savedTemplateData = null;


                                File logosStorageDir=new File(getActivity().getFilesDir(),"drawinglogos");

                                ArrayList<File> allFile=Utils.getAllFile(logosStorageDir,"doc");
                                if (allFile!=null && allFile.size()>0){

                                // Each match overwrites fileLoc, so if names differ only in case,
                                // the last one listed wins.
                                for (File f:allFile) {

                                    if (f.getName().equalsIgnoreCase(name+".txt")){

                                        fileLoc=f;
                                    }
                                }
                                }

                                if (fileLoc!=null){



                                    try {
                                        StringBuilder text = new StringBuilder();
                                        // Lines are appended without separators, so a file with
                                        // the lines "ab" and "cd" yields "abcd".
                                        Scanner myReader = new Scanner(fileLoc);
                                        while (myReader.hasNextLine()) {
                                            String data = myReader.nextLine();
                                            text.append(data);
                                        }
                                        myReader.close();

                                        // Stays null if reading throws. The IOException catch also
                                        // covers Scanner's FileNotFoundException.
                                        savedTemplateData = text.toString();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }





                                // The folder is created on first use. On later shares, every file
                                // already in it is deleted before the new one is written.
                                File file=new File(getActivity().getFilesDir(),"drawingencrypted");

                                if (!file.exists()){
                                    file.mkdir();
                                }else {

                                    if (file.listFiles()!=null && file.listFiles().length>0){

                                        File[] listing = file.listFiles();
                                        for (File f:listing) {

                                            f.delete();

                                        }

                                    }

                                }

                                // A typed name of "Logo" gives drawingencrypted/Logo.encrypted.
                                file=new File(file, drawingName+".encrypted");
                                // The URI is built before the file is written. FileProvider
                                // resolves it through the authority packageName + ".provider".
                                // That provider needs a paths entry covering this folder,
                                // otherwise getUriForFile throws IllegalArgumentException.
                                Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);

                                final String cypherKey="ENCRYPTION_KEY16";

                                try {
                                    // Encrypts the matched text file into the destination file. On
                                    // CryptoException no chooser opens; the error is printed and a
                                    // toast is shown.
                                    CryptoUtils.encrypt(cypherKey, fileLoc, file);



                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    // The read grant lets the receiving app open the content URI
                                    // without file access of its own.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setType("text/html");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Design File Subject");
                                    intent.putExtra(Intent.EXTRA_TEXT, "Design File Text");
                                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                    getActivity().startActivity(Intent.createChooser(intent, "Share Files"));


                                } catch (CryptoException ex) {
                                    System.out.println(ex.getMessage());
                                    Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();

                                    ex.printStackTrace();
                                }

                            }}
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();

                        }
                    });
                    builder.create().show();

                }


            });



        }

    }
    /**
     * Shifts each character up by shift, wrapping only past 'z'. With shift 3, 'a' becomes 'd'.
     * 'y' (121) plus 3 passes 'z' (122), so it becomes 121 - 23 = 98, which is 'b'.
     */
    String cipher(String msg, int shift)
    {
        String s = "";
        int len = msg.length();
        for(int x = 0; x < len; x++){
            char c = (char)(msg.charAt(x) + shift);
            if (c > 'z')
            {
                s += (char)(msg.charAt(x) - (26-shift));
            }
            else
            {
                s += (char)(msg.charAt(x) + shift);
            }
        }
        return s;
    }

    @Override
    public void onImageReEditClick(String data) {

        // Same id extraction as the share flow: "IMG_1234.png" leads to a search for "1234.txt".
        String name=data.replaceAll("IMG_","");
        name=name.replaceAll(".png","");

        File fileLoc= null;

        savedTemplateData = null;


        File logosStorageDir=new File(getActivity().getFilesDir(),"drawinglogos");

        ArrayList<File> allFile=Utils.getAllFile(logosStorageDir,"doc");
        if (allFile!=null && allFile.size()>0){

            for (File f:allFile) {

                if (f.getName().equalsIgnoreCase(name+".txt")){

                    fileLoc=f;
                }
            }
        }

        if (fileLoc!=null){



            try {
                StringBuilder text = new StringBuilder();
                Scanner myReader = new Scanner(fileLoc);
                while (myReader.hasNextLine()) {
                    String data2 = myReader.nextLine();
                    text.append(data2);
                }
                myReader.close();

                savedTemplateData = text.toString();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Null here means no text file matched or the read failed; the editor is not opened.
        if (savedTemplateData==null){
            Toast.makeText(getContext(), "file data not found", Toast.LENGTH_SHORT).show();
            return;
        }


        // The intent carries only the "saved" marker; the template text itself stays in the static
        // savedTemplateData. finish then closes the activity hosting this fragment.
        Intent intent=new Intent(getActivity(),EditorActivity.class);
        intent.putExtra("template","saved");
        getContext().startActivity(intent);
        getActivity().finish();


    }

    @Override
    public void onImageDeleteClick(int position, String data) {


        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the interstitial shows before any file is removed.
                if(!Constants.getisAppPurchase(getContext())) {
                    if (MenuActivity.interstitialAd != null) {
                        MenuActivity.interstitialAd.show(getActivity());
                    }
                }
                String name=data.replaceAll("IMG_","");
                name=name.replaceAll(".png","");

                File fileLoc= null;
                savedTemplateData = null;


                File logosStorageDir=new File(getActivity().getFilesDir(),"drawinglogos");

                ArrayList<File> allFile=Utils.getAllFile(logosStorageDir,"doc");
                if (allFile!=null && allFile.size()>0){

                    for (File f:allFile) {

                        if (f.getName().equalsIgnoreCase(name+".txt")){

                            fileLoc=f;
                        }
                    }
                }
                // The text file is removed only if one matched. The image at the tapped position
                // is removed either way.
                if (fileLoc!=null){

                    fileLoc.delete();
                }
                listLogos.get(position).delete();

                Toast.makeText(getContext(), "file deleted successfully", Toast.LENGTH_SHORT).show();

                // Reloads the folder and sets a fresh adapter, so positions match what is on disk
                // again.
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


    private void showinterstitialad(boolean reward_interstitial) {

        // Stores the flag in the shared static field, then shows the interstitial under the same
        // purchase and loaded checks used elsewhere.
        SavedDrawingFragment.reward_interstitial = reward_interstitial;
        if (!Constants.getisAppPurchase(getContext())){
            if (MenuActivity.interstitialAd!=null){
                MenuActivity.interstitialAd.show(getActivity());
            }
        }

    }

}
