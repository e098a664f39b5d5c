package com.example.nameart.lib.cidrawing.board;

/**
 * Keeps the layers of a board, one of them current.
 */
public interface LayerManager {

    Layer[] getLayers();

    Layer getCurrentLayer();

    void selectLayer(Layer layer);

    void addLayerChangeListener(LayerChangeListener listener);

    /**
     * Told when a layer is added, removed or selected, and when a drawing is imported.
     */
    interface LayerChangeListener {
        void onLayerChanged();
    }
}
