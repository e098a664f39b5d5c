/*
 * Lists saved drawing files as image thumbnails with edit and delete buttons, routing each tap to
 * a listener. Glide loads the thumbnails straight from each File. The listener is set after
 * construction through setSavedDrawingSelectionListener; until then, each tap only shows a
 * "listener null" toast. Taps pass the file's name, plus the adapter position for select and
 * delete.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nameart.R;

import java.io.File;
import java.util.ArrayList;

public class SavedDrawingAdapter extends RecyclerView.Adapter<SavedDrawingAdapter.SavedDrawingViewHolder> {
    private static final String TAG = "SavedDrawingAdapter";
    /**
     * The caller's list; adapter positions index into it directly.
     */
    ArrayList<File> files;
    private Context context;
    private SavedImageSelectedListener savedImageSelectedListener;

    public void setSavedDrawingSelectionListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedDrawingAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public SavedDrawingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.backgroundsgriditem, parent, false);
        return new SavedDrawingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedDrawingViewHolder holder, int position) {
        // Glide reads the File directly and shows a half-size thumbnail first.
        Glide.with(context).load(files.get(position)).thumbnail(0.5f)
                .into(holder.image_grid);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class SavedDrawingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button editDesign;
        Button deleteDesign;
        ImageView image_grid;

        public SavedDrawingViewHolder(@NonNull View itemView) {
            super(itemView);
            image_grid = itemView.findViewById(R.id.image_grid);
            editDesign = itemView.findViewById(R.id.editDesign);
            deleteDesign = itemView.findViewById(R.id.deleteDesign);

            // The holder itself handles image taps through its onClick below; the two buttons get
            // their own listeners.
            image_grid.setOnClickListener(this);

            editDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (savedImageSelectedListener != null) {
                        // Only the file name is passed here, so the receiver must find the drawing
                        // by name.
                        savedImageSelectedListener.onImageReEditClick(files.get(getAdapterPosition()).getName());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            deleteDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (savedImageSelectedListener != null) {
                        // The adapter leaves files unchanged; removing the entry and notifying the
                        // adapter is up to the listener.
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition(), files.get(getAdapterPosition()).getName());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (savedImageSelectedListener != null) {
                // Position and name both come from the row's current adapter position at tap time.
                savedImageSelectedListener.onImageSelected(getAdapterPosition(), files.get(getAdapterPosition()).getName());
            } else {
                Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Implemented by the host screen; the file name lets it reopen, show or delete the matching
     * saved drawing.
     */
    public interface SavedImageSelectedListener {
        void onImageSelected(int position, String fileName);
        void onImageReEditClick(String filename);
        void onImageDeleteClick(int position, String fileName);
    }
}
