/*
 * Sends each touch to a frame icon, to a transform sub-mode or to a rubber-band selection. On a
 * down, hitTestForSwitchingMode first tries the selected element's icons, then the inside of a
 * virtual selection, then the topmost element under the finger. If nothing is hit, a selection
 * rectangle starts. The event is then passed to currentMode, which does the moving, resizing or
 * rotating. On an up or a cancel, the rectangle selects the elements it crosses, or else the mode
 * returns to MoveMode. currentElement and currentMode carry state between touches. Removing,
 * editing and bringing to front are only requested by posting EventBus events.
 */
package com.example.nameart.lib.cidrawing.mode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.example.nameart.eventes.EditTextEvent;
import com.example.nameart.eventes.ElementBringToFrontEvent;
import com.example.nameart.eventes.ElementRemoveEvent;
import com.example.nameart.eventes.ElementSelectionEvent;
import com.example.nameart.eventes.MessageEvent;
import com.example.nameart.lib.cidrawing.ElementManager;
import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.VirtualElement;
import com.example.nameart.lib.cidrawing.element.behavior.ResizingDirection;
import com.example.nameart.lib.cidrawing.mode.transformation.MoveMode;
import com.example.nameart.lib.cidrawing.mode.transformation.ResizeMode;
import com.example.nameart.lib.cidrawing.mode.transformation.RotateMode;
import com.example.nameart.lib.cidrawing.mode.transformation.TransformMode;
import com.example.nameart.view.EditorActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Selects and changes elements. A touch on an element selects the top one and drags it; a drag on
 * empty canvas selects every element it covers, several as one VirtualElement, which a touch
 * inside its box then drags. The selected
 * element gets a frame, FRAME_PADDING outside its box, with EditorActivity's icons: resize at the
 * north west, south east and south west corners (the pencil, to edit, in place of the last for
 * text), close at the north east, rotate at the top and bring to front at the bottom.
 * Every touch posts a MessageEvent with the selection's box once the selection is updated.
 */
public class PointerMode extends DrawingMode {

    /**
     * The frame is drawn and hit-tested on the same padded box, so icons sit on that padded
     * frame's corners and edge midpoints.
     */
    private static final float FRAME_PADDING = 20;
    /**
     * How near an icon's centre a touch hits it, when the icon has no bitmap to measure.
     */
    private static final float ICON_RADIUS = 24;
    /**
     * A rubber band whose larger side is below this is treated as a tap on empty canvas and
     * selects nothing.
     */
    private static final float MIN_SELECTION = 10;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected element, or a VirtualElement when several are selected; its frame is shown only
     * while isShown is true.
     */
    public DrawElement currentElement;
    private DrawingMode currentMode;
    private RectF selectionRect;
    private float selectionStartX, selectionStartY;

    /**
     * Order matters: hitIcon returns the first icon in this order whose circle contains the touch,
     * so where circles overlap on a small element, CLOSE wins over ROTATE, and so on.
     */
    private enum Icon {
        CLOSE, ROTATE, RESIZE_NORTH_WEST, RESIZE_SOUTH_EAST, RESIZE_SOUTH_WEST, EDIT, BRING_TO_FRONT
    }

