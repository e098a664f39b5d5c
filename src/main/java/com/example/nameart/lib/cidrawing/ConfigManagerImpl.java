package com.example.nameart.lib.cidrawing;

/**
 * The settings of one board. In debug mode the board outlines every element's box.
 */
public class ConfigManagerImpl implements ConfigManager {

    private boolean debugMode = false;
    private DrawingType drawingType = DrawingType.Vector;

    @Override
    public void setDebugMode(boolean value) {
        debugMode = value;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public DrawingType getDrawingType() {
        return drawingType;
    }

    @Override
    public void setDrawingType(DrawingType drawingType) {
        this.drawingType = drawingType;
    }
}
