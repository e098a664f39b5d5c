/*
 * Fills logo_item cells with pictures loaded by Glide from a list of URL strings and reports taps
 * to a listener that can be set at any time. The list is kept by reference, not copied, so the
 * caller must notify the adapter after changing it. A tap passes the position and the URL found at
 * that position when the tap happens.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nameart.R;

import java.util.ArrayList;

/**
 * Grid of pictures given by URL; a tap hands the picture's URL to the listener.
 */
public class AdpterViewLogos extends RecyclerView.Adapter<AdpterViewLogos.LogoViewHolder> {
    private Context context;
    private ArrayList<String> logos;
    private LogoSelectedInterface logoSelectedInterface;

    public AdpterViewLogos(Context context, ArrayList<String> logos) {
        this.context = context;
        this.logos = logos;
    }

    public void setListnerLogoSelectedInterface(LogoSelectedInterface logoSelectedInterface) {
        this.logoSelectedInterface = logoSelectedInterface;
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.logo_item, parent, false);
        return new LogoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogoViewHolder holder, int position) {
        // thumbnail(0.5f) first shows a half-size version of the same image while the full one
        // loads.
        Glide.with(context).load(logos.get(position)).thumbnail(0.5f).into(holder.logoImageView);
    }

    @Override
    public int getItemCount() {
        return logos.size();
    }

    public class LogoViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImageView;

        public LogoViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);
            // This grid never shows the lock icon of the shared cell layout, so hiding it once
            // when the holder is created covers every later bind.
            itemView.findViewById(R.id.lockImage).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after the holders exist
                    // still receives taps; without one, a tap does nothing.
                    if (logoSelectedInterface != null) {
                        // These pictures carry no price, free flag or category.
                        logoSelectedInterface.onItemSelected(getAdapterPosition(), logos.get(getAdapterPosition()), 0, 1, "");
                    }
                }
            });
        }
    }

    public interface LogoSelectedInterface {
        void onItemSelected(int position, String logo, int prize, int isfree, String category);
    }
}
