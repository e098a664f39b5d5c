package com.example.nameart.lib.cidrawing.element.behavior;

/**
 * The corner being dragged; the opposite one stays in place.
 */
public enum ResizingDirection {
    NORTH_WEST, SOUTH_EAST, SOUTH_WEST
}
