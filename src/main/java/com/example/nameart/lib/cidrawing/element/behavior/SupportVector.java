package com.example.nameart.lib.cidrawing.element.behavior;

import com.example.nameart.lib.cidrawing.core.Vector2;

/**
 * An element that the insert modes place and size from a drag or a given rectangle.
 */
public interface SupportVector {

    void setupElementByVector(Vector2 vector);
}
