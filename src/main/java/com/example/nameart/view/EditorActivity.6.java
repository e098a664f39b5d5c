package com.example.nameart.view;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LayerAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;
import com.example.nameart.lib.cidrawing.element.shape.ShapeElement;
import com.example.nameart.lib.cidrawing.mode.InsertTextMode;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.operation.FlipOperation;
import com.example.nameart.lib.cidrawing.view.CiDrawingView;
import com.example.nameart.utils.AppClass;

/**
 * The editor screen. It implements the callback interfaces of the adapters and fragments it hosts,
 * so choices made in those lists and dialogs come back to this activity.
 */
public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener,  BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener, BackgroundsAdapter.BackgroundsClickListener, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener, LogoDialogFragment.OnBackgroundOptionsClickListener{
    private RecyclerView textColorsList,shadowColorsList,textStrokeColorsList;
    /**
     * downX and downY form one virtual drag point that both skew bars move. Each bar change skews
     * from this point to a shifted one and then moves the point there, so X and Y changes build on
     * each other.
     */
    private float downX;
    private float downY;
    private CiDrawingView drawingView;
    private FrameLayout toolsFrameview,logosFrameview,textFrameview, graphicsFrameview, bottomSlideLayout, drawFrameview,effectsFrameView,framesFrameView;
    /**
     * Handlers below read the selection in two ways: some use this field, others ask
     * pointerMode.getCurrentElement(). The two can name different elements, so check which one a
     * handler uses before changing it.
     */
    private DrawElement currentElement;
    private LayerAdapter layerAdapter;
    private PointerMode pointerMode;
    private LinearLayout drawingOptions;
    private DrawingBoard drawingBoard;
    /**
     * Static, so every instance of this activity shares it. The move buttons set it true on
     * ACTION_DOWN and false on ACTION_UP.
     */
    static boolean checkit = false;

    /**
     * Sets up the text tool panel. Every call resets the panel to the list of text controls, hides
     * the effects and frames panels and every text sub-panel, and installs all the handlers again.
     * A view holds only one click listener and a seek bar only one change listener, so a repeat
     * call replaces the earlier ones rather than stacking them. When enableTextAdd is true, it
     * also opens the dialog that asks for the text to insert.
     */
    private void textListener(boolean enableTextAdd) {
        findViewById(R.id.textControlsLayout).setVisibility(View.VISIBLE);
        effectsFrameView.setVisibility(View.GONE);
        framesFrameView.setVisibility(View.GONE);
        findViewById(R.id.textfontsView).setVisibility(View.GONE);
        findViewById(R.id.textPatternView).setVisibility(View.GONE);
        findViewById(R.id.textGradientView).setVisibility(View.GONE);
        findViewById(R.id.textcolorsView).setVisibility(View.GONE);
        findViewById(R.id.textshadowView).setVisibility(View.GONE);
        findViewById(R.id.textgradientView).setVisibility(View.GONE);
        findViewById(R.id.textstrokeView).setVisibility(View.GONE);
        findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
        findViewById(R.id.textopacityView).setVisibility(View.GONE);
        findViewById(R.id.textarcView).setVisibility(View.GONE);
        findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
        findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
        if (enableTextAdd){
            Dialog dialogBox = new Dialog(EditorActivity.this);
            dialogBox.setContentView(R.layout.add_text_layout);
            // A one-element array lets the anonymous TextWatcher write the text back, because a
            // captured local must be effectively final. It stays null until the user types.
            String[] text = new String[1];
            ((EditText) dialogBox.findViewById(R.id.ed_text)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    text[0] = charSequence.toString();
                }
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
                @Override
                public void afterTextChanged(Editable editable) { }
            });
            dialogBox.findViewById(R.id.add_text_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the text is checked, so it also closes when the
                    // text is rejected.
                    dialogBox.dismiss();
                    // Only null (nothing typed) and the empty string are rejected; text made only
                    // of spaces is inserted.
                    if (text[0] != null && !text[0].equalsIgnoreCase("")) {
                        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL);
                        InsertTextMode insertTextMode = new InsertTextMode();
                        TextElement textEle = new TextElement();
                        textEle.setText(text[0]);
                        textEle.setTextSize(60);
                        textEle.setFont(getAssets(), "AbeatbyKai.ttf");
                        textEle.setLockAspectRatio(true);
                        insertTextMode.setDrawingBoardId(drawingBoard.getBoardId());
                        // getMeasuredHeight() is an int, so the halving is integer division before
                        // the result becomes a float. A height of 1001 gives 500.
                        float y = drawingView.getMeasuredHeight() / 2;
                        // Size and font are set above, before getBoundingBox() is read, so the x
                        // offset uses the box as it stands with them. Example: a 1080-wide view
                        // and a 400-wide box give x = 540 - 200 = 340, which centres the text
                        // horizontally.
                        insertTextMode.InsertTextWithValues(textEle, drawingView.getMeasuredWidth() / 2 - textEle.getBoundingBox().width() / 2, (int) y, 300, 300);
                        textEle.setFont(AppClass.assetManager, "AbeatbyKai.ttf");
                        drawingBoard.getElementManager().clearSelection();
                        // Takes the last entry of the current layer's objects as the element just
                        // inserted. This holds only while the insert appends to the end of that
                        // layer.
                        DrawElement el = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1];
                        el.setSelected(true);
                        // The probe point lies 10 units right of and below the element's location
                        // rather than exactly on it.
                        pointerMode.hitTestForSwitchingMode(el.getLocX() + 10, el.getLocY() + 10, 0);
                        // Refreshes the layer list so it shows the new element.
                        layerAdapter.notifyDataSetChanged();
                    } else Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                }
            });
            dialogBox.findViewById(R.id.cancel_text_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogBox.dismiss();
                }
            });
            dialogBox.show();
        }

        // Back works on two levels. From the control list it closes the whole bottom panel, clears
        // the selection and shows the drawing options again. From any sub-panel it returns to the
        // control list.
        findViewById(R.id.text_panel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.textControlsLayout).getVisibility() == View.VISIBLE) {
                    bottomSlideLayout.setVisibility(View.GONE);
                    drawingOptions.setVisibility(View.VISIBLE);
                    drawingBoard.getElementManager().clearSelection();
                    // Redraws after clearing the selection so the canvas reflects it.
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    logosFrameview.setVisibility(View.GONE);
                    textFrameview.setVisibility(View.GONE);
                    graphicsFrameview.setVisibility(View.GONE);
                    toolsFrameview.setVisibility(View.GONE);
                    drawFrameview.setVisibility(View.GONE);

                } else {
                    // Same reset as at the top of textListener. A new sub-panel must be hidden
                    // here as well.
                    findViewById(R.id.textControlsLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.textfontsView).setVisibility(View.GONE);
                    findViewById(R.id.textPatternView).setVisibility(View.GONE);
                    findViewById(R.id.textGradientView).setVisibility(View.GONE);
                    findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                    findViewById(R.id.textshadowView).setVisibility(View.GONE);
                    findViewById(R.id.textgradientView).setVisibility(View.GONE);
                    findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                    findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                    findViewById(R.id.textopacityView).setVisibility(View.GONE);
                    findViewById(R.id.textarcView).setVisibility(View.GONE);
                    findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                    findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
                }
            }
        });
        // Each button below shows exactly one of the thirteen panel views and hides the other
        // twelve. To add a sub-panel, add a line to every block here, to the reset at the top of
        // textListener and to the back handler. textGradientView and textgradientView are distinct
        // ids that differ only in case, and every block lists both.
        findViewById(R.id.textFontsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.VISIBLE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textColorsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.VISIBLE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textShadowBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.VISIBLE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textStrokeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.VISIBLE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textSpacingBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.VISIBLE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.textPatternBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.VISIBLE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
                // Patterns load on every tap, after the panel is made visible.
                loadTextPatterns();
            }
        });

        findViewById(R.id.textGradient).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.VISIBLE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
                // Gradients likewise load on every tap, after textGradientView (the capital G id)
                // is shown.
                loadTextGradients();
            }
        });

        findViewById(R.id.textOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.VISIBLE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.toolsTextControlsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.VISIBLE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.toolsText3dBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.textControlsLayout).setVisibility(View.GONE);
                findViewById(R.id.textfontsView).setVisibility(View.GONE);
                findViewById(R.id.textPatternView).setVisibility(View.GONE);
                findViewById(R.id.textGradientView).setVisibility(View.GONE);
                findViewById(R.id.textcolorsView).setVisibility(View.GONE);
                findViewById(R.id.textshadowView).setVisibility(View.GONE);
                findViewById(R.id.textgradientView).setVisibility(View.GONE);
                findViewById(R.id.textstrokeView).setVisibility(View.GONE);
                findViewById(R.id.textletterspacingView).setVisibility(View.GONE);
                findViewById(R.id.textopacityView).setVisibility(View.GONE);
                findViewById(R.id.textarcView).setVisibility(View.GONE);
                findViewById(R.id.toolsTextControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsText3dParentView).setVisibility(View.VISIBLE);
            }
        });

        ((SeekBar) findViewById(R.id.seekbarShadowRadius)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The radius and X bars check only pointerMode's element.
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setShadowRadius(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        ((SeekBar) findViewById(R.id.seekbarShadowX)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setShadow_transformX(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        ((SeekBar) findViewById(R.id.seekbarShadowY)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Unlike the radius and X bars, this one also requires the currentElement field to
                // hold a TextElement, yet it writes the value to pointerMode's element.
                if (currentElement != null && currentElement instanceof TextElement) {
                    if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                        ((TextElement) pointerMode.getCurrentElement()).setShadow_transformY(i);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        ((SeekBar) findViewById(R.id.textstrokeWidth)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The stroke width is progress / 10 in integer division: progress 0 to 9 gives 0,
                // and 25 gives 2.
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setStroke_width(i/10);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        ((SeekBar) findViewById(R.id.textletterspacing)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (pointerMode.getCurrentElement() != null && pointerMode.getCurrentElement() instanceof TextElement) {
                    ((TextElement) pointerMode.getCurrentElement()).setLetterSpacing(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        ((SeekBar) findViewById(R.id.textOpacityseekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int opacityVal, boolean b) {
                // With nothing selected the bar does nothing. A text element gets the value
                // directly. For a VirtualElement or GroupElement, each direct child that is a
                // photo, text or shape gets it, and children nested deeper are not visited. Any
                // other element type only shows a toast.
                if (pointerMode.getCurrentElement() != null) {
                    if (pointerMode.getCurrentElement() instanceof TextElement) {
                        ((TextElement) pointerMode.getCurrentElement()).setOpacity(opacityVal);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    } else if (pointerMode.getCurrentElement() instanceof  VirtualElement) {
                        // All three child types get the same raw progress value. For a shape it
                        // goes to Paint.setAlpha, which takes 0 to 255, so the bar's range sets
                        // how opaque a shape can get.
                        for (DrawElement ele : ((VirtualElement) pointerMode.getCurrentElement()).getElements()){
                            if (ele instanceof PhotoElement) {
                                ((PhotoElement) ele).setBitmapOpacity(opacityVal);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (ele instanceof TextElement){
                                ((TextElement) ele).setOpacity(opacityVal);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (ele instanceof ShapeElement) {
                                ((ShapeElement) ele).getPaint().setAlpha(opacityVal);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    }else if (pointerMode.getCurrentElement() instanceof  GroupElement) {
                        for (DrawElement ele : ((GroupElement) pointerMode.getCurrentElement()).getElements()){
                            if (ele instanceof PhotoElement) {
                                ((PhotoElement) ele).setBitmapOpacity(opacityVal);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (ele instanceof TextElement){
                                ((TextElement) ele).setOpacity(opacityVal);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (ele instanceof ShapeElement) {
                                ((ShapeElement) ele).getPaint().setAlpha(opacityVal);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else
                        Toast.makeText(EditorActivity.this, "selected element not text type ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ((SeekBar) findViewById(R.id.textArcseekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The arc bar acts on the currentElement field, not on pointerMode's element. It
                // feeds the same value to both setArcProgress and setArcCircle.
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setArcProgress(i);
                    ((TextElement) currentElement).setArcCircle(i);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.arcBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arc and wave buttons also use the currentElement field. The bend is chosen
                // by its string key, so the two keys here must match what TextElement expects.
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setTextBend("text_curve");
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        });

        findViewById(R.id.waveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentElement != null && currentElement instanceof TextElement) {
                    ((TextElement) currentElement).setTextBend("text_wave");
                    drawingBoard.getDrawingView().notifyViewUpdated();
                }
            }
        });


        ((Switch) findViewById(R.id.reflectionswitch)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This is the only handler here that calls assignCurrentElement() before reading
                // the currentElement field.
                assignCurrentElement();
                if (currentElement != null && currentElement instanceof  TextElement){
                    ((TextElement)(currentElement)).setReflection(b);
                    drawingBoard.getDrawingView().notifyViewUpdated();
                    // The flip runs 500 ms later on a Handler tied to the current thread's looper.
                    // When it runs, it reads pointerMode's element afresh, so an element selected
                    // within the delay is the one affected. The task is not cancelled if the
                    // switch changes again before it runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FlipOperation operation = new FlipOperation();
                            operation.setFlipType(FlipOperation.FlipType.Vertical);
                            if (pointerMode.getCurrentElement() != null)
                                pointerMode.getCurrentElement().resetReferencePoint();
                            // The same vertical FlipOperation instance is executed twice in a row,
                            // with the reference point reset only once before both.
                            drawingBoard.getOperationManager().executeOperation(operation);
                            drawingBoard.getOperationManager().executeOperation(operation);
                        }
                    }, 500);

                }
            }
        });

        textColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 18, EditorActivity.this));
        shadowColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 19, EditorActivity.this));
        textStrokeColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 20, EditorActivity.this));

        // These bars already have their listeners. Each setProgress that changes a value therefore
        // calls onProgressChanged (with fromUser false) and writes the value back to whichever
        // element that listener targets. Through its listener, the arc bar also sets the arc
        // circle. setProgress clamps each value to the bar's range. The stroke width and skew bars
        // are not synced here.
        if (currentElement != null && currentElement instanceof TextElement){
            ((SeekBar) findViewById(R.id.seekbarShadowRadius)).setProgress(((TextElement) currentElement).getShadowRadius());
            ((SeekBar) findViewById(R.id.seekbarShadowX)).setProgress(((TextElement) currentElement).getShadow_transformX());
            ((SeekBar) findViewById(R.id.seekbarShadowY)).setProgress(((TextElement) currentElement).getShadow_transformY());
            ((SeekBar) findViewById(R.id.textletterspacing)).setProgress(((TextElement) currentElement).getLetterSpacing());
            ((SeekBar) findViewById(R.id.textOpacityseekbar)).setProgress(((TextElement) currentElement).getOpacity());
            ((SeekBar) findViewById(R.id.textArcseekbar)).setProgress(((TextElement) currentElement).getArcProgress());
        }

        findViewById(R.id.flip_horizontal_buttonText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOperation operation = new FlipOperation();
                operation.setFlipType(FlipOperation.FlipType.Horizontal);
                // The element's reference point is reset before each flip. Both flip buttons and
                // the reflection switch do this.
                if (pointerMode.getCurrentElement() != null)
                    pointerMode.getCurrentElement().resetReferencePoint();
                drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        findViewById(R.id.flip_vertical_buttonText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOperation operation = new FlipOperation();
                operation.setFlipType(FlipOperation.FlipType.Vertical);
                if (pointerMode.getCurrentElement() != null)
                    pointerMode.getCurrentElement().resetReferencePoint();
                drawingBoard.getOperationManager().executeOperation(operation);
            }
        });

        // Holds the bar's last progress so each change skews by the difference only. Example:
        // moving from 0 to 30 skews by 30, then 30 to 10 skews by -20. It starts at 0 on every
        // call of textListener, whatever position the bar keeps, so the first change after that
        // applies the full progress. The baseline updates even when nothing is selected, so moves
        // made then are never applied.
        final int[] progressXCheck = {0};
        ((SeekBar)findViewById(R.id.skew_xBArText)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                int currentProgress = i;
                int difference = currentProgress - progressXCheck[0];
                progressXCheck[0] = currentProgress;

                if (pointerMode.getCurrentElement() != null){
                    skewElement(downX, downY, downX+difference, downY);
                    downX+=difference;
                    downY+=0;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });


        // The vertical skew uses the same delta scheme and shares the downX/downY point with the
        // horizontal bar.
        final int[] progressYCheck = {0};
        ((SeekBar)findViewById(R.id.skew_yBArText)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                int currentProgress = i;
                int difference = currentProgress - progressYCheck[0];
                progressYCheck[0] = currentProgress;

                if (pointerMode.getCurrentElement() != null){
                    skewElement(downX, downY, downX, downY+difference);
                    downX+=0;
                    downY+=difference;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        //move view
        findViewById(R.id.moveDownImageViewText).setOnTouchListener(new View.OnTouchListener() {
            // Returning false when nothing is selected means this view gets no further events of
            // that gesture. Returning true on ACTION_DOWN is what makes Android deliver the
            // matching ACTION_UP that clears checkit.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit = true;
                        // The move runs once per press, on ACTION_DOWN. Holding the button does
                        // not repeat it here.
                        onStickerMoveDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        return true;
                }
                return true;
            }
        });
        // Same press handling as the down button.
        findViewById(R.id.moveUpImageViewText).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit = true;
                        onStickerMoveUp();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        return true;
                }
                return true;
            }
        });

        findViewById(R.id.moveLeftImageViewText).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit = true;
                        onStickerMoveLeft();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        return true;
                }
                return true;
            }
        });

        findViewById(R.id.moveRightImageViewText).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkit = true;
                        onStickerMoveRight();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        return true;
                }
                return true;
            }
        });

    }

}
