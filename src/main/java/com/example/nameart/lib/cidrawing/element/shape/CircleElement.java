package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.Vector2;

/**
 * A circle: the largest one in the drag, at its starting corner.
 */
public class CircleElement extends OvalElement {

    @Override
    protected RectF shapeRectFor(Vector2 vector) {
        return squareFor(vector);
    }
}
