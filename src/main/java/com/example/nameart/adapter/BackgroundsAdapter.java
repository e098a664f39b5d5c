/*
 * Fills logo_item cells with drawable resource IDs from an int array and reports each tap as the
 * adapter's type string plus the position. One listener can serve several of these grids and tell
 * them apart by type. The array, type and listener are fixed at construction, and the array length
 * is the item count.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;

/**
 * Grid of drawable resources (patterns, gradients, effects, filters); a tap tells the listener the
 * adapter's type and the position.
 */
public class BackgroundsAdapter extends RecyclerView.Adapter<BackgroundsAdapter.BackgroundViewHolder> {
    private Context context;
    private int[] drawables;
    private String type;
    private BackgroundsClickListener backgroundsClickListener;

    public BackgroundsAdapter(Context context, int[] drawables, String type, BackgroundsClickListener backgroundsClickListener) {
        this.context = context;
        this.drawables = drawables;
        this.type = type;
        this.backgroundsClickListener = backgroundsClickListener;
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the logo cell layout: its image view shows the drawable, and its lock icon is
        // hidden in the holder.
        View view = LayoutInflater.from(context).inflate(R.layout.logo_item, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        // The position indexes the array directly, so the grid order is the array order.
        holder.imageView.setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.logoImageView);
            itemView.findViewById(R.id.lockImage).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backgroundsClickListener != null) {
                        // The position is read at tap time, so it matches what the recycled holder
                        // currently shows.
                        backgroundsClickListener.onBackgroundItemClick(type, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface BackgroundsClickListener {
        void onBackgroundItemClick(String type, int position);
    }
}
