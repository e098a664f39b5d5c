package com.example.nameart.lib.cidrawing.mode;

import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.TextElement;

/**
 * Puts text on the board at a given place.
 */
public class InsertTextMode extends DrawingMode {

    /**
     * Places the element at (left, top) and appends it to the current layer at once.
     */
    public void InsertTextWithValues(TextElement element, float left, float top, float width, float height) {
        element.setupElementByVector(new Vector2(left, top, left + width, top + height));
        insertElement(element);
    }
}
