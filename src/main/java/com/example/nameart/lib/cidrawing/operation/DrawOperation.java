package com.example.nameart.lib.cidrawing.operation;

import com.example.nameart.lib.cidrawing.DrawingBoard;

/**
 * A change to a board that can be undone. prepare reads what it acts on from the board (the
 * selection, mostly) and keeps it, so that redo and undo act on the same elements later.
 */
public abstract class DrawOperation {

    protected DrawingBoard drawingBoard;

    void setDrawingBoard(DrawingBoard drawingBoard) {
        this.drawingBoard = drawingBoard;
    }

    /**
     * Returns false when there is nothing to act on; the operation is then not done.
     */
    protected abstract boolean prepare();

    protected abstract void redo();

    protected abstract void undo();
}
