package com.example.nameart.view;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.cidrawing.ConfigManager;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.DrawingBoardImpl;
import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.board.LayerManager;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.view.CiDrawingView;
import com.example.nameart.model.LogoModel;
import com.example.nameart.network.ApiCalls;
import com.example.nameart.network.ApiClient;
import com.example.nameart.utils.Constants;
import com.otaliastudios.zoom.ZoomLayout;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener,
        ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener,
        BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener,
        PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener,
        LogoDialogFragment.OnBackgroundOptionsClickListener {
    private RecyclerView textGradientList;
    private RecyclerView textPatterList;
    private ProgressBar progressBar_frames, progressBar_effects;


    private ImageView backgroundImage, backgroundEffectImage, backgroundFrameImage;

    private DrawerLayout drawer;
    private CiDrawingView drawingView;
    private RelativeLayout drawingParent;
    private LinearLayout fontlayout;
    private FrameLayout bottomSlideLayout;
    private RecyclerView effectsmainRecyclerView, framesRecyclerView;
    private BackgroundsDataAdapter backgroundsDataAdapter;
    private ArrayList<LogoModel> logoModelArrayList;
    private ProgressDialog progressDialog;
    private DrawingBoard drawingBoard;
    private LayerAdapter layerAdapter;
    private RecyclerView layersView;
    private DrawElement currentElement;
    private PointerMode pointerMode;
    int heightTotal = 0;
    int widthTotal = 0;
    int toolBarSize = 0;
    int bottomLayoutSize = 0;
    int sliceSize = 0;
    private ZoomLayout zoomLayout;

    /**
     * Fetches the frame list. The spinner is hidden on every outcome, and a successful response
     * installs a new adapter whose clicks load the picture as the board's background frame.
     */
    private void loadFramesData() {
        progressBar_frames.setVisibility(View.VISIBLE);
        ApiCalls service = ApiClient.getApiClientDemo().create(ApiCalls.class);
        Call<ArrayList<LogoModel>> call = service.getframes();
        call.enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                progressBar_frames.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Both loaders write logoModelArrayList and backgroundsDataAdapter, so these
                    // fields hold whichever response arrived last; each RecyclerView keeps the
                    // adapter it was given.
                    logoModelArrayList = response.body();
                    backgroundsDataAdapter = new BackgroundsDataAdapter(EditorActivity.this, logoModelArrayList, new BackgroundsDataAdapter.BackgroundsDataClickListener() {
                        @Override
                        public void onBackgroundClickListener(int position, LogoModel backgroundModel) {
                            progressDialog.setMessage("Loading ... ");
                            progressDialog.show();
                            Glide.with(EditorActivity.this)
                                    .load(backgroundModel.getPic())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            progressDialog.dismiss();
                                            ((DrawingBoardImpl) drawingBoard).setBackgroundFrame(resource);
                                        }
                                    });
                        }
                    });
                    framesRecyclerView.setAdapter(backgroundsDataAdapter);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                progressBar_frames.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "backgrounds data loading failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the effect list in the same way as loadFramesData, but a clicked picture becomes the
     * board's background effect.
     */
    private void loadEffectsData() {

        progressBar_effects.setVisibility(View.VISIBLE);
        ApiCalls service = ApiClient.getApiClientDemo().create(ApiCalls.class);
        Call<ArrayList<LogoModel>> call = service.getEffects();
        call.enqueue(new Callback<ArrayList<LogoModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LogoModel>> call, Response<ArrayList<LogoModel>> response) {
                progressBar_effects.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    logoModelArrayList = response.body();
                    backgroundsDataAdapter = new BackgroundsDataAdapter(EditorActivity.this, logoModelArrayList, new BackgroundsDataAdapter.BackgroundsDataClickListener() {
                        @Override
                        public void onBackgroundClickListener(int position, LogoModel backgroundModel) {
                            progressDialog.setMessage("Loading ... ");
                            progressDialog.show();
                            Glide.with(EditorActivity.this)
                                    .load(backgroundModel.getPic())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            progressDialog.dismiss();
                                            ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(resource);
                                        }
                                    });

                        }
                    });
                    effectsmainRecyclerView.setAdapter(backgroundsDataAdapter);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<LogoModel>> call, Throwable t) {
                progressBar_effects.setVisibility(View.GONE);
                Toast.makeText(EditorActivity.this, "backgrounds data loading failed", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Fills the pattern list; a click applies the chosen pattern and its mask as the shader of the
     * selected text element.
     */
    private void loadTextPatterns() {
        BackgroundsAdapter patternList = new BackgroundsAdapter(this, Constants.PATTERN, "", new BackgroundsAdapter.BackgroundsClickListener() {
            @Override
            public void onBackgroundItemClick(String background, int position) {
                // currentElement is re-read before use, and the click does nothing unless it is a
                // TextElement.
                assignCurrentElement();
                if (currentElement != null && currentElement instanceof TextElement) {
                    TextElement textElement = (TextElement) currentElement;
                    // Fully transparent text colour (alpha 00), so only the shader bitmap shows in
                    // the glyphs.
                    textElement.setTextColor("#00FFFFFF");
                    // One position indexes both PATTERN and PATTERN_MASK, so the two arrays must
                    // be the same length and in the same order.
                    textElement.setShaderGradient(BitmapFactory.decodeResource(getResources(), Constants.PATTERN[position]),
                            BitmapFactory.decodeResource(getResources(), Constants.PATTERN_MASK[position]));
                    // Redraws so the new shader shows.
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        });
        textPatterList.setAdapter(patternList);


    }


    /**
     * Fills the gradient list; a click applies the chosen gradient and its mask as the shader of
     * the selected text element.
     */
    private void loadTextGradients() {
        BackgroundsAdapter gradientList = new BackgroundsAdapter(this, Constants.GRADIENT, "", new BackgroundsAdapter.BackgroundsClickListener() {
            @Override
            public void onBackgroundItemClick(String background, int position) {
                // currentElement is re-read before use, and the click does nothing unless it is a
                // TextElement.
                assignCurrentElement();
                if (currentElement != null && currentElement instanceof TextElement) {
                    TextElement textElement = (TextElement) currentElement;
                    textElement.setTextColor("#00FFFFFF");
                    // One position indexes both GRADIENT and GRADIENT_MASK, so the two arrays must
                    // be the same length and in the same order.
                    textElement.setShaderGradient(BitmapFactory.decodeResource(getResources(), Constants.GRADIENT[position]),
                            BitmapFactory.decodeResource(getResources(), Constants.GRADIENT_MASK[position]));
                    // Redraws so the new shader shows.
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        });
        textGradientList.setAdapter(gradientList);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the event; anything else goes to the superclass.
        switch (item.getItemId()) {
            case R.id.show_info_menu:
                showInfo();
                return true;
            case R.id.switch_drawing_type_menu:
                switchDrawingType();
                return true;
            case R.id.switch_debug_menu:
                switchDebugMode();
                return true;
            case R.id.export_menu:
                exportPicture();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Transparent scrim keeps the drawing fully visible while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

    }


    /**
     * Needs drawingBoard and layerAdapter already created; layerAdapter is used directly below, so
     * setupLayerView must run first.
     */
    private void setupDrawingBoard() {
        drawingView = (CiDrawingView) findViewById(R.id.drawing_view);
        drawingParent = (RelativeLayout) findViewById(R.id.drawingParent);
        fontlayout = (LinearLayout) findViewById(R.id.fontlayout);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        backgroundEffectImage = (ImageView) findViewById(R.id.backgroundEffectImage);
        backgroundFrameImage = (ImageView) findViewById(R.id.backgroundFrameImage);

        drawingBoard.setupDrawingView(drawingView, backgroundImage, backgroundEffectImage, backgroundFrameImage);
        // Default paint color and stroke width used for drawing elements.
        drawingBoard.getDrawingContext().getPaint().setColor(Color.BLACK);
        // The normal width in changeWidth, 6, is this same default.
        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6F);

        ((DrawingBoardImpl) drawingBoard).
                setBackgroundColor("#FFFFFF");
        // Pointer mode is the initial drawing mode; the sender is unused, so null is accepted.
        pointer(null);


        // connect layerAdapter and drawing board.
        layerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                drawingBoard.getDrawingView().notifyViewUpdated();
            }


        });
        layerAdapter.setOnItemClick(new LayerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Layer data, int position) {
                Log.i("MainActivity", "onItemClick: on item click postion is : " + position);
                drawingBoard.getElementManager().selectLayer(data);
                // Clears every selection in the layer first, so at most one element stays
                // selected.
                DrawElement[] layerObjects = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects();
                for (DrawElement iterator : layerObjects) {
                    iterator.setSelected(false);
                }
                // The adapter position indexes the current layer's object array directly, so the
                // layer list rows must match that array in count and order.
                DrawElement selectedElement = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[position];
                selectedElement.setSelected(true);

                // The 10 px offset puts the test point just inside the element's origin so the hit
                // test lands on it; pointerMode must already exist, which pointer(null) in
                // setupDrawingBoard ensures.
                pointerMode.hitTestForSwitchingMode(selectedElement.getLocX() + 10, selectedElement.getLocY() + 10, 0);


                // on layer item click
                layerAdapter.notifyDataSetChanged();
            }
        });

        drawingBoard.getElementManager().addLayerChangeListener(new LayerManager.LayerChangeListener() {
            @Override
            public void onLayerChanged() {
                // Rebuilds the adapter's list from the board's layers on every layer change.
                layerAdapter.setLayers(Arrays.asList(drawingBoard.getElementManager().getLayers()));
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        widthTotal = displayMetrics.widthPixels;
        heightTotal = displayMetrics.heightPixels;


        ((DrawingBoardImpl) drawingBoard).setBoardHight(widthTotal);
        ((DrawingBoardImpl) drawingBoard).setBoardWidth(widthTotal);

        // Sizes are given in sp and converted to px. Example at scaledDensity 3.0: 68 sp gives 204
        // px, 200 sp gives 600 px, and 5 sp gives 15 px.
        toolBarSize = (int) convertSpToPx(68);
        bottomLayoutSize = (int) convertSpToPx(200);
        sliceSize = (int) convertSpToPx(5);
        ViewGroup.LayoutParams drawingTopLayoutParams = findViewById(R.id.drawinTop).getLayoutParams();
        ViewGroup.LayoutParams drawingParentLayoutParams = findViewById(R.id.drawingParent).getLayoutParams();
        ViewGroup.LayoutParams bottomSlideLayoutParams = findViewById(R.id.bottomSlideLayout).getLayoutParams();
        ViewGroup.LayoutParams topToolBarLayoutParams = findViewById(R.id.topToolBar).getLayoutParams();

        topToolBarLayoutParams.width = widthTotal;
        topToolBarLayoutParams.height = toolBarSize;
        findViewById(R.id.topToolBar).setLayoutParams(topToolBarLayoutParams);

        bottomSlideLayoutParams.width = widthTotal;
        bottomSlideLayoutParams.height = bottomLayoutSize;
        findViewById(R.id.bottomSlideLayout).setLayoutParams(bottomSlideLayoutParams);

        // The drawing area is kept square to match the board, each side widthTotal px.
        drawingTopLayoutParams.height = widthTotal;
        drawingTopLayoutParams.width = widthTotal;

        drawingParentLayoutParams .height = widthTotal;
        drawingParentLayoutParams .width = widthTotal;

        findViewById(R.id.drawinTop).setLayoutParams(drawingTopLayoutParams);
        findViewById(R.id.drawingParent).setLayoutParams(drawingParentLayoutParams);


        resizeDesign();
    }


    /**
     * Reads widthTotal, heightTotal and the px sizes, so it must run after setupDrawingBoard has
     * set them; before that they are all 0.
     */
    private void resizeDesign() {
        if (zoomLayout == null) {
            zoomLayout = (ZoomLayout) findViewById(R.id.zoomLayout);
        }
        findViewById(R.id.drawinTop).getLayoutParams();
        findViewById(R.id.drawingParent).getLayoutParams();
        ViewGroup.LayoutParams bottomSlideLayoutParams = findViewById(R.id.bottomSlideLayout).getLayoutParams();
        ViewGroup.LayoutParams topToolBarLayoutParams = findViewById(R.id.topToolBar).getLayoutParams();

        topToolBarLayoutParams.width = widthTotal;
        topToolBarLayoutParams.height = toolBarSize;
        findViewById(R.id.topToolBar).setLayoutParams(topToolBarLayoutParams);

        bottomSlideLayoutParams.width = widthTotal;
        bottomSlideLayoutParams.height = bottomLayoutSize;
        findViewById(R.id.bottomSlideLayout).setLayoutParams(bottomSlideLayoutParams);
        if (findViewById(R.id.bottomSlideLayout).getVisibility() == View.GONE) {
            // With the bottom panel gone, zoom is scaled up by the factor before user zooming is
            // locked.
            zoomLayout.zoomBy(100, true);
            zoomLayout.invalidate();
            zoomLayout.setZoomEnabled(false);
            zoomLayout.invalidate();
        } else {
            // Height the editor needs, all in px. Example at scaledDensity 3.0 with a 1080 px wide
            // screen: 1080 + 204 + 600 + 15 = 1899, so a 1920 px tall screen fits and a 1800 px
            // one is scaled down.
            int totalHeightOfEditor = widthTotal + toolBarSize + bottomLayoutSize + sliceSize;
            if (heightTotal < totalHeightOfEditor) {
                // Zoom shrinks only while above 0.9, so repeated calls do not compound: 1.0 × 0.9
                // = 0.9, and the next call sees 0.9, which is not above 0.9, and leaves it.
                if(zoomLayout.getZoom() > 0.9f){
                    zoomLayout.zoomBy(0.9f, true);
                    zoomLayout.invalidate();


                    // Locks zoom, fling and panning so the scaled editor stays fixed, while
                    // clickable children still get touches.
                    zoomLayout.setZoomEnabled(false);
                    zoomLayout.setFlingEnabled(false);
                    zoomLayout.setHasClickableChildren(true);
                    zoomLayout.setHorizontalPanEnabled(false);
                    zoomLayout.setOneFingerScrollEnabled(false);
                    zoomLayout.setVerticalPanEnabled(false);
                    zoomLayout.invalidate();
                }
                Log.i("MainActivity", "resizeDesign: zoom layout zoom is : " + zoomLayout.getZoom());


            } else {
                zoomLayout.zoomBy(100, true);
                zoomLayout.invalidate();
                zoomLayout.setZoomEnabled(false);
                zoomLayout.invalidate();
            }
        }
    }


    /**
     * Uses scaledDensity, so the result follows the user's font-size setting as well as screen
     * density.
     */
    private float convertSpToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private void setupLayerView() {
        layersView = (RecyclerView) findViewById(R.id.layers_view);
        layersView.setLayoutManager(new LinearLayoutManager(this));
        layerAdapter = new LayerAdapter();
        layersView.setAdapter(layerAdapter);


    }

    public void pointer(View sender) {
        // Created once and reused, so the layer click handler and the drawing context share the
        // same instance.
        if (pointerMode == null) {
            pointerMode = new PointerMode();
        }
        drawingBoard.getDrawingContext().setDrawingMode(pointerMode);

    }


    public void addLayer(View sender) {
        drawingBoard.getElementManager().createNewLayer();
        layerAdapter.notifyDataSetChanged();
    }

    public void removeLayer(View sender) {
        // After the current layer is removed, the first visible layer becomes current, so the
        // board is not left pointing at the removed one.
        drawingBoard.getElementManager().removeLayer(drawingBoard.getElementManager().getCurrentLayer());
        drawingBoard.getElementManager().selectFirstVisibleLayer();
        layerAdapter.notifyDataSetChanged();
    }

    public void changeWidth(View sender) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(this, sender);
        popupMenu.getMenuInflater().inflate(R.menu.menu_width, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.large_menu:
                        // Large, normal and small widths are 10, 6 and 2; later elements use the
                        // paint's current width.
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(10F);
                        break;
                    case R.id.normal_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(6F);
                        break;
                    case R.id.small_menu:
                        drawingBoard.getDrawingContext().getPaint().setStrokeWidth(2F);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    public void switchDrawingType() {
        // Toggles between Vector and Painting; any type other than Vector switches to Vector.
        if (drawingBoard.getConfigManager().getDrawingType() == ConfigManager.DrawingType.Vector) {
            drawingBoard.getConfigManager().setDrawingType(ConfigManager.DrawingType.Painting);
            Toast.makeText(this, "Switch to Painting type.", Toast.LENGTH_SHORT).show();
        } else {
            drawingBoard.getConfigManager().setDrawingType(ConfigManager.DrawingType.Vector);
            Toast.makeText(this, "Switch to Vector type.", Toast.LENGTH_SHORT).show();
        }
    }

    public void switchDebugMode() {
        // Redraws so the view reflects the new debug setting at once.
        drawingBoard.getConfigManager().setDebugMode(!drawingBoard.getConfigManager().isDebugMode());
        drawingView.notifyViewUpdated();
        Toast.makeText(this, "Debug mode=" + drawingBoard.getConfigManager().isDebugMode() + ".", Toast.LENGTH_SHORT).show();
    }

    public void showInfo() {
        // Reports the type only for a single selected element; with none, nothing is shown.
        DrawElement singleSelection = this.drawingBoard.getElementManager().getSelection().getSingleElement();
        if (singleSelection != null) {
            Toast.makeText(this, "Type: " + singleSelection.getClass().getSimpleName(), Toast.LENGTH_SHORT).show();
        }
    }


}
