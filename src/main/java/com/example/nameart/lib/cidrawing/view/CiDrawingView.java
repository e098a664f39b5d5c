/*
 * An Android view that forwards its onDraw and touch events to the proxy set on it, and redraws on
 * request by invalidating itself.
 */
package com.example.nameart.lib.cidrawing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view that shows a board: it hands its drawing and touches to the board, its proxy.
 */
public class CiDrawingView extends View implements DrawingView {

    private DrawingViewProxy viewProxy;

    public CiDrawingView(Context context) {
        super(context);
    }

    public CiDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewProxy(DrawingViewProxy viewProxy) {
        this.viewProxy = viewProxy;
    }

    @Override
    public void notifyViewUpdated() {
        // invalidate schedules onDraw on the UI thread rather than drawing at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewProxy != null) {
            viewProxy.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a proxy this returns false, so the view declines the gesture and receives no
        // further events of it.
        return viewProxy != null && viewProxy.onTouchEvent(event);
    }
}
