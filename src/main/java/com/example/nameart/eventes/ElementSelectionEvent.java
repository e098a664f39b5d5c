package com.example.nameart.eventes;

import com.example.nameart.lib.cidrawing.element.DrawElement;

/**
 * Event carrying the DrawElement that the pointer mode has just selected. It is never posted with
 * a null element.
 */
public class ElementSelectionEvent {

    DrawElement drawElement;

    public ElementSelectionEvent(DrawElement drawElement) {
        this.drawElement = drawElement;
    }

    public DrawElement getDrawElement() {
        return drawElement;
    }
}
