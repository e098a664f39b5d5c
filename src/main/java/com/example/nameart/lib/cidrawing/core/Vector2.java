package com.example.nameart.lib.cidrawing.core;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A drag from point1 to point2 on the board.
 */
public class Vector2 {

    private final PointF point1;
    private final PointF point2;

    public Vector2(float x1, float y1, float x2, float y2) {
        point1 = new PointF(x1, y1);
        point2 = new PointF(x2, y2);
    }

    public PointF getPoint1() {
        return point1;
    }

    public PointF getPoint2() {
        return point2;
    }

    /**
     * The rectangle between the two points, whichever way the drag went.
     */
    public RectF getRect() {
        return new RectF(Math.min(point1.x, point2.x), Math.min(point1.y, point2.y),
                Math.max(point1.x, point2.x), Math.max(point1.y, point2.y));
    }
}
