package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A triangle with its apex at the top centre of the drag.
 */
public class IsoscelesTriangleElement extends ShapeElement {

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        path.moveTo(rect.centerX(), rect.top);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.left, rect.bottom);
        path.close();
        return path;
    }
}
