package com.example.nameart.lib.cidrawing.mode.transformation;

/**
 * Drags the element along with the finger.
 */
public class MoveMode extends TransformMode {

    @Override
    protected void transform(float oldX, float oldY, float newX, float newY) {
        element.move(newX - oldX, newY - oldY);
    }
}
