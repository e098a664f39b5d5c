/*
 * Lists the elements of whichever layer is currently flagged as selected. That layer is looked up
 * again for every count, bind and tap rather than cached, so after the layer's contents change the
 * caller only needs notifyDataSetChanged. setLayers swaps the list and refreshes. Rows are plain
 * text views built in code, and taps go to an optional listener together with the looked-up layer.
 */
package com.example.nameart.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.TextElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of the board's current layer, back to front, one row each. A row's position is the
 * element's index in that layer, which the click listener gets along with the layer.
 */
public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerViewHolder> {
    /**
     * Starts as an empty list, not null, so a count before setLayers finds no selected layer and
     * reports 0.
     */
    private List<Layer> layers = new ArrayList<>();
    private OnRecyclerViewItemClickListener onItemClick;

    public void setLayers(List<Layer> layers) {
        this.layers = layers;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnRecyclerViewItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The selected layer, read anew on every bind because elements are added without a new list.
     */
    private Layer currentLayer() {
        for (Layer layer : layers) {
            if (layer.isSelected()) {
                return layer;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public LayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.WHITE);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LayerViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull LayerViewHolder holder, int position) {
        // Only reached for positions below getItemCount, which is non-zero only when a layer is
        // selected.
        DrawElement element = currentLayer().getLayerObjects()[position];
        // replace removes every occurrence of "Element" in the simple class name, not just a
        // suffix; TextElement becomes "Text", and its row reads like "Text: Hello".
        String name = element.getClass().getSimpleName().replace("Element", "");
        holder.row.setText(element instanceof TextElement ? name + ": " + ((TextElement) element).getText() : name);
        // Both colours are set on each bind, so a recycled row drops the highlight of the element
        // it showed before.
        holder.row.setBackgroundColor(element.isSelected() ? 0xFF1E88E5 : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        Layer layer = currentLayer();
        return layer == null ? 0 : layer.getLayerObjects().length;
    }

    public class LayerViewHolder extends RecyclerView.ViewHolder {
        TextView row;

        public LayerViewHolder(@NonNull TextView row) {
            super(row);
            this.row = row;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // The layer is looked up again at tap time, so the listener gets the layer
                        // selected now, or null when none is.
                        onItemClick.onItemClick(v, currentLayer(), getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Layer data, int position);
    }
}
