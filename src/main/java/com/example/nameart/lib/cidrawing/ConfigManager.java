/*
 * Contract for a debug flag and for choosing vector or painting drawing mode.
 */
package com.example.nameart.lib.cidrawing;

public interface ConfigManager
{
    void setDebugMode( boolean value );
    boolean isDebugMode();
    DrawingType getDrawingType();
    void setDrawingType(DrawingType drawingType );
    public enum DrawingType
    {
        Vector,
        Painting,
    }
}
