package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.Vector2;

/**
 * A circle: the largest one in the drag, at its starting corner.
 */
public class CircleElement extends ShapeElement {

    @Override
    protected RectF shapeRectFor(Vector2 vector) {
        return squareFor(vector);
    }

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        path.addOval(rect, Path.Direction.CW);
        return path;
    }
}
