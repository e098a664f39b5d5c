package com.example.nameart.lib.cidrawing.mode.transformation;

import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.element.behavior.ResizingDirection;

/**
 * Scales the element by dragging one corner of its box while the opposite one stays in place.
 * With the aspect ratio locked both axes take the larger change. It does not shrink the box
 * below MIN_SIZE.
 */
public class ResizeMode extends TransformMode {

    private static final float MIN_SIZE = 10;
    private ResizingDirection resizingDirection = ResizingDirection.SOUTH_EAST;

    public void setResizingDirection(ResizingDirection resizingDirection) {
        this.resizingDirection = resizingDirection;
    }

    /**
     * The dragged corner follows the finger, wherever on its handle the finger is.
     */
    @Override
    protected void transform(float oldX, float oldY, float newX, float newY) {
        RectF box = element.getBoundingBox();
        float x = isWest() ? box.left : box.right;
        float y = isNorth() ? box.top : box.bottom;
        resizeElement(x, y, x + newX - oldX, y + newY - oldY);
    }

    private boolean isWest() {
        return resizingDirection == ResizingDirection.NORTH_WEST || resizingDirection == ResizingDirection.SOUTH_WEST;
    }

    private boolean isNorth() {
        return resizingDirection == ResizingDirection.NORTH_WEST;
    }

    /**
     * Moves the dragged corner from the old point to the new one. For example the south east
     * corner of a 100 x 50 box at (0, 0) dragged from (100, 50) to (200, 100) doubles it.
     */
    public void resizeElement(float oldX, float oldY, float newX, float newY) {
        RectF box = element.getBoundingBox();
        float px = isWest() ? box.right : box.left;
        float py = isNorth() ? box.bottom : box.top;
        float sx = oldX != px ? (newX - px) / (oldX - px) : 1;
        float sy = oldY != py ? (newY - py) / (oldY - py) : 1;
        if (element.isLockAspectRatio()) {
            float s = Math.abs(sx - 1) > Math.abs(sy - 1) ? sx : sy;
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
