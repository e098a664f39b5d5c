package com.example.nameart.lib.cidrawing;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Creates the boards and finds them again by id, which is all that a mode keeps of its board.
 */
public class DrawingBoardManager {

    private static DrawingBoardManager instance;
    private final Map<String, DrawingBoard> boards = new HashMap<>();

    public static synchronized DrawingBoardManager getInstance() {
        if (instance == null) {
            instance = new DrawingBoardManager();
        }
        return instance;
    }

    public DrawingBoard createDrawingBoard() {
        DrawingBoard board = new DrawingBoardImpl(UUID.randomUUID().toString());
        boards.put(board.getBoardId(), board);
        return board;
    }

    /**
     * A new board of the size that the drawing's JSON gives; importData then fills it.
     */
    public DrawingBoard createDrawingBoard(JSONObject metaData) {
        DrawingBoardImpl board = (DrawingBoardImpl) createDrawingBoard();
        board.setBoardWidth(metaData.optInt(DrawingBoardImpl.KEY_BOARD_WIDTH));
        board.setBoardHight(metaData.optInt(DrawingBoardImpl.KEY_BOARD_HEIGHT));
        return board;
    }

    public DrawingBoard findDrawingBoard(String boardId) {
        return boards.get(boardId);
    }
}
