/*
 * Drives the board's OperationManager through remove, arrange, flip, group and ungroup, and checks
 * the layer order or element boxes after each execute, undo and redo. It also checks that
 * operations with nothing to act on leave no undo step. Further tests drag circles and a right
 * triangle on the view in shape-insert mode, and resize rectangles through ResizeMode directly.
 * Each test starts from three 10 by 10 rectangles a, b and c on one layer, 10 apart along x, with
 * a at the back. Selection is set on the elements before an operation that acts on it.
 */
package com.example.nameart.lib.cidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;

import com.example.nameart.eventes.VectorElementAddedEvent;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;
import com.example.nameart.lib.cidrawing.element.behavior.ResizingDirection;
import com.example.nameart.lib.cidrawing.element.shape.CircleElement;
import com.example.nameart.lib.cidrawing.element.shape.RectElement;
import com.example.nameart.lib.cidrawing.element.shape.RightTriangleElement;
import com.example.nameart.lib.cidrawing.mode.InsertShapeMode;
import com.example.nameart.lib.cidrawing.mode.transformation.ResizeMode;
import com.example.nameart.lib.cidrawing.operation.ArrangeOperation;
import com.example.nameart.lib.cidrawing.operation.FlipOperation;
import com.example.nameart.lib.cidrawing.operation.GroupElementOperation;
import com.example.nameart.lib.cidrawing.operation.OperationManager;
import com.example.nameart.lib.cidrawing.operation.RemoveElementOperation;
import com.example.nameart.lib.cidrawing.operation.UngroupElementOperation;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Operations with undo and redo, the shape insert mode and resizing. */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {
    /**
     * Field initializers run in declaration order, so the board and its layer exist before the
     * rectangles are added.
     */
    private final BoardFixture fixture = new BoardFixture();
    private final OperationManager operations = fixture.board.getOperationManager();
    private final RectElement a = fixture.addRect(0, 0, 10, 10);
    private final RectElement b = fixture.addRect(20, 0, 30, 10);
    private final RectElement c = fixture.addRect(40, 0, 50, 10);

    @After
    public void tearDown() {
        fixture.close();
    }

    private void assertOrder(DrawElement... expected) {
        assertEquals(Arrays.asList(expected), fixture.elements());
    }

    private ArrangeOperation arrange(ArrangeOperation.ArrangeType type) {
        ArrangeOperation operation = new ArrangeOperation();
        operation.setArrangeType(type);
        return operation;
    }

    @Test
    public void removeAndArrangeAreUndoneAndRedone() {
        // Removing b keeps the others in their order.
        operations.executeOperation(new RemoveElementOperation(b));
        assertOrder(a, c);
        operations.undo();
        assertOrder(a, b, c);
        operations.redo();
        assertOrder(a, c);
        // Undone again so that the arrange steps below start from a, b, c.
        operations.undo();

        a.setSelected(true);
        // BringForward moves the selected a one step toward the front, swapping it with b.
        operations.executeOperation(arrange(ArrangeOperation.ArrangeType.BringForward));
        assertOrder(b, a, c);
        operations.executeOperation(arrange(ArrangeOperation.ArrangeType.SendBackward));
        // The second SendBackward finds a already at the back. The single undo below returns to b,
        // a, c, so that step left no undo entry.
        operations.executeOperation(arrange(ArrangeOperation.ArrangeType.SendBackward));
        assertOrder(a, b, c);
        operations.undo();
        assertOrder(b, a, c);
        operations.redo();
        assertOrder(a, b, c);
    }

    @Test
    public void anOperationWithNothingToActOnIsNotRecorded() {
        // None of these has a target: flip, ungroup and send backward run with nothing selected,
        // remove gets an element that is not on the board, and group gets a single selected
        // element. The final undo must leave the order unchanged.
        operations.executeOperation(new FlipOperation());
        operations.executeOperation(new RemoveElementOperation(new RectElement()));
        operations.executeOperation(new UngroupElementOperation());
        operations.executeOperation(arrange(ArrangeOperation.ArrangeType.SendBackward));
        b.setSelected(true);
        operations.executeOperation(new GroupElementOperation());
        operations.undo();

        assertOrder(a, b, c);
    }

    @Test
    public void aFlipMirrorsTheSelectionAboutItsReferencePointAndUndoes() {
        a.setSelected(true);
        b.setSelected(true);
        FlipOperation flip = new FlipOperation();
        flip.setFlipType(FlipOperation.FlipType.Horizontal);
        // A horizontal flip mirrors a (0 to 10) and b (20 to 30) about the selection's center x of
        // 15, so a's center moves from 5 to 25 and b's from 25 to 5.
        operations.executeOperation(flip);
        assertEquals(25f, a.getBoundingBox().centerX(), 0.01f);
        assertEquals(5f, b.getBoundingBox().centerX(), 0.01f);
        // Executing the same operation object again flips them back, putting a's center at 5.
        operations.executeOperation(flip);
        assertEquals(5f, a.getBoundingBox().centerX(), 0.01f);
        operations.undo();
        assertEquals(25f, a.getBoundingBox().centerX(), 0.01f);
        // This undo reverts the first flip, and the redo applies it again, putting a back at 25.
        operations.undo();
        operations.redo();
        assertEquals(25f, a.getBoundingBox().centerX(), 0.01f);
    }

    @Test
    public void groupAndUngroupKeepTheOrderAndUndo() {
        a.setSelected(true);
        c.setSelected(true);
        // The group takes a's place at the back, holds a before c, leaves b in front and becomes
        // the single selection.
        operations.executeOperation(new GroupElementOperation());
        List<DrawElement> elements = fixture.elements();
        assertEquals(2, elements.size());
        GroupElement group = (GroupElement) elements.get(0);
        assertEquals(Arrays.asList(a, c), group.getElements());
        assertSame(b, elements.get(1));
        assertSame(group, fixture.board.getElementManager().getSelection().getSingleElement());

        // Moving the group moves its members: c's location goes from 40 to about 45, and the 0.6
        // tolerance covers the half-pixel outline included in the reported location.
        group.move(5, 5);
        assertEquals(45f, c.getLocX(), 0.6f);

        // Ungrouping puts the members back in the group's slot, a then c, still behind b.
        operations.executeOperation(new UngroupElementOperation());
        assertOrder(a, c, b);
        operations.undo();
        assertOrder(group, b);
        // The second undo reverts the grouping, restoring a, b, c; the redo brings the group back.
        operations.undo();
        assertOrder(a, b, c);
        operations.redo();
        assertOrder(group, b);
    }

    @Test
    public void aDraggedShapeIsAddedWithTheContextPaint() {
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        fixture.board.getDrawingContext().getPaint().setColor(Color.RED);
        fixture.board.getDrawingContext().getPaint().setSecondaryColor(Color.BLUE);
        fixture.board.getDrawingContext().getPaint().setStyle(style);
        fixture.board.getDrawingContext().getPaint().setStrokeWidth(4);
        InsertShapeMode mode = new InsertShapeMode();
        // The mode is set on the drawing context first, then given the shape type.
        fixture.board.getDrawingContext().setDrawingMode(mode);
        mode.setShapeType(CircleElement.class);

        // The drag runs from (110,110) through (60,90) to (10,60). The second drag, only 5 by 3
        // pixels, adds no element, as the count of four shows.
        fixture.drag(110, 110, 60, 90, 10, 60);
        fixture.drag(300, 300, 305, 303);

        CircleElement circle = (CircleElement) fixture.elements().get(3);
        assertEquals(4, fixture.elements().size());
        assertEquals(Color.RED, circle.getPaint().getColor());
        assertEquals(Color.BLUE, circle.getPaint().getSecondaryColor());
        assertEquals(style, circle.getPaint().getStyle());
        // The largest circle in the drag, at the corner where it started: 50 across, plus the outline.
        assertEquals(54f, circle.getBoundingBox().width(), 0.01f);
        // The right edge is 112: the start point 110 plus half of the 4-pixel stroke.
        assertEquals(112f, circle.getBoundingBox().right, 0.01f);
        // The insertion posts a VectorElementAddedEvent that carries the new element.
        assertSame(circle, fixture.events(VectorElementAddedEvent.class).get(0).getElement());

        RightTriangleElement triangle = new RightTriangleElement();
        triangle.setLeftRightAngle(true);
        // With an instance set, each drag adds a copy: both added triangles differ from the
        // template and from each other, and they keep its leftRightAngle flag.
        mode.setShapeInstance(triangle);
        fixture.drag(0, 200, 40, 240);
        fixture.drag(100, 200, 140, 240);
        DrawElement first = fixture.elements().get(4);
        DrawElement second = fixture.elements().get(5);
        assertTrue(first instanceof RightTriangleElement && first != triangle && second != first);
        assertTrue(first.generateJson().optBoolean("leftRightAngle"));
    }

    @Test
    public void resizingMovesTheDraggedCornerAndKeepsTheLockedRatio() {
        // ResizeMode is driven directly, without touches, once it is bound to the board by id.
        ResizeMode resize = new ResizeMode();
        resize.setDrawingBoardId(fixture.board.getBoardId());
        resize.setElement(a);
        resize.setResizingDirection(ResizingDirection.SOUTH_EAST);
        // The south-east corner follows the current point, so the box ends up 22 by 44, the
        // offsets of that point from the element's location.
        resize.resizeElement(a.getLocX() + 11, a.getLocY() + 11, a.getLocX() + 22, a.getLocY() + 44);
        assertEquals(22f, a.getBoundingBox().width(), 0.01f);
        assertEquals(44f, a.getBoundingBox().height(), 0.01f);

        b.setLockAspectRatio(true);
        resize.setElement(b);
        resize.setResizingDirection(ResizingDirection.NORTH_WEST);
        // Dragging the north-west corner 11 left and 1 up doubles the width from 11 (10 plus the
        // outline) to 22. The locked ratio makes the height 22 as well, and the opposite edge
        // stays at 30.5.
        resize.resizeElement(b.getLocX(), b.getLocY(), b.getLocX() - 11, b.getLocY() - 1);
        assertEquals(22f, b.getBoundingBox().width(), 0.01f);
        assertEquals(22f, b.getBoundingBox().height(), 0.01f);
        assertEquals(30.5f, b.getBoundingBox().right, 0.01f);

        resize.resizeElement(b.getLocX(), b.getLocY(), b.getLocX() + 20, b.getLocY() + 20);
        assertEquals(22f, b.getBoundingBox().width(), 0.01f);
    }
}
