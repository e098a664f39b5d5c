/*
 * Keeps two stacks of DrawOperation: executed ones on undoStack and undone ones on redoStack. undo
 * and redo move the top operation from one stack to the other, and each step that runs redraws the
 * view.
 */
package com.example.nameart.lib.cidrawing.operation;

import com.example.nameart.lib.cidrawing.DrawingBoard;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Runs the operations on its board, keeping them for undo and redo, and redraws after each step.
 */
public class OperationManager {

    private final DrawingBoard drawingBoard;
    private final Deque<DrawOperation> undoStack = new ArrayDeque<>();
    private final Deque<DrawOperation> redoStack = new ArrayDeque<>();

    public OperationManager(DrawingBoard drawingBoard) {
        this.drawingBoard = drawingBoard;
    }

    public void executeOperation(DrawOperation operation) {
        // The board must be set before prepare, which reads the selection and layers from it.
        operation.setDrawingBoard(drawingBoard);
        if (operation.prepare()) {
            operation.redo();
            undoStack.push(operation);
            // A new operation starts a new branch, so anything undone before it can no longer be
            // redone.
            redoStack.clear();
            notifyViewUpdated();
        }
    }

    public void undo() {
        if (!undoStack.isEmpty()) {
            DrawOperation operation = undoStack.pop();
            operation.undo();
            redoStack.push(operation);
            notifyViewUpdated();
        }
    }

    public void redo() {
        if (!redoStack.isEmpty()) {
            DrawOperation operation = redoStack.pop();
            operation.redo();
            undoStack.push(operation);
            notifyViewUpdated();
        }
    }

    private void notifyViewUpdated() {
        // With no view attached there is nothing to redraw.
        if (drawingBoard.getDrawingView() != null) {
            drawingBoard.getDrawingView().notifyViewUpdated();
        }
    }
}
