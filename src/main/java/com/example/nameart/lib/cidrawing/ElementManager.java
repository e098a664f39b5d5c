package com.example.nameart.lib.cidrawing;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.board.LayerManager;
import com.example.nameart.lib.cidrawing.element.DrawElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a board and the selection. An element is selected by its own flag; the selection
 * is read from the flags of the current layer's elements.
 */
public class ElementManager implements LayerManager {

    private final List<Layer> layers = new ArrayList<>();
    private final List<LayerChangeListener> listeners = new ArrayList<>();
    private Layer currentLayer;

    @Override
    public Layer[] getLayers() {
        return layers.toArray(new Layer[0]);
    }

    @Override
    public Layer getCurrentLayer() {
        return currentLayer;
    }

    @Override
    public void selectLayer(Layer layer) {
        if (currentLayer != null) {
            currentLayer.setSelected(false);
        }
        currentLayer = layer;
        if (layer != null) {
            layer.setSelected(true);
        }
        notifyLayerChanged();
    }

    @Override
    public void addLayerChangeListener(LayerChangeListener listener) {
        listeners.add(listener);
    }

    public void createNewLayer() {
        Layer layer = new Layer();
        layers.add(layer);
        selectLayer(layer);
    }

    public void removeLayer(Layer layer) {
        layers.remove(layer);
        if (layer == currentLayer) {
            selectLayer(null);
        } else {
            notifyLayerChanged();
        }
    }

    public void selectFirstVisibleLayer() {
        for (Layer layer : layers) {
            if (layer.isVisible()) {
                selectLayer(layer);
                return;
            }
        }
    }

    /**
     * Replaces every layer, as an import does, and makes the first one current.
     */
    public void setLayers(List<Layer> newLayers) {
        layers.clear();
        layers.addAll(newLayers);
        currentLayer = null;
        selectLayer(layers.isEmpty() ? null : layers.get(0));
    }

    public DrawElement[] getCurrentElements() {
        return currentLayer == null ? new DrawElement[0] : currentLayer.getLayerObjects();
    }

    public Selection getSelection() {
        List<DrawElement> selected = new ArrayList<>();
        for (DrawElement element : getCurrentElements()) {
            if (element.isSelected()) {
                selected.add(element);
            }
        }
        return new Selection(selected);
    }

    /**
     * Deselects every element; the view is not redrawn.
     */
    public void clearSelection() {
        for (Layer layer : layers) {
            for (DrawElement element : layer.getLayerObjects()) {
                element.setSelected(false);
            }
        }
    }

    /**
     * Appends the element in front of the current layer, making a layer first if there is none.
     */
    public void addElementToCurrentLayer(DrawElement element) {
        if (currentLayer == null) {
            createNewLayer();
        }
        currentLayer.addElement(element);
    }

    /**
     * The layer holding the element, or null.
     */
    public Layer findLayer(DrawElement element) {
        for (Layer layer : layers) {
            if (layer.indexOf(element) >= 0) {
                return layer;
            }
        }
        return null;
    }

    private void notifyLayerChanged() {
        for (LayerChangeListener listener : listeners) {
            listener.onLayerChanged();
        }
    }
}
