/*
 * A dialog showing the premium layout, whose buy button calls back into a listener set by the
 * host. The fragment itself starts no purchase.
 */
package com.example.nameart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.example.nameart.R;

/**
 * The "go premium" page. Its buy button tells the listener, which starts the purchase.
 */
public class PremiumFragment extends DialogFragment {

    private OnPremiumButtonClickListener onPremiumButtonClickListener;

    /**
     * Android needs a public no-argument constructor to recreate the fragment.
     */
    public PremiumFragment() {
    }

    public void setOnPremiumButtonClickListener(OnPremiumButtonClickListener onPremiumButtonClickListener) {
        this.onPremiumButtonClickListener = onPremiumButtonClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        view.findViewById(R.id.premiumBuyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the buy button does nothing. The listener is set only through
                // the setter, not on attach.
                if (onPremiumButtonClickListener != null) {
                    onPremiumButtonClickListener.onPremiumButtonClick();
                }
            }
        });
        return view;
    }

    public interface OnPremiumButtonClickListener {
        void onPremiumButtonClick();
    }
}
