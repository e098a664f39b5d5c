/*
 * Exports a drawing to JSON plus resource files, imports it into a new board, and compares element
 * classes, boxes and selected properties. It also checks that a text keeps its style through clone
 * and through JSON, and that an unknown element class makes the import fail. The fixture is
 * created per test instance, so each test starts from a new board with one empty layer, and
 * tearDown unregisters it from the event bus.
 */
package com.example.nameart.lib.cidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.nameart.lib.cidrawing.board.Layer;
import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.DrawElement;
import com.example.nameart.lib.cidrawing.element.GroupElement;
import com.example.nameart.lib.cidrawing.element.PhotoElement;
import com.example.nameart.lib.cidrawing.element.TextElement;
import com.example.nameart.lib.cidrawing.element.shape.ArcElement;
import com.example.nameart.lib.cidrawing.element.shape.CircleElement;
import com.example.nameart.lib.cidrawing.element.shape.IsoscelesTriangleElement;
import com.example.nameart.lib.cidrawing.element.shape.LineElement;
import com.example.nameart.lib.cidrawing.element.shape.OvalElement;
import com.example.nameart.lib.cidrawing.element.shape.RectElement;
import com.example.nameart.lib.cidrawing.element.shape.RightTriangleElement;
import com.example.nameart.lib.cidrawing.element.shape.ShapeElement;
import com.example.nameart.lib.cidrawing.element.shape.SquareElement;
import com.example.nameart.lib.cidrawing.mode.InsertPhotoMode;
import com.example.nameart.lib.cidrawing.mode.InsertTextMode;
import com.example.nameart.lib.cidrawing.persistence.ExportData;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;
import com.example.nameart.utils.AppClass;
import com.example.nameart.utils.Constants;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A drawing exported to JSON and resource files comes back the same, element by element. */
@RunWith(RobolectricTestRunner.class)
public class BoardPersistenceTest {
    private final BoardFixture fixture = new BoardFixture();
    private final DrawingBoard board = fixture.board;

    @After
    public void tearDown() {
        fixture.close();
    }

