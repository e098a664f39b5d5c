/*
 * Shows template thumbnails in a list where null entries stand for loading rows with a progress
 * bar. The constructor reverses the given list in place and keeps that same list, so position 0
 * holds the last template the caller supplied. Template rows load their thumbnail with Glide. When
 * the app is not purchased, they show a closed or open lock according to the premium flag. Taps on
 * template rows report the template and its position to an optional listener.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nameart.R;
import com.example.nameart.model.templates.TemplateDataResponse;
import com.example.nameart.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;

public class TempleteRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TempleteSelectListener templeteSelectListener;
    private Context context;
    private ArrayList<TemplateDataResponse> arrayList_templates;

    /**
     * View type numbers returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public TempleteRecyclerAdapter(Context context, ArrayList<TemplateDataResponse> arrayList_templates) {
        this.context = context;
        // The reversal changes the caller's list too: [A, B, C] becomes [C, B, A] for both the
        // caller and this adapter.
        Collections.reverse(arrayList_templates);
        this.arrayList_templates = arrayList_templates;
    }

    public void setTempleteSelectListener(TempleteSelectListener templeteSelectListener) {
        this.templeteSelectListener = templeteSelectListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            // With a null root the row gets no layout params from the parent; RecyclerView adds
            // default ones from its layout manager when it attaches the row.
            View temp_view = LayoutInflater.from(context).inflate(R.layout.template_item, null);
            return new TempleteViewHolder(temp_view);
        } else {
            View temp_view = LayoutInflater.from(context).inflate(R.layout.item_loading, null);
            return new LoadingViewHolder(temp_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading placeholder; any other entry is a template row.
        return arrayList_templates.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding; the instanceof check tells which holder kind
        // onCreateViewHolder made for this view type.
        if (holder instanceof TempleteViewHolder) {
            TemplateDataResponse dataResponse = arrayList_templates.get(position);
            Glide.with(context).load(dataResponse.getTemplateThumbnail()).thumbnail(0.5f)
                    .into(((TempleteViewHolder) holder).temp_item_logo_show);
            // When the app is not purchased, the lock is visible on every template row, so only
            // its icon tells premium from free.
            if (!Constants.getisAppPurchase(context)) {

                ((TempleteViewHolder) holder).lockImage.setVisibility(View.VISIBLE);
                // A premium value of 1 gets the closed lock; any other value, such as 0, gets the
                // open lock.
                if (dataResponse.getPremium() == 1) {
                    ((TempleteViewHolder) holder).lockImage.setImageResource(R.drawable.ic_baseline_lock_24);
                } else {
                    ((TempleteViewHolder) holder).lockImage.setImageResource(R.drawable.ic_baseline_lock_open_24);
                }
            } else {
                ((TempleteViewHolder) holder).lockImage.setVisibility(View.GONE);
            }
        } else if (holder instanceof LoadingViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return arrayList_templates.size();
    }

    class TempleteViewHolder extends RecyclerView.ViewHolder {
        ImageView temp_item_logo_show;
        ImageView lockImage;

        public TempleteViewHolder(@NonNull View itemView) {
            super(itemView);
            temp_item_logo_show = itemView.findViewById(R.id.temp_item_logo_show);
            lockImage = itemView.findViewById(R.id.lockImage);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (templeteSelectListener != null) {
                        // Passes the item and index from the row's current adapter position at tap
                        // time; taps are ignored while no listener is set.
                        templeteSelectListener.templeteSelected(arrayList_templates.get(getAdapterPosition()), getAdapterPosition());
                    }
                }
            });
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
             // Looked up for the loading row; nothing in this adapter changes it afterward.
             progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public interface TempleteSelectListener {
        void templeteSelected(TemplateDataResponse templateDataResponse, int pos);
    }
}
