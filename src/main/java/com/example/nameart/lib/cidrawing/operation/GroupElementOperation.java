/*
 * Builds one GroupElement from the current selection in the current layer and swaps it in for its
 * members. prepare records each member's index, in selection order, so undo can reinsert them.
 * Selection flags move with the swap: the group is selected after redo, the members after undo.
 */
package com.example.nameart.lib.cidrawing.operation;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the selected elements, two or more, into one GroupElement in place of the backmost.
 */
public class GroupElementOperation extends DrawOperation {

    private Layer layer;
    private List<DrawElement> elements;
    private final List<Integer> indices = new ArrayList<>();
    private GroupElement group;

    @Override
    protected boolean prepare() {
        layer = drawingBoard.getElementManager().getCurrentLayer();
        elements = drawingBoard.getElementManager().getSelection().getElements();
        // With fewer than two selected elements there is nothing to group, so the operation is not
        // recorded.
        if (layer == null || elements.size() < 2) {
            return false;
        }
        indices.clear();
        for (DrawElement element : elements) {
            indices.add(layer.indexOf(element));
        }
        group = new GroupElement(elements);
        return true;
    }

    @Override
    protected void redo() {
        for (DrawElement element : elements) {
            layer.removeElement(element);
            element.setSelected(false);
        }
        // The group takes the index recorded for the first selected element, which was read before
        // any removal.
        layer.addElement(indices.get(0), group);
        group.setSelected(true);
    }

    @Override
    protected void undo() {
        layer.removeElement(group);
        group.setSelected(false);
        for (int i = 0; i < elements.size(); i++) {
            layer.addElement(indices.get(i), elements.get(i));
            elements.get(i).setSelected(true);
        }
    }
}
