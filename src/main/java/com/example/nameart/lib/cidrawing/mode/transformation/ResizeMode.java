package com.example.nameart.lib.cidrawing.mode.transformation;

import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.element.behavior.ResizingDirection;

/**
 * Scales the element by dragging one corner or side of its box while the opposite one stays in
 * place. With the aspect ratio locked both axes take the larger change. It does not shrink the
 * box below MIN_SIZE.
 */
public class ResizeMode extends TransformMode {

    private static final float MIN_SIZE = 10;
    private ResizingDirection resizingDirection = ResizingDirection.SOUTH_EAST;

    public void setResizingDirection(ResizingDirection resizingDirection) {
        this.resizingDirection = resizingDirection;
    }

    @Override
    protected void transform(float oldX, float oldY, float newX, float newY) {
        resizeElement(oldX, oldY, newX, newY);
    }

    /**
     * Moves the dragged corner or side from the old point to the new one. For example the south
     * east corner of a 100 x 50 box at (0, 0) dragged from (100, 50) to (200, 100) doubles it.
     */
    public void resizeElement(float oldX, float oldY, float newX, float newY) {
        ResizingDirection d = resizingDirection;
        boolean horizontal = d != ResizingDirection.NORTH && d != ResizingDirection.SOUTH;
        boolean vertical = d != ResizingDirection.EAST && d != ResizingDirection.WEST;
        boolean west = d == ResizingDirection.WEST || d == ResizingDirection.NORTH_WEST
                || d == ResizingDirection.SOUTH_WEST;
        boolean north = d == ResizingDirection.NORTH || d == ResizingDirection.NORTH_WEST
                || d == ResizingDirection.NORTH_EAST;
        RectF box = element.getBoundingBox();
        float px = west ? box.right : box.left;
        float py = north ? box.bottom : box.top;
        float sx = horizontal && oldX != px ? (newX - px) / (oldX - px) : 1;
        float sy = vertical && oldY != py ? (newY - py) / (oldY - py) : 1;
        if (element.isLockAspectRatio()) {
            float s = !vertical || (horizontal && Math.abs(sx - 1) > Math.abs(sy - 1)) ? sx : sy;
            sx = s;
            sy = s;
        }
        if (!(sx > 0 && sy > 0) || (sx < 1 && box.width() * sx < MIN_SIZE)
                || (sy < 1 && box.height() * sy < MIN_SIZE)) {
            return;
        }
        element.scale(sx, sy, px, py);
    }
}
