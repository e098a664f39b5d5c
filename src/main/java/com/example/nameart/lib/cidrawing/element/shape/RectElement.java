/*
 * Outlines the given rectangle itself as one clockwise closed contour; SquareElement reuses it
 * with a square rectangle.
 */
package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A rectangle filling the drag.
 */
public class RectElement extends ShapeElement {

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        return path;
    }
}
