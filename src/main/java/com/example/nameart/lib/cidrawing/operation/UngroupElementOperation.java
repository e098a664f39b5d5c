/*
 * Replaces the one selected GroupElement with its members in the same layer. The first member
 * takes the group's old index and the rest follow in order. Undo removes the members and puts the
 * group back at that index.
 */
package com.example.nameart.lib.cidrawing.operation;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;

import java.util.List;

/**
 * Puts the elements of the selected GroupElement back into its layer, where the group was.
 */
public class UngroupElementOperation extends DrawOperation {

    private Layer layer;
    private GroupElement group;
    private int index;

    @Override
    protected boolean prepare() {
        DrawElement element = drawingBoard.getElementManager().getSelection().getSingleElement();
        // prepare returns false for anything but a single GroupElement, including no selection,
        // since null fails instanceof.
        if (!(element instanceof GroupElement)) {
            return false;
        }
        group = (GroupElement) element;
        layer = drawingBoard.getElementManager().findLayer(group);
        if (layer == null) {
            return false;
        }
        index = layer.indexOf(group);
        return true;
    }

    @Override
    protected void redo() {
        List<DrawElement> elements = group.getElements();
        layer.removeElement(group);
        group.setSelected(false);
        for (int i = 0; i < elements.size(); i++) {
            // index + i keeps the members together: a group at index 3 with three members fills
            // slots 3, 4 and 5.
            layer.addElement(index + i, elements.get(i));
            elements.get(i).setSelected(true);
        }
    }

    @Override
    protected void undo() {
        for (DrawElement element : group.getElements()) {
            layer.removeElement(element);
            element.setSelected(false);
        }
        layer.addElement(index, group);
        group.setSelected(true);
    }
}
