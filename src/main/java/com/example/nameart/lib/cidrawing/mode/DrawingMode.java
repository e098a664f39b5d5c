package com.example.nameart.lib.cidrawing.mode;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.example.nameart.lib.cidrawing.DrawingBoard;
import com.example.nameart.lib.cidrawing.DrawingBoardManager;
import com.example.nameart.lib.cidrawing.element.DrawElement;

/**
 * What the board's touches do. A mode keeps only its board's id and finds the board through
 * DrawingBoardManager.
 */
public abstract class DrawingMode {

    protected String drawingBoardId;

    public void setDrawingBoardId(String drawingBoardId) {
        this.drawingBoardId = drawingBoardId;
    }

    protected DrawingBoard getDrawingBoard() {
        return DrawingBoardManager.getInstance().findDrawingBoard(drawingBoardId);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Draws what the mode shows over the elements, such as a frame or a shape being dragged.
     */
    public void onDraw(Canvas canvas) {
    }

    /**
     * Appends the element in front of the board's current layer and redraws.
     */
    protected void insertElement(DrawElement element) {
        DrawingBoard board = getDrawingBoard();
        board.getElementManager().addElementToCurrentLayer(element);
        notifyViewUpdated();
    }

    protected void notifyViewUpdated() {
        DrawingBoard board = getDrawingBoard();
        if (board != null && board.getDrawingView() != null) {
            board.getDrawingView().notifyViewUpdated();
        }
    }
}
