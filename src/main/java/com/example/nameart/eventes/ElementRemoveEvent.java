/*
 * Wraps the DrawElement to be removed, passed as an event payload; the reference can be replaced
 * after construction.
 */
package com.example.nameart.eventes;

import com.example.nameart.lib.cidrawing.element.DrawElement;

public class ElementRemoveEvent {

    DrawElement drawElement;

    public ElementRemoveEvent(DrawElement drawElement) {
        this.drawElement = drawElement;
    }

    public DrawElement getDrawElement() {
        return drawElement;
    }

    public void setDrawElement(DrawElement drawElement) {
        this.drawElement = drawElement;
    }
}
