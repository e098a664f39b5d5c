package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.BaseElement;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A line from the start of the drag to its end. A line has no area, so it is always stroked: in
 * the paint colour when the style is FILL, else in the secondary colour.
 */
public class LineElement extends ShapeElement {

    private static final String KEY_RISING = "rising";
    /**
     * True when the line runs from the bottom left to the top right of shapeRect.
     */
    protected boolean rising = false;

    @Override
    public void setupElementByVector(Vector2 vector) {
        rising = (vector.getPoint2().x - vector.getPoint1().x) * (vector.getPoint2().y - vector.getPoint1().y) < 0;
        super.setupElementByVector(vector);
    }

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        path.moveTo(rect.left, rising ? rect.bottom : rect.top);
        path.lineTo(rect.right, rising ? rect.top : rect.bottom);
        return path;
    }

    @Override
    public void drawElement(Canvas canvas) {
        Paint stroke = new Paint(paint);
        stroke.setStyle(Paint.Style.STROKE);
        if (paint.getStyle() != Paint.Style.FILL) {
            stroke.setColor(paint.getSecondaryColor());
            stroke.setAlpha(paint.getAlpha());
        }
        canvas.save();
        canvas.concat(dataMatrix);
        canvas.drawPath(createShapePath(shapeRect), stroke);
        canvas.restore();
    }

    @Override
    protected void cloneTo(BaseElement element) {
        super.cloneTo(element);
        if (element instanceof LineElement) {
            ((LineElement) element).rising = rising;
        }
    }

    @Override
    public JSONObject generateJson() {
        JSONObject result = super.generateJson();
        try {
            result.put(KEY_RISING, rising);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        super.loadFromJson(data, files);
        rising = data.optBoolean(KEY_RISING);
    }
}
