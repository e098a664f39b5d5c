/*
 * Callback pair with the same signatures as View's onDraw and onTouchEvent, so a view can forward
 * canvas draws and touch events to it.
 */
package com.example.nameart.lib.cidrawing.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface DrawingViewProxy {

    public void onDraw(Canvas canvas);

    public boolean onTouchEvent(MotionEvent event);
}
