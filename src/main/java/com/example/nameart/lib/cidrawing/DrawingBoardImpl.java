/*
 * Holds one board's layers, drawing context, operations and settings, and serves as its
 * DrawingView's proxy. The view calls onDraw and onTouchEvent here: they paint the visible layers
 * with the active mode on top, and pass touches to that mode before asking the view to redraw.
 * setupDrawingView must run before anything reaches the screen; until then most background setters
 * only store values, and notifyViewUpdated does nothing. exportData writes the board size and each
 * layer's JSON into one document and gathers the elements' binary resources into a shared map.
 * importData rebuilds only the layers.
 */
package com.example.nameart.lib.cidrawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.mode.DrawingMode;
import com.example.nameart.lib.cidrawing.operation.OperationManager;
import com.example.nameart.lib.cidrawing.persistence.ExportData;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;
import com.example.nameart.lib.cidrawing.view.DrawingView;
import com.example.nameart.lib.cidrawing.view.DrawingViewProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The board: it draws the visible layers on its view and hands the view's touches to the current
 * mode. Its backgrounds are shown by three image views behind and in front of the drawing view:
 * the background (colour or texture, image, filter and opacity), the effect and the frame.
 */
public class DrawingBoardImpl implements DrawingBoard, DrawingViewProxy {

    /**
     * Written by exportData, but importData reads only the layers key, so saved width and height
     * are not restored by this class.
     */
    static final String KEY_BOARD_WIDTH = "board_width";
    static final String KEY_BOARD_HEIGHT = "board_height";
    private static final String KEY_LAYERS = "layers";
    private final String boardId;
    /**
     * Owns the ordered layer list that onDraw, exportData and importData all walk.
     */
    private final ElementManager elementManager = new ElementManager();
    private final DrawingContext drawingContext;
    private final OperationManager operationManager;
    private final ConfigManager configManager = new ConfigManagerImpl();
    /**
     * The red outline for element boxes, drawn only while the config's debug mode is on.
     */
    private final Paint debugPaint = new Paint();
    private DrawingView drawingView;
    private ImageView backgroundImageView, backgroundEffectView, backgroundFrameView;
    /**
     * These are set by the owner and only stored and exported here; nothing in this class measures
     * them.
     */
    private int boardWidth, boardHight;
    /**
     * Shown only while no texture is set; setBackgroundColor clears the texture so that the colour
     * shows again.
     */
    private int backgroundColor = Color.WHITE;
    private Bitmap backgroundImage, backgroundTexture;
    /**
     * 0 means no filter; filterMatrix maps the other values.
     */
    private int backgroundImageFilter = 0;
    /**
     * The opacities are alpha values, 0 to 255; the texture density is a tile scale in percent
     * of 50, so 50 draws the texture at its own size.
     */
    private int backgroundOpacity = 255, backgroundTextureDensity = 50, backgroundEffectOpacity = 255;
    /**
     * Parsed only when the gradient is enabled, so an invalid hex string fails there, not in its
     * setter.
     */
    private String gradientStartColor = "#FFFFFF", gradientEndColor = "#000000";
    private String gradientType = "linear";
    private int gradientOrientation = 0;

    public DrawingBoardImpl(String boardId) {
        this.boardId = boardId;
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(Color.RED);
        drawingContext = new DrawingContext(boardId);
        operationManager = new OperationManager(this);
    }

    @Override
    public String getBoardId() {
        return boardId;
    }

    @Override
    public ElementManager getElementManager() {
        return elementManager;
    }

    @Override
    public DrawingContext getDrawingContext() {
        return drawingContext;
    }

    @Override
    public OperationManager getOperationManager() {
        return operationManager;
    }

    @Override
    public ConfigManager getConfigManager() {
        return configManager;
    }

    @Override
    public DrawingView getDrawingView() {
        return drawingView;
    }

