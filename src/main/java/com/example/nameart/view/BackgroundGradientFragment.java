/*
 * The picked state lives in three fields (startColor, endColor and orientation) plus the checked
 * radio button for the type. Each change calls showPreview, which repaints the swatches and a
 * preview built by DrawingBoardImpl.gradientDrawable. The colour swatches open a
 * ColorPickerDialog, whose result comes back through onColorSelected and is told apart by dialog
 * id. The set button sends the values and the target string from the arguments to the host
 * listener, then closes the dialog.
 */
package com.example.nameart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.example.nameart.R;
import com.example.nameart.lib.cidrawing.DrawingBoardImpl;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Picks a gradient: two colours, a type and a direction, previewed as they change. "Set gradient"
 * hands them to the host activity, an OnGradientPickListener, with the target given to
 * newInstance.
 */
public class BackgroundGradientFragment extends DialogFragment implements ColorPickerDialogListener {

    /**
     * Bundle key for the target string. The set button reads it back, so the fragment should be
     * created through newInstance.
     */
    private static final String ARG_TARGET = "target";
    /**
     * Dialog ids passed to the picker and returned in onColorSelected, saying which colour to
     * replace.
     */
    private static final int START_COLOR_DIALOG = 1;
    private static final int END_COLOR_DIALOG = 2;

    @BindView(R.id.gradientShowLayout)
    RelativeLayout gradientShowLayout;
    @BindView(R.id.show_end_color)
    RelativeLayout show_end_color;
    @BindView(R.id.show_start_color)
    RelativeLayout show_start_color;
    @BindView(R.id.set_gradient_btn)
    Button set_gradient_btn;
    @BindView(R.id.gradient_styles)
    RadioGroup gradient_styles;
    @BindView(R.id.gradient_below)
    ImageView gradient_below;
    @BindView(R.id.gradient_left)
    ImageView gradient_left;
    @BindView(R.id.gradient_320)
    ImageView gradient_320;
    @BindView(R.id.gradient_390)
    ImageView gradient_390;

    /**
     * Set in onAttach only when the host context implements the interface. Otherwise it stays null
     * and the set button only dismisses.
     */
    private OnGradientPickListener onGradientPickListener;
    /**
     * The defaults run white to black, the same colours the direction thumbnails use.
     */
    private int startColor = Color.WHITE;
    private int endColor = Color.BLACK;
    /**
     * The direction in degrees, as DrawingBoardImpl.gradientDrawable reads it.
     */
    private int orientation = 0;

    public static BackgroundGradientFragment newInstance(String target) {
        BackgroundGradientFragment fragment = new BackgroundGradientFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TARGET, target);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGradientPickListener) {
            onGradientPickListener = (OnGradientPickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background_gradient, container, false);
        ButterKnife.bind(this, view);
        // Each direction button stores its own degrees. 0 equals the default orientation, so the
        // left direction is in effect before any choice.
        setOrientationButton(gradient_left, 0);
        setOrientationButton(gradient_below, 270);
        setOrientationButton(gradient_320, 315);
        setOrientationButton(gradient_390, 45);
        show_start_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor(START_COLOR_DIALOG, startColor);
            }
        });
        show_end_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickColor(END_COLOR_DIALOG, endColor);
            }
        });
        gradient_styles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPreview();
            }
        });
        set_gradient_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGradientPickListener != null) {
                    // The bitmap argument is always null from this fragment.
                    onGradientPickListener.onGradientPick(startColor, endColor, gradientType(), orientation,
                            getArguments().getString(ARG_TARGET), null);
                }
                // Dismisses whether or not a listener received the values.
                dismiss();
            }
        });
        showPreview();
        return view;
    }

    private void setOrientationButton(ImageView button, final int degrees) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientation = degrees;
                showPreview();
            }
        });
        // Thumbnails are always drawn linear, white to black, with radius 0, whatever colours and
        // type are chosen.
        button.setImageDrawable(DrawingBoardImpl.gradientDrawable(Color.WHITE, Color.BLACK, "linear", degrees, 0));
    }

    private String gradientType() {
        // Any other id, including -1 when nothing is checked, falls through to "linear".
        int checked = gradient_styles.getCheckedRadioButtonId();
        if (checked == R.id.gradient_radial) {
            return "radial";
        } else if (checked == R.id.gradient_sweep) {
            return "sweep";
        }
        return "linear";
    }

    private void showPreview() {
        show_start_color.setBackgroundColor(startColor);
        show_end_color.setBackgroundColor(endColor);
        // The radius is half the larger side, so a 600 by 400 layout gives 300. On the first call
        // from onCreateView the layout has not been measured yet, so the radius is 0 until a later
        // change repaints the preview.
        gradientShowLayout.setBackground(DrawingBoardImpl.gradientDrawable(startColor, endColor, gradientType(),
                orientation, Math.max(gradientShowLayout.getWidth(), gradientShowLayout.getHeight()) / 2f));
    }

    private void pickColor(int dialogId, int color) {
        // The current colour seeds the picker, and showing it through the child fragment manager
        // ties it to this dialog's lifecycle.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false).setDialogId(dialogId).setColor(color).setShowAlphaSlider(true).create();
        dialog.setColorPickerDialogListener(this);
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Any id other than START_COLOR_DIALOG is taken as the end colour.
        if (dialogId == START_COLOR_DIALOG) {
            startColor = color;
        } else {
            endColor = color;
        }
        showPreview();
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Implemented by the host activity to receive the picked gradient. orientation is in degrees,
     * and target echoes the argument given to newInstance.
     */
    public interface OnGradientPickListener {
        void onGradientPick(int startColor, int endColor, String gradientType, int orientation, String target,
                            Bitmap bitmap);
    }
}
