package com.example.nameart.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.example.nameart.R;
import com.example.nameart.adapter.BackgroundsAdapter;
import com.example.nameart.adapter.BackgroundsDataAdapter;
import com.example.nameart.adapter.ColorsListAdapter;
import com.example.nameart.adapter.LayerAdapter;
import com.example.nameart.adapter.LogosDataAdapter;
import com.example.nameart.adapter.TextFontsAdapter;
import com.example.nameart.colorlib.ColorPickerDialogListener;
import com.example.nameart.eventes.AdMessageEvent;
import com.example.nameart.eventes.EditTextEvent;
import com.example.nameart.eventes.ElementBringToFrontEvent;
import com.example.nameart.eventes.ElementRemoveEvent;
import com.example.nameart.eventes.ElementSelectionEvent;
import com.example.nameart.eventes.VectorElementAddedEvent;
import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.DrawingBoardImpl;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;
import com.example.nameart.lib.cidrawing.element.behavior.ResizingDirection;
import com.example.nameart.lib.cidrawing.mode.InsertTextMode;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.mode.transformation.ResizeMode;
import com.example.nameart.lib.cidrawing.operation.ArrangeOperation;
import com.example.nameart.lib.cidrawing.operation.OperationManager;
import com.example.nameart.lib.cidrawing.operation.RemoveElementOperation;
import com.example.nameart.model.LogoModel;
import com.example.nameart.model.TextClanData;
import com.example.nameart.utils.AppClass;
import com.example.nameart.utils.Constants;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The editor screen. It reacts to EventBus events on the main thread for element selection,
 * removal, arranging, text editing and vector insertion, and to ad events, and it serves as the
 * callback target for the listed adapters and fragments.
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
        LogoDialogFragment.OnBackgroundOptionsClickListener{

    /**
     * This is static, so it outlives any single instance of the activity. It holds the argument of
     * the last showinterstitialad call, and when it is true an "onAdClosed" event adds
     * currentModel.
     */
    private static boolean reward_interstitial = false;
    private DrawingBoard drawingBoard;
    private List<DrawElement> currentElements;
    private DrawElement currentElement;
    private float downX;
    private float downY;
    private PointF referencePoint;
    private PointerMode pointerMode;
    private FrameLayout toolsFrameview;
    private FrameLayout drawFrameview;
    private FrameLayout logosFrameview;
    private FrameLayout textFrameview;
    private FrameLayout graphicsFrameview;
    private ProgressDialog progressDialog;
    /**
     * Compared case-insensitively against "LOGOS_SELECTION" and "BACKGROUND_SELECTION" when an ad
     * closes; any other value shows the error toast.
     */
    private String currentSelection = "LOGOS_SELECTION";
    /**
     * The model waiting to be added after the ad closes. While it is null, a closed ad adds
     * nothing.
     */
    private LogoModel currentModel = null;
    private LinearLayout drawingOptions;
    private LayerAdapter layerAdapter;
    private FrameLayout bottomSlideLayout;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementSelectionEvent event) {
        currentElement = event.getDrawElement();
        referencePoint = currentElement.getReferencePoint();
        // A point 5 units inside the element's top-left corner; an element at (100, 40) gives
        // (105, 45).
        downX = currentElement.getLocX() + 5;
        downY = currentElement.getLocY() + 5;

        // Photo and text elements each show the bottom panel with only their own tool frame; other
        // element types leave the panels unchanged.
        if (currentElement instanceof PhotoElement) {
            bottomSlideLayout.setVisibility(View.VISIBLE);
            logosFrameview.setVisibility(View.VISIBLE);
            textFrameview.setVisibility(View.GONE);
            graphicsFrameview.setVisibility(View.GONE);
            toolsFrameview.setVisibility(View.GONE);
            drawFrameview.setVisibility(View.GONE);
            logosListener();
            // Starts the opacity slider from the element's stored opacity.
            SeekBar seekBarLogoOpacity = findViewById(R.id.seekbarLogoOpacity);
            int bitmapOpacity = ((PhotoElement) currentElement).getBitmapOpacity();
            seekBarLogoOpacity.setProgress(bitmapOpacity);
            resizeDesign();
        }
        if (currentElement instanceof TextElement) {
            bottomSlideLayout.setVisibility(View.VISIBLE);
            logosFrameview.setVisibility(View.GONE);
            textFrameview.setVisibility(View.VISIBLE);
            graphicsFrameview.setVisibility(View.GONE);
            toolsFrameview.setVisibility(View.GONE);
            drawFrameview.setVisibility(View.GONE);
            textListener(false);
            resizeDesign();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementRemoveEvent event) {
        OperationManager operationManager = drawingBoard.getOperationManager();

        // A VirtualElement groups several elements, and each one is removed by its own operation.
        // The return skips the selection clearing and panel hiding below, and a null element list
        // removes nothing.
        if (event.getDrawElement() instanceof VirtualElement) {
            VirtualElement element = (VirtualElement) event.getDrawElement();
            if (element.getElements() != null) {
                element.setSelected(false);
                for (DrawElement elem : element.getElements()) {
                    operationManager.executeOperation(new RemoveElementOperation(elem));
                }
                // Clears the pointer mode's reference to the removed element.
                pointerMode.currentElement = null;
            }
            return;
        }

        if (event.getDrawElement() != null) {
            operationManager.executeOperation(new RemoveElementOperation(event.getDrawElement()));
            pointerMode.currentElement = null;
        }

        drawingBoard.getElementManager().clearSelection();
        drawingOptions.setVisibility(View.VISIBLE);
        // The panel is hidden, and resizeDesign called, only when the layout actually changes.
        if (bottomSlideLayout.getVisibility() == View.VISIBLE) {
            bottomSlideLayout.setVisibility(View.GONE);
            resizeDesign();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElementBringToFrontEvent event) {
        ArrangeOperation operation = new ArrangeOperation();
        operation.setArrangeType(ArrangeOperation.ArrangeType.BringForward);
        drawingBoard.getOperationManager().executeOperation(operation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditTextEvent event) {
                 if (event.getDrawElement() != null && event.getDrawElement() instanceof TextElement) {
                     final Dialog dialog;
                     final TextElement element = (TextElement) event.getDrawElement();

                     dialog = new Dialog(this);
                     dialog.setContentView(R.layout.add_text_layout);
                     // Uses a one-slot array so the anonymous watcher can write to it. The
                     // listener is added after setText, so the initial text never fills it. It
                     // stays null until the user changes the field, and confirming untouched text
                     // takes the toast branch and leaves the element as it was.
                     final String[] text = new String[1];
                     EditText ed_text = ((EditText) dialog.findViewById(R.id.ed_text));
                     ed_text.setText(element.getText());
                     ed_text.addTextChangedListener(new TextWatcher() {
                         @Override
                         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                         }

                         @Override
                         public void onTextChanged(CharSequence s, int start, int before, int count) {
                             text[0] = s.toString();
                         }

                         @Override
                         public void afterTextChanged(Editable s) {

                         }
                     });
                     ((TextView) dialog.findViewById(R.id.add_text_btn)).setText("Edit Text");
                     dialog.findViewById(R.id.add_text_btn).setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             dialog.dismiss();
                             // Only empty text is rejected; whitespace-only text is applied.
                             if (text[0] != null && !text[0].equalsIgnoreCase("")) {
                                 ((TextElement) event.getDrawElement()).setText(text[0].toString());
                             } else {
                                 Toast.makeText(EditorActivity.this, "text not added", Toast.LENGTH_SHORT).show();
                             }
                         }
                     });
                     dialog.findViewById(R.id.cancel_text_btn).setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             dialog.dismiss();
                         }
                     });
                     dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VectorElementAddedEvent event) {
        if (event.getElement() != null) {
            pointer(null);
            // Hit-tests 10 units inside the new element's reference point so the pointer mode
            // lands on that element.
            pointerMode.hitTestForSwitchingMode(event.getElement().getReferencePoint().x + (float) 10, event.getElement().getReferencePoint().y + (float) 10, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdMessageEvent event) {
        // Only an "onAdClosed" action is handled, and only after an ad shown with a true argument.
        if (event.getAction() != null && event.getAction().equalsIgnoreCase("onAdClosed")) {
            if (reward_interstitial) {
                if (currentSelection.equalsIgnoreCase("LOGOS_SELECTION")) {
                    if (currentModel != null)
                        onLogoItemAdd(currentModel);
                } else if (currentSelection.equalsIgnoreCase("BACKGROUND_SELECTION")) {
                    if (currentModel != null)
                        onBackgroundItemAdd(currentModel);
                } else Toast.makeText(EditorActivity.this, "error occur", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Picks the start-up content from intent extras. A "text" extra inserts one text element and
     * ignores "template". Without a template, the draft is checked. Otherwise "saved", "online"
     * and "clan" are handled.
     */
    private void addTemplate() {
        Intent mIntent = getIntent();
        if (mIntent == null) {
            showinterstitialad(false);
            return;
        }
        String Type = getIntent().getStringExtra("template");
        String text = getIntent().getStringExtra("text");
        boolean isRewarded = getIntent().getBooleanExtra("isRewarded", false);
        if (text != null) {
            Paint drawingPaint = this.drawingBoard.getDrawingContext().getPaint();
            drawingPaint.setStyle(Paint.Style.FILL);
            InsertTextMode insertTextMode = new InsertTextMode();
            TextElement textElement = new TextElement();
            textElement.setText(text);
            textElement.setTextSize(60);
            textElement.setLockAspectRatio(true);
            textElement.setFont(getAssets(), "AbeatbyKai.ttf");
            insertTextMode.setDrawingBoardId(drawingBoard.getBoardId());
            int H = ((DrawingBoardImpl) drawingBoard).getBoardHight();
            int W = ((DrawingBoardImpl) drawingBoard).getBoardWidth();
            // A 300x300 box centred on the board; a board 1080 wide and 1920 high puts it at (390,
            // 810).
            insertTextMode.InsertTextWithValues(textElement, W / 2 - 150, H / 2 - 150, 300, 300);
            textElement.setFont(AppClass.assetManager, "AbeatbyKai.ttf");
            drawingBoard.getElementManager().clearSelection();
            // The newly inserted text is taken to be the last object in the current layer's object
            // array.
            final DrawElement drawElement = drawingBoard.getElementManager().getCurrentLayer().getLayerObjects()[drawingBoard.getElementManager().getCurrentLayer().getLayerObjects().length - 1];
            drawElement.setSelected(true);
            pointerMode.hitTestForSwitchingMode(drawElement.getLocX() + (float) 10, drawElement.getLocY() + (float) 10, 0);
            layerAdapter.notifyDataSetChanged();
            return;
        } else if (Type == null) {
            showinterstitialad(false);
            checkAndLoadDraftDesign();
            return;
        } else if (Type.equalsIgnoreCase("saved")) {
            showinterstitialad(false);
            loadDrawing(SavedDrawingFragment.savedTemplateData);
        }
        if (Type.equalsIgnoreCase("online")) {
            if (!isRewarded)
                showinterstitialad(false);

            try {
                // optInt returns 0 for a missing or non-numeric key.
                JSONObject mJsonObject = new JSONObject(OuterPagerFragment.onlineTemplateData);
                int board_height = mJsonObject.optInt("board_height");
                int board_width = mJsonObject.optInt("board_width");
                Display mDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                mDisplay.getMetrics(mDisplayMetrics);

                int width = mDisplayMetrics.widthPixels;
                int height = mDisplayMetrics.widthPixels;

                // Scale the loaded template elements to the screen once they are on the board
                if (width > board_height && height > board_width) {
                    // For example, a screen 1080 wide with a board_height of 720 gives a scale of
                    // 1.5.
                    final float templatescale = (float) width / (float) board_height;
                    // The delay lets loadDrawing, which runs after this post, put the template
                    // elements on the board before they are scaled; the Runnable runs on this
                    // thread's looper after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawElement[] currentElements = drawingBoard.getElementManager().getCurrentElements();
                            final ResizeMode resizeMode = new ResizeMode();
                            for (final DrawElement element : currentElements) {
                                resizeMode.setDrawingBoardId(drawingBoard.getBoardId());
                                resizeMode.setElement(element);
                                resizeMode.setResizingDirection(ResizingDirection.SOUTH_EAST);
                                // Drags the bottom-right corner to the scaled size, then scales
                                // the position. For example, an element at (100, 50) sized 200x80
                                // with scale 1.5 has its corner moved from (300, 130) to (400,
                                // 170), then the element moves to (150, 75).
                                resizeMode.resizeElement(
                                        element.getLocX() + element.getBoundingBox().width(),
                                        element.getLocY() + element.getBoundingBox().height(),
                                        element.getLocX() + element.getBoundingBox().width() * templatescale,
                                        element.getLocY() + element.getBoundingBox().height() * templatescale);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                                element.moveTo(element.getLocX() * templatescale, element.getLocY() * templatescale);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }

                        }
                    }, 1000);
                }
                // The same scaling for the opposite case. When neither comparison holds strictly,
                // for example on equal sizes, no scaling is posted.
                if (width < board_height && height < board_width) {
                    final float templatescale = (float) width / (float) board_height;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawElement[] currentElements = drawingBoard.getElementManager().getCurrentElements();
                            final ResizeMode resizeMode = new ResizeMode();
                            for (final DrawElement element : currentElements) {
                                resizeMode.setDrawingBoardId(drawingBoard.getBoardId());
                                resizeMode.setElement(element);
                                resizeMode.setResizingDirection(ResizingDirection.SOUTH_EAST);
                                resizeMode.resizeElement(
                                        element.getLocX() + element.getBoundingBox().width(),
                                        element.getLocY() + element.getBoundingBox().height(),
                                        element.getLocX() + element.getBoundingBox().width() * templatescale,
                                        element.getLocY() + element.getBoundingBox().height() * templatescale);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                                element.moveTo(element.getLocX() * templatescale, element.getLocY() * templatescale);
                                drawingBoard.getDrawingView().notifyViewUpdated();
                            }
                        }
                    }, 1000);
                }

                loadDrawing(OuterPagerFragment.onlineTemplateData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both texts are lowercased and split into character lists. Styled insertion, with its
        // progress dialog, happens only when "data" holds a TextClanData.
        if (Type.equalsIgnoreCase("clan")) {
            showinterstitialad(false);
            String text1 = getIntent().getStringExtra("text1");
            String text2 = getIntent().getStringExtra("text2");
            TextClanData clanData = getIntent().getParcelableExtra("data");
            text1 = text1.toLowerCase();
            text2 = text2.toLowerCase();
            char[] array = text1.toCharArray();
            char[] array1 = text2.toCharArray();
            ArrayList<Character> arrayList = new ArrayList<Character>();
            ArrayList<Character> arrayList1 = new ArrayList<Character>();
            for (char c : array) {
                arrayList.add(c);
            }
            for (char c : array1) {
                arrayList1.add(c);
            }
            if (clanData != null) {
                // The dialog is shown before insertTextWithStyle starts, and this method never
                // dismisses it.
                progressDialog.setMessage("Preparing clan Text");
                progressDialog.show();
                insertTextWithStyle(arrayList, arrayList1, clanData, true, null);
            }

        }
    }
    /**
     * Records addtype for the ad-closed handler. The ad is shown only when the app is not
     * purchased and an interstitial is loaded.
     */
    private void showinterstitialad(boolean addtype) {
        reward_interstitial = addtype;
        if (!Constants.getisAppPurchase(this))
            if (MenuActivity.interstitialAd != null) {
                MenuActivity.interstitialAd.show(EditorActivity.this);
            }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    private Bitmap convertBase64ToBitmap(String base64String) {
        byte[] decodedString = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

}
