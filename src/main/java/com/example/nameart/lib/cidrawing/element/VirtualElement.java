package com.example.nameart.lib.cidrawing.element;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Several selected elements handled as one. The elements stay in their layer; this only passes
 * every transformation on to them, and its box is the union of theirs.
 */
public class VirtualElement extends DrawElement {

    protected List<DrawElement> elements = new ArrayList<>();

    public VirtualElement() {
    }

    public VirtualElement(List<DrawElement> elements) {
        this.elements = new ArrayList<>(elements);
    }

    public List<DrawElement> getElements() {
        return elements;
    }

    @Override
    public RectF getBoundingBox() {
        RectF box = null;
        for (DrawElement element : elements) {
            if (box == null) {
                box = element.getBoundingBox();
            } else {
                box.union(element.getBoundingBox());
            }
        }
        return box == null ? new RectF() : box;
    }

    @Override
    public void applyMatrix(Matrix matrix) {
        for (DrawElement element : elements) {
            element.applyMatrix(matrix);
        }
        super.applyMatrix(matrix);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        for (DrawElement element : elements) {
            element.setSelected(selected);
        }
    }

    /**
     * The elements are drawn by their layer.
     */
    @Override
    public void drawElement(Canvas canvas) {
    }
}
