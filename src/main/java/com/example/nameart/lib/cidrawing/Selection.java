package com.example.nameart.lib.cidrawing;

import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;

import java.util.List;

/**
 * The selected elements of the current layer, in drawing order.
 */
public class Selection {

    private final List<DrawElement> elements;

    public Selection(List<DrawElement> elements) {
        this.elements = elements;
    }

    public List<DrawElement> getElements() {
        return elements;
    }

    /**
     * The selected element when exactly one is selected, else null.
     */
    public DrawElement getSingleElement() {
        return elements.size() == 1 ? elements.get(0) : null;
    }

    /**
     * Null when nothing is selected, the element when one is, and a VirtualElement of them all
     * when several are.
     */
    public DrawElement getElementsElement() {
        if (elements.isEmpty()) {
            return null;
        }
        return elements.size() == 1 ? elements.get(0) : new VirtualElement(elements);
    }
}
