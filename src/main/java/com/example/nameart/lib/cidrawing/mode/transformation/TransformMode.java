package com.example.nameart.lib.cidrawing.mode.transformation;

import android.view.MotionEvent;

import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.mode.DrawingMode;

/**
 * A sub-mode of the pointer that changes one element as a finger drags.
 */
public abstract class TransformMode extends DrawingMode {

    protected DrawElement element;
    private float lastX, lastY;

    public void setElement(DrawElement element) {
        this.element = element;
    }

    /**
     * Applies the drag from the old point to the new one.
     */
    protected abstract void transform(float oldX, float oldY, float newX, float newY);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && element != null) {
            transform(lastX, lastY, event.getX(), event.getY());
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
