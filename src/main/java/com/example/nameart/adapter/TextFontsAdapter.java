/*
 * Lists the asset paths in Constants.sloganFonts as rows built in code, each showing the white
 * sample "Abc" in that font, and reports a tap with the font's asset path. Count, binding and taps
 * all read the same constant array, so a position means the same font everywhere.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.utils.Constants;

/**
 * The fonts of Constants.sloganFonts, each shown as a sample in its own face; a tap hands the
 * font's asset name to the listener.
 */
public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.FontViewHolder> {
    private Context context;
    private OnTextFontSelectListener onTextFontSelectListener;

    public TextFontsAdapter(Context context, OnTextFontSelectListener onTextFontSelectListener) {
        this.context = context;
        this.onTextFontSelectListener = onTextFontSelectListener;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        sample.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        sample.setGravity(Gravity.CENTER);
        sample.setTextSize(18);
        sample.setTextColor(0xFFFFFFFF);
        sample.setText("Abc");
        return new FontViewHolder(sample);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        // The typeface is loaded from its asset on every bind; this adapter keeps no cache, so
        // scrolling back loads it again.
        holder.sample.setTypeface(Typeface.createFromAsset(context.getAssets(), Constants.sloganFonts[position]));
    }

    @Override
    public int getItemCount() {
        return Constants.sloganFonts.length;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        TextView sample;

        public FontViewHolder(@NonNull TextView sample) {
            super(sample);
            this.sample = sample;
            sample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTextFontSelectListener != null) {
                        // Passes the asset path, not the Typeface that was loaded for the sample.
                        onTextFontSelectListener.onTextFontSelect(Constants.sloganFonts[getAdapterPosition()]);
                    }
                }
            });
        }
    }

    public interface OnTextFontSelectListener {
        void onTextFontSelect(String fontPath);
    }
}
