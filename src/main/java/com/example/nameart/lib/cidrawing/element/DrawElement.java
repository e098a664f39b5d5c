/*
 * Base of the drawn elements: it holds a paint, a selection flag, an aspect-ratio flag and
 * dataMatrix, the transform from the element's own coordinates to the board. move, moveTo, scale,
 * rotate and skew each build a matrix and pass it to applyMatrix. applyMatrix composes that matrix
 * onto dataMatrix, carries referencePoint along and calls updateTransformation, which subclasses
 * use to refresh their bounds. generateJson and loadFromJson extend BaseElement's JSON with the
 * matrix and the paint fields.
 */
package com.example.nameart.lib.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.CiPaint;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An element on the board. Its drawing is placed by dataMatrix; getBoundingBox gives its box in
 * board coordinates, which are the drawing view's pixels.
 */
public abstract class DrawElement extends BaseElement {

    /**
     * These key names are the saved format; if one is renamed, saved drawings load that field's
     * default.
     */
    private static final String KEY_MATRIX = "matrix";
    private static final String KEY_COLOR = "color";
    private static final String KEY_SECONDARY_COLOR = "secondaryColor";
    private static final String KEY_STYLE = "style";
    private static final String KEY_STROKE_WIDTH = "strokeWidth";
    private static final String KEY_ALPHA = "alpha";
    private static final String KEY_LOCK_ASPECT_RATIO = "lockAspectRatio";
    protected CiPaint paint = new CiPaint();
    protected Matrix dataMatrix = new Matrix();
    protected boolean selected = false;
    protected boolean lockAspectRatio = false;
    /**
     * Null until first asked for, then set from the centre of the box; it is neither cloned nor
     * saved.
     */
    protected PointF referencePoint;

    public abstract void drawElement(Canvas canvas);

    public abstract RectF getBoundingBox();

    public CiPaint getPaint() {
        return paint;
    }

    public void setPaint(CiPaint paint) {
        this.paint = paint;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLockAspectRatio() {
        return lockAspectRatio;
    }

    public void setLockAspectRatio(boolean lockAspectRatio) {
        this.lockAspectRatio = lockAspectRatio;
    }

    public float getLocX() {
        return getBoundingBox().left;
    }

    public float getLocY() {
        return getBoundingBox().top;
    }

    /**
     * The pivot of flips, rotation and skew: the centre of the box when it was last reset.
     */
    public PointF getReferencePoint() {
        if (referencePoint == null) {
            resetReferencePoint();
        }
        return referencePoint;
    }

    public void resetReferencePoint() {
        RectF box = getBoundingBox();
        // Example: a box from (0,0) to (100,50) gives a pivot of (50,25).
        referencePoint = new PointF(box.centerX(), box.centerY());
    }

    /**
     * Maps board points into the element's own, untransformed coordinates.
     */
    public Matrix getInvertedDisplayMatrix() {
        Matrix inverted = new Matrix();
        // If dataMatrix cannot be inverted, for example after a scale by zero, Matrix.invert
        // ignores its argument and the identity is returned.
        dataMatrix.invert(inverted);
        return inverted;
    }

    public boolean contains(float x, float y) {
        return getBoundingBox().contains(x, y);
    }

    /**
     * Every transformation ends here: the matrix is applied after the element's own.
     */
    public void applyMatrix(Matrix matrix) {
        // postConcat makes the new matrix act after the old one: if dataMatrix scales by 2, a
        // translate of 10 in x moves the drawn element 10 pixels, not 20.
        dataMatrix.postConcat(matrix);
        // The pivot is mapped by the same matrix so that it stays on the same spot of the element;
        // an unset pivot stays null and is later computed from the new box.
        if (referencePoint != null) {
            float[] point = {referencePoint.x, referencePoint.y};
            matrix.mapPoints(point);
            referencePoint.set(point[0], point[1]);
        }
        // Runs last so that the subclass sees the final matrix.
        updateTransformation();
    }

    /**
     * Called after dataMatrix changed, to bring the bounds up to date.
     */
    protected void updateTransformation() {
    }

    public void move(float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        applyMatrix(matrix);
    }

    public void moveTo(float x, float y) {
        // Puts the box's top-left corner at (x, y): a box at (30, 40) sent to (100, 100) moves by
        // (70, 60).
        move(x - getLocX(), y - getLocY());
    }

    /**
     * (px, py) stays fixed: sx = 2 about the box centre grows the element by the same amount on
     * each side.
     */
    public void scale(float sx, float sy, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, px, py);
        applyMatrix(matrix);
    }

    public void rotate(float degrees, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        applyMatrix(matrix);
    }

    public void skew(float kx, float ky, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setSkew(kx, ky, px, py);
        applyMatrix(matrix);
    }

    @Override
    protected void cloneTo(BaseElement element) {
        super.cloneTo(element);
        if (element instanceof DrawElement) {
            DrawElement dst = (DrawElement) element;
            // New paint and matrix objects, so changing the copy cannot change the original; the
            // copy starts unselected and has no pivot.
            dst.paint = new CiPaint(paint);
            dst.dataMatrix = new Matrix(dataMatrix);
            dst.lockAspectRatio = lockAspectRatio;
        }
    }

    @Override
    public JSONObject generateJson() {
        JSONObject result = super.generateJson();
        try {
            float[] values = new float[9];
            // Nine values in Matrix.getValues order, stored as doubles.
            dataMatrix.getValues(values);
            JSONArray matrix = new JSONArray();
            for (float value : values) {
                matrix.put((double) value);
            }
            result.put(KEY_MATRIX, matrix);
            result.put(KEY_COLOR, paint.getColor());
            result.put(KEY_SECONDARY_COLOR, paint.getSecondaryColor());
            result.put(KEY_STYLE, paint.getStyle().name());
            result.put(KEY_STROKE_WIDTH, (double) paint.getStrokeWidth());
            result.put(KEY_ALPHA, paint.getAlpha());
            result.put(KEY_LOCK_ASPECT_RATIO, lockAspectRatio);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        super.loadFromJson(data, files);
        JSONArray matrix = data.optJSONArray(KEY_MATRIX);
        // A missing or wrong-length matrix keeps the current one, which is the identity for a
        // newly created element.
        if (matrix != null && matrix.length() == 9) {
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                values[i] = (float) matrix.optDouble(i);
            }
            dataMatrix.setValues(values);
        }
        // When a key is absent, each field falls back to the paint's current value.
        paint.setColor(data.optInt(KEY_COLOR, paint.getColor()));
        paint.setSecondaryColor(data.optInt(KEY_SECONDARY_COLOR, paint.getSecondaryColor()));
        // A style name that is not a Paint.Style constant makes valueOf throw
        // IllegalArgumentException.
        paint.setStyle(Paint.Style.valueOf(data.optString(KEY_STYLE, paint.getStyle().name())));
        paint.setStrokeWidth((float) data.optDouble(KEY_STROKE_WIDTH, paint.getStrokeWidth()));
        // Alpha is set after the colour because setColor also replaces the alpha; this way the
        // saved alpha wins.
        paint.setAlpha(data.optInt(KEY_ALPHA, paint.getAlpha()));
        lockAspectRatio = data.optBoolean(KEY_LOCK_ASPECT_RATIO, lockAspectRatio);
    }

    /**
     * Adds the files that this element's JSON names, such as a photo's bitmap.
     */
    public void collectResources(Map<String, byte[]> resources) {
    }
}