    @Override
    public void setupDrawingView(DrawingView view, ImageView backgroundImage, ImageView backgroundEffectImage,
                                 ImageView backgroundFrameImage) {
        drawingView = view;
        backgroundImageView = backgroundImage;
        backgroundEffectView = backgroundEffectImage;
        backgroundFrameView = backgroundFrameImage;
        // Makes the view hand its drawing and touches back to this board. Stored background values
        // reach the new image views only when the next setter calls updateBackground.
        view.setViewProxy(this);
    }

    public int getBoardWidth() {
        return boardWidth;
    }

    public void setBoardWidth(int boardWidth) {
        this.boardWidth = boardWidth;
    }

    public int getBoardHight() {
        return boardHight;
    }

    public void setBoardHight(int boardHight) {
        this.boardHight = boardHight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layers are drawn in list order and elements in array order, so later ones paint over
        // earlier ones; a hidden layer skips all of its elements.
        for (Layer layer : elementManager.getLayers()) {
            if (!layer.isVisible()) {
                continue;
            }
            for (DrawElement element : layer.getLayerObjects()) {
                element.drawElement(canvas);
                if (configManager.isDebugMode()) {
                    canvas.drawRect(element.getBoundingBox(), debugPaint);
                }
            }
        }
        // The mode draws after every element, so its output sits on top.
        DrawingMode mode = drawingContext.getDrawingMode();
        if (mode != null) {
            mode.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DrawingMode mode = drawingContext.getDrawingMode();
        // Returning false without a mode tells the view the touch was not consumed.
        if (mode == null) {
            return false;
        }
        mode.onTouchEvent(event);
        // Every handled touch asks for a redraw, whether or not the mode changed anything.
        notifyViewUpdated();
        return true;
    }

    public void notifyViewUpdated() {
        if (drawingView != null) {
            drawingView.notifyViewUpdated();
        }
    }

    @Override
    public ExportData exportData() {
        JSONObject metaData = new JSONObject();
        Map<String, byte[]> resources = new HashMap<>();
        // Layer JSON is added in draw order, which importData follows, so the stacking comes back
        // the same.
        JSONArray layers = new JSONArray();
        for (Layer layer : elementManager.getLayers()) {
            layers.put(layer.generateJson());
            for (DrawElement element : layer.getLayerObjects()) {
                // One resource map is shared by all elements of all layers, which keeps binary
                // data out of the JSON metadata.
                element.collectResources(resources);
            }
        }
        try {
            metaData.put(KEY_BOARD_WIDTH, boardWidth);
            metaData.put(KEY_BOARD_HEIGHT, boardHight);
            metaData.put(KEY_LAYERS, layers);
        } catch (JSONException e) {
            // JSONException is checked; wrapping it lets exportData declare no exceptions, which
            // can only compile if PersistenceException is unchecked.
            throw new PersistenceException(e);
        }
        return new ExportData(metaData, resources);
    }

    @Override
    public void importData(JSONObject metaData, Map<String, byte[]> resources) {
        List<Layer> layers = new ArrayList<>();
        JSONArray array = metaData.optJSONArray(KEY_LAYERS);
        // optJSONArray gives null for a missing or non-array layers key; the loop then runs zero
        // times and the board ends up with no layers.
        for (int i = 0; array != null && i < array.length(); i++) {
            Layer layer = new Layer();
            layer.loadFromJson(array.optJSONObject(i), resources);
            layers.add(layer);
        }
        elementManager.setLayers(layers);
        // The redraw happens only if a view is attached.
        notifyViewUpdated();
    }

    /*  Backgrounds  */

    public void setBackgroundColor(String color) {
        // parseColor throws IllegalArgumentException on an unknown string before any field
        // changes. Clearing the texture matters because a texture takes precedence over the
        // colour.
        backgroundColor = Color.parseColor(color);
        backgroundTexture = null;
        updateBackground();
    }

    public void setBackgroundImage(Bitmap bitmap) {
        // The image is drawn in front of the colour or texture, which stays as the view's
        // background.
        backgroundImage = bitmap;
        updateBackground();
    }

    public void setBackgroundTexture(Bitmap bitmap) {
        backgroundTexture = bitmap;
        updateBackground();
    }

    /**
     * Filters 1 to 17 recolour the background image: greyscale, sepia, negative, then fourteen
     * tints around the colour wheel. 0 removes the filter.
     */
    public void setBackgroundImageFilter(int filter) {
        // Any value other than 0 to 3 falls to the tint branch of filterMatrix.
        backgroundImageFilter = filter;
        updateBackground();
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public void setBackgroundOpacity(int opacity) {
        // Applied as alpha / 255 to the whole background view, image and colour together: 128
        // gives about 0.50.
        backgroundOpacity = opacity;
        updateBackground();
    }

    public int getBackgroundTextureDensity() {
        return backgroundTextureDensity;
    }

    public void setBackgroundTextureDensity(int density) {
        // Rescales the texture tile: 100 doubles it and 25 halves it.
        backgroundTextureDensity = density;
        updateBackground();
    }

    /**
     * A null bitmap removes the effect.
     */
    public void setBackgroundEffect(Bitmap bitmap) {
        if (backgroundEffectView != null) {
            // The bitmap is not kept by the board; with no effect view attached it is dropped.
            backgroundEffectView.setImageBitmap(bitmap);
        }
    }

    public int getBackgroundEffectOpacity() {
        return backgroundEffectOpacity;
    }

    public void setBackgroundEffectOpacity(int opacity) {
        // The value is stored even without a view, but an effect view attached later gets it only
        // when this is called again.
        backgroundEffectOpacity = opacity;
        if (backgroundEffectView != null) {
            backgroundEffectView.setImageAlpha(opacity);
        }
    }

    public void setBackgroundFrame(Bitmap bitmap) {
        if (backgroundFrameView != null) {
            backgroundFrameView.setImageBitmap(bitmap);
        }
    }

    public void setBackgroundGradientStartColor(String color) {
        // The gradient setters only store values; nothing changes on screen until
        // setBackgroundGradientEnabled(true, view) is called.
        gradientStartColor = color;
    }

    public void setBackgroundGradientEndColor(String color) {
        gradientEndColor = color;
    }

    /**
     * "linear", "radial" or "sweep".
     */
    public void setBackgroundGradientType(String type) {
        gradientType = type;
    }

    /**
     * The direction of a linear gradient in degrees, a multiple of 45; 0 runs left to right.
     */
    public void setBackgroundGradientOrientation(int orientation) {
        gradientOrientation = orientation;
    }

    /**
     * Paints the gradient as the view's background, or removes it.
     */
    public void setBackgroundGradientEnabled(boolean enabled, View view) {
        // The radius is half the view's larger side, for example 540 for a 1080 by 720 view; a
        // view not yet laid out measures 0, and gradientDrawable raises that to 1.
        view.setBackground(enabled ? gradientDrawable(Color.parseColor(gradientStartColor),
                Color.parseColor(gradientEndColor), gradientType, gradientOrientation,
                Math.max(view.getWidth(), view.getHeight()) / 2f) : null);
    }

    /**
     * A gradient from the start to the end colour: "linear" (the default), "radial" with the given
     * radius, or "sweep"; a linear one runs in the orientation's direction, in degrees.
     */
    public static GradientDrawable gradientDrawable(int startColor, int endColor, String type, int orientation,
                                                    float radius) {
        // Listed counter-clockwise from left-to-right in 45 degree steps, so the index is the
        // angle divided by 45.
        GradientDrawable.Orientation[] orientations = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        // Integer division truncates, and floorMod wraps the result into 0 to 7: 90 gives index 2,
        // BOTTOM_TOP; 100 also gives 2; -45 gives -1, which wraps to 7, TL_BR.
        GradientDrawable gradient = new GradientDrawable(orientations[Math.floorMod(orientation / 45, 8)],
                new int[]{startColor, endColor});
        // Any other type, null included, leaves the gradient linear.
        if ("radial".equalsIgnoreCase(type)) {
            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // A radius below 1 is raised to 1.
            gradient.setGradientRadius(Math.max(radius, 1));
        } else if ("sweep".equalsIgnoreCase(type)) {
            gradient.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        }
        return gradient;
    }

    /**
     * Back to a plain white background with no image, texture, filter or effect.
     */
    public void onBackgroundClearClick() {
        // Resets colour, image, texture, filter and opacity. Texture density, effect opacity, the
        // gradient settings and the frame keep their values.
        backgroundColor = Color.WHITE;
        backgroundImage = null;
        backgroundTexture = null;
        backgroundImageFilter = 0;
        backgroundOpacity = 255;
        updateBackground();
        // The effect and the gradient live on other views, so they are removed through their own
        // paths.
        setBackgroundEffect(null);
        // Only a DrawingView that is also an Android View can carry the gradient background, so
        // other kinds are skipped.
        if (drawingView instanceof View) {
            setBackgroundGradientEnabled(false, (View) drawingView);
        }
    }

    private void updateBackground() {
        // Before setupDrawingView nothing is painted, but the stored values apply on the first
        // call after the views are attached.
        if (backgroundImageView == null) {
            return;
        }
        if (backgroundTexture != null) {
            // Density becomes a scale factor: 50 gives 1.0 and 75 gives 1.5; 0 or below is clamped
            // to 1, which gives 0.02.
            float scale = Math.max(backgroundTextureDensity, 1) / 50f;
            // Each side is kept at least 1 px, because a tiny scale would otherwise ask for a
            // zero-size bitmap. A 200 by 100 texture at density 25 becomes a 100 by 50 tile.
            Bitmap tile = Bitmap.createScaledBitmap(backgroundTexture,
                    Math.max(1, (int) (backgroundTexture.getWidth() * scale)),
                    Math.max(1, (int) (backgroundTexture.getHeight() * scale)), true);
            BitmapDrawable drawable = new BitmapDrawable(backgroundImageView.getResources(), tile);
            // REPEAT on both axes tiles the scaled bitmap across the whole view instead of
            // stretching one copy.
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            backgroundImageView.setBackground(drawable);
        } else {
            // While a texture is set, the colour is not shown at all.
            backgroundImageView.setBackground(new ColorDrawable(backgroundColor));
        }
        // A null image clears any previous one, leaving only the colour or texture visible.
        backgroundImageView.setImageBitmap(backgroundImage);
        // The colour filter acts on the image drawable only, not on the background colour or
        // texture.
        backgroundImageView.setColorFilter(backgroundImageFilter == 0 ? null
                : new ColorMatrixColorFilter(filterMatrix(backgroundImageFilter)));
        // View alpha fades the image and its background together; 255 is fully opaque.
        backgroundImageView.setAlpha(backgroundOpacity / 255f);
    }

    private static ColorMatrix filterMatrix(int filter) {
        ColorMatrix matrix = new ColorMatrix();
        if (filter == 1) {
            // Saturation 0 turns the image to greyscale.
            matrix.setSaturation(0);
        } else if (filter == 2) {
            matrix.setSaturation(0);
            ColorMatrix brown = new ColorMatrix();
            // After greyscale, scaling red, green and blue by 1, 0.85 and 0.65 gives a brown tone.
            brown.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(brown);
        } else if (filter == 3) {
            // Each colour channel becomes 255 minus itself and alpha stays unchanged, so a red
            // value of 200 turns into 55.
            matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else {
            // Filters 4 to 17 step the hue by 360 / 14, about 25.7 degrees: filter 4 is hue 0 and
            // filter 11 is hue 180. Saturation 0.4 at full value gives a light tint.
            int tint = Color.HSVToColor(new float[]{(filter - 4) * 360f / 14, 0.4f, 1f});
            // Each channel is multiplied by the tint's component over 255, so white becomes the
            // tint and black stays black.
            matrix.setScale(Color.red(tint) / 255f, Color.green(tint) / 255f, Color.blue(tint) / 255f, 1f);
        }
        return matrix;
    }
}
