package com.example.nameart.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.DrawingBoardImpl;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.shape.ArcElement;
import com.example.nameart.lib.cidrawing.element.shape.CircleElement;
import com.example.nameart.lib.cidrawing.element.shape.IsoscelesTriangleElement;
import com.example.nameart.lib.cidrawing.element.shape.LineElement;
import com.example.nameart.lib.cidrawing.element.shape.OvalElement;
import com.example.nameart.lib.cidrawing.element.shape.RectElement;
import com.example.nameart.lib.cidrawing.element.shape.RightTriangleElement;
import com.example.nameart.lib.cidrawing.element.shape.ShapeElement;
import com.example.nameart.lib.cidrawing.element.shape.SquareElement;
import com.example.nameart.lib.cidrawing.mode.InsertShapeMode;
import com.example.nameart.utils.Constants;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor screen that connects the drawing board to shape, colour, font, logo and background
 * controls. It acts as the callback target for those adapters and fragments.
 */
public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener,BackgroundGradientFragment.OnGradientPickListener, ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener , BackgroundsDataAdapter.BackgroundsDataClickListener ,BackgroundsAdapter.BackgroundsClickListener, PremiumFragment.OnPremiumButtonClickListener,InnerPagerFragment.OnFragmentInteractionListener, LogoDialogFragment.OnBackgroundOptionsClickListener {

    private DrawingBoard drawingBoard;

    private DrawElement currentElement;

    private LogoDialogFragment logoDialogFragment;

    private BackgroundsAdapter backgroundsAdapter;


    private RecyclerView effectsRecyclerView;
    private RecyclerView textureRecyclerView;


    private RecyclerView shapeStrokeColorsList;

    private RecyclerView shapeFillColorsList;
    private RecyclerView backgroundColorsList;



    public static Bitmap loadBitmapFromView(View v) {
        // The layout params must hold exact positive sizes. MATCH_PARENT or WRAP_CONTENT are
        // negative constants, and createBitmap throws IllegalArgumentException on them.
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Lays the view out again at its current bounds so that draw uses them.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }


    /**
     * Creates the directory if needed and writes to IMG_<filename>.png inside it. The File is
     * returned even when writing failed, because exceptions are only printed.
     */
    private File saveBitmapFile(File storageDir, Bitmap imageBitmap, String filename) {

        File imageFile = null;
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        String path = storageDir.getPath() + File.separator + "IMG_" + filename + ".png";
        imageFile = new File(path);
        try {

            FileOutputStream fos = new FileOutputStream(imageFile);

            // Quality comes from the bitmap's in-memory size, not from its pixel dimensions.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, getQualityNumber(imageBitmap), fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageFile;
    }


    /**
     * Maps the bitmap's byte size to a compress quality, with larger bitmaps getting higher
     * quality. ARGB_8888 uses 4 bytes per pixel, so a 500x500 bitmap is 1,000,000 bytes and gets
     * 20. Bitmaps of 500000 bytes or fewer get 0.
     */
    public static int getQualityNumber(Bitmap bitmap) {
        int sizeOfBitmap = bitmap.getByteCount();
        int quality = 0;
        if (sizeOfBitmap > 500000 && sizeOfBitmap <= 800000) { // 1mb = 1000000
            quality = 15;
        } else if (sizeOfBitmap > 800000 && sizeOfBitmap <= 1000000) {
            quality = 20;
        } else if (sizeOfBitmap > 1000000 && sizeOfBitmap <= 1500000) {
            quality = 25;
        } else if (sizeOfBitmap > 1500000 && sizeOfBitmap <= 2500000) {
            quality = 27;
        } else if (sizeOfBitmap > 2500000 && sizeOfBitmap <= 3500000) {
            quality = 30;
        } else if (sizeOfBitmap > 3500000 && sizeOfBitmap <= 4000000) {
            quality = 40;
        } else if (sizeOfBitmap > 4000000 && sizeOfBitmap <= 5000000) {
            quality = 50;
        } else if (sizeOfBitmap > 5000000){
            quality = 75;
        }
        return quality;
    }


    /**
     * Sets up shape picking, fill/stroke style, stroke width and shape colours.
     */
    private void drawingShapesListener() {

        RadioButton button = (RadioButton) findViewById(R.id.fillStrokeStyle);
        button.setSelected(true);
        // The default style matches the fill-and-stroke radio button selected just above.
        drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        final TextView textView = findViewById(R.id.shapeTypesText);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu menu = new PopupMenu(EditorActivity.this,view);
                menu.getMenuInflater().inflate(R.menu.shapes_styles_menu,menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        InsertShapeMode shapeMode = new InsertShapeMode();
                        switch (item.getItemId()){

                            case R.id.arcBtn:
                                // The same mode instance is handed to the context first and given
                                // its shape type afterwards. Each menu pick builds a fresh mode.
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(ArcElement.class);
                                textView.setText(item.getTitle());
                                showinterstitialad(false);
                                return true;
                            case R.id.circleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(CircleElement.class);
                                textView.setText(item.getTitle());
                                return true;
                            case R.id.lineBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(LineElement.class);
                                textView.setText(item.getTitle());
                                return true;
                            case R.id.ovalBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(OvalElement.class);
                                textView.setText(item.getTitle());
                                return true ;
                            case R.id.rectangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(RectElement.class);
                                textView.setText(item.getTitle());
                                return true;
                            case R.id.righttriangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                // The right triangle is passed as a configured instance rather
                                // than a class, so its left-right-angle flag can be set before
                                // insertion.
                                RightTriangleElement triangleElement = new RightTriangleElement();
                                triangleElement.setLeftRightAngle(true);
                                shapeMode.setShapeInstance(triangleElement);
                                textView.setText(item.getTitle());
                                return true;
                            case R.id.squareBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(SquareElement.class);
                                textView.setText(item.getTitle());
                                return true;
                            case R.id.triangleBtn:
                                drawingBoard.getDrawingContext().setDrawingMode(shapeMode);
                                shapeMode.setShapeType(IsoscelesTriangleElement.class);
                                textView.setText(item.getTitle());
                                return true ;
                            default:
                                // Unknown items return false and leave the drawing mode and label
                                // unchanged.
                                return false;
                        }

                    }
                });
                menu.show();
            }
        });

        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.shapesRadioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only one id can be checked at a time in the group, so at most one branch
                // applies.
                if (checkedId == R.id.fillStyle){
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL);
                }

                if (checkedId == R.id.strokeStyle){
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.STROKE);
                }
                if (checkedId == R.id.fillStrokeStyle){
                    drawingBoard.getDrawingContext().getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                }
            }
        });

        // When a shape is already selected, this only copies its stroke width into the seek bar
        // and returns, so the seek-bar listener, colour pickers, colour lists and the interstitial
        // call below are not set up on this path. The float width is truncated, e.g. 3.7 becomes
        // 3.
        if (currentElement!=null && currentElement instanceof ShapeElement) {
            SeekBar sb = findViewById(R.id.shapeStrokeSeekBar);
            sb.setProgress((int) ((ShapeElement) currentElement).getPaint().getStrokeWidth());
            return;

        }else {

            SeekBar sb = findViewById(R.id.shapeStrokeSeekBar);
            sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // currentElement is read again on every change because the selection can
                    // change after this listener is registered. A selected shape gets the width
                    // and a redraw. Otherwise the width goes to the shared paint used for new
                    // shapes.
                    if (currentElement!=null && currentElement instanceof ShapeElement){

                        currentElement.getPaint().setStrokeWidth(progress);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                        return;

                    }
                    drawingBoard.getDrawingContext().getPaint().setStrokeWidth(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

        }

        findViewById(R.id.shapeFillColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 16 marks the fill colour, 15 the stroke colour and 17 the background
                // colour. The colour lists get the same codes, so picker and list results reach
                // the same target.
                colorPick(0,16);
            }
        });

        findViewById(R.id.shapeStrokeColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPick(0,15);
            }
        });


        shapeStrokeColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 15, EditorActivity.this));
        shapeFillColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 16, EditorActivity.this));

        showinterstitialad(false);


    }

    /**
     * Sets up the background panels, their buttons and the opacity, texture and effect seek bars.
     */
    private void backgroundsListener() {

        // The backgrounds data panel starts out visible. Every button below shows at most one of
        // these five panels.
        findViewById(R.id.backgroundsDataView).setVisibility(View.VISIBLE);
        findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
        findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
        findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
        findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);


        findViewById(R.id.backgroundsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All panels are hidden before the full-screen dialog takes over, so none stays
                // visible behind it.
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);

                // The logo dialog is shown only when a network is available; otherwise only a
                // toast appears. In both cases every panel has already been hidden.
                if (Constants.isNetworkAvailabel(EditorActivity.this)){
                    logoDialogFragment = new LogoDialogFragment();
                    logoDialogFragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    // This edits the activity's own window attributes, not the dialog's. The copy
                    // keeps every other attribute and only width and height change.
                    wmlp.copyFrom(getWindow().getAttributes());
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    getWindow().setAttributes(wmlp);
                    logoDialogFragment.show(getSupportFragmentManager(),"fragment");
                }else {
                    Toast.makeText(EditorActivity.this,"Internet Connection Error",Toast.LENGTH_LONG).show();
                }



            }
        });

        findViewById(R.id.backgroundColorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.backgroundGradientBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNow commits the fragment immediately instead of queueing the transaction.
                BackgroundGradientFragment.newInstance("GRADIENT_TYPE_BACKGROUND").showNow(getSupportFragmentManager(), null);
            }
        });

        findViewById(R.id.backgroundEffectsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.backgroundTextureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.GONE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.backgroundOpacityBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.backgroundsDataView).setVisibility(View.GONE);
                findViewById(R.id.backgroundsColorsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundEffectsView).setVisibility(View.GONE);
                findViewById(R.id.backgroundOpacityView).setVisibility(View.VISIBLE);
                findViewById(R.id.backgroundTextureView).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.backgroundGalleryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 12 marks the gallery pick when its result comes back.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12);
            }
        });

        findViewById(R.id.backgroundClearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawingBoardImpl)drawingBoard).onBackgroundClearClick();
            }
        });

        ((SeekBar)findViewById(R.id.seekbarBackgroundOpacity)).setProgress(((DrawingBoardImpl)drawingBoard).getBackgroundOpacity());
        ((SeekBar)findViewById(R.id.seekbarBackgroundOpacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((DrawingBoardImpl)drawingBoard).setBackgroundOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((SeekBar)findViewById(R.id.seekbarTexture)).setProgress(((DrawingBoardImpl)drawingBoard).getBackgroundTextureDensity());
        ((SeekBar)findViewById(R.id.seekbarTexture)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((DrawingBoardImpl)drawingBoard).setBackgroundTextureDensity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ((SeekBar)findViewById(R.id.effectOpacitySeekBar)).setProgress(((DrawingBoardImpl)drawingBoard).getBackgroundEffectOpacity());
        ((SeekBar)findViewById(R.id.effectOpacitySeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((DrawingBoardImpl)drawingBoard).setBackgroundEffectOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        loadBackgroundsData();
        backgroundColorsList.setAdapter(new ColorsListAdapter(EditorActivity.this, 17, EditorActivity.this));
        // The field is reassigned below, so it ends up holding the texture adapter. The effects
        // list keeps its own reference to this one. The "effects" and "texture" tags tell the two
        // adapters apart in the shared click callback.
        backgroundsAdapter = new BackgroundsAdapter(EditorActivity.this, Constants.EFFECTS,"effects",EditorActivity.this);
        effectsRecyclerView.setAdapter(backgroundsAdapter);
        // The list size does not depend on adapter contents, which lets the RecyclerView skip
        // re-measuring when items change.
        effectsRecyclerView.setHasFixedSize(true);
        backgroundsAdapter = new BackgroundsAdapter(EditorActivity.this, Constants.PATTERN,"texture",EditorActivity.this);
        textureRecyclerView.setAdapter(backgroundsAdapter);
        textureRecyclerView.setHasFixedSize(true);
    }





}
