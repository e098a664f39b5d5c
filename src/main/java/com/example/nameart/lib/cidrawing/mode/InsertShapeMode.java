/*
 * Each gesture builds one shape from a prototype; setShapeType and setShapeInstance exclude each
 * other, so the later call wins. On a down the shape is created and given a CiPaint made from the
 * context paint. Moves resize it from the down point. On the up it is added to the current layer
 * and a VectorElementAddedEvent is posted, but only if it is large enough. During the drag the
 * shape exists only in element and is drawn by onDraw, not by the layer.
 */
package com.example.nameart.lib.cidrawing.mode;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.nameart.eventes.VectorElementAddedEvent;
import com.example.nameart.lib.cidrawing.core.CiPaint;
import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.shape.ShapeElement;

import org.greenrobot.eventbus.EventBus;

/**
 * Draws a new shape by dragging: a new instance of the shape type, or a copy of the shape
 * instance, painted with the drawing context's paint. A drag shorter than MIN_SIZE adds nothing.
 */
public class InsertShapeMode extends DrawingMode {

    /**
     * Measured on the larger side: a 12x2 drag is kept, and a 9x9 drag is dropped.
     */
    private static final float MIN_SIZE = 10;
    private Class<? extends ShapeElement> shapeType;
    private ShapeElement shapeInstance;
    private ShapeElement element;
    private float startX, startY;

    public void setShapeType(Class<? extends ShapeElement> shapeType) {
        this.shapeType = shapeType;
        this.shapeInstance = null;
    }

    public void setShapeInstance(ShapeElement shapeInstance) {
        this.shapeInstance = shapeInstance;
        this.shapeType = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                element = newShape();
                if (element == null) {
                    return false;
                }
                // Gives the shape its own CiPaint instance instead of the context's paint object.
                element.setPaint(new CiPaint(getDrawingBoard().getDrawingContext().getPaint()));
                startX = x;
                startY = y;
                // A zero-size vector, so the preview exists from the first frame.
                element.setupElementByVector(new Vector2(x, y, x, y));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (element != null) {
                    element.setupElementByVector(new Vector2(startX, startY, x, y));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (element != null) {
                    RectF rect = new Vector2(startX, startY, x, y).getRect();
                    if (Math.max(rect.width(), rect.height()) >= MIN_SIZE) {
                        // Applies the final point again, because the up position can differ from
                        // the last move.
                        element.setupElementByVector(new Vector2(startX, startY, x, y));
                        ShapeElement added = element;
                        // element is cleared before insertElement redraws, so onDraw does not
                        // paint the preview over the shape that was just inserted.
                        element = null;
                        insertElement(added);
                        EventBus.getDefault().post(new VectorElementAddedEvent(added));
                    }
                }
                element = null;
                return true;
            default:
                // Any other action, such as a cancel or a second pointer going down, drops the
                // preview.
                element = null;
                return true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (element != null) {
            element.drawElement(canvas);
        }
    }

    private ShapeElement newShape() {
        if (shapeInstance != null) {
            // Cloning gives each drag a separate element; the prototype itself is never inserted.
            return (ShapeElement) shapeInstance.clone();
        }
        try {
            // newInstance needs an accessible no-argument constructor, and its failures become
            // IllegalStateException. With neither a type nor an instance set, this returns null
            // and ACTION_DOWN returns false.
            return shapeType == null ? null : shapeType.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
