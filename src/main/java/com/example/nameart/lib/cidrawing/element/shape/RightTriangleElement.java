/*
 * Builds a closed three-point path from corners of the shape rectangle. One boolean picks the
 * corner with the right angle, and that flag is copied by cloneTo and saved under its own JSON
 * key.
 */
package com.example.nameart.lib.cidrawing.element.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.element.BaseElement;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A right triangle along the bottom of the drag, with its right angle at the bottom left corner
 * when leftRightAngle is set, else at the bottom right.
 */
public class RightTriangleElement extends ShapeElement {

    private static final String KEY_LEFT_RIGHT_ANGLE = "leftRightAngle";
    /**
     * False, which is also the value when the key is missing on load, puts the right angle at the
     * bottom right.
     */
    protected boolean leftRightAngle = false;

    /**
     * Takes effect on the next draw, because the path is rebuilt from the flag each time; the
     * bounding box does not change.
     */
    public void setLeftRightAngle(boolean leftRightAngle) {
        this.leftRightAngle = leftRightAngle;
    }

    @Override
    protected Path createShapePath(RectF rect) {
        Path path = new Path();
        // The apex stands straight above the right-angle corner. With rect (0,0,100,50) and the
        // flag set, the points are (0,0), (100,50) and (0,50), so the vertical leg lies along x =
        // 0.
        path.moveTo(leftRightAngle ? rect.left : rect.right, rect.top);
        path.lineTo(rect.right, rect.bottom);
        path.lineTo(rect.left, rect.bottom);
        path.close();
        return path;
    }

    @Override
    protected void cloneTo(BaseElement element) {
        super.cloneTo(element);
        if (element instanceof RightTriangleElement) {
            ((RightTriangleElement) element).leftRightAngle = leftRightAngle;
        }
    }

    @Override
    public JSONObject generateJson() {
        JSONObject result = super.generateJson();
        try {
            result.put(KEY_LEFT_RIGHT_ANGLE, leftRightAngle);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        super.loadFromJson(data, files);
        leftRightAngle = data.optBoolean(KEY_LEFT_RIGHT_ANGLE);
    }
}
