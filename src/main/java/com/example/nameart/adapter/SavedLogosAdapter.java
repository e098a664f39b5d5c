/*
 * Lists saved logo image files in a grid with delete and share actions, reporting taps to a
 * listener by position only. Each file becomes a content URI through the app's FileProvider before
 * Glide loads it. The edit action from the shared grid item layout is hidden on every bind. Until
 * setSavedImageSelecterListener is called, taps just show a "listener null" toast.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nameart.R;

import java.io.File;
import java.util.ArrayList;

public class SavedLogosAdapter extends RecyclerView.Adapter<SavedLogosAdapter.SavedLogosViewHolder> {
    private static final String TAG = "SavedLogosAdapter";
    private Context context;
    /**
     * The caller's list; the positions handed to the listener index into it.
     */
    private ArrayList<File> files;
    private SavedImageSelectedListener savedImageSelectedListener;

    public void setSavedImageSelecterListener(SavedImageSelectedListener savedImageSelectedListener) {
        this.savedImageSelectedListener = savedImageSelectedListener;
    }

    public SavedLogosAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public SavedLogosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.backgroundsgriditem, parent, false);
        return new SavedLogosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedLogosViewHolder holder, int position) {
        File file = files.get(position);
        // The authority is the package name plus ".provider", so package com.example.nameart gives
        // com.example.nameart.provider. getUriForFile throws IllegalArgumentException when the
        // file lies outside the paths that provider is set up to share.
        Uri uris = FileProvider.getUriForFile(context,context.getPackageName() +".provider",file);
        Log.i(TAG, "onBindViewHolder: uris in adapter is : "+ uris);
        Glide.with(context).load(uris).thumbnail(0.5f)
                .into(holder.image_grid);
        // Hidden on each bind because this adapter offers no edit action, and every reused holder
        // needs the same setting.
        holder.editDesign.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class SavedLogosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image_grid;
        /**
         * Typed as TextView, which also holds a Button, since Button extends TextView.
         */
        TextView editDesign;
        TextView deleteDesign;
        TextView shareDesign;

        public SavedLogosViewHolder(@NonNull View itemView) {
            super(itemView);
            image_grid = itemView.findViewById(R.id.image_grid);
            editDesign = itemView.findViewById(R.id.editDesign);
            deleteDesign = itemView.findViewById(R.id.deleteDesign);
            shareDesign = itemView.findViewById(R.id.shareDesign);

            image_grid.setOnClickListener(this);

            deleteDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (savedImageSelectedListener != null) {
                        // Only the position is sent, so the listener must look up the file in its
                        // own reference to the list.
                        savedImageSelectedListener.onImageDeleteClick(getAdapterPosition());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            shareDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (savedImageSelectedListener != null) {
                        // Share reports the current adapter position; building any share intent is
                        // left to the listener.
                        savedImageSelectedListener.onImageShareClick(getAdapterPosition());
                    } else {
                        Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (savedImageSelectedListener != null) {
                savedImageSelectedListener.onImageSelected(getAdapterPosition());
            } else {
                Toast.makeText(context, "listener null", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike the drawing adapter's listener of the same name, each callback here receives just the
     * row position.
     */
    public interface SavedImageSelectedListener {
        void onImageSelected(int position);

        void onImageShareClick(int position);

        void onImageDeleteClick(int position);
    }
}
