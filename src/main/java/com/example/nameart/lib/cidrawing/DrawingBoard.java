package com.example.nameart.lib.cidrawing;

import android.widget.ImageView;

import com.example.nameart.lib.cidrawing.operation.OperationManager;
import com.example.nameart.lib.cidrawing.persistence.ExportData;
import com.example.nameart.lib.cidrawing.view.DrawingView;

import java.util.Map;

import org.json.JSONObject;

/**
 * A drawing: its layers and elements, the paint and mode of new work, the operations done on it
 * and the view that shows it.
 */
public interface DrawingBoard {

    String getBoardId();

    ElementManager getElementManager();

    DrawingContext getDrawingContext();

    OperationManager getOperationManager();

    ConfigManager getConfigManager();

    DrawingView getDrawingView();

    /**
     * Shows the board in the view, with the background, effect and frame images beside it.
     */
    void setupDrawingView(DrawingView view, ImageView backgroundImage, ImageView backgroundEffectImage,
                          ImageView backgroundFrameImage);

    ExportData exportData();

    void importData(JSONObject metaData, Map<String, byte[]> resources);
}
