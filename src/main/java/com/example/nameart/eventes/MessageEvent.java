package com.example.nameart.eventes;

/**
 * Event posted for every touch on the drawing: the action ("action_down", "action_move",
 * "action_up" or "action_cancel") and the selected element's box in view pixels, all zero when
 * nothing is selected.
 */
public class MessageEvent {

    String action;
    int locX, locY, width, height;

    public MessageEvent(String action, int locX, int locY, int width, int height) {
        this.action = action;
        this.locX = locX;
        this.locY = locY;
        this.width = width;
        this.height = height;
    }

    public String getAction() {
        return action;
    }

    public int getLocX() {
        return locX;
    }

    public int getLocY() {
        return locY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
