package com.example.nameart.lib.cidrawing.element.behavior;

/**
 * The corner or side being dragged; the opposite one stays in place.
 */
public enum ResizingDirection {
    NORTH, SOUTH, EAST, WEST, NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST
}
