/*
 * Moves the single selected element one slot within its own layer and keeps both slots, so undo
 * can put it back where it was. prepare must run before redo or undo, because it sets every field
 * they use.
 */
package com.example.nameart.lib.cidrawing.operation;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.element.DrawElement;

/**
 * Moves the selected element one place forward (towards the end of its layer, drawn later) or
 * backward.
 */
public class ArrangeOperation extends DrawOperation {

    private ArrangeType arrangeType = ArrangeType.BringForward;
    private DrawElement element;
    private Layer layer;
    private int from, to;

    public enum ArrangeType {
        BringForward,
        SendBackward,
    }

    public void setArrangeType(ArrangeType arrangeType) {
        this.arrangeType = arrangeType;
    }

    @Override
    protected boolean prepare() {
        element = drawingBoard.getElementManager().getSelection().getSingleElement();
        layer = element == null ? null : drawingBoard.getElementManager().findLayer(element);
        if (layer == null) {
            return false;
        }
        from = layer.indexOf(element);
        // With five elements in the layer, BringForward from index 4 gives 5 and SendBackward from
        // index 0 gives -1. Either fails the bound check below, so the operation is dropped.
        to = arrangeType == ArrangeType.BringForward ? from + 1 : from - 1;
        return to >= 0 && to < layer.getLayerObjects().length;
    }

    @Override
    protected void redo() {
        layer.removeElement(element);
        layer.addElement(to, element);
    }

    @Override
    protected void undo() {
        layer.removeElement(element);
        layer.addElement(from, element);
    }
}
