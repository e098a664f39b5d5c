/*
 * Drives the editor screens under Robolectric through the Screens helpers. A name entered on the
 * text screen opens the editor with one selected text element, and the later tests build on an
 * editor opened with "Alice". They click real views and feed touch drags to the drawing view. They
 * then read back the board's elements, their order and selection, and the picture, share screen
 * and dialogs that saving and leaving produce. Elements are looked up again after each action,
 * because grouping and reordering change the array.
 */
package com.example.nameart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nameart.R;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.shape.CircleElement;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.utils.Constants;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Entering a name, styling it, drawing shapes, saving the picture and keeping a draft. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /** Picks the shape at the position of the shapes panel's menu. */
    private static void chooseShape(EditorActivity editor, int position) {
        // The draw panel is opened before its shape-type label is tapped; that tap shows a popup
        // window, which Robolectric records as the latest one.
        editor.findViewById(R.id.drawBtn).performClick();
        editor.findViewById(R.id.shapeTypesText).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content may be the list itself or a view that holds it under
        // android.R.id.list, so both cases are handled.
        ListView shapes = popup instanceof ListView ? (ListView) popup : popup.findViewById(android.R.id.list);
        // Clicking by position, with the adapter's own item id, acts like a user tap; position 2
        // is the one that later shows "Circle".
        shapes.performItemClick(null, position, shapes.getItemIdAtPosition(position));
    }

    @Test
    public void anEnteredNameOpensTheEditorWithItsText() {
        TextEnterActivity enter = Screens.start(TextEnterActivity.class, new Intent());
        ((EditText) enter.findViewById(R.id.entertext)).setText("  ");
        // Text made only of spaces must be refused with a toast instead of opening the editor.
        enter.findViewById(R.id.text_done).performClick();
        assertEquals("no text entered", ShadowToast.getTextOfLatestToast());

        ((EditText) enter.findViewById(R.id.entertext)).setText(" Alice ");
        // Surrounding spaces are trimmed, so " Alice " reaches the editor as the extra "Alice".
        enter.findViewById(R.id.text_done).performClick();
        Intent intent = Screens.nextStarted(enter, EditorActivity.class);
        assertEquals("Alice", intent.getStringExtra("text"));

        // Starting the editor with that intent turns the text extra into the board's only element,
        // already selected.
        EditorActivity editor = Screens.start(EditorActivity.class, intent);
        DrawElement[] elements = Screens.elements(editor);
        assertEquals(1, elements.length);
        assertEquals("Alice", ((TextElement) elements[0]).getText());
        assertTrue(elements[0].isSelected());
    }

    @Test
    public void theTextPanelRestylesTheSelectedText() {
        EditorActivity editor = Screens.editorWith("Alice");
        TextElement text = (TextElement) Screens.elements(editor)[0];
        editor.findViewById(R.id.textBtn).performClick();
        editor.findViewById(R.id.textFontsBtn).performClick();
        RecyclerView fonts = editor.findViewById(R.id.textFontsList);
        Screens.row(fonts, 1).performClick();
        assertEquals(Constants.sloganFonts[1], text.getFont());

        editor.findViewById(R.id.textColorsBtn).performClick();
        Screens.row(editor.findViewById(R.id.textColorsList), 2).performClick();
        assertEquals("#F44336", text.getTextColor());
    }

    @Test
    public void aHeldArrowStopsMovingWhenItsPressIsCancelled() throws Exception {
        EditorActivity editor = Screens.editorWith("Alice");
        DrawElement text = Screens.elements(editor)[0];
        // A drag of a single point at the text's centre acts as a tap that selects it.
        Screens.drag(editor.findViewById(R.id.drawing_view), text.getBoundingBox().centerX(), text.getBoundingBox().centerY());
        View down = editor.findViewById(R.id.moveDownImageViewText);
        float start = text.getLocY();
        long time = SystemClock.uptimeMillis();
        // A press followed at once by a cancel with the same timestamps, as when a parent view
        // takes over the gesture.
        down.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        down.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        float stopped = text.getLocY();
        // Y grows downward on Android, so a larger value shows the press moved the text down at
        // least once.
        assertTrue(stopped > start);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // A second wait must leave Y unchanged to within 0.01, so nothing keeps moving the text
        // after the cancel.
        assertEquals(stopped, text.getLocY(), 0.01f);
    }

    @Test
    public void aShapeChosenFromTheShapesPanelIsDrawnByDragging() {
        EditorActivity editor = Screens.editorWith("Alice");
        chooseShape(editor, 2);
        assertEquals("Circle", ((TextView) editor.findViewById(R.id.shapeTypesText)).getText().toString());

        // A press at (20,20), a move through (60,50) and a release at (120,80) draw the chosen
        // circle.
        Screens.drag(editor.findViewById(R.id.drawing_view), 20, 20, 60, 50, 120, 80);

        DrawElement[] elements = Screens.elements(editor);
        assertEquals(2, elements.length);
        assertTrue(elements[1] instanceof CircleElement);
        // After the shape is drawn, the board is back in pointer mode with the new shape selected,
        // so a following drag selects instead of drawing again.
        assertTrue(Screens.board(editor).getDrawingContext().getDrawingMode() instanceof PointerMode);
        assertTrue(elements[1].isSelected());
    }

    @Test
    public void aDragOverSeveralElementsSelectsThemForGroupingAndRecolouring() {
        EditorActivity editor = Screens.editorWith("Alice");
        TextElement text = (TextElement) Screens.elements(editor)[0];
        // Shape 0 is drawn from (100,100) to (200,200) as a second element beside the text.
        chooseShape(editor, 0);
        View drawing = editor.findViewById(R.id.drawing_view);
        Screens.drag(drawing, 100, 100, 200, 200);

        // The logos panel loads its categories from a content server that is absent here. Each
        // load is awaited, so that no late reply reaches a later test.
        View loading = editor.findViewById(R.id.progressBar);
        // This drag from (300,300) back to (1,1) must take in both the text and the shape, since
        // grouping afterwards leaves exactly one GroupElement; after it the logos panel is shown.
        Screens.drag(drawing, 300, 300, 150, 150, 1, 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.logosView).getVisibility());
        ContentServerRule.await(() -> loading.getVisibility() == View.GONE);
        editor.findViewById(R.id.toolsBtn).performClick();
        editor.findViewById(R.id.group_items).performClick();
        DrawElement[] elements = Screens.elements(editor);
        assertEquals(1, elements.length);
        assertTrue(elements[0] instanceof GroupElement);

        // A tap at (150,150), inside the drawn shape and so inside the group, selects the group
        // again.
        Screens.drag(drawing, 150, 150);
        ContentServerRule.await(() -> loading.getVisibility() == View.GONE);
        // Colour index 14 with opaque green reaches the text inside the group, written as
        // #AARRGGBB.
        editor.onColorSelected(14, 0xFF00FF00);
        assertEquals("#FF00FF00", text.getTextColor());
    }

    @Test
    public void theLayersPanelSelectsAnElementThatIsArrangedWithUndoAndRedo() {
        EditorActivity editor = Screens.editorWith("Alice");
        chooseShape(editor, 0);
        // The drawn shape becomes element 1, above the text at index 0.
        Screens.drag(editor.findViewById(R.id.drawing_view), 100, 100, 200, 200);
        DrawElement text = Screens.elements(editor)[0];
        DrawElement rect = Screens.elements(editor)[1];

        editor.findViewById(R.id.layersBtn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layersView).getVisibility());
        RecyclerView layers = editor.findViewById(R.id.layers_view);
        assertEquals(2, layers.getAdapter().getItemCount());
        // Layer row 0 stands for the text, and tapping it moves the selection off the shape.
        Screens.row(layers, 0).performClick();
        assertTrue(text.isSelected() && !rect.isSelected());

        // Bring forward puts the text above the shape; undo moves it back and redo again, and
        // assertSame shows the same object moves each time.
        editor.findViewById(R.id.bring_forward).performClick();
        assertSame(text, Screens.elements(editor)[1]);
        editor.findViewById(R.id.undoBtn).performClick();
        assertSame(text, Screens.elements(editor)[0]);
        editor.findViewById(R.id.redoBtn).performClick();
        assertSame(text, Screens.elements(editor)[1]);
    }

    @Test
    public void theSavedPictureOpensOnTheShareScreen() {
        // Android 13 and later never grant the storage permission; the picture needs none.
        EditorActivity editor = Screens.editorWith("Alice");
        // Saving writes the picture into nameart under the app's files directory, passes its path
        // to the share screen as the fileuri extra and finishes the editor.
        editor.findViewById(R.id.saveBtn).performClick();

        Intent share = Screens.nextStarted(editor, ShareActivity.class);
        File picture = new File(Uri.parse(share.getStringExtra("fileuri")).getPath());
        assertEquals(new File(editor.getFilesDir(), "nameart"), picture.getParentFile());
        assertTrue(picture.length() > 0);
        assertTrue(editor.isFinishing());
        ShareActivity shareActivity = Screens.start(ShareActivity.class, share);
        assertTrue(!shareActivity.isFinishing());
        // A positive image height shows the share screen laid out a picture from that file.
        assertTrue(shareActivity.findViewById(R.id.img).getHeight() > 0);

        // Without a fileuri extra the share screen finishes itself at once.
        ShareActivity empty = Screens.start(ShareActivity.class, new Intent());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aSavedDraftIsOfferedWhenTheEditorOpensEmpty() {
        EditorActivity editor = Screens.editorWith("Alice");
        // The draft is saved directly, for the next editor that opens without text.
        editor.saveDraftDrawing();

        // An intent without text opens an empty board together with a dialog that offers the
        // draft; its yes button loads the saved text back.
        EditorActivity reopened = Screens.start(EditorActivity.class, new Intent());
        assertEquals(0, Screens.elements(reopened).length);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer.findViewById(R.id.btnYes));
        offer.findViewById(R.id.btnYes).performClick();

        DrawElement[] elements = Screens.elements(reopened);
        assertEquals("Alice", ((TextElement) elements[0]).getText());
    }

    @Test
    public void backWithNoPanelOpenAsksBeforeLeaving() {
        EditorActivity editor = Screens.editorWith("Alice");
        // Hiding the bottom panel lets back reach the leave check instead of closing a panel.
        editor.findViewById(R.id.bottomSlideLayout).setVisibility(View.GONE);
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Unsaved Work?", ((TextView) dialog.findViewById(R.id.texttitle)).getText().toString());
    }
}
