/*
 * Outlines the ellipse inscribed in the given rectangle, clockwise; a square rectangle gives the
 * circle that CircleElement draws.
 */
package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * An ellipse filling the drag.
 */
public class OvalElement extends ShapeElement {

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        path.addOval(rect, Path.Direction.CW);
        return path;
    }
}
