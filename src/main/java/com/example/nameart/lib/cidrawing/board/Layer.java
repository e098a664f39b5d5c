/*
 * Holds one layer's elements in a list whose end is drawn last, with a visible flag and a
 * current-layer flag. It turns the layer into JSON by asking each element for its own JSON, and
 * rebuilds it by passing each entry to BaseElement.createFromJson.
 */
package com.example.nameart.lib.cidrawing.board;

import com.example.nameart.lib.cidrawing.element.BaseElement;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The elements of one layer in drawing order: the last one is in front.
 */
public class Layer {

    private static final String KEY_VISIBLE = "visible";
    private static final String KEY_ELEMENTS = "elements";
    private final List<DrawElement> elements = new ArrayList<>();
    private boolean visible = true;
    /**
     * Not written to JSON, so a loaded layer keeps the flag it already had;
     * ElementManager.selectLayer sets it.
     */
    private boolean selected = false;

    public DrawElement[] getLayerObjects() {
        // A fresh array on each call, so callers may loop over it while elements are added or
        // removed; the elements in it are the layer's own.
        return elements.toArray(new DrawElement[0]);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * True for the current layer of its board.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void addElement(DrawElement element) {
        elements.add(element);
    }

    public void addElement(int index, DrawElement element) {
        // An index past the end appends: with 3 elements, index 7 becomes 3. A negative index is
        // not clamped.
        elements.add(Math.min(index, elements.size()), element);
    }

    public boolean removeElement(DrawElement element) {
        return elements.remove(element);
    }

    public int indexOf(DrawElement element) {
        return elements.indexOf(element);
    }

    public JSONObject generateJson() {
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        for (DrawElement element : elements) {
            array.put(element.generateJson());
        }
        try {
            result.put(KEY_VISIBLE, visible);
            result.put(KEY_ELEMENTS, array);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        // A layer saved without the flag loads as visible.
        visible = data.optBoolean(KEY_VISIBLE, true);
        // Cleared first so that loading into a used layer replaces its elements; a missing
        // elements array leaves the layer empty.
        elements.clear();
        JSONArray array = data.optJSONArray(KEY_ELEMENTS);
        for (int i = 0; array != null && i < array.length(); i++) {
            elements.add(BaseElement.createFromJson(array.optJSONObject(i), files));
        }
    }
}
