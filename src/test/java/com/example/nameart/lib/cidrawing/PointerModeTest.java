/*
 * Sends touch gestures to the drawing view with the pointer mode active, and checks which element
 * is selected, how it moves, resizes or rotates, and which EventBus events are posted. Before each
 * test two overlapping 100-pixel squares are added, back from 100 to 200 and front from 150 to
 * 250, so a touch at (175, 175) hits both and must pick front. Frame icons are reached by touching
 * points PAD outside the selected element's box, at its corners and at the middles of its top and
 * bottom edges.
 */
package com.example.nameart.lib.cidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.example.nameart.eventes.EditTextEvent;
import com.example.nameart.eventes.ElementBringToFrontEvent;
import com.example.nameart.eventes.ElementRemoveEvent;
import com.example.nameart.eventes.ElementSelectionEvent;
import com.example.nameart.eventes.MessageEvent;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;
import com.example.nameart.lib.cidrawing.element.shape.RectElement;
import com.example.nameart.lib.cidrawing.mode.InsertTextMode;
import com.example.nameart.lib.cidrawing.mode.PointerMode;
import com.example.nameart.lib.cidrawing.mode.transformation.MoveMode;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Touches on the drawing view select, move and change elements through the pointer mode. */
@RunWith(RobolectricTestRunner.class)
public class PointerModeTest {
    /** How far outside the element's box its frame, and so its icons, stand. */
    private static final float PAD = 20;
    private final BoardFixture fixture = new BoardFixture();
    private final PointerMode pointer = new PointerMode();
    private RectElement back, front;

