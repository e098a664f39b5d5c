/*
 * Holds a bitmap that is drawn through the element's dataMatrix, with a paint alpha for opacity
 * and an optional SRC_IN tint. The original bounding box is the bitmap's pixel size, or empty
 * without a bitmap. setupElementByVector maps that box into a target rectangle by setting
 * dataMatrix. On save, generateJson writes only resourceName, and collectResources stores the PNG
 * bytes under that same name. On load, loadFromJson reads the name back and decodes the bytes from
 * the file map, and afterLoaded then rebuilds the box from the decoded bitmap.
 */
package com.example.nameart.lib.cidrawing.element;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.behavior.SupportVector;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bitmap, such as a logo or a gallery photo, stretched into the rectangle it is inserted with.
 * Its opacity is a paint alpha (0 to 255) and its colour, when set, tints every opaque pixel.
 */
public class PhotoElement extends BoundsElement implements SupportVector {

    private static final String KEY_BITMAP = "bitmap";
    private static final String KEY_BITMAP_OPACITY = "bitmapOpacity";
    private static final String KEY_BITMAP_COLOR = "bitmapColor";
    protected Bitmap bitmap;
    /**
     * Paint alpha, 0 transparent to 255 opaque; loading falls back to 255 when the key is missing.
     */
    protected int bitmapOpacity = 255;
    /**
     * Null means no tint; otherwise the string is parsed with Color.parseColor at every draw, not
     * when it is set.
     */
    protected String bitmapColor;
    /**
     * The file name of the bitmap among the exported resources; made once per element.
     */
    protected String resourceName = "photo_" + UUID.randomUUID() + ".png";

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The box follows the new bitmap's size, but dataMatrix is left as it is, so the new
        // bitmap is scaled by the matrix set up for the old one.
        calculateBoundingBox();
    }

    public int getBitmapOpacity() {
        return bitmapOpacity;
    }

    public void setBitmapOpacity(int bitmapOpacity) {
        this.bitmapOpacity = bitmapOpacity;
    }

    /**
     * A colour such as "#AARRGGBB"; null removes the tint.
     */
    public void setBitmapColor(String bitmapColor) {
        this.bitmapColor = bitmapColor;
    }

    @Override
    protected void calculateBoundingBox() {
        // The box is in bitmap pixels; dataMatrix carries it to board coordinates.
        setOriginalBoundingBox(bitmap == null ? new RectF() : new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    /**
     * Fits the bitmap into the vector's rectangle, keeping its proportions, centred, when the
     * aspect ratio is locked.
     */
    @Override
    public void setupElementByVector(Vector2 vector) {
        // The box must be fresh before mapping, because setRectToRect uses it as the source. For
        // example, a 200x100 bitmap into a 100x100 rectangle with lockAspectRatio: CENTER scales
        // both axes by 0.5 to 100x50 with a 25 offset at the top, while FILL scales x by 0.5 and y
        // by 1.
        calculateBoundingBox();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(originalBoundingBox, vector.getRect(),
                lockAspectRatio ? Matrix.ScaleToFit.CENTER : Matrix.ScaleToFit.FILL);
        // Replaces any earlier transform instead of composing with it.
        dataMatrix.set(matrix);
        referencePoint = null;
        calculateBoundingBox();
    }

    @Override
    public void drawElement(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Bitmap filtering smooths the image when dataMatrix scales it.
        Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAlpha(bitmapOpacity);
        if (bitmapColor != null) {
            // SRC_IN keeps the bitmap's own alpha and replaces its colours with the tint, so
            // transparent pixels stay transparent and bitmapOpacity still applies on top.
            bitmapPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(bitmapColor),
                    PorterDuff.Mode.SRC_IN));
        }
        // Save and restore keep dataMatrix from affecting later drawing on the same canvas.
        canvas.save();
        canvas.concat(dataMatrix);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
    }

    @Override
    protected void cloneTo(BaseElement element) {
        super.cloneTo(element);
        if (element instanceof PhotoElement) {
            PhotoElement dst = (PhotoElement) element;
            // The clone refers to the same Bitmap object as this element.
            dst.bitmap = bitmap;
            dst.bitmapOpacity = bitmapOpacity;
            dst.bitmapColor = bitmapColor;
            dst.calculateBoundingBox();
        }
    }

    @Override
    public JSONObject generateJson() {
        JSONObject result = super.generateJson();
        try {
            // Only the name goes into the JSON; the pixels are written by collectResources under
            // this same key, so both are needed to restore the photo.
            result.put(KEY_BITMAP, resourceName);
            result.put(KEY_BITMAP_OPACITY, bitmapOpacity);
            // putOpt skips a null colour, so an untinted photo has no colour key.
            result.putOpt(KEY_BITMAP_COLOR, bitmapColor);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    @Override
    public void collectResources(Map<String, byte[]> resources) {
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            resources.put(resourceName, stream.toByteArray());
        }
    }

    /**
     * The bitmap comes from the resource file that the JSON names.
     */
    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        super.loadFromJson(data, files);
        // When the key is missing, the element keeps its own generated name.
        resourceName = data.optString(KEY_BITMAP, resourceName);
        bitmapOpacity = data.optInt(KEY_BITMAP_OPACITY, 255);
        // isNull is true both for a missing key and for a JSON null, and both restore the untinted
        // state.
        bitmapColor = data.isNull(KEY_BITMAP_COLOR) ? null : data.optString(KEY_BITMAP_COLOR);
        byte[] bytes = files == null ? null : files.get(resourceName);
        // If the map is null or has no file under the name, the current bitmap is kept;
        // decodeByteArray returns null for bytes it cannot decode.
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    @Override
    public void afterLoaded() {
        // The box depends on the bitmap decoded in loadFromJson.
        calculateBoundingBox();
    }
}
