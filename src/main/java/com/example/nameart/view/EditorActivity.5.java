package com.example.nameart.view;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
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
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.operation.FlipOperation;
import com.google.android.material.tabs.TabLayout;

/**
 * Editor screen. It implements the adapters' and fragments' listener interfaces so their callbacks
 * arrive here.
 */
public class EditorActivity extends AppCompatActivity implements

        LogosDataAdapter.LogoDataClickListener,
        BackgroundGradientFragment.OnGradientPickListener,
        ColorPickerDialogListener,
        ColorsListAdapter.OnColorListClickListener,
        TextFontsAdapter.OnTextFontSelectListener,
        BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener,
        PremiumFragment.OnPremiumButtonClickListener,
        InnerPagerFragment.OnFragmentInteractionListener,
        LogoDialogFragment.OnBackgroundOptionsClickListener {


    private PointerMode pointerMode;

    private DrawElement currentElement;

    /**
     * Running anchor for the skew bars. Each skew step starts here and then advances it by the
     * step's delta.
     */
    private float downX;
    private float downY;

    /**
     * Set true when any move button is pressed and false when it is released. It is static, so
     * every instance of the activity shares it.
     */
    static boolean checkit = false;

    private DrawingBoard drawingBoard;

    private FrameLayout bottomSlideLayout, drawFrameview, graphicsFrameview, logosFrameview, textFrameview, toolsFrameview;

    private LinearLayout drawingOptions;

    private RecyclerView logosColorsList;

    /**
     * Builds the logos panel. It starts with the logo list showing, and wires each tool button so
     * that exactly one of the five sub-layouts is visible.
     */
    private void logosListener() {
        final TabLayout tabLayout = findViewById(R.id.sticker_tabs);

        findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
        findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
        findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.GONE);
        findViewById(R.id.toolsLogo3dParentView).setVisibility(View.GONE);
        findViewById(R.id.logosShowLayout).setVisibility(View.VISIBLE);

        loadLogosData(tabLayout);

        // Every tool handler sets all five sub-layouts explicitly. A new sub-layout has to be
        // hidden in each handler, or it stays on screen over the others.
        findViewById(R.id.logosShowBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.logosShowLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
                findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsLogo3dParentView).setVisibility(View.GONE);

                // The logo data is reloaded every time the list is shown again.
                loadLogosData(tabLayout);

            }
        });

        findViewById(R.id.logosColorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.logosShowLayout).setVisibility(View.GONE);
                findViewById(R.id.logosColorLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
                findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsLogo3dParentView).setVisibility(View.GONE);

                // A fresh adapter is built on each press. The activity is both its context and its
                // click listener.
                logosColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 14, EditorActivity.this));

            }
        });

        findViewById(R.id.logosOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.logosShowLayout).setVisibility(View.GONE);
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsLogo3dParentView).setVisibility(View.GONE);

            }
        });



        findViewById(R.id.toolsLogo3dBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.logosShowLayout).setVisibility(View.GONE);
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
                findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsLogo3dParentView).setVisibility(View.VISIBLE);

            }
        });


        findViewById(R.id.toolsLogoControlsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.logosShowLayout).setVisibility(View.GONE);
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.GONE);
                findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.VISIBLE);
                findViewById(R.id.toolsLogo3dParentView).setVisibility(View.GONE);

            }

        });

        findViewById(R.id.logosOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.logosShowLayout).setVisibility(View.GONE);
                findViewById(R.id.logosColorLayout).setVisibility(View.GONE);
                findViewById(R.id.logosOpacityLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.toolsLogoControlsParentView).setVisibility(View.GONE);
                findViewById(R.id.toolsLogo3dParentView).setVisibility(View.GONE);

            }
        });

        findViewById(R.id.logosGalleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The picked image comes back through onActivityResult with request code 11, so
                // both places must use the same code.
                startActivityForResult(Intent.createChooser(intent,
                        "Select Picture"), 11);
            }
        });

        ((SeekBar) findViewById(R.id.seekbarLogoOpacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Applies the bar's value as opacity to the current element, or to each direct child
            // of a VirtualElement or GroupElement.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // With no selection, moving the slider does nothing. A selected element of another
                // type only shows a toast.
                if (pointerMode.getCurrentElement() != null) {

                    if (pointerMode.getCurrentElement() instanceof PhotoElement) {

                        ((PhotoElement) pointerMode.getCurrentElement()).setBitmapOpacity(i);
                        drawingBoard.getDrawingView().notifyViewUpdated();

                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {

                        // Only direct children are updated. Children that are not photo, text or
                        // shape elements keep their opacity, and nested containers are not
                        // descended into.
                        for (DrawElement element : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {

                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }

                            if (element instanceof TextElement) {
                                ((TextElement) element).setOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }

                            if (element instanceof ShapeElement) {
                                ((ShapeElement) element).getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }

                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {

                        for (DrawElement element : ((GroupElement) pointerMode.getCurrentElement()).getElements()) {

                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }

                            if (element instanceof TextElement) {
                                ((TextElement) element).setOpacity(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }

                            if (element instanceof ShapeElement) {
                                ((ShapeElement) element).getPaint().setAlpha(i);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }

                        }

                    } else {
                        Toast.makeText(EditorActivity.this, "selected element not logo type ", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each tab's tag must be a String or null, or this cast throws ClassCastException.
                // Reselecting the current tab does not reload its data.
                loadLogosFileData((String) tab.getTag());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        // Only selection changes trigger a load; unselect and reselect are ignored.
        tabLayout.setOnTabSelectedListener(listener);

        //back button

        findViewById(R.id.sticker_panel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the panel clears the selection and redraws, so no selection frame stays
                // on the board. It also hides every tool frame so none reappears when the panel
                // opens next.
                bottomSlideLayout.setVisibility(View.GONE);

                drawingOptions.setVisibility(View.VISIBLE);
                drawingBoard.getElementManager().clearSelection();
                drawingBoard.getDrawingView().notifyViewUpdated();


                logosFrameview.setVisibility(View.GONE);
                textFrameview.setVisibility(View.GONE);
                graphicsFrameview.setVisibility(View.GONE);
                toolsFrameview.setVisibility(View.GONE);
                drawFrameview.setVisibility(View.GONE);


            }
        });

        //horizontal flip
        findViewById(R.id.flip_horizontal_buttonLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOperation flipOperation = new FlipOperation();
                flipOperation.setFlipType(FlipOperation.FlipType.Horizontal);
                if (pointerMode.getCurrentElement() != null) {
                    // Only a selected element has its reference point reset. With no selection the
                    // flip operation is still executed.
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                drawingBoard.getOperationManager().executeOperation(flipOperation);

            }
        });

        //vertical flip
        findViewById(R.id.flip_vertical_buttonLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOperation flipOperation = new FlipOperation();
                flipOperation.setFlipType(FlipOperation.FlipType.Vertical);
                if (pointerMode.getCurrentElement() != null) {
                    // Same as the horizontal flip: reset the reference point first, then run the
                    // operation.
                    pointerMode.getCurrentElement().resetReferencePoint();
                }
                drawingBoard.getOperationManager().executeOperation(flipOperation);
            }
        });

        // last progress, so each change skews only by the difference
        final int[] progressXCheck = {0};

        SeekBar skewXBar_LOGO = findViewById(R.id.skew_xBArLogo);
        skewXBar_LOGO.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only the change since the last callback is applied, because the element has
                // already been skewed by earlier steps. For example, moving from 0 to 5 and then
                // back to 3 skews by +5 and then by -2. Without this, each step would stack the
                // full progress on top of what was already applied.
                int findCurrentPoint = progress - progressXCheck[0];

                // The stored progress is updated even when nothing is selected. So a drag with no
                // selection is used up, and a later selection starts from the bar's current
                // position instead of catching up.
                progressXCheck[0] = progress;

                if (pointerMode.getCurrentElement() != null) {

                    // The skew runs from the anchor (downX, downY) to a point shifted horizontally
                    // by the delta. The anchor then moves to that point, so the next delta
                    // continues from where this one ended.
                    skewElement(downX, downY, downX + findCurrentPoint, downY);

                    downX = downX + findCurrentPoint;
                    downY = downY;

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Last vertical progress, kept for the same reason as progressXCheck.
        final int[] progressYCheck = {0};

        SeekBar skewYBar_LOGO = findViewById(R.id.skew_yBArLogo);
        skewYBar_LOGO.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same delta rule as the X bar, but along the vertical axis.
                int findCurrentPoint = progress - progressYCheck[0];

                progressYCheck[0] = progress;

                if (pointerMode.getCurrentElement() != null) {
                    // Both skew bars share downX and downY, so X and Y steps build on one moving
                    // anchor point.
                    skewElement(downX, downY, downX, downY + findCurrentPoint);

                    downX = downX;
                    downY = downY + findCurrentPoint;

                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //move logos

        findViewById(R.id.moveDownImageViewLogo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The arrow buttons check the currentElement field, while the sliders check
                // pointerMode's current element. Returning false on ACTION_DOWN means the rest of
                // that gesture is not delivered here.
                if (currentElement == null) {
                    return false;
                }

                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        // A move runs once per press. checkit stays true until ACTION_UP, and
                        // returning true is what keeps the ACTION_UP coming to this listener.
                        checkit = true;
                        onStickerMoveDown();

                        break;
                    case MotionEvent.ACTION_UP:

                        checkit = false;
                        break;
                }
                return true;
            }
        });


        // Set a touch listener on the move up view
        findViewById(R.id.moveUpImageViewLogo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }

                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        checkit = true;
                        onStickerMoveUp();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                }
                return true;
            }
        });

        // Set a touch listener on the move left view

        findViewById(R.id.moveLeftImageViewLogo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }

                int action = event.getAction();

                // Same press/release handling as the other arrow buttons, moving the element left.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        checkit = true;
                        onStickerMoveLeft();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                }
                return true;
            }
        });

        // Set a touch listener on the move right view

        findViewById(R.id.moveRightImageViewLogo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentElement == null) {
                    return false;
                }

                int action = event.getAction();

                // Same press/release handling as the other arrow buttons, moving the element
                // right.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        checkit = true;
                        onStickerMoveRight();
                        break;
                    case MotionEvent.ACTION_UP:
                        checkit = false;
                        break;
                }
                return true;
            }
        });


    }
}
