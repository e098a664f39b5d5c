package com.example.nameart.view;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.DrawingBoardImpl;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;
import com.example.nameart.lib.cidrawing.element.shape.ShapeElement;
import com.example.nameart.lib.cidrawing.mode.InsertPhotoMode;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.view.CiDrawingView;
import com.example.nameart.model.LogoModel;
import com.example.nameart.model.TextClanData;
import com.example.nameart.utils.Constants;

import games.moisoni.google_iab.BillingConnector;
import java.util.ArrayList;
import java.util.List;

/**
 * This is the editor screen around the drawing board. Adapters and dialog fragments report picks
 * here, and each handler applies the pick to the selected element or to the board.
 */
public class EditorActivity extends AppCompatActivity implements LogosDataAdapter.LogoDataClickListener, BackgroundGradientFragment.OnGradientPickListener,
        ColorPickerDialogListener, ColorsListAdapter.OnColorListClickListener, TextFontsAdapter.OnTextFontSelectListener, BackgroundsDataAdapter.BackgroundsDataClickListener,
        BackgroundsAdapter.BackgroundsClickListener, PremiumFragment.OnPremiumButtonClickListener, InnerPagerFragment.OnFragmentInteractionListener,
        LogoDialogFragment.OnBackgroundOptionsClickListener {
    private ProgressDialog progressDialog;
    /**
     * These containers and params are shared by every step of one insertTextWithStyle chain. They
     * are rebuilt when a new chain starts.
     */
    HorizontalScrollView horizontalScrollView, horizontalScrollView1;
    LinearLayout linearLayout, linearLayout1;
    FrameLayout.LayoutParams frameLayoutParams, frameLayoutParams1;
    LinearLayout.LayoutParams linearLayoutParams, linearLayoutParams1;
    private LinearLayout fontlayout;
    private CiDrawingView drawingView;
    private PointerMode pointerMode;
    private DrawElement currentElement;
     private List<DrawElement> currentElements;
    private DrawingBoard drawingBoard;
    private String currentSelection = "LOGOS_SELECTION";
    private LogoModel currentModel = null;
      BillingConnector billingConnector;
    private PremiumFragment premiumFragment;
    private LogoDialogFragment logoDialogFragment;


    @Override
    public void onColorClick(String colorHex, int target, int position) {

        // Each target value is checked with its own if, so a call acts only on the block for the
        // target it carries. With a shape selected, the colour goes onto that shape. Otherwise it
        // goes onto the drawing context paint, which affects what is drawn next rather than the
        // selected non-shape element.
        if (target == 15) {
            if (currentElement != null) {
                if (currentElement instanceof ShapeElement) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    currentElement.getPaint().setSecondaryColor(Color.parseColor(colorHex));
                    drawingBoard.getDrawingView().notifyViewUpdated();
                } else {
                    drawingBoard.getDrawingContext().getPaint().setSecondaryColor(Color.parseColor(colorHex));
                }
            } else {
                drawingBoard.getDrawingContext().getPaint().setSecondaryColor(Color.parseColor(colorHex));
            }
        }
        if (target == 16) {
            if (currentElement != null) {
                if (currentElement instanceof ShapeElement) {
                    currentElement.getPaint().setColor(Color.parseColor(colorHex));
                    drawingBoard.getDrawingView().notifyViewUpdated();
                } else {
                    drawingBoard.getDrawingContext().getPaint().setColor(Color.parseColor(colorHex));
                }
            } else {
                drawingBoard.getDrawingContext().getPaint().setColor(Color.parseColor(colorHex));
            }
        }
        // Position 0 opens the custom colour picker instead of applying a preset. With no
        // selection, nothing happens.
        if (target == 14) {
            if (position == 0) {
                colorPick(0, 14);
            } else {
                if (pointerMode.getCurrentElement() != null) {
                    if (pointerMode.getCurrentElement() instanceof PhotoElement) {
                        ((PhotoElement) (pointerMode.getCurrentElement())).setBitmapColor(colorHex);
                        drawingBoard.getDrawingView().notifyViewUpdated();

                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        for (DrawElement element : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(colorHex));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                        for (DrawElement element : ((GroupElement) pointerMode.getCurrentElement()).getElements()) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(colorHex));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else {
                        Toast.makeText(this, "selected element not logo type ", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }

        if (target == 17) {
            if (position == 0) {
                colorPick(0, 17);
            } else {
                ((DrawingBoardImpl) drawingBoard).setBackgroundColor(colorHex);
            }
        }

        // Stroke colour applies only to a selected text element. Position 0 opens the picker only
        // in that case too.
        if (target == 20) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    if (position == 0) {
                        colorPick(0, 20);
                    } else {
                        ((TextElement) pointerMode.getCurrentElement()).setStrokeColor(colorHex);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    }
                }
            }
        }

        // Like target 14, but a single selected element must be text rather than a photo.
        if (target == 18) {
            if (position == 0) {
                colorPick(0, 18);
            } else {
                if (pointerMode.getCurrentElement() != null) {

                    if (pointerMode.getCurrentElement() instanceof TextElement) {
                        ((TextElement) pointerMode.getCurrentElement()).setTextColor(colorHex);
                        drawingBoard.getDrawingView().notifyViewUpdated();

                    } else if (pointerMode.getCurrentElement() instanceof VirtualElement) {
                        for (DrawElement element : ((VirtualElement) pointerMode.getCurrentElement()).getElements()) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(colorHex));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else if (pointerMode.getCurrentElement() instanceof GroupElement) {
                        for (DrawElement element : ((GroupElement) pointerMode.getCurrentElement()).getElements()) {
                            if (element instanceof PhotoElement) {
                                ((PhotoElement) element).setBitmapColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof TextElement) {
                                ((TextElement) element).setTextColor(colorHex);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                            if (element instanceof ShapeElement) {
                                element.getPaint().setColor(Color.parseColor(colorHex));
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    } else
                        Toast.makeText(this, "selected element not text type ", Toast.LENGTH_SHORT).show();

                }
            }


        }

        // Shadow colour follows the same rule as stroke: a text element must be selected, even to
        // open the picker.
        if (target == 19) {
            if (pointerMode.getCurrentElement() != null) {
                if (pointerMode.getCurrentElement() instanceof TextElement) {
                    if (position == 0) {
                        colorPick(0, target);
                    } else {
                        ((TextElement) pointerMode.getCurrentElement()).setShadowColor(colorHex);
                        drawingBoard.getDrawingView().notifyViewUpdated();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    // A result without data (nothing picked) leaves the board unchanged and shows
                    // no dialog.
                    return;
                }
                progressDialog.setMessage("Loading ... ");
                progressDialog.show();
                Glide.with(this)
                        .load(data.getData())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The dialog is dismissed before the null check, so it closes
                                // whether or not a bitmap arrived.
                                progressDialog.dismiss();
                                if (resource != null) {
                                    InsertPhotoMode insertPhotoMode = new InsertPhotoMode();
                                    PhotoElement photoElement = new PhotoElement();
                                    // The picked image is scaled to 512×512 without keeping its
                                    // aspect ratio. It is then placed in a 500×500 box centred on
                                    // the drawing view, because centre − 250 is the top-left
                                    // corner.
                                    photoElement.setBitmap(Bitmap.createScaledBitmap(resource, ((int) 512), ((int) 512), false));
                                    photoElement.setLockAspectRatio(false);
                                    insertPhotoMode.setDrawingBoardId(drawingBoard.getBoardId());
                                    int viewCentreY = drawingView.getMeasuredHeight() / 2;
                                    int viewCentreX = drawingView.getMeasuredWidth() / 2;
                                    insertPhotoMode.InsertPhotoWithValues(photoElement, (viewCentreX - 250), (viewCentreY - 250), 500.0F, 500.0F);

                                }

                            }
                        });
            }
        }
        // Request code 12 comes from onBackgroundGalleryClick. The picked image becomes the board
        // background instead of an element.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                progressDialog.setMessage("Loading ... ");
                progressDialog.show();
                Glide.with(this)
                        .load(data.getData())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ((DrawingBoardImpl) drawingBoard).setBackgroundImage(resource);
                                progressDialog.dismiss();
                            }
                        });
            }
        }
    }


    @Override
    public void onTextFontSelect(String fontPath) {
        Typeface.createFromAsset(getAssets(), fontPath);
        if (pointerMode.getCurrentElement() != null) {
            if (pointerMode.getCurrentElement() instanceof TextElement) {
                ((TextElement) pointerMode.getCurrentElement()).setFont(getAssets(), fontPath);
                drawingBoard.getDrawingView().notifyViewUpdated();
            }
        }
    }


    /**
     * The model and a selection marker are stored before loading, so later handlers can tell a
     * background was chosen.
     */
    @Override
    public void onBackgroundClickListener(int position, LogoModel model) {
        currentModel = model;
        currentSelection = "BACKGROUND_SELECTION";
        onBackgroundItemAdd(model);
    }

    /**
     * The progress dialog stays up until Glide delivers the bitmap.
     */
    private void onBackgroundItemAdd(LogoModel model) {
        progressDialog.setMessage("Loading ... ");
        progressDialog.show();
        Glide.with(this)
                .load(model.getPic())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        progressDialog.dismiss();
                        ((DrawingBoardImpl) drawingBoard).setBackgroundImage(resource);
                    }
                });
    }

    @Override
    public void onBackgroundItemClick(String type, int position) {
        if (type.equalsIgnoreCase("texture")) {
            // The adapter position indexes Constants.PATTERN directly.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.PATTERN[position]);
            ((DrawingBoardImpl) drawingBoard).setBackgroundTexture(bitmap);
        }
        if (type.equalsIgnoreCase("effects")) {
            // Position 0 clears the effect, so EFFECTS[0] is never decoded.
            if (position == 0) {
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(null);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Constants.EFFECTS[position]);
                ((DrawingBoardImpl) drawingBoard).setBackgroundEffect(bitmap);
            }
        }
        if (type.equalsIgnoreCase("filters")) {
            ((DrawingBoardImpl) drawingBoard).setBackgroundImageFilter(position + 1);
            Toast.makeText(this, "filters only apply on background image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is one step of a recursive, asynchronous chain. Each call loads one glyph through
     * getImageBitmapWithCycle, whose callback removes that character and calls back here with
     * isOnce false. The top and bottom lists passed in are emptied as a result.
     */
    private void insertTextWithStyle(ArrayList<Character> top, ArrayList<Character> bottom, final TextClanData model, final boolean isOnce, final ImageView imageView) {
        // Containers are built only on the first call of a chain. Later steps pass false so glyphs
        // accumulate into the same two rows. A new chain started with true replaces these shared
        // fields.
        if (isOnce) {
            frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            horizontalScrollView = new HorizontalScrollView(this);
            horizontalScrollView.setScrollBarSize(0);
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalScrollView.setLayoutParams(frameLayoutParams);
            linearLayout.setLayoutParams(linearLayoutParams);
            frameLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            horizontalScrollView1 = new HorizontalScrollView(this);
            horizontalScrollView1.setScrollBarSize(0);
            linearLayout1 = new LinearLayout(this);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            horizontalScrollView1.setLayoutParams(frameLayoutParams1);
            linearLayout1.setLayoutParams(linearLayoutParams1);
        }

        // The top list is drained completely into the first row before any bottom character goes
        // into the second row.
        if (!top.isEmpty()) {
            getImageBitmapWithCycle(top, bottom, model, false);
        } else if (!bottom.isEmpty()) {
            getImageBitmapWithCycle(top, bottom, model, true);
        } else {
            // Both lists are empty here, so this branch runs once per chain and turns the two rows
            // into a single image.
            horizontalScrollView.addView(linearLayout);
            horizontalScrollView1.addView(linearLayout1);
            //change layer one margin
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(horizontalScrollView.getLayoutParams().width, horizontalScrollView.getLayoutParams().height);
            // This puts a 30 px gap under the first row. The total height below adds the same 30
            // so the gap fits.
            localLayoutParams.bottomMargin += 30;
            horizontalScrollView.setLayoutParams(localLayoutParams);

            RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            localLayoutParams1.width = Math.max(horizontalScrollView.getLayoutParams().width, horizontalScrollView1.getLayoutParams().width);
            // Example: five top glyphs and three bottom glyphs give a width of max(398, 238) = 398
            // and a height of 80 + 80 + 30 = 190.
            localLayoutParams1.height = horizontalScrollView.getLayoutParams().height + horizontalScrollView1.getLayoutParams().height + 30;
            fontlayout.setLayoutParams(localLayoutParams1);
            fontlayout.addView(horizontalScrollView);
            fontlayout.addView(horizontalScrollView1);
            progressDialog.dismiss();

            // The 500 ms delay gives the newly added views a layout pass before they are drawn
            // into the bitmap. The bitmap size comes from the layout params, not from the measured
            // size.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    Bitmap bitmap = Bitmap.createBitmap(fontlayout.getLayoutParams().width, fontlayout.getLayoutParams().height, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(bitmap);
                    fontlayout.layout(fontlayout.getLeft(), fontlayout.getTop(), fontlayout.getRight(), fontlayout.getBottom());
                    fontlayout.draw(c);
                    if (bitmap != null) {
                        InsertPhotoMode insertPhotoMode = new InsertPhotoMode();
                        PhotoElement photoElement = new PhotoElement();
                        photoElement.setBitmap(bitmap);
                        photoElement.setLockAspectRatio(false);
                        insertPhotoMode.setDrawingBoardId(drawingBoard.getBoardId());
                        int viewCentreY = drawingView.getMeasuredHeight() / 2;
                        int viewCentreX = drawingView.getMeasuredWidth() / 2;
                        // The rendered rows are inserted as a 600×240 photo. Its top-left corner
                        // is 250 px left of and 50 px above the view centre.
                        insertPhotoMode.InsertPhotoWithValues(photoElement, (viewCentreX - 250), (viewCentreY - 50), 600.0F, 240.0F);

                    } else {
                        Log.i("MainActivity", "insertTextWithStyle: bitmap is Null");
                    }
                }
            }, 500);
        }

    }

    /**
     * Loads the glyph image for the first character of one row and adds it as an 80×80 view. isAdd
     * true means the bottom row; false means the top row. Only one glyph is in flight at a time,
     * and the next load starts from inside the callback, so glyphs keep their character order.
     */
    private void getImageBitmapWithCycle(final ArrayList<Character> top, final ArrayList<Character> bottom, final TextClanData model, final boolean isAdd) {
        final ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = 80;
        linearLayoutParams.height = 80;
        imageView.setLayoutParams(linearLayoutParams);
        // Each character maps to one PNG named after it, inside a folder named after the model.
        // For example, 'A' loads A.png from that model's folder.
        final String baseURL = "http://assets.example/textClanData/" + model.getName() + "/";
        String url = "";
        if (isAdd) {
            url = baseURL + bottom.get(0).toString();
        } else {
            url = baseURL + top.get(0).toString();
        }
        url = url + ".png";
        Glide.with(this).
                load(url).
                asBitmap().
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                        if (!isAdd) {
                            if (imageView != null) {
                                /*Added font view to layout one*/
                                frameLayoutParams.width += 80;
                                frameLayoutParams.height = 80;
                                linearLayout.setLayoutParams(frameLayoutParams);
                                linearLayout.addView(imageView);
                            }
                        } else {
                            if (imageView != null) {
                                /*Added font view to layout2*/
                                frameLayoutParams1.width += 80;
                                frameLayoutParams1.height = 80;
                                linearLayout1.setLayoutParams(frameLayoutParams1);
                                linearLayout1.addView(imageView);
                            }
                        }
                        if (isAdd) {
                            // The character is consumed only after its view is added. The
                            // recursive call then sees the shortened list and picks the next
                            // glyph, or assembles once both lists are empty.
                            bottom.remove(0);
                        } else {
                            top.remove(0);
                        }
                        insertTextWithStyle(top, bottom, model, false, imageView);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed glyph is still added, as a blank view, and still consumed. This
                        // keeps the spacing and lets the chain reach assembly instead of stopping.
                        super.onLoadFailed(e, errorDrawable);
                        if (!isAdd) {
                            if (imageView != null) {
                                /*Added font view to layout one*/
                                frameLayoutParams.width += 80;
                                frameLayoutParams.height = 80;
                                linearLayout.setLayoutParams(frameLayoutParams);
                                linearLayout.addView(imageView);
                            }
                        } else {
                            if (imageView != null) {
                                /*Added font view to layout2*/
                                frameLayoutParams1.width += 80;
                                frameLayoutParams1.height = 80;
                                linearLayout1.setLayoutParams(frameLayoutParams1);
                                linearLayout1.addView(imageView);
                            }
                        }
                        if (isAdd) {
                            bottom.remove(0);
                        } else {
                            top.remove(0);
                        }
                        insertTextWithStyle(top, bottom, model, false, imageView);
                    }
                });
    }


    @Override
    public void onPremiumButtonClick() {
        if (premiumFragment != null)
            premiumFragment.dismiss();
        billingConnector.purchase(this, "");
    }

    /**
     * currentElements holds the children only for a virtual or group selection. It is null for a
     * single element or when nothing is selected.
     */
    private void assignCurrentElement() {
        DrawElement currElement = drawingBoard.getElementManager().getSelection().getElementsElement();
        currentElement = currElement;
        if (currentElement != null) {
            if (currentElement instanceof VirtualElement) {
                currentElements = ((VirtualElement) currentElement).getElements();
            } else if (currentElement instanceof GroupElement) {
                currentElements = ((GroupElement) currentElement).getElements();
            } else {
                currentElements = null;
            }
        } else {
            currentElements = null;
        }
    }

    @Override
    public void onBackgroundClick(int position, int current) {
    }

    public void exportPicture() {
    }


    /**
     * Only collectionId is used, as the picture source. The model is marked non-premium before the
     * background is loaded.
     */
    @Override
    public void onFragmentInteraction(int position, String category, String collectionId, int count, int searchCounter, String currentCategory) {
        LogoModel model = new LogoModel();
        model.setPic(collectionId);
        model.setPremium("false");
        if (logoDialogFragment != null)
            logoDialogFragment.dismiss();
        onBackgroundItemAdd(model);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    @Override
    public void onBackgroundGradientClick() {
        if (logoDialogFragment != null)
            logoDialogFragment.dismiss();
        // showNow adds the fragment synchronously, after the logo dialog has been dismissed.
        BackgroundGradientFragment fragment = BackgroundGradientFragment.newInstance("GRADIENT_TYPE_BACKGROUND");
        fragment.showNow(getSupportFragmentManager(),null);
    }

    @Override
    public void onBackgroundColorClick() {
        colorPick(0,17);
    }

    /**
     * The chooser result comes back to onActivityResult under request code 12.
     */
    @Override
    public void onBackgroundGalleryClick() {
        if (logoDialogFragment != null)
            logoDialogFragment.dismiss();
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12);
    }
}
