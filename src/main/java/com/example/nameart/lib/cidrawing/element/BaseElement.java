package com.example.nameart.lib.cidrawing.element;

import com.example.nameart.lib.cidrawing.persistence.PersistenceException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of every element: cloning, and the JSON form, which names the element's class so that a
 * drawing is rebuilt by class name.
 */
public abstract class BaseElement implements Cloneable {

    public static final String KEY_CLASS = "class";

    /**
     * A new instance of the same class with this element's state copied by cloneTo.
     */
    @Override
    public Object clone() {
        try {
            BaseElement element = getClass().newInstance();
            cloneTo(element);
            return element;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    protected void cloneTo(BaseElement element) {
    }

    public JSONObject generateJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(KEY_CLASS, getClass().getName());
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }
        return result;
    }

    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
    }

    /**
     * Called once loadFromJson has set every field, to rebuild what depends on them.
     */
    public void afterLoaded() {
    }

    /**
     * Creates the element that the JSON names by its class, loaded from it.
     */
    public static DrawElement createFromJson(JSONObject data, Map<String, byte[]> files) {
        try {
            DrawElement element = (DrawElement) Class.forName(data.getString(KEY_CLASS)).newInstance();
            element.loadFromJson(data, files);
            element.afterLoaded();
            return element;
        } catch (JSONException | ReflectiveOperationException | ClassCastException e) {
            throw new PersistenceException(e);
        }
    }
}
