package com.example.nameart.lib.cidrawing.mode;

import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.PhotoElement;

/**
 * Puts a photo on the board in a given rectangle.
 */
public class InsertPhotoMode extends DrawingMode {

    /**
     * Fits the photo into the rectangle and appends it to the current layer at once.
     */
    public void InsertPhotoWithValues(PhotoElement element, float left, float top, float width, float height) {
        element.setupElementByVector(new Vector2(left, top, left + width, top + height));
        insertElement(element);
    }
}