    public PointerMode() {
        // The same paint strokes the selection frame and the rubber-band rectangle.
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.rgb(30, 136, 229));
    }

    public DrawElement getCurrentElement() {
        return currentElement;
    }

    /**
     * The sub-mode that the next drag goes to: MoveMode, ResizeMode, RotateMode, or null.
     */
    public DrawingMode getCurrentMode() {
        return currentMode;
    }

    /**
     * Handles a touch at (x, y): an icon of the selected element's frame, else the top element
     * there, which becomes the only selection. Returns false when it hit nothing.
     */
    public boolean hitTestForSwitchingMode(float x, float y, int action) {
        ElementManager elementManager = getDrawingBoard().getElementManager();
        // Icons and the group area react only while the frame is shown; a virtual selection whose
        // children were deselected elsewhere has none.
        if (currentElement != null && isShown(currentElement)) {
            Icon icon = hitIcon(currentElement, x, y);
            if (icon != null) {
                useIcon(icon);
                return true;
            }
            // A VirtualElement is not in the layer, so the scan below could never hit it; a touch
            // inside its box is caught here and moves the whole group.
            if (currentElement instanceof VirtualElement && currentElement.contains(x, y)) {
                currentMode = transformMode(new MoveMode(), currentElement);
                return true;
            }
        }
        DrawElement[] elements = elementManager.getCurrentElements();
        DrawElement hit = null;
        // Later elements are in front, so scanning from the end finds the topmost; the loop stops
        // at the first hit.
        for (int i = elements.length - 1; i >= 0 && hit == null; i--) {
            if (elements[i].contains(x, y)) {
                hit = elements[i];
            }
        }
        // The selection is cleared even when something is hit, so the hit becomes the only
        // selected element and any earlier group selection is dropped.
        elementManager.clearSelection();
        if (hit == null) {
            currentElement = null;
            currentMode = null;
            // False makes onTouchEvent start a rubber-band selection.
            return false;
        }
        select(hit);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        String action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = "action_down";
                // Reset, so a rectangle from an earlier gesture never carries into this one.
                selectionRect = null;
                if (!hitTestForSwitchingMode(x, y, MotionEvent.ACTION_DOWN)) {
                    selectionStartX = x;
                    selectionStartY = y;
                    selectionRect = new RectF(x, y, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                action = "action_move";
                // selectionRect is non-null only when the down hit nothing, so a move either grows
                // the rectangle or reaches the element through currentMode below.
                if (selectionRect != null) {
                    selectionRect = new Vector2(selectionStartX, selectionStartY, x, y).getRect();
                }
                break;
            case MotionEvent.ACTION_UP:
                action = "action_up";
                break;
            case MotionEvent.ACTION_CANCEL:
                action = "action_cancel";
                break;
            default:
                return true;
        }
        // After a down, currentMode is what hitTestForSwitchingMode just chose, so the sub-mode
        // gets the same down that chose it, then the moves and the up.
        if (currentMode != null) {
            currentMode.onTouchEvent(event);
        }
        if (action.equals("action_up") || action.equals("action_cancel")) {
            if (selectionRect != null) {
                // For example, a drag from (10,10) to (110,70) gives a 100x60 rectangle, and every
                // element whose box overlaps it becomes selected.
                selectCovered(selectionRect);
                selectionRect = null;
            } else if (currentElement != null && !(currentMode instanceof MoveMode)) {
                // After an icon gesture, the still-selected element goes back to moving.
                currentMode = transformMode(new MoveMode(), currentElement);
            }
        }
        // Casting truncates toward zero, so a left of 12.7 is posted as 12; with no selection,
        // zeros are posted.
        RectF box = currentElement == null ? new RectF() : currentElement.getBoundingBox();
        // Posted for down, move, up and cancel; every other action returned early at default.
        EventBus.getDefault().post(new MessageEvent(action, (int) box.left, (int) box.top,
                (int) box.width(), (int) box.height()));
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rubber band exists only while a drag that started on empty canvas is in progress.
        if (selectionRect != null) {
            canvas.drawRect(selectionRect, framePaint);
        }
        if (currentElement == null || !isShown(currentElement)) {
            return;
        }
        RectF frame = currentElement.getBoundingBox();
        // The same padded frame that hitIcon uses, so icons are drawn where touches find them.
        frame.inset(-FRAME_PADDING, -FRAME_PADDING);
        canvas.drawRect(frame, framePaint);
        for (Icon icon : Icon.values()) {
            Bitmap bitmap = iconBitmap(icon);
            PointF center = iconCenter(icon, frame);
            if (bitmap != null && center != null) {
                // Each bitmap is centred on its point; an icon with no bitmap is not drawn, but
                // hitIcon can still hit it within ICON_RADIUS.
                canvas.drawBitmap(bitmap, center.x - bitmap.getWidth() / 2f, center.y - bitmap.getHeight() / 2f, null);
            }
        }
    }

    private void select(DrawElement element) {
        element.setSelected(true);
        currentElement = element;
        // A MoveMode is ready at once, so a drag that starts on the element moves it within the
        // same gesture.
        currentMode = transformMode(new MoveMode(), element);
        EventBus.getDefault().post(new ElementSelectionEvent(element));
    }

    /**
     * Selects the elements of the current layer whose boxes meet the dragged rectangle.
     */
    private void selectCovered(RectF rect) {
        // For example, an 8x30 drag goes on, because its larger side 30 is at least 10, while an
        // 8x8 drag selects nothing.
        if (Math.max(rect.width(), rect.height()) < MIN_SELECTION) {
            return;
        }
        List<DrawElement> covered = new ArrayList<>();
        for (DrawElement element : getDrawingBoard().getElementManager().getCurrentElements()) {
            // Any overlap with positive area counts, and full containment is not needed; boxes
            // that only touch at an edge do not count.
            if (RectF.intersects(rect, element.getBoundingBox())) {
                covered.add(element);
            }
        }
        if (!covered.isEmpty()) {
            // A single element is selected by itself, not wrapped, so it keeps its own icons, such
            // as EDIT for text.
            select(covered.size() == 1 ? covered.get(0) : new VirtualElement(covered));
        }
    }

    private TransformMode transformMode(TransformMode mode, DrawElement element) {
        // Sub-modes find the board through the same id and get the element directly.
        mode.setDrawingBoardId(drawingBoardId);
        mode.setElement(element);
        return mode;
    }

    private void useIcon(Icon icon) {
        DrawElement element = currentElement;
        switch (icon) {
            case CLOSE:
                currentMode = null;
                EventBus.getDefault().post(new ElementRemoveEvent(element));
                break;
            case EDIT:
                currentMode = null;
                EventBus.getDefault().post(new EditTextEvent(element));
                break;
            case BRING_TO_FRONT:
                currentMode = null;
                EventBus.getDefault().post(new ElementBringToFrontEvent(element));
                break;
            case ROTATE:
                element.resetReferencePoint();
                currentMode = transformMode(new RotateMode(), element);
                break;
            // Reached for the three resize icons; RESIZE_SOUTH_EAST sets no direction and keeps
            // whatever ResizeMode starts with.
            default:
                ResizeMode resizeMode = new ResizeMode();
                if (icon == Icon.RESIZE_NORTH_WEST) {
                    resizeMode.setResizingDirection(ResizingDirection.NORTH_WEST);
                } else if (icon == Icon.RESIZE_SOUTH_WEST) {
                    resizeMode.setResizingDirection(ResizingDirection.SOUTH_WEST);
                }
                currentMode = transformMode(resizeMode, element);
                break;
        }
    }

    private Icon hitIcon(DrawElement element, float x, float y) {
        RectF frame = element.getBoundingBox();
        frame.inset(-FRAME_PADDING, -FRAME_PADDING);
        for (Icon icon : Icon.values()) {
            PointF center = iconCenter(icon, frame);
            Bitmap bitmap = iconBitmap(icon);
            // The hit radius is half the icon's larger side; for example, a 48x40 bitmap gives 24.
            float radius = bitmap == null ? ICON_RADIUS : Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2f;
            if (center != null && Math.hypot(x - center.x, y - center.y) <= radius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * Where the icon stands on the frame, or null when the element has no such icon.
     */
    private PointF iconCenter(Icon icon, RectF frame) {
        // Decides by currentElement, the element whose frame both callers pass in.
        boolean text = currentElement instanceof TextElement;
        switch (icon) {
            case CLOSE:
                return new PointF(frame.right, frame.top);
            case ROTATE:
                return new PointF(frame.centerX(), frame.top);
            case RESIZE_NORTH_WEST:
                return new PointF(frame.left, frame.top);
            case RESIZE_SOUTH_EAST:
                return new PointF(frame.right, frame.bottom);
            case RESIZE_SOUTH_WEST:
                // For text, EDIT takes this corner, so text has no south-west resize.
                return text ? null : new PointF(frame.left, frame.bottom);
            case EDIT:
                return text ? new PointF(frame.left, frame.bottom) : null;
            default:
                // BRING_TO_FRONT sits at the bottom centre, across from ROTATE at the top centre.
                return new PointF(frame.centerX(), frame.bottom);
        }
    }

    /**
     * The bitmaps are read from EditorActivity's static fields each time; a null one is not drawn,
     * and its hit radius falls back to ICON_RADIUS.
     */
    private static Bitmap iconBitmap(Icon icon) {
        switch (icon) {
            case CLOSE:
                return EditorActivity.bitmapClose;
            case ROTATE:
                return EditorActivity.bitmapRotate;
            case RESIZE_NORTH_WEST:
                return EditorActivity.bitmapLeftTop;
            case RESIZE_SOUTH_EAST:
                return EditorActivity.bitmapRightBottom;
            case RESIZE_SOUTH_WEST:
                return EditorActivity.bitmapLeftBottom;
            case EDIT:
                return EditorActivity.bitmapLeftBottomEdit;
            default:
                return EditorActivity.bitmapBringToFront;
        }
    }

    /**
     * A virtual selection is shown while all its elements are still selected.
     */
    private static boolean isShown(DrawElement element) {
        // A virtual selection counts as shown only while every child is selected; one with no
        // children counts as shown.
        if (element instanceof VirtualElement) {
            for (DrawElement child : ((VirtualElement) element).getElements()) {
                if (!child.isSelected()) {
                    return false;
                }
            }
            return true;
        }
        return element.isSelected();
    }
}
