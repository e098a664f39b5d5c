package com.example.nameart.lib.cidrawing.element;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * An element with a box of its own: originalBoundingBox in its local coordinates, boundingPath
 * the same box mapped through dataMatrix, and boundingBox that path's bounds on the board.
 */
public abstract class BoundsElement extends DrawElement {

    protected RectF originalBoundingBox = new RectF();
    protected Path boundingPath = new Path();
    protected RectF boundingBox;

    /**
     * Sets originalBoundingBox and boundingPath for the current content, then calls
     * updateBoundingBox.
     */
    protected abstract void calculateBoundingBox();

    /**
     * Sets the local box, maps it through dataMatrix into boundingPath and updates the board box.
     */
    protected void setOriginalBoundingBox(RectF box) {
        originalBoundingBox = box;
        boundingPath = new Path();
        boundingPath.addRect(originalBoundingBox, Path.Direction.CW);
        boundingPath.transform(dataMatrix);
        updateBoundingBox();
    }

    protected void updateBoundingBox() {
        RectF box = new RectF();
        boundingPath.computeBounds(box, true);
        boundingBox = box;
    }

    @Override
    public RectF getBoundingBox() {
        if (boundingBox == null) {
            calculateBoundingBox();
        }
        return new RectF(boundingBox);
    }

    @Override
    protected void updateTransformation() {
        calculateBoundingBox();
    }

    /**
     * A hit inside the box as the element is drawn, rotated or skewed.
     */
    @Override
    public boolean contains(float x, float y) {
        getBoundingBox();
        float[] point = {x, y};
        Matrix inverted = getInvertedDisplayMatrix();
        inverted.mapPoints(point);
        return originalBoundingBox.contains(point[0], point[1]);
    }
}
