/*
 * Joins elements into one. Every transform is passed down into each child's own matrix and also
 * kept in the group's dataMatrix, so drawing only has to draw the children in list order and needs
 * no matrix of its own. The box and the hit test come from the children, and cloning, JSON and
 * resources recurse into them.
 */
package com.example.nameart.lib.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Elements joined into one: the group holds them in place of its layer, draws them in order and
 * transforms them as a unit.
 */
public class GroupElement extends DrawElement {

    private static final String KEY_ELEMENTS = "elements";
    protected List<DrawElement> elements = new ArrayList<>();

    /**
     * clone and createFromJson create elements through newInstance, which uses this constructor.
     */
    public GroupElement() {
    }

    public GroupElement(List<DrawElement> elements) {
        // The list is copied, so later changes to the caller's list leave the group alone; the
        // elements themselves are shared.
        this.elements = new ArrayList<>(elements);
    }

    public List<DrawElement> getElements() {
        // The live list: changing it changes the group.
        return elements;
    }

    @Override
    public RectF getBoundingBox() {
        return new VirtualElement(elements).getBoundingBox();
    }

    @Override
    public boolean contains(float x, float y) {
        // A hit on any child counts; an empty group is never hit, and a point between the children
        // misses even when it is inside the group's box.
        for (DrawElement element : elements) {
            if (element.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        for (DrawElement element : elements) {
            element.applyMatrix(matrix);
        }
        // super records the transform in dataMatrix and moves the pivot; the children were already
        // moved above.
        super.applyMatrix(matrix);
    }

    @Override
    public void drawElement(Canvas canvas) {
        for (DrawElement element : elements) {
            element.drawElement(canvas);
        }
    }

    @Override
    protected void cloneTo(BaseElement element) {
        super.cloneTo(element);
        if (element instanceof GroupElement) {
            List<DrawElement> copies = new ArrayList<>();
            for (DrawElement child : elements) {
                // Each child is cloned deeply, so a copied group shares no elements with the
                // original.
                copies.add((DrawElement) child.clone());
            }
            ((GroupElement) element).elements = copies;
        }
    }

    @Override
    public JSONObject generateJson() {
        JSONObject result = super.generateJson();
        JSONArray children = new JSONArray();
        for (DrawElement element : elements) {
            children.put(element.generateJson());
        }
        try {
            result.put(KEY_ELEMENTS, children);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        super.loadFromJson(data, files);
        // A fresh list replaces the old one. Each child is rebuilt by class name, and
        // createFromJson has already run its afterLoaded.
        elements = new ArrayList<>();
        JSONArray children = data.optJSONArray(KEY_ELEMENTS);
        for (int i = 0; children != null && i < children.length(); i++) {
            elements.add(createFromJson(children.optJSONObject(i), files));
        }
    }

    @Override
    public void collectResources(Map<String, byte[]> resources) {
        for (DrawElement element : elements) {
            element.collectResources(resources);
        }
    }
}
