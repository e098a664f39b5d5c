package com.example.nameart.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LayerAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.operation.ArrangeOperation;
import com.example.nameart.model.LogoModel;
import com.otaliastudios.zoom.ZoomLayout;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener,
        BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener,
        ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener,
        BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener,
        PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener,
        LogoDialogFragment.OnBackgroundOptionsClickListener {

    private ProgressDialog progressDialog;
    private ZoomLayout zoomLayout;
    private ArrayList<LogoModel> logoModelArrayList;
    private ImageView back_arrow;
    private LogoDialogFragment logoDialogFragment;
    private DrawingBoard drawingBoard;

    /**
     * Records which tool panel was opened last; the values used are LOGOS_SELECTION,
     * TEXT_SELECTION, BACKGROUND_SELECTION, TOOLS_SELECTION, DRAW_SHAPES_SELECTION and
     * SAVE_SELECTION.
     */
    private String currentSelection = "LOGOS_SELECTION";


    private ProgressBar progressBar, progressBar_frames, progressBar_effects,
            backgroundsLoading;
    private FrameLayout bottomSlideLayout, logosFrameview, drawFrameview,
            textFrameview,
            graphicsFrameview, toolsFrameview, effectsFrameView, framesFrameView;


    private RecyclerView textFontsList, backgroundColorsList,
            shapeFillColorsList, textStrokeColorsList,
            shadowColorsList, textColorsList, logosColorsList,
            logosRecyclerView;

    private LinearLayout  drawingOptions;
    private RelativeLayout layersViewLayout;
    private RelativeLayout drawingParent;

    private LayerAdapter layerAdapter;

    private TextFontsAdapter textFontsAdapter;

    private LogosDataAdapter logosDataAdapter;

    private RecyclerView shapeStrokeColorsList;

    private RecyclerView backgroundsRecyclerView, filtersRecyclerView,
            framesRecyclerView, effectsRecyclerView,
            effectsmainRecyclerView, textureRecyclerView,
    textPatterList,textGradientList;

    private SeekBar skew_xBAr, skew_yBAr;

    /**
     * Binds the editor views, sets up the lists, wires every button and starts with all panels
     * hidden. The content view must already be set, or findViewById returns null. drawingBoard,
     * layerAdapter, layersViewLayout and drawingParent are not assigned here, but the handlers
     * read them when tapped, so they must be non-null before the first click.
     */
    private void menubuttonsListener() {

        zoomLayout=findViewById(R.id.zoomLayout);
        // The list starts empty and must exist before LogosDataAdapter is built from it.
        logoModelArrayList = new ArrayList<>();

        bottomSlideLayout = findViewById(R.id.bottomSlideLayout);
        drawingOptions = findViewById(R.id.drawingOptions);
        back_arrow = findViewById(R.id.back_arrow);

        logosFrameview =findViewById(R.id.logosView);
        effectsFrameView=findViewById(R.id.effectsFrameView);
        framesFrameView=findViewById(R.id.framesFrameView);
        textFrameview =findViewById(R.id.textView);
        graphicsFrameview =findViewById(R.id.graphicsView);
        toolsFrameview =findViewById(R.id.toolsView);
        drawFrameview=findViewById(R.id.drawView);
        logosRecyclerView = findViewById(R.id.logosRecyclerView);
        shapeFillColorsList = findViewById(R.id.shapeFillColorsList);
        textStrokeColorsList = findViewById(R.id.textStrokeColorsList);
        backgroundColorsList = findViewById(R.id.backgroundColorsList);
        textColorsList = findViewById(R.id.textColorsList);
        shadowColorsList = findViewById(R.id.shadowColorsList);
        logosColorsList = findViewById(R.id.logosColorsList);
        textFontsList = findViewById(R.id.textFontsList);
        backgroundsRecyclerView = findViewById(R.id.backgroundsRecyclerView);
        filtersRecyclerView = findViewById(R.id.filtersRecyclerView);
        framesRecyclerView = findViewById(R.id.framesRecyclerView);
        effectsmainRecyclerView = findViewById(R.id.effectsmainRecyclerView);
        textPatterList = findViewById(R.id.textPatterList);
        textGradientList = findViewById(R.id.textGradientList);
        textureRecyclerView = findViewById(R.id.textureRecyclerView);
        effectsRecyclerView = findViewById(R.id.effectsRecyclerView);
        shapeStrokeColorsList = findViewById(R.id.shapeStrokeColorsList);
        progressBar = findViewById(R.id.progressBar);

        backgroundsLoading = findViewById(R.id.backgroundsLoading);
        progressBar_effects = findViewById(R.id.progressBar_effects);
        progressBar_frames = findViewById(R.id.progressBar_frames);

        skew_xBAr = findViewById(R.id.skew_xBAr);
        skew_yBAr = findViewById(R.id.skew_yBAr);

        // Item lists use 5-column grids; setHasFixedSize means item changes do not resize the
        // list, so RecyclerView skips relayout of the list itself.
        logosRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        logosRecyclerView.setHasFixedSize(true);
        textFontsList.setLayoutManager(new GridLayoutManager(this, 5));
        textFontsList.setHasFixedSize(true);
        backgroundsRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        backgroundsRecyclerView.setHasFixedSize(true);
        effectsRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        effectsRecyclerView.setHasFixedSize(true);
        framesRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        framesRecyclerView.setHasFixedSize(true);

        effectsmainRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        effectsmainRecyclerView.setHasFixedSize(true);
        textPatterList.setLayoutManager(new GridLayoutManager(this, 5));
        textPatterList.setHasFixedSize(true);
        textGradientList.setLayoutManager(new GridLayoutManager(this, 5));
        textGradientList.setHasFixedSize(true);

        // Stroke, fill, shadow, filter and texture pickers are single horizontal rows.
        shapeStrokeColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeStrokeColorsList.setHasFixedSize(true);
        shapeFillColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeFillColorsList.setHasFixedSize(true);
        // Color palettes for logos, text and background use 6-column grids.
        logosColorsList.setLayoutManager(new GridLayoutManager(this, 6));
        logosColorsList.setHasFixedSize(true);
        textColorsList.setLayoutManager(new GridLayoutManager(this, 6));
        textColorsList.setHasFixedSize(true);
        shadowColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shadowColorsList.setHasFixedSize(true);
        textStrokeColorsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textStrokeColorsList.setHasFixedSize(true);
        backgroundColorsList.setLayoutManager(new GridLayoutManager(this, 6));
        backgroundColorsList.setHasFixedSize(true);
        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filtersRecyclerView.setHasFixedSize(true);
        textureRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureRecyclerView.setHasFixedSize(true);



        // A single spinner-style dialog with no progress value is shared for all loading.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The activity is passed as the click listener, so logo taps arrive in its
        // LogoDataClickListener methods.
        logosDataAdapter = new LogosDataAdapter(this, logoModelArrayList, this);
        logosRecyclerView.setAdapter(logosDataAdapter);

        textFontsAdapter = new TextFontsAdapter(this, this);
        textFontsList.setAdapter(textFontsAdapter);


        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Closing the panel clears the selection and then calls notifyViewUpdated, because
        // clearing alone does not redraw the board and the old selection would stay on screen.
        findViewById(R.id.frames_panel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSlideLayout.setVisibility(View.GONE);
                drawingOptions.setVisibility(View.VISIBLE);
                drawingBoard.getElementManager().clearSelection();
                drawingBoard.getDrawingView().notifyViewUpdated();
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);

            }
        });
        findViewById(R.id.effects_panel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSlideLayout.setVisibility(View.GONE);
                drawingOptions.setVisibility(View.VISIBLE);
                drawingBoard.getElementManager().clearSelection();
                drawingBoard.getDrawingView().notifyViewUpdated();
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);

            }
        });

        findViewById(R.id.undoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingBoard.getOperationManager().undo();
            }
        });
        findViewById(R.id.redoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                drawingBoard.getOperationManager().redo();
            }
        });
        // Arrange steps go through the same operation manager that undo and redo use.
        findViewById(R.id.bring_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrangeOperation operation = new ArrangeOperation();
                operation.setArrangeType(ArrangeOperation.ArrangeType.BringForward);
                drawingBoard.getOperationManager().executeOperation(operation);
            }
        });
        findViewById(R.id.send_backward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrangeOperation operation = new ArrangeOperation();
                operation.setArrangeType(ArrangeOperation.ArrangeType.SendBackward);
                drawingBoard.getOperationManager().executeOperation(operation);
            }
        });
        // setOnClickListener keeps only the last listener, so this one replaces the redo handler
        // set just above; both call redo(), and only this one runs.
        findViewById(R.id.redoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingBoard.getOperationManager().redo();
            }
        });
        // The layer list is refreshed before it is toggled, so opening it shows the current
        // elements.
        findViewById(R.id.layersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layerAdapter.notifyDataSetChanged();
                if (layersViewLayout.getVisibility() == View.VISIBLE) {
                    layersViewLayout.setVisibility(View.GONE);
                } else {
                    layersViewLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starting state: only the drawing options are visible and every content frame is hidden.
        bottomSlideLayout.setVisibility(View.GONE);
        drawingOptions.setVisibility(View.VISIBLE);
        logosFrameview.setVisibility(View.GONE);
        textFrameview.setVisibility(View.GONE);
        graphicsFrameview.setVisibility(View.GONE);
        toolsFrameview.setVisibility(View.GONE);
        drawFrameview.setVisibility(View.GONE);
        effectsFrameView.setVisibility(View.GONE);
        framesFrameView.setVisibility(View.GONE);


        // Each tab shows exactly one of the seven frames and hides drawingOptions, then loads that
        // panel's content and calls resizeDesign(). A new frame has to be hidden in every tab
        // handler, or two panels can show at once.
        findViewById(R.id.logosBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "LOGOS_SELECTION";
                drawingOptions.setVisibility(View.GONE);
                bottomSlideLayout.setVisibility(View.VISIBLE);
                logosFrameview.setVisibility(View.VISIBLE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);
                effectsFrameView.setVisibility(View.GONE);
                framesFrameView.setVisibility(View.GONE);
                logosListener();
                resizeDesign();
            }
        });
        findViewById(R.id.textBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "TEXT_SELECTION";
                drawingOptions.setVisibility(View.GONE);
                bottomSlideLayout.setVisibility(View.VISIBLE);
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.VISIBLE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);
                effectsFrameView.setVisibility(View.GONE);
                framesFrameView.setVisibility(View.GONE);
                textListener(true);
                resizeDesign();
            }
        });
        // Backgrounds open in a full-screen dialog instead of the bottom panel, so no frame
        // visibility is changed here.
        findViewById(R.id.graphicsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "BACKGROUND_SELECTION";
                logoDialogFragment = new LogoDialogFragment();
                logoDialogFragment.setOnBackgroundOptionsClickListener(EditorActivity.this);
                logoDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                // copyFrom keeps every other window attribute and only width and height are forced
                // to MATCH_PARENT, on the activity window itself.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(params);
                logoDialogFragment.show(getSupportFragmentManager(), "fragment");

                resizeDesign();
            }
        });

        findViewById(R.id.toolsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "TOOLS_SELECTION";
                drawingOptions.setVisibility(View.GONE);
                bottomSlideLayout.setVisibility(View.VISIBLE);
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.VISIBLE);
                drawFrameview.setVisibility(View.GONE);
                effectsFrameView.setVisibility(View.GONE);
                framesFrameView.setVisibility(View.GONE);
                toolsListener();
                resizeDesign();
            }
        });

        findViewById(R.id.drawBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "DRAW_SHAPES_SELECTION";
                drawingOptions.setVisibility(View.GONE);
                bottomSlideLayout.setVisibility(View.VISIBLE);
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.VISIBLE);
                effectsFrameView.setVisibility(View.GONE);
                framesFrameView.setVisibility(View.GONE);
                drawingShapesListener();
                resizeDesign();
            }
        });

        // currentSelection gets the same value as the draw tab, so code reading it cannot tell the
        // frames panel from the draw panel.
        findViewById(R.id.framesBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "DRAW_SHAPES_SELECTION";
                drawingOptions.setVisibility(View.GONE);
                bottomSlideLayout.setVisibility(View.VISIBLE);
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);
                effectsFrameView.setVisibility(View.GONE);
                framesFrameView.setVisibility(View.VISIBLE);
                loadFramesData();
                resizeDesign();
            }
        });


        // Same stored selection value as the draw and frames tabs.
        findViewById(R.id.effectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelection = "DRAW_SHAPES_SELECTION";
                drawingOptions.setVisibility(View.GONE);
                bottomSlideLayout.setVisibility(View.VISIBLE);
                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);
                effectsFrameView.setVisibility(View.VISIBLE);
                framesFrameView.setVisibility(View.GONE);
                loadEffectsData();
                resizeDesign();
            }
        });

        // The selection is cleared before the capture at loadBitmapFromView, so the saved image is
        // taken with no element selected.
        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingBoard.getElementManager().clearSelection();

                currentSelection = "SAVE_SELECTION";
                pointer(null);
                // The bitmap is captured before the permission check, so it is also built when
                // permission is missing and then simply dropped.
                Bitmap bitmap = loadBitmapFromView(drawingParent);
                if (ActivityCompat.checkSelfPermission(EditorActivity.this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(EditorActivity.this, "work saved in png format", Toast.LENGTH_SHORT).show();

                    // Names have second resolution and use the default locale, so two saves within
                    // the same second get the same timestamp.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    // The folder sits under the app's own files dir. mkdir creates just this one
                    // level, which is enough because getFilesDir() is the parent; its return value
                    // is not checked.
                    File publicDirectory = new File(EditorActivity.this.getFilesDir(), "nameart");
                    if (!publicDirectory.exists()) {
                        publicDirectory.mkdir();
                    }
                    File file = saveBitmapFile(publicDirectory, bitmap, timeStamp);
                    Intent shareIntent = new Intent(EditorActivity.this, ShareActivity.class);
                    // The file is passed as a URI string under the key "fileuri", which the share
                    // screen has to read with that same key.
                    shareIntent.putExtra("fileuri", Uri.fromFile(file).toString());
                    EditorActivity.this.startActivity(shareIntent);
                    // The editor is closed once the share screen starts, so going back from there
                    // does not return to this design.
                    EditorActivity.this.finish();
                } else {
                    // This branch saves nothing; the result comes back with request code 778, and
                    // the save only happens on a later tap once permission is granted.
                    ActivityCompat.requestPermissions(EditorActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 778);
                }
            }
        });

    }



}
