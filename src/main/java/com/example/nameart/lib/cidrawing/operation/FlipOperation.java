/*
 * Mirrors the selected element by scaling one axis by -1 about a fixed point. Applying the same
 * scale twice restores the element, so undo just repeats redo.
 */
package com.example.nameart.lib.cidrawing.operation;

import android.graphics.PointF;

import com.example.nameart.lib.cidrawing.element.DrawElement;

/**
 * Mirrors the selection about its reference point. A flip is its own undo.
 */
public class FlipOperation extends DrawOperation {

    private FlipType flipType = FlipType.Horizontal;
    private DrawElement element;
    private PointF pivot;

    public enum FlipType {
        Horizontal,
        Vertical,
    }

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType;
    }

    @Override
    protected boolean prepare() {
        element = drawingBoard.getElementManager().getSelection().getElementsElement();
        if (element == null) {
            return false;
        }
        // The pivot is copied once here, so redo and undo both use the same coordinates rather
        // than a point read again later.
        pivot = new PointF(element.getReferencePoint().x, element.getReferencePoint().y);
        return true;
    }

    @Override
    protected void redo() {
        boolean horizontal = flipType == FlipType.Horizontal;
        element.scale(horizontal ? -1 : 1, horizontal ? 1 : -1, pivot.x, pivot.y);
    }

    @Override
    protected void undo() {
        redo();
    }
}
