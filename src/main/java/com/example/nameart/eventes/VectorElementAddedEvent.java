/*
 * Wraps a DrawElement that was added, passed as an event payload; the reference can be replaced
 * later.
 */
package com.example.nameart.eventes;

import com.example.nameart.lib.cidrawing.element.DrawElement;

public class VectorElementAddedEvent {

    DrawElement element;

    public VectorElementAddedEvent(DrawElement element) {
        this.element = element;
    }

    public DrawElement getElement() {
        return element;
    }

    public void setElement(DrawElement element) {
        this.element = element;
    }
}
