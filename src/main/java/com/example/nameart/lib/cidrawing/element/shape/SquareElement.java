package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.Vector2;

/**
 * A square: the largest one in the drag, at its starting corner.
 */
public class SquareElement extends ShapeElement {

    @Override
    protected RectF shapeRectFor(Vector2 vector) {
        return squareFor(vector);
    }

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        path.addRect(rect, Path.Direction.CW);
        return path;
    }
}
