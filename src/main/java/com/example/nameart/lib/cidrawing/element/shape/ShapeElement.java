package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.BaseElement;
import com.example.nameart.lib.cidrawing.element.BoundsElement;
import com.example.nameart.lib.cidrawing.element.behavior.SupportVector;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shape drawn from its path inside shapeRect: filled in the paint colour when the paint style is
 * FILL or FILL_AND_STROKE, outlined in the paint's secondary colour and stroke width when it is
 * STROKE or FILL_AND_STROKE.
 */
public abstract class ShapeElement extends BoundsElement implements SupportVector {

    private static final String KEY_SHAPE_RECT = "shapeRect";
    protected RectF shapeRect = new RectF();

    /**
     * The outline of the shape inside rect, in the element's own coordinates.
     */
    protected abstract Path createShapePath(RectF rect);

    /**
     * The rectangle the shape is drawn in for a drag; square shapes override it.
     */
    protected RectF shapeRectFor(Vector2 vector) {
        return vector.getRect();
    }

    @Override
    public void setupElementByVector(Vector2 vector) {
        shapeRect = shapeRectFor(vector);
        referencePoint = null;
        calculateBoundingBox();
    }

    @Override
    protected void calculateBoundingBox() {
        float half = Math.max(paint.getStrokeWidth(), 1) / 2;
        RectF box = new RectF(shapeRect);
        box.inset(-half, -half);
        setOriginalBoundingBox(box);
    }

    @Override
    public void drawElement(Canvas canvas) {
        Path path = createShapePath(shapeRect);
        canvas.save();
        canvas.concat(dataMatrix);
        Paint.Style style = paint.getStyle();
        if (style != Paint.Style.STROKE) {
            Paint fill = new Paint(paint);
            fill.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, fill);
        }
        if (style != Paint.Style.FILL) {
            Paint stroke = new Paint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setColor(paint.getSecondaryColor());
            stroke.setAlpha(paint.getAlpha());
            canvas.drawPath(path, stroke);
        }
        canvas.restore();
    }

    @Override
    protected void cloneTo(BaseElement element) {
        super.cloneTo(element);
        if (element instanceof ShapeElement) {
            ((ShapeElement) element).shapeRect = new RectF(shapeRect);
        }
    }

    @Override
    public JSONObject generateJson() {
        JSONObject result = super.generateJson();
        try {
            result.put(KEY_SHAPE_RECT, new JSONArray().put((double) shapeRect.left).put((double) shapeRect.top)
                    .put((double) shapeRect.right).put((double) shapeRect.bottom));
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        super.loadFromJson(data, files);
        JSONArray rect = data.optJSONArray(KEY_SHAPE_RECT);
        if (rect != null && rect.length() == 4) {
            shapeRect = new RectF((float) rect.optDouble(0), (float) rect.optDouble(1),
                    (float) rect.optDouble(2), (float) rect.optDouble(3));
        }
    }

    @Override
    public void afterLoaded() {
        calculateBoundingBox();
    }

    /**
     * The largest square in the drag's rectangle, at the corner where the drag started.
     */
    static RectF squareFor(Vector2 vector) {
        RectF rect = vector.getRect();
        float side = Math.min(rect.width(), rect.height());
        float left = vector.getPoint1().x <= vector.getPoint2().x ? rect.left : rect.right - side;
        float top = vector.getPoint1().y <= vector.getPoint2().y ? rect.top : rect.bottom - side;
        return new RectF(left, top, left + side, top + side);
    }
}
