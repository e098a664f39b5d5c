/*
 * Shows logo pictures in a list, puts a lock on premium logos unless the app purchase flag is set,
 * and hands taps to a listener. Binding loads each LogoModel picture with Glide and sets the
 * lock's visibility. A tap reports the current position and its LogoModel through
 * LogoDataClickListener.
 */
package com.example.nameart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nameart.R;
import com.example.nameart.model.LogoModel;
import com.example.nameart.utils.Constants;

import java.util.ArrayList;

public class LogosDataAdapter extends RecyclerView.Adapter<LogosDataAdapter.LogosDataViewHolder> {
    private static final String TAG = "LogosDataAdapter";
    private Context context;
    private ArrayList<LogoModel> logoModelArrayList;
    /**
     * Optional; when it is null, taps on rows do nothing.
     */
    private LogoDataClickListener logoDataClickListener;

    public LogosDataAdapter(Context context, ArrayList<LogoModel> logoModelArrayList, LogoDataClickListener logoDataClickListener) {
        this.context = context;
        this.logoModelArrayList = logoModelArrayList;
        this.logoDataClickListener = logoDataClickListener;
    }

    @NonNull
    @Override
    public LogosDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.logo_item, parent, false);
        return new LogosDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogosDataViewHolder holder, int position) {
        Glide.with(context).load(logoModelArrayList.get(position).getPic()).thumbnail(0.5f)
                .into(holder.logoImageView);
        Log.i(TAG, "onBindViewHolder: " + logoModelArrayList.get(position).getPremium());
        // The lock shows only when the app is not purchased and premium is a non-null string equal
        // to "true", ignoring case. For example, "TRUE" shows it, while "false", "1" or null hide
        // it. Each branch sets visibility because holders are reused, and a lock left from an
        // earlier row would otherwise stay.
        if (!Constants.getisAppPurchase(context)) {
            if (logoModelArrayList.get(position).getPremium() != null) {
                if (logoModelArrayList.get(position).getPremium().equalsIgnoreCase("true")) {
                    holder.lockImage.setVisibility(View.VISIBLE);
                } else {
                    holder.lockImage.setVisibility(View.GONE);
                }
            } else {
                holder.lockImage.setVisibility(View.GONE);
            }
        } else {
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return logoModelArrayList.size();
    }

    public class LogosDataViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImageView;
        ImageView lockImage;

        public LogosDataViewHolder(@NonNull View itemView) {
            super(itemView);
            logoImageView = itemView.findViewById(R.id.logoImageView);
            lockImage = itemView.findViewById(R.id.lockImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (logoDataClickListener != null){
                        // The position is read at tap time, so the model passed matches the row's
                        // current index in logoModelArrayList.
                        logoDataClickListener.onLogoClickListener(getAdapterPosition(),logoModelArrayList.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

    /**
     * Implemented by the screen hosting the list to act on a chosen logo.
     */
    public interface LogoDataClickListener {
        void onLogoClickListener(int pos, LogoModel logoModel);
    }
}
