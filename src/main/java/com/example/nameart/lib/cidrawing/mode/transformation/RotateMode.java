package com.example.nameart.lib.cidrawing.mode.transformation;

import android.graphics.PointF;

/**
 * Turns the element about its reference point by the angle the finger sweeps around it.
 */
public class RotateMode extends TransformMode {

    @Override
    protected void transform(float oldX, float oldY, float newX, float newY) {
        PointF pivot = element.getReferencePoint();
        double degrees = Math.toDegrees(Math.atan2(newY - pivot.y, newX - pivot.x)
                - Math.atan2(oldY - pivot.y, oldX - pivot.x));
        element.rotate((float) degrees, pivot.x, pivot.y);
    }
}
