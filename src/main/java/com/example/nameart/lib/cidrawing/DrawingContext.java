package com.example.nameart.lib.cidrawing;

import com.example.nameart.lib.cidrawing.core.CiPaint;
import com.example.nameart.lib.cidrawing.mode.DrawingMode;

/**
 * The paint that new elements copy, and the mode that the board's touches go to.
 */
public class DrawingContext {

    private final String boardId;
    private final CiPaint paint = new CiPaint();
    private DrawingMode drawingMode;

    public DrawingContext(String boardId) {
        this.boardId = boardId;
    }

    public CiPaint getPaint() {
        return paint;
    }

    public DrawingMode getDrawingMode() {
        return drawingMode;
    }

    /**
     * Binds the mode to this board, so one mode can move on to a new board.
     */
    public void setDrawingMode(DrawingMode drawingMode) {
        drawingMode.setDrawingBoardId(boardId);
        this.drawingMode = drawingMode;
    }
}
