package com.example.nameart.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LayerAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialog;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.DrawingBoardImpl;
import com.example.nameart.lib.cidrawing.DrawingBoardManager;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;
import com.example.nameart.lib.cidrawing.element.shape.ShapeElement;
import com.example.nameart.lib.cidrawing.mode.InsertPhotoMode;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.persistence.ExportData;
import com.example.nameart.lib.cidrawing.view.CiDrawingView;
import com.example.nameart.model.LogoModel;
import com.example.nameart.utils.Constants;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener, LogoDialogFragment.OnBackgroundOptionsClickListener {

    /**
     * drawingBoard is replaced in loadDrawing, so anything holding the old board keeps pointing at
     * the previous drawing.
     */
    private DrawingBoard drawingBoard;
    private CiDrawingView drawingView;
    private LayerAdapter layerAdapter;
    private PointerMode pointerMode;
    private RelativeLayout drawingParent;
    private ProgressDialog progressDialog;
    /**
     * This records that the latest pick came from a logo, and onLogoClickListener sets it again on
     * every click.
     */
    private String currentSelection = "LOGOS_SELECTION";
    private DrawElement currentElement;

    /**
     * A draft is stored in two places. The metadata JSON goes under the "drawings" preference, and
     * each resource goes to its own file in the external cache dir, named by its resource key.
     * loadDrawing reads both back.
     */
    public void saveDraftDrawing() {
        ExportData exportData = drawingBoard.exportData();
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("drawings", exportData.getMetaData().toString());
        editor.apply();
         Map<String, byte[]> bytemap = exportData.getResources();
         Log.i("MainActivity", "saveDrawing: drawing data is : " + exportData.getMetaData().toString());
         Log.i("MainActivity", "saveDraftDrawing: resource map is : "+bytemap.size());
        for(String key : bytemap.keySet()){
            File file = new File(this.getExternalCacheDir(), key);
            FileOutputStream outputStream;
            try {
                Log.i("MainActivity", "saveDrawing: key is : "+key);
                Log.i("MainActivity", "saveDrawing: key value is : "+bytemap.get(key));
                // Each resource overwrites any file with the same key. A failed write is logged
                // and the loop moves on to the next resource.
                outputStream = new FileOutputStream(file);
                outputStream.write(bytemap.get(key));
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();
    }

    /**
     * The bitmap is captured from drawingParent before the data is exported. The snapshot is saved
     * as an image and the metadata as name + ".txt", both under files/drawinglogos. The same name
     * overwrites an earlier save. The activity finishes afterwards, even if the write failed.
     */
    public void saveDrawingInDb(String name) {

        Bitmap bitmap = EditorActivity.loadBitmapFromView(drawingParent);
        ExportData exportData = drawingBoard.exportData();
        File folder = new File(this.getFilesDir(), "drawinglogos");
        // mkdir creates only the last directory, which is enough here because getFilesDir already
        // exists.
        if(!folder.exists()){
            folder.mkdir();
        }
        saveBitmapFile(folder,bitmap,name);
        File drawfile = new File(folder,name+".txt");
        FileWriter fwriter;
        BufferedWriter bwriter;

        try {
            fwriter = new FileWriter(drawfile.getAbsoluteFile());
            bwriter = new BufferedWriter(fwriter);
            bwriter.write(exportData.getMetaData().toString());
            bwriter.close();
            Log.i("MainActivity", "Save drawing as file: "+exportData.getMetaData().toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, byte[]> bytemap = exportData.getResources();
        for(String key : bytemap.keySet()){

        }
        Log.i("MainActivity", "Save drawing as: "+exportData.getMetaData().toString());
        Toast.makeText(this, "Drawing saved.", Toast.LENGTH_SHORT).show();
        finish();

    }

    /**
     * PNG is lossless, so the quality value 70 has no effect. NO_WRAP keeps the Base64 output on
     * one line with no line breaks.
     */
    public String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        String imgString = Base64.encodeToString(byteFormat, Base64.NO_WRAP);

        return imgString;
    }

    /**
     * The argument is parsed directly as JSON text, not opened as a path. Resources are rebuilt
     * from every file in the external cache dir, keyed by file name, which matches how
     * saveDraftDrawing writes them.
     */
    public void loadDrawing(String filename) {
        byte[] bytes;
        Map<String, byte[]> map = new HashMap<>();
        RandomAccessFile reader;
        try {
            File[] files = this.getExternalCacheDir().listFiles();
            // A file that fails to read is logged and skipped, and loading goes on without that
            // resource.
            for(File file : files){
                try {
                    reader = new RandomAccessFile(file, "r");
                    bytes = new byte[(int) reader.length()];
                    reader.readFully(bytes);
                    reader.close();
                    Log.i("MainActivity", "loadDrawing: key is : "+file.getName());
                    Log.i("MainActivity", "loadDrawing: key value in bs is : "+bytes);
                    map.put(file.getName(), bytes);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            JSONObject jsonObject = new JSONObject(filename);
            // The board has to be created and set up before importData, because importData builds
            // its elements into this new board.
            drawingBoard = DrawingBoardManager.getInstance().createDrawingBoard(jsonObject);
            setupDrawingBoard();

            // importData will build the elements from json object, and load resources from map of byte[].
            drawingBoard.importData(jsonObject, map);

            // Select first visible layer.
            drawingBoard.getElementManager().selectFirstVisibleLayer();

            Toast.makeText(this, "Drawing loaded.", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Log.e("MainActivity", e.getMessage(), e);
            Toast.makeText(this, "Load drawing failed.", Toast.LENGTH_SHORT).show();
        }
        // The draft is cleared whether the JSON parsed or not, so a draft can be restored at most
        // once. Both the "drawings" preference and every cache file are removed, including files
        // that saveDraftDrawing did not write.
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("drawings", "");
        editor.apply();
        File[] files = this.getExternalCacheDir().listFiles();
        if(files != null && files.length > 0){
            for(File file : files){
                file.delete();
            }
        }

    }


    /**
     * The picker always opens at #F2F2F2 with its alpha slider shown. The dialog id given here
     * comes back as dialogId in onColorSelected, and that id decides what gets recoloured.
     */
    private void colorPick(int hexAlpha, int id_of_color_pick) {
        String hexColor = "#F2F2F2";
        int color = Color.parseColor(hexColor);
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setAllowPresets(false)
                .setDialogId(id_of_color_pick)
                .setColor(color)
                .setShowAlphaSlider(true)
                .create();

        dialog.setColorPickerDialogListener(this);
        dialog.show(getSupportFragmentManager(), null);

    }


    @Override
    public void onColorSelected(int dialogId, int color) {
        // The colour keeps its alpha as #AARRGGBB. For example, 0x80FF0000 gives "#80FF0000",
        // which Color.parseColor accepts again further down.
        String hexColor = String.format("#%08X", color);



        // Dialog 15 sets the secondary colour of the selected shape. With no shape selected, it
        // sets the board's drawing paint instead. Nothing on screen changes in that case, so no
        // redraw is requested.
        if (dialogId == 15) { // Send current pick color to current focus selector

            if (currentElement != null && currentElement instanceof ShapeElement) {
                ((DrawElement) currentElement).getPaint().setSecondaryColor(color);
                drawingBoard.getDrawingView().notifyViewUpdated();
            } else {
                    drawingBoard.getDrawingContext().getPaint().setSecondaryColor(color);
            }

        }


        // Dialog 16 follows the same rule as 15, but for the primary paint colour.
        if (dialogId == 16) {
            if (currentElement != null && currentElement instanceof ShapeElement) {
                ((DrawElement) currentElement).getPaint().setColor(color);
                drawingBoard.getDrawingView().notifyViewUpdated();
            } else {
                    drawingBoard.getDrawingContext().getPaint().setColor(color);
            }

        }

        // Dialog 14 recolours a photo element. For a composite element it recolours every child
        // photo, text and shape. A null current element does nothing.
        if (dialogId == 14) {

            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                    ((PhotoElement) pointerMode.getCurrentElement()).setBitmapColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                    for (DrawElement el : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                        if (el instanceof PhotoElement) {

                            ((PhotoElement) el).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof TextElement) {
                            ((TextElement) el).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof ShapeElement) {
                            ((ShapeElement) el).getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    }


                } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                    for (DrawElement el : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                        if (el instanceof PhotoElement) {

                            ((PhotoElement) el).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof TextElement) {
                            ((TextElement) el).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof ShapeElement) {
                            ((ShapeElement) el).getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    }

                } else {
                    Toast.makeText(this, "selected element not logo type ", Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Dialog 18 recolours a text element, and it treats composite elements the same way dialog
        // 14 does.
        if (dialogId == 18) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setTextColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                    for (DrawElement el : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                        if (el instanceof PhotoElement) {

                            ((PhotoElement) el).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof TextElement) {
                            ((TextElement) el).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof ShapeElement) {
                            ((ShapeElement) el).getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    }


                } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                    for (DrawElement el : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                        if (el instanceof PhotoElement) {

                            ((PhotoElement) el).setBitmapColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof TextElement) {
                            ((TextElement) el).setTextColor(hexColor);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                        if (el instanceof ShapeElement) {
                            ((ShapeElement) el).getPaint().setColor(Color.parseColor(hexColor));
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    }

                } else {
                    Toast.makeText(this, "selected element not text type ", Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Dialogs 19 and 20 act only on a text element. For any other selection they do nothing.
        if (dialogId == 19) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setShadowColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

        }

        if (dialogId == 20) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setStrokeColor(hexColor);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

        }

        // Dialog 17 closes the logo dialog, if one is open, before it sets the background colour.
        if (dialogId == 17) {

            if (logoDialogFragment != null) logoDialogFragment.dismiss();
            ((DrawingBoardImpl) drawingBoard).setBackgroundColor(hexColor);
        }


    }




    Dialog dialogAdd = null;
    private PremiumFragment premiumFragment;
    private LogoModel currentModel = null;
    private LogoDialogFragment logoDialogFragment;

    @Override
    public void onLogoClickListener(int currntPos, LogoModel logoModel) {

        currentSelection = "LOGOS_SELECTION";
        currentModel = logoModel;
        // A purchased app adds every logo directly. Without the purchase, only a logo whose
        // premium value equals "true" (ignoring case) opens the ad/purchase dialog. A null or any
        // other value counts as free.
        if (!Constants.getisAppPurchase(this)) {
            if (logoModel.getPremium() != null) {
                if (logoModel.getPremium().equalsIgnoreCase("true")) {
                    dialogAdd = new Dialog(this);
                    dialogAdd.setContentView(R.layout.dialogadlayout);
                    ((TextView) dialogAdd.findViewById(R.id.id_watchAdd_Button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogAdd.dismiss();
                            // The rewarded ad is tried first, then the rewarded interstitial. If
                            // neither is loaded, the interstitial is used.
                            if (MenuActivity.mRewardedAd != null) {
                                dialogAdd.dismiss();
                                // userEarned is reset before each ad is shown and set only by the
                                // reward callback, so a reward from an earlier ad is not carried
                                // over.
                                userEarned = false;
                                MenuActivity.mRewardedAd.show(EditorActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        userEarned = true;
                                    }
                                });
                            } else if (MenuActivity.rewardedInterstitialAd != null) {
                                dialogAdd.dismiss();
                                userEarned = false;
                                MenuActivity.rewardedInterstitialAd.show(EditorActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        userEarned = true;
                                    }
                                });
                            } else {
                                dialogAdd.dismiss();
                                EditorActivity.this.showinterstitialad(true);
                            }
                        }
                    });
                    ((TextView) dialogAdd.findViewById(R.id.id_purchaseApp_Button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogAdd.dismiss();
                            premiumFragment = new PremiumFragment();
                            premiumFragment.setStyle(PremiumFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                            // The activity window is made full size before the premium fragment is
                            // shown with a fullscreen theme.
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            params.copyFrom(getWindow().getAttributes());
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.MATCH_PARENT;
                            getWindow().setAttributes(params);
                            premiumFragment.setOnPremiumButtonClickListener(EditorActivity.this);
                            premiumFragment.show(getSupportFragmentManager(), "fragment");
                        }
                    });
                    dialogAdd.show();
                } else {
                    onLogoItemAdd(logoModel);
                }
            } else {
                onLogoItemAdd(logoModel);
            }
        } else {
            onLogoItemAdd(logoModel);
        }
    }

    private void onLogoItemAdd(LogoModel logoModel) {
        // The progress dialog stays up until Glide delivers the bitmap. It is dismissed before the
        // null check, so it also closes when no bitmap comes back.
        progressDialog.setMessage("Loading ... ");
        progressDialog.show();
        Glide.with(this).load(logoModel.getPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                progressDialog.dismiss();
                if (resource != null) {
                    InsertPhotoMode insertPhotoMode = new InsertPhotoMode();
                    PhotoElement photoElement = new PhotoElement();
                    photoElement.setBitmap(resource);
                    photoElement.setLockAspectRatio(false);
                    insertPhotoMode.setDrawingBoardId(drawingBoard.getBoardId());
                    // The 500x500 photo is centred on the view's measured size. On a 1080x1920
                    // view, x = 540 - 250 = 290 and y = 960 - 250 = 710.
                    int y = drawingView.getMeasuredHeight() / 2;
                    int x = drawingView.getMeasuredWidth() / 2;
                    insertPhotoMode.InsertPhotoWithValues(photoElement, x - (500 / 2), y - (500 / 2), 500, 500);

                    photoElement.setSelected(true);
                    // Hit-testing 10px inside the element's top-left corner lands on the new
                    // element, which switches the pointer mode onto it.
                    pointerMode.hitTestForSwitchingMode(photoElement.getLocX() + 10, photoElement.getLocY() + 10, 0);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    drawingBoard.getElementManager().clearSelection();

                    // After the selection is cleared, the last object of the current layer is
                    // selected again and hit-tested, so pointerMode ends up holding that element.
                    DrawElement element = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1];
                    element.setSelected(true);

                    pointerMode.hitTestForSwitchingMode(element.getLocX() + 10, element.getLocY() + 10, 0);
                    layerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    boolean userEarned = false;


    @Override
    public void onGradientPick(int startColor, int endColor, String gradientType, int orientation, String target, Bitmap bitmap) {
        // Both colours keep their alpha in #AARRGGBB form, the same as in onColorSelected.
        String hexStartColor = String.format("#%08X", startColor);
        String hexEndColor = String.format("#%08X", endColor);
        // The target string picks what receives the gradient: the board background or the current
        // text element. Any other target does nothing.
        if (target.equalsIgnoreCase("GRADIENT_TYPE_BACKGROUND")) {
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientStartColor(hexStartColor);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientEndColor(hexEndColor);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientType(gradientType);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientOrientation(orientation);
            ((DrawingBoardImpl) drawingBoard).setBackgroundGradientEnabled(true ,findViewById(R.id.drawing_view));
        }
        if (target.equalsIgnoreCase("GRADIENT_TYPE_TEXT")) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {

                    ((TextElement) pointerMode.getCurrentElement()).setGradientStartColor(hexStartColor);
                    ((TextElement) pointerMode.getCurrentElement()).setGradientEndColor(hexEndColor);
                    ((TextElement) pointerMode.getCurrentElement()).setGradientEnabled(true);
                    // The shader is set only when a bitmap is supplied. Without one, the text gets
                    // only the gradient colours and the enabled flag.
                    if (bitmap != null) {
                        ((TextElement) pointerMode.getCurrentElement()).setShaderGradient(bitmap, bitmap);

                    }
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        }
    }

}