    /**
     * A 40 by 40 bitmap of one color for the photo; it becomes the only exported resource.
     */
    private static Bitmap redSquare() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void everyElementKindSurvivesExportAndImport() throws Exception {
        ((DrawingBoardImpl) board).setBoardWidth(720);
        ((DrawingBoardImpl) board).setBoardHight(720);
        TextElement text = new TextElement();
        text.setText("Alice");
        text.setTextSize(60);
        text.setTextColor("#FF0000");
        InsertTextMode textMode = new InsertTextMode();
        textMode.setDrawingBoardId(board.getBoardId());
        // The insert mode finds the board by its id and adds the text to the current layer, where
        // it is the first element, read back as after[0].
        textMode.InsertTextWithValues(text, 100, 300, 300, 300);
        PhotoElement photo = new PhotoElement();
        photo.setBitmap(redSquare());
        photo.setBitmapOpacity(120);
        photo.setBitmapColor("#FF00FF00");
        InsertPhotoMode photoMode = new InsertPhotoMode();
        photoMode.setDrawingBoardId(board.getBoardId());
        // The photo becomes the second element, read back as after[1].
        photoMode.InsertPhotoWithValues(photo, 10, 20, 80, 40);
        float x = 0;
        // Eight shape kinds. Each vector runs from (x + 50, 600) to (x, 500), right to left and
        // bottom to top, and x grows by 60 per shape, so the first box spans 0 to 50 and the
        // second 60 to 110.
        for (Class<? extends ShapeElement> type : Arrays.asList(ArcElement.class, CircleElement.class,
                IsoscelesTriangleElement.class, LineElement.class, OvalElement.class, RectElement.class,
                SquareElement.class, RightTriangleElement.class)) {
            // newInstance needs a public no-argument constructor in each shape class.
            ShapeElement shape = type.newInstance();
            shape.getPaint().setColor(Color.BLUE);
            // A separate secondary color lets the reload be checked on after[2], the first shape.
            shape.getPaint().setSecondaryColor(Color.YELLOW);
            shape.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            shape.setupElementByVector(new Vector2(x + 50, 600, x, 500));
            // The flag is set so that it also takes part in the JSON comparison.
            if (shape instanceof RightTriangleElement) {
                ((RightTriangleElement) shape).setLeftRightAngle(true);
            }
            board.getElementManager().addElementToCurrentLayer(shape);
            x += 60;
        }
        // The group is added after both rectangles, so it is the last element read back.
        board.getElementManager().addElementToCurrentLayer(
                new GroupElement(Arrays.asList(fixture.addRect(0, 0, 10, 10), fixture.addRect(20, 20, 30, 30))));
        // The photo is skewed after insertion, so the box comparison below also covers its
        // transform.
        photo.skew(0.2f, 0, 50, 40);
        // A second, empty layer checks that empty layers are exported too; two layers come back.
        board.getElementManager().createNewLayer();

        ExportData exported = board.exportData();
        String json = exported.getMetaData().toString();
        // Only the photo's bitmap is written as a resource; the other elements live entirely in
        // the JSON.
        assertEquals(1, exported.getResources().size());
        JSONObject metaData = new JSONObject(json);
        assertEquals(720, metaData.getInt("board_width"));

        // The loaded board is built from the same metadata and then filled from it with the
        // resource map.
        DrawingBoard loaded = DrawingBoardManager.getInstance().createDrawingBoard(metaData);
        loaded.importData(metaData, exported.getResources());

        Layer[] layers = loaded.getElementManager().getLayers();
        assertEquals(2, layers.length);
        // Exporting the loaded board again gives identical JSON text, which covers every field and
        // the key order, not only the properties checked below.
        assertEquals(json, loaded.exportData().getMetaData().toString());
        DrawElement[] before = board.getElementManager().getLayers()[0].getLayerObjects();
        DrawElement[] after = layers[0].getLayerObjects();
        assertEquals(before.length, after.length);
        for (int i = 0; i < before.length; i++) {
            assertEquals(before[i].getClass(), after[i].getClass());
            // Boxes are compared as their printed text.
            assertEquals(before[i].getBoundingBox().toShortString(), after[i].getBoundingBox().toShortString());
        }
        assertEquals("Alice", ((TextElement) after[0]).getText());
        PhotoElement loadedPhoto = (PhotoElement) after[1];
        assertEquals(120, loadedPhoto.getBitmapOpacity());
        assertEquals(Color.YELLOW, after[2].getPaint().getSecondaryColor());
        assertEquals(2, ((GroupElement) after[after.length - 1]).getElements().size());
    }

    @Test
    public void aStyledTextKeepsItsStyleWhenClonedAndItsGradientWhenReloaded() throws Exception {
        TextElement text = new TextElement();
        text.setText("Alice");
        text.setFont(AppClass.assetManager, Constants.sloganFonts[1]);
        text.setStrokeColor("#00FF00");
        text.setStroke_width(4);
        text.setShadowRadius(6);
        text.setArcPathHeight(90);
        text.setGradientEndColor("#0000FF");
        text.setGradientEnabled(true);

        // The clone must carry the font, stroke, shadow and gradient fields, not only the text.
        TextElement copy = (TextElement) text.clone();
        assertEquals(Constants.sloganFonts[1], copy.getFont());
        assertEquals("#00FF00", copy.getStrokeColor());
        assertEquals(4, copy.getStroke_width());
        assertEquals(6, copy.getShadowRadius());
        assertEquals(true, copy.isGradientEnabled());

        TextElement loaded = new TextElement();
        // The text is loaded into a blank element with an empty resource map, because a text needs
        // no files.
        loaded.loadFromJson(text.generateJson(), Collections.emptyMap());
        assertEquals(90, loaded.getArcPathHeight());
        // The gradient spans the saved arc height, from its top to its bottom.
        assertEquals(90f, (float) ReflectionHelpers.getField(loaded.getPaint().getShader(), "mY1"), 0.01f);
    }

    @Test
    public void anUnknownElementClassFailsTheImport() throws Exception {
        // A minimal layers and elements structure whose single element names a class that does not
        // exist.
        JSONObject drawing = new JSONObject().put("layers", new org.json.JSONArray().put(new JSONObject()
                .put("elements", new org.json.JSONArray().put(new JSONObject().put("class", "com.example.Nothing")))));

        // The import reports the bad class as a PersistenceException rather than returning
        // normally.
        assertThrows(PersistenceException.class, () -> board.importData(drawing, Collections.emptyMap()));
    }
}
