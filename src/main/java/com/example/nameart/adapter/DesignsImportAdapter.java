/*
 * Lists File objects as text rows built in code, each showing the file name above its folder path.
 * Taps are not sent through a setter. Instead the adapter's context is checked, and only when it
 * implements DesignImportClickListener does it receive the position. The receiver must then map
 * that position back into its own file list.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * The shared design files found on the device, one row each with the file's name and folder. A
 * tap goes to the hosting context when it is a DesignImportClickListener.
 */
public class DesignsImportAdapter extends RecyclerView.Adapter<DesignsImportAdapter.DesignViewHolder> {
    private Context context;
    private ArrayList<File> files;

    public DesignsImportAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public DesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 16 dp on every side, for example 48 px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DesignViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull DesignViewHolder holder, int position) {
        File file = files.get(position);
        // getParent returns null for a file with no parent folder, and string concatenation then
        // prints "null".
        holder.row.setText(file.getName() + "\n" + file.getParent());
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class DesignViewHolder extends RecyclerView.ViewHolder {
        TextView row;

        public DesignViewHolder(@NonNull TextView row) {
            super(row);
            this.row = row;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the context does not implement the interface, the tap is ignored.
                    if (context instanceof DesignImportClickListener) {
                        ((DesignImportClickListener) context).onDesignImportItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface DesignImportClickListener {
        void onDesignImportItemClick(int position);
    }
}
