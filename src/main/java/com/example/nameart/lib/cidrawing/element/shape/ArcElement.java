package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The upper half of the ellipse in the drag, closed by its chord.
 */
public class ArcElement extends ShapeElement {

    @Override
    protected Path createShapePath(RectF rect) {
        RectF oval = new RectF(rect.left, rect.top, rect.right, rect.bottom + rect.height());
        Path path = new Path();
        path.addArc(oval, 180, 180);
        path.close();
        return path;
    }
}
