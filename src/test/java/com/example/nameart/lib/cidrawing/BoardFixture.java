/*
 * Sets up a drawing board wired to a CiDrawingView and three image views, creates a first layer
 * and records every EventBus event posted while it is registered. Tests add rectangles straight to
 * the current layer, read back that layer's elements in order, and feed the view synthetic touch
 * gestures through drag. close must be called after each test to unregister from the default
 * EventBus; otherwise this instance keeps collecting events from later tests.
 */
package com.example.nameart.lib.cidrawing;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.nameart.lib.cidrawing.core.CiPaint;
import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.shape.RectElement;
import com.example.nameart.lib.cidrawing.view.CiDrawingView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A board shown on a CiDrawingView, as EditorActivity sets one up, and the events it posts.
 */
public class BoardFixture {
    /**
     * Each fixture takes a new board from the shared manager singleton.
     */
    public final DrawingBoard board = DrawingBoardManager.getInstance().createDrawingBoard();
    public final CiDrawingView view = new CiDrawingView(RuntimeEnvironment.getApplication());
    public final List<Object> events = new ArrayList<>();

    public BoardFixture() {
        board.setupDrawingView(view, new ImageView(view.getContext()), new ImageView(view.getContext()),
                new ImageView(view.getContext()));
        // Elements go to the current layer, so a layer must exist before addRect is called.
        board.getElementManager().createNewLayer();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    public <T> List<T> events(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object event : events) {
            if (type.isInstance(event)) {
                result.add(type.cast(event));
            }
        }
        return result;
    }

    public RectElement addRect(float left, float top, float right, float bottom) {
        RectElement rect = new RectElement();
        rect.setPaint(new CiPaint());
        rect.setupElementByVector(new Vector2(left, top, right, bottom));
        board.getElementManager().addElementToCurrentLayer(rect);
        return rect;
    }

    /**
     * Copied into a List so that tests can compare it by equals with Arrays.asList.
     */
    public List<DrawElement> elements() {
        List<DrawElement> result = new ArrayList<>();
        for (DrawElement element : board.getElementManager().getCurrentLayer().getLayerObjects()) {
            result.add(element);
        }
        return result;
    }

    /**
     * A touch on the view: down at the first point, a move through each further one, then up.
     */
    public void drag(float... points) {
        // Every event of one gesture shares the same down time, as one touch sequence requires.
        long time = SystemClock.uptimeMillis();
        touch(time, MotionEvent.ACTION_DOWN, points[0], points[1]);
        // points holds x,y pairs: drag(1, 2, 3, 4, 5, 6) sends down at (1,2), moves to (3,4) and
        // (5,6), and up at (5,6). With a single pair there is no move, and the up repeats the down
        // point.
        for (int i = 2; i < points.length; i += 2) {
            touch(time, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
        touch(time, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
    }

    private void touch(long downTime, int action, float x, float y) {
        // The final 0 is the meta state. The view handles the event synchronously, so it can go
        // back to the pool right after.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    public static RectF box(DrawElement element) {
        return element.getBoundingBox();
    }
}