    @Before
    public void setUp() {
        // The mode is set before the squares are added and before any touch, so every gesture goes
        // through it.
        fixture.board.getDrawingContext().setDrawingMode(pointer);
        back = fixture.addRect(100, 100, 200, 200);
        front = fixture.addRect(150, 150, 250, 250);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void aTouchSelectsTheTopElementAndDragsIt() {
        // The down at (175,175) on the overlap picks front. Two moves of (10,5) drag it by
        // (20,10), to 170,160 through 270,260.
        fixture.drag(175, 175, 185, 180, 195, 185);

        assertSame(front, pointer.getCurrentElement());
        assertTrue(pointer.getCurrentMode() instanceof MoveMode);
        assertSame(front, fixture.board.getElementManager().getSelection().getSingleElement());
        assertSame(front, fixture.events(ElementSelectionEvent.class).get(0).getDrawElement());
        assertEquals(new RectF(170, 160, 270, 260).toShortString(), rounded(front.getBoundingBox()));
        List<MessageEvent> messages = fixture.events(MessageEvent.class);
        assertEquals("action_down", messages.get(0).getAction());
        assertEquals("action_move", messages.get(1).getAction());
        // The messages are down, two moves, then up at index 3. The up reports left 169, which is
        // 169.5 with the outline cast down, and width 101, which is 100 plus the outline.
        MessageEvent up = messages.get(3);
        assertEquals("action_up", up.getAction());
        assertEquals(169, up.getLocX());
        assertEquals(101, up.getWidth());
    }

    @Test
    public void aTouchOnEmptyCanvasClearsTheSelection() {
        fixture.drag(175, 175);
        // The first touch selects front; the touch at (500,500) hits nothing and clears the
        // selection. The fourth message is the up of that second touch, and its box values add up
        // to zero.
        fixture.drag(500, 500);

        assertNull(pointer.getCurrentElement());
        assertNull(fixture.board.getElementManager().getSelection().getElementsElement());
        MessageEvent up = fixture.events(MessageEvent.class).get(3);
        assertEquals(0, up.getWidth() + up.getHeight() + up.getLocX() + up.getLocY());
    }

    @Test
    public void theFrameIconsPostTheirEventsOrResizeAndRotate() {
        // front is selected first, so its frame icons can be hit.
        fixture.drag(175, 175);
        RectF box = front.getBoundingBox();
        // The top-right icon asks for removal, and the bottom-center icon asks to bring the
        // element to front.
        fixture.drag(box.right + PAD, box.top - PAD);
        assertSame(front, fixture.events(ElementRemoveEvent.class).get(0).getDrawElement());
        fixture.drag(box.centerX(), box.bottom + PAD);
        assertSame(front, fixture.events(ElementBringToFrontEvent.class).get(0).getDrawElement());

        // Dragging the bottom-right icon by (50,50) grows front from 150 to 250 into 150 to 300.
        // Dragging the top-left icon by the same amount then moves its top-left corner to
        // (200,200).
        fixture.drag(box.right + PAD, box.bottom + PAD, box.right + PAD + 50, box.bottom + PAD + 50);
        assertEquals(new RectF(150, 150, 300, 300).toShortString(), rounded(front.getBoundingBox()));
        fixture.drag(box.left - PAD, box.top - PAD, box.left - PAD + 50, box.top - PAD + 50);
        assertEquals(new RectF(200, 200, 300, 300).toShortString(), rounded(front.getBoundingBox()));

        box = front.getBoundingBox();
        // Dragging from the top-center icon to the top-right one rotates the square about its
        // center: the center stays put, and the axis-aligned box of the turned square grows more
        // than 20 wider.
        fixture.drag(box.centerX(), box.top - PAD, box.right + PAD, box.top - PAD);
        RectF turned = front.getBoundingBox();
        assertEquals(box.centerX(), turned.centerX(), 0.5f);
        assertTrue(turned.width() > box.width() + 20);
        // After the icon gestures the mode is back in move mode, and none of them posted an
        // EditTextEvent.
        assertTrue(pointer.getCurrentMode() instanceof MoveMode);
        assertEquals(0, fixture.events(EditTextEvent.class).size());
    }

    @Test
    public void thePencilOfATextElementAsksToEditIt() {
        TextElement text = new TextElement();
        text.setText("Alice");
        InsertTextMode insert = new InsertTextMode();
        insert.setDrawingBoardId(fixture.board.getBoardId());
        // The text is placed at 400,400, away from the squares, and hitTestForSwitchingMode
        // selects it without a touch on the view.
        insert.InsertTextWithValues(text, 400, 400, 300, 300);
        pointer.hitTestForSwitchingMode(text.getLocX() + 10, text.getLocY() + 10, 0);
        assertSame(text, pointer.getCurrentElement());

        RectF box = text.getBoundingBox();
        // The bottom-left icon of a text element asks for it to be edited.
        fixture.drag(box.left - PAD, box.bottom + PAD);

        assertSame(text, fixture.events(EditTextEvent.class).get(0).getDrawElement());
    }

    @Test
    public void aDragOnEmptyCanvasSelectsTheElementsItCoversAsOne() {
        RectElement apart = fixture.addRect(400, 400, 450, 450);
        // A drag that starts on empty canvas at (90,90) and ends at (210,160) overlaps back and
        // front but not apart, and the two squares it overlaps are selected together as one
        // virtual element.
        fixture.drag(90, 90, 210, 160);

        DrawElement selected = fixture.events(ElementSelectionEvent.class).get(0).getDrawElement();
        assertTrue(selected instanceof VirtualElement);
        assertEquals(2, ((VirtualElement) selected).getElements().size());
        assertTrue(back.isSelected() && front.isSelected() && !apart.isSelected());

        // Dragging inside the selection by (10,0) moves both squares: back's location goes from
        // 99.5 to 109.5 and front's from 149.5 to 159.5, the half pixel being the outline.
        fixture.drag(175, 175, 185, 175);
        assertEquals(109.5f, back.getLocX(), 0.01f);
        assertEquals(159.5f, front.getLocX(), 0.01f);
    }

    /** The box without the half pixel of outline around a shape. */
    private static String rounded(RectF box) {
        // inset changes the box passed in, so callers hand over only boxes they do not use again.
        // Math.round then rounds half values up.
        box.inset(0.5f, 0.5f);
        return new RectF(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom))
                .toShortString();
    }
}
