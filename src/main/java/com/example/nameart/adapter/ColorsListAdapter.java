/*
 * Builds square swatches in code, one for each entry of a fixed list of hex colours. A tap reports
 * the hex string, the target given at construction and the position. The target is passed back
 * unchanged, so one listener can serve several swatch lists and tell them apart.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Colour swatches. The first one, marked "+", is where the screens open the colour picker; it too
 * carries a colour, white. A tap tells the listener the colour, the adapter's target and the
 * position.
 */
public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ColorViewHolder> {
    /**
     * Binding and taps both index this array by position, so reordering it changes which colour
     * each position shows and reports.
     */
    private static final String[] COLORS = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7",
            "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B",
            "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#FFD700", "#C0C0C0", "#800000"};
    private Context context;
    private int target;
    private OnColorListClickListener onColorListClickListener;

    public ColorsListAdapter(Context context, int target, OnColorListClickListener onColorListClickListener) {
        this.context = context;
        this.target = target;
        this.onColorListClickListener = onColorListClickListener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView swatch = new TextView(context);
        // 40 dp in pixels, truncated by the cast: density 2.0 gives 80 px, and density 2.625 gives
        // 105.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        swatch.setGravity(Gravity.CENTER);
        // Black text keeps the "+" mark readable on the white first swatch.
        swatch.setTextColor(Color.BLACK);
        return new ColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(Color.parseColor(COLORS[position]));
        // The text is set on every bind, even when empty, so a recycled holder that once showed
        // "+" loses it.
        holder.swatch.setText(position == 0 ? "+" : "");
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        TextView swatch;

        public ColorViewHolder(@NonNull TextView swatch) {
            super(swatch);
            this.swatch = swatch;
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColorListClickListener != null) {
                        // Reports the hex string as stored, not a parsed colour int.
                        onColorListClickListener.onColorClick(COLORS[getAdapterPosition()], target, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnColorListClickListener {
        void onColorClick(String colorHex, int target, int position);
    }
}
