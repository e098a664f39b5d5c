/*
 * Removes the given element from whichever layer holds it. prepare records that layer and the
 * element's index, so undo can insert it back at the same position.
 */
package com.example.nameart.lib.cidrawing.operation;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.element.DrawElement;

/**
 * Takes an element out of its layer; undo puts it back at the same place.
 */
public class RemoveElementOperation extends DrawOperation {

    private final DrawElement element;
    private Layer layer;
    private int index;

    public RemoveElementOperation(DrawElement element) {
        this.element = element;
    }

    @Override
    protected boolean prepare() {
        layer = drawingBoard.getElementManager().findLayer(element);
        // An element that is in no layer is not removed, and the operation is not recorded.
        if (layer == null) {
            return false;
        }
        index = layer.indexOf(element);
        return true;
    }

    @Override
    protected void redo() {
        layer.removeElement(element);
        element.setSelected(false);
    }

    @Override
    protected void undo() {
        layer.addElement(index, element);
    }
}
