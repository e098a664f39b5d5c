package com.example.nameart.view;

import android.app.Dialog;
import android.graphics.PointF;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.android.logging.CircleLog;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.operation.FlipOperation;
import com.example.nameart.lib.cidrawing.operation.GroupElementOperation;
import com.example.nameart.lib.cidrawing.operation.UngroupElementOperation;
import com.example.nameart.model.InnerFolderModel;
import com.example.nameart.model.LogoModel;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;
import com.example.nameart.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorActivity  extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener, LogoDialogFragment.OnBackgroundOptionsClickListener{

    private RecyclerView backgroundsRecyclerView, logosRecyclerView, filtersRecyclerView;
    private BackgroundsDataAdapter backgroundsDataAdapter;
    private FrameLayout bottomSlideLayout;
    private ProgressBar backgroundsLoading;
    private DrawingBoard drawingBoard;

    private DrawElement currentElement;
    private ArrayList<LogoModel> logoModelArrayList;
    private LogosDataAdapter logosDataAdapter;
    private BackgroundsAdapter filtersAdapter;

    private ArrayList<InnerFolderModel> logoCategoriesArrayList;



    private float downX, downY;
    private PointerMode pointerMode;
    private PointF referencePoint;
    private SeekBar skew_xBAr,skew_yBAr;
    /**
     * Shared by all four arrow buttons. ACTION_DOWN sets it and ACTION_UP clears it. A background
     * repeat loop reads it after each step, so the last held button decides when every running
     * loop stops.
     */
    static  boolean checkit;
    private void toolsListener() {
        findViewById(R.id.toolsControlsParentView).setVisibility(View.VISIBLE);
        findViewById(R.id.tools3dParentView).setVisibility(View.GONE);
        findViewById(R.id.toolsFiltersParentView).setVisibility(View.GONE);
        findViewById(R.id.toolsControlsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.toolsControlsParentView).setVisibility(View.VISIBLE);
                findViewById(R.id.tools3dParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsFiltersParentView).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.toolsFiltersBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.toolsControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.tools3dParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsFiltersParentView).setVisibility(View.VISIBLE);
                // A new filters adapter is built on every click of this tab.
                filtersAdapter = new BackgroundsAdapter(EditorActivity.this, Constants.FILTERS, "filters", EditorActivity.this);
                filtersRecyclerView.setAdapter(filtersAdapter);
                filtersRecyclerView.setHasFixedSize(true);
            }
        });
        findViewById(R.id.tools3dBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.toolsControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.tools3dParentView).setVisibility(View.VISIBLE);
                findViewById(R.id.toolsFiltersParentView).setVisibility(View.GONE);
                showinterstitialad(false);
            }
        });
        findViewById(R.id.group_items).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingBoard.getOperationManager().executeOperation(new GroupElementOperation());
            }
        });
        findViewById(R.id.un_group_items).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingBoard.getOperationManager().executeOperation(new UngroupElementOperation());
            }
        });
        findViewById(R.id.flip_horizontal_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOperation flipOperation = new FlipOperation();
                flipOperation.setFlipType(FlipOperation.FlipType.Horizontal);
                // The selected element's reference point is reset before flipping. When nothing is
                // selected, the flip is still run, but no reset happens.
                if (pointerMode.getCurrentElement() != null) {
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                drawingBoard.getOperationManager().executeOperation(flipOperation);
            }
        });
        findViewById(R.id.flip_vertical_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOperation flipOperation = new FlipOperation();
                flipOperation.setFlipType(FlipOperation.FlipType.Vertical);
                if (pointerMode.getCurrentElement() != null) {
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                drawingBoard.getOperationManager().executeOperation(flipOperation);
            }
        });

        // A one-element array lets the anonymous listener update the last progress value, since
        // captured locals must be effectively final.
        final int progressCheck[]=new int[]{0};
        skew_xBAr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // k is the change since the last callback, not the absolute position. For example,
                // moving from 10 to 14 gives k = 4, and moving back to 12 gives k = -2. The
                // element is skewed step by step, and returning to the old position undoes the
                // change.
                int k=progress-progressCheck[0];
                progressCheck[0] =progress;
                if (pointerMode.getCurrentElement() != null) {
                    // This acts like a horizontal drag of k pixels starting from (downX, downY).
                    // downX then moves to the end of that drag, so the next step continues from
                    // there. downX and downY are shared with the vertical bar.
                    skewElement(downX, downY, downX+k, downY);
                    downX+=k;
                    downY+=0;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        final int progressYCheck[]=new int[]{0};
        skew_yBAr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same delta scheme as the horizontal bar, but the drag is vertical, so only downY
                // builds up.
                int k=progress-progressYCheck[0];
                progressYCheck[0] =progress;
                if (pointerMode.getCurrentElement() != null) {
                    skewElement(downX, downY, downX, downY+k);
                    downX+=0;
                    downY+=k;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Returns false when nothing is selected, so no loop starts. Otherwise it returns true:
        // consuming ACTION_DOWN is what makes the view deliver the later ACTION_UP that clears the
        // flag.
        findViewById(R.id.moveDownImageView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit=true;
                        onStickerMoveDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit=false;
                        break;
                }
                return true;
            }
        });
        findViewById(R.id.moveUpImageView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit=true;
                        onStickerMoveUp();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit=false;
                        break;
                }
                return true;
            }
        });
        findViewById(R.id.moveLeftImageView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit=true;
                        onStickerMoveLeft();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit=false;
                        break;
                }
                return true;
            }
        });
        findViewById(R.id.moveRightImageView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit=true;
                        onStickerMoveRight();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit=false;
                        break;
                }
                return true;
            }
        });

    }

    /**
     * While an arrow is held, moves the selected element 3 pixels up every 100 ms. Because it is a
     * do-while, a quick tap still moves it one step. For example, holding for about one second
     * gives roughly 10 steps, which is 30 pixels.
     */
    public void onStickerMoveUp() {

        // Only the sleep runs off the UI thread. The move itself and the redraw are posted back
        // with runOnUiThread, because the element and the drawing view are changed on the UI
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(0, -3);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                }while (checkit);
            }
        });
        thread.start();
    }

    /**
     * Same repeat loop as onStickerMoveUp, stepping 3 pixels left every 100 ms.
     */
    public void onStickerMoveLeft() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(-3, 0);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                }while (checkit);
            }
        });
        thread.start();
    }

    /**
     * Same repeat loop as onStickerMoveUp, stepping 3 pixels right every 100 ms.
     */
    public void onStickerMoveRight() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(3, 0);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                }while (checkit);
            }
        });
        thread.start();
    }

    /**
     * Same repeat loop as onStickerMoveUp, stepping 3 pixels down every 100 ms.
     */
    public void onStickerMoveDown() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentElement.move(0, 3);
                            drawingBoard.getDrawingView().notifyViewUpdated();
                        }
                    });
                }while (checkit);
            }
        });
        thread.start();
    }

    /**
     * Maps both drag points through the inverted display matrix. The skew is then measured in the
     * element's own coordinates, whatever its current rotation or scale. The horizontal distance
     * is divided by the element height. For example, a 20-unit drag on a box 200 units tall gives
     * skewX = 0.1. The vertical distance is divided by the width in the same way. The skew pivots
     * on referencePoint.
     */
    private void skewElement(float oldX, float oldY, float newX, float newY) {
        float[] oldPoints = {oldX, oldY, newX, newY};
        pointerMode.getCurrentElement().getInvertedDisplayMatrix().mapPoints(oldPoints, oldPoints);

        RectF bounds = pointerMode.getCurrentElement().getBoundingBox();
        float skewX = ((oldPoints[2] - oldPoints[0])) / bounds.height();
        float skewY = ((oldPoints[3] - oldPoints[1])) / bounds.width();
        pointerMode.getCurrentElement().skew(skewX, skewY, referencePoint.x, referencePoint.y);
        CircleLog.d("MainActivity", "Skew element by " + skewX + ", " + skewY);
        drawingBoard.getDrawingView().notifyViewUpdated();
    }



    // Offers to restore a draft design saved in the preferences, if there is one
    private void checkAndLoadDraftDesign(){
        final String json = PreferenceManager.getDefaultSharedPreferences(this).getString("drawings", "");
        // The "drawings" preference holds the draft as JSON. An empty string means there is no
        // draft, and then no dialog is shown.
        if (json != null && !TextUtils.isEmpty(json)){
            final Dialog dialog = new Dialog(EditorActivity.this);
            dialog.setContentView(R.layout.load_draft_layout);
            dialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Choosing No clears the stored draft and deletes every file at the top level
                    // of the external cache directory, not just files tied to the draft.
                    PreferenceManager.getDefaultSharedPreferences(EditorActivity.this).edit().putString("drawings", "").apply();
                    File[] files = getExternalCacheDir().listFiles();
                    if (files != null && files.length > 0){
                        for (File file:files){
                            file.delete();
                        }
                    }
                }
            });
            dialog.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Uses the JSON read when the dialog was built, not a fresh read from the
                    // preferences.
                    loadDrawing(json);
                }
            });
            dialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        // The first back press only closes the bottom panel and clears the selection. The exit
        // dialog appears only when that panel is already hidden.
        if (bottomSlideLayout.getVisibility() == View.VISIBLE){
            drawingBoard.getElementManager().clearSelection();
            drawingBoard.getDrawingView().notifyViewUpdated();
            bottomSlideLayout.setVisibility(View.GONE);
        }else {
            final Dialog dialog = new Dialog(EditorActivity.this);
            dialog.setContentView(R.layout.dialog_layout);
            ((TextView) dialog.findViewById(R.id.texttitle)).setText("Unsaved Work?");
            ((TextView) dialog.findViewById(R.id.textdetail)).setText("Are you sure you want to exit?");
            ((TextView) dialog.findViewById(R.id.btn1)).setText("Save Draft");
            ((TextView) dialog.findViewById(R.id.btn1)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.btn2)).setText("Exit");
            dialog.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    saveDraftDrawing();
                    EditorActivity.this.finish();
                }
            });
            dialog.findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EditorActivity.this.finish();
                }
            });
            dialog.show();
        }

    }

    private ProgressBar progressBar;

    private void loadLogosData(final TabLayout logoCategoriesTabLayout) {
        progressBar.setVisibility(View.VISIBLE);
        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);
        Call<ArrayList<InnerFolderModel>> call = apiCalls.getlogoscategories();
        // On Android, Retrofit delivers these callbacks on the main thread, so views are updated
        // directly inside them.
        call.enqueue(new Callback<ArrayList<InnerFolderModel>>() {
            @Override
            public void onResponse(Call<ArrayList<InnerFolderModel>> call, Response<ArrayList<InnerFolderModel>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    logoCategoriesArrayList = response.body();
                    // Each category becomes a tab whose tag is its file JSON URL. The first
                    // category is then selected and its logos are loaded. A null or empty body
                    // adds no tabs and loads nothing.
                    if (logoCategoriesArrayList != null && logoCategoriesArrayList.size() > 0) {

                        for(InnerFolderModel in:logoCategoriesArrayList)
                        {
                            logoCategoriesTabLayout.addTab(logoCategoriesTabLayout.newTab().setText(in.getName()).setTag(in.getFileJson())
                                    );
                        }
                        logoCategoriesTabLayout.getTabAt(0).select();
                        loadLogosFileData(logoCategoriesArrayList.get(0).getFileJson());
                    }
                } else {
                    try {
                        Log.i("MainActivity", "onResponse: response not successful " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<InnerFolderModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "logos data loading failed " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadLogosFileData(String logosDataUrl) {
        progressBar.setVisibility(View.VISIBLE);
        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);
        // Rewrites every "http:/" to "https:/" so the logo list is fetched over HTTPS. replaceAll
        // takes a regex, but this pattern has no special characters, so it matches literally.
        if (logosDataUrl.contains("http:/")){
            logosDataUrl = logosDataUrl.replaceAll("http:/", "https:/");
        }
        Call<ArrayList<LogoModel>> call = apiCalls.getlogos(logosDataUrl);
        call.enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // logoModelArrayList is shared with loadBackgroundsData. Whichever response
                    // arrives last replaces the field.
                    logoModelArrayList = response.body();
                    logosDataAdapter = new LogosDataAdapter(EditorActivity.this, logoModelArrayList, EditorActivity.this);
                    logosRecyclerView.setAdapter(logosDataAdapter);
                } else {
                    try {
                        Log.i("MainActivity", "onResponse: response not successful " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "logos data loading failed " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadBackgroundsData() {
        backgroundsLoading.setVisibility(View.VISIBLE);
        ApiCalls apiCalls = ApiClient.getApiClientDemo().create(ApiCalls.class);
        Call<ArrayList<LogoModel>> call = apiCalls.getLuxuryBackgrounds();
        call.enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                backgroundsLoading.setVisibility(View.GONE);
                // An unsuccessful response only hides the loading indicator. No message is shown
                // and nothing is logged.
                if (response.isSuccessful()) {
                    logoModelArrayList = response.body();
                    backgroundsDataAdapter = new BackgroundsDataAdapter(EditorActivity.this, logoModelArrayList, EditorActivity.this);
                    backgroundsRecyclerView.setAdapter(backgroundsDataAdapter);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                backgroundsLoading.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "backgrounds data loading failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
