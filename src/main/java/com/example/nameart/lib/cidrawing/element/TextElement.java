/*
 * Draws a text string along a single cubic Bézier path, with an optional blurred shadow, outline,
 * vertical gradient or bitmap shader, plus a mirrored, tinted reflection. Setters write plain
 * style fields and drawElement reads them on every draw. setFont and setLetterSpacing zero the
 * cached arc length (setFont also the height), so the next draw re-measures them from the paint's
 * text bounds. Paint changes go through setPaint, which reapplies the text size and recomputes the
 * bounding box. generateJson and loadFromJson persist the style under the KEY_ names, cloneTo
 * copies it field by field, and afterLoaded pushes loaded values into the paint.
 */
package com.example.nameart.lib.cidrawing.element;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import com.example.nameart.lib.cidrawing.core.CiPaint;
import com.example.nameart.lib.cidrawing.core.Vector2;
import com.example.nameart.lib.cidrawing.element.behavior.SupportVector;
import com.example.nameart.lib.cidrawing.persistence.PersistenceException;
import com.example.nameart.utils.AppClass;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends BoundsElement implements SupportVector {

    private static final String TAG = "TextElement";
    /**
     * Compared case-insensitively in drawElement to place the control-point x values; any other
     * bend value leaves x1Value and x2Value as they were set.
     */
    public static final String TEXT_BEND_CURVE = "text_curve";
    public static final String TEXT_BEND_WAVE = "text_wave";
    /**
     * JSON keys shared by generateJson and loadFromJson; renaming one stops saved documents from
     * loading that value.
     */
    private static final String KEY_TEXT = "text";
    private static final String KEY_SIZE = "textSize";
    private static final String KEY_TEXT_COLOR = "textColor";
    private static final String KEY_TEXT_SHADOW_RADIUS = "textShadowRadius";
    private static final String KEY_TEXT_SHADOW_COLOR = "textShadowColor";
    private static final String KEY_TEXT_SHADOW_DX = "textShadowDx";
    private static final String KEY_TEXT_SHADOW_DY = "textShadowDy";
    private static final String KEY_TEXT_STROKE_WIDTH = "textStrokeWidth";
    private static final String KEY_TEXT_STROKE_COLOR = "textStrokeColor";
    private static final String KEY_TEXT_FONT = "textFont";
    private static final String KEY_TEXT_LETTER_SPACING = "textLetterSpacing";
    private static final String KEY_TEXT_OPACITY = "textOpacity";
    private static final String KEY_TEXT_ARC_LENGTH = "textArcLength";
    private static final String KEY_TEXT_ARC_HEIGHT = "textArcHeight";
    private static final String KEY_TEXT_ARC_TYPE = "textArcType";
    private static final String KEY_TEXT_ARC_X1 = "textArcX1";
    private static final String KEY_TEXT_ARC_X2 = "textArcX2";
    private static final String KEY_TEXT_ARC_Y1 = "textArcY1";
    private static final String KEY_TEXT_ARC_Y2 = "textArcY2";
    private static final String KEY_TEXT_GRADIENT_START_COLOR = "textGradientStartColor";
    private static final String KEY_TEXT_GRADIENT_END_COLOR = "textGradientEndColor";
    private static final String KEY_TEXT_GRADIENT_ENABLE = "textGradientEnable";
    private static final String KEY_TEXT_ARC_PROGRESS = "textArcProgress";
    private static final String KEY_TEXT_MARGIN = "textMargin";
    protected String text = "";
    protected float textSize = 40;
    protected String textColor = "#000000";
    /**
     * Blur radius of the shadow pass; 0 turns the shadow off.
     */
    protected int shadowRadius = 0;
    /**
     * Passed as hOffset and vOffset to drawTextOnPath, so X shifts the shadow along the path and Y
     * shifts it across the path.
     */
    protected int shadow_transformX;
    protected int shadow_transformY;
    protected String shadowColor = "#000000";
    /**
     * Outline width in pixels; 0 turns the outline pass off, and the outline is also skipped while
     * the gradient is enabled.
     */
    protected int stroke_width = 0;
    protected String strokeColor = "#000000";
    protected String font = "AbeatbyKai.ttf";
    /**
     * Hundredths of an em: setLetterSpacing divides by 100, so 25 becomes 0.25.
     */
    protected int letterSpacing = 0;
    /**
     * Alpha from 0 to 255, applied to the shadow, outline, fill and reflection passes.
     */
    protected int Opacity = 255;
    /**
     * End x of the text path. 0 means not yet measured, and the next draw replaces it with the
     * text bounds width.
     */
    protected int arcPathLength = 0;
    /**
     * Measured like arcPathLength when 0; also the vertical span of the gradient built in
     * setGradientEnabled.
     */
    protected int arcPathHeight = 0;
    protected String textBend = TEXT_BEND_CURVE;
    /**
     * Control points of the cubic path; for the curve and wave bends the x values are recomputed
     * on every draw, so only the y values stay as set.
     */
    protected float x1Value = 0, y1Value = 0, x2Value = 0, y2Value = 0;
    protected String gradientStartColor = "#F2F2F2";
    protected String gradientEndColor = "#000000";
    protected boolean gradientEnabled = false;
    protected int arcProgress = 60;
    protected int textMargin = 0;
    protected int arcCircle = 0;
    /**
     * When set, replaces any gradient as the fill shader; the masking bitmap is tinted and used
     * for the reflection instead.
     */
    protected Bitmap shaderGradient = null;
    protected Bitmap shaderGradientMasking = null;
    protected boolean isReflection = false;
    /**
     * Extra height added below the text bounds in the bounding box while the reflection is shown,
     * so the box covers the mirrored copy.
     */
    protected int boxHeight = 80;
    /**
     * Reused for the reflection transform so drawElementInvert does not allocate a matrix per
     * draw.
     */
    Matrix matrix = new Matrix();

    public int getBoxHeight() {
        return boxHeight;
    }

    public void setBoxHeight(int boxHeight) {
        this.boxHeight = boxHeight;
    }

    public String getText() {
        return text;
    }

    /**
     * Bounds are recomputed for the new string, then setFont reapplies the current font, which
     * zeroes the arc measures so the next draw fits the path to the new text.
     */
    public void setText(String text) {
        this.text = text;
        calculateBoundingBox();
        setFont(AppClass.assetManager, getFont());
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Only the paint is updated here; the bounding box catches up at the end of the next draw.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        setupPaint();
    }

    public void setTextBend(String textBend) {
        this.textBend = textBend;
    }

    public String getTextBend() {
        return textBend;
    }

    /**
     * Parameters come in the order x1, x2, y1, y2, not in point order.
     */
    public void setTextBendValues(float x1Value, float x2Value, float y1Value, float y2Value) {
        this.x1Value = x1Value;
        this.x2Value = x2Value;
        this.y1Value = y1Value;
        this.y2Value = y2Value;
    }

    public int getArcProgress() {
        return arcProgress;
    }

    public void setArcProgress(int arcProgress) {
        this.arcProgress = arcProgress;
    }

    public float getY1Value() {
        return y1Value;
    }

    public void setY1Value(float y1Value) {
        this.y1Value = y1Value;
    }

    public float getY2Value() {
        return y2Value;
    }

    public void setY2Value(float y2Value) {
        this.y2Value = y2Value;
    }

    public float getX1Value() {
        return x1Value;
    }

    public void setX1Value(float x1Value) {
        this.x1Value = x1Value;
    }

    public float getX2Value() {
        return x2Value;
    }

    public void setX2Value(float x2Value) {
        this.x2Value = x2Value;
    }

    public void setArcPathLength(int arcPathLength) {
        this.arcPathLength = arcPathLength;
    }

    public int getArcPathHeight() {
        return arcPathHeight;
    }

    public void setArcPathHeight(int arcPathHeight) {
        this.arcPathHeight = arcPathHeight;
    }

    public int getShadow_transformX() {
        return shadow_transformX;
    }

    public void setShadow_transformX(int shadow_transformX) {
        this.shadow_transformX = shadow_transformX;
    }

    public int getShadow_transformY() {
        return shadow_transformY;
    }

    public void setShadow_transformY(int shadow_transformY) {
        this.shadow_transformY = shadow_transformY;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * The gradient and both bitmap shaders are cleared first so the solid colour shows.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setTextColor(String textColor) {
        setGradientEnabled(false);
        shaderGradient = null;
        shaderGradientMasking = null;
        this.textColor = textColor;
        CiPaint paint = getPaint();
        paint.setColor(Color.parseColor(textColor));
        setPaint(paint);
    }

    public int getStroke_width() {
        return stroke_width;
    }

    public void setStroke_width(int stroke_width) {
        this.stroke_width = stroke_width;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public String getFont() {
        return font;
    }

    /**
     * Glyph widths change with the face, so both arc measures are zeroed for re-measuring.
     * Typeface.createFromAsset throws if the asset name is not found.
     */
    public void setFont(AssetManager assetManager, String font) {
        arcPathHeight = 0;
        arcPathLength = 0;
        this.font = font;
        Typeface face = Typeface.createFromAsset(assetManager, font);
        CiPaint paint = getPaint();
        paint.setTypeface(face);
        setPaint(paint);
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Only the length is reset, since spacing changes width but not height. Below Lollipop the
     * value is stored and persisted but not applied to the paint.
     */
    public void setLetterSpacing(int letterSpacing) {
        arcPathLength = 0;
        this.letterSpacing = letterSpacing;
        CiPaint paint = getPaint();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            paint.setLetterSpacing((float) this.letterSpacing / 100);
        }
        setPaint(paint);
    }

    public boolean isReflection() {
        return isReflection;
    }

    public void setReflection(boolean reflection) {
        isReflection = reflection;
    }

    public int getOpacity() {
        return Opacity;
    }

    public void setOpacity(int opacity) {
        Opacity = opacity;
    }

    public float getArcPathLength() {
        return arcPathLength;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public int getTextMargin() {
        return textMargin;
    }

    public void setTextMargin(int textMargin) {
        this.textMargin = textMargin;
    }


    /**
     * A gradient is installed even when disabling, because drawElement removes the shader whenever
     * the flag is false. With arcPathHeight 50 it runs from y 0 to 50 in local space, and MIRROR
     * tiling runs it back from 50 to 100.
     */
    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
        Log.i(TAG, "setGradientEnabled: gradient enabled is : "+gradientEnabled);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, arcPathHeight,
                new int[]{Color.parseColor(getGradientStartColor()), Color.parseColor(getGradientEndColor())},
                new float[]{0f, 1f},
                Shader.TileMode.MIRROR);

        CiPaint paint = getPaint();

        paint.setShader(linearGradient);
        setPaint(paint);
    }

    public Bitmap getShaderGradient() {
        return shaderGradient;
    }

    /**
     * The first bitmap fills the main text; the second is tinted with textColor and fills the
     * reflection.
     */
    public void setShaderGradient(Bitmap shaderGradient, Bitmap maskGradientShader) {
        this.shaderGradient = shaderGradient;
        this.shaderGradientMasking = maskGradientShader;
    }


    @Override
    public JSONObject generateJson() {
        // Adds the text style to the base element's JSON. Bitmaps, reflection, box height and
        // arcCircle are not written, so they reset on load. A JSONException is rethrown unchecked
        // as a PersistenceException.
        JSONObject result = super.generateJson();
        try {
            result.put(KEY_TEXT, text);
            result.put(KEY_TEXT_MARGIN, textMargin);
            result.put(KEY_SIZE, textSize);
            result.put(KEY_TEXT_COLOR, textColor);
            result.put(KEY_TEXT_SHADOW_RADIUS, shadowRadius);
            result.put(KEY_TEXT_SHADOW_COLOR, shadowColor);
            result.put(KEY_TEXT_SHADOW_DX, shadow_transformX);
            result.put(KEY_TEXT_SHADOW_DY, shadow_transformY);
            result.put(KEY_TEXT_STROKE_WIDTH, stroke_width);
            result.put(KEY_TEXT_STROKE_COLOR, strokeColor);
            result.put(KEY_TEXT_FONT, font);
            result.put(KEY_TEXT_LETTER_SPACING, letterSpacing);
            result.put(KEY_TEXT_OPACITY, getOpacity());
            result.put(KEY_TEXT_ARC_LENGTH, arcPathLength);
            result.put(KEY_TEXT_ARC_HEIGHT, arcPathHeight);
            result.put(KEY_TEXT_ARC_TYPE, textBend);
            result.put(KEY_TEXT_ARC_X1, x1Value);
            result.put(KEY_TEXT_ARC_X2, x2Value);
            result.put(KEY_TEXT_ARC_Y1, y1Value);
            result.put(KEY_TEXT_ARC_Y2, y2Value);

            result.put(KEY_TEXT_GRADIENT_START_COLOR, gradientStartColor);
            result.put(KEY_TEXT_GRADIENT_END_COLOR, gradientEndColor);
            result.put(KEY_TEXT_GRADIENT_ENABLE, gradientEnabled);
            result.put(KEY_TEXT_ARC_PROGRESS, arcProgress);
        } catch (JSONException e) {
            throw new PersistenceException(e);
        }

        return result;
    }

    @Override
    public void loadFromJson(JSONObject data, Map<String, byte[]> files) {
        // text and textSize are assigned without setters, so the paint does not see them until
        // afterLoaded. The text colour is applied before the gradient because setTextColor turns
        // the gradient off, and the saved flag is restored later. Colour and font keys must be
        // present, since optString returns an empty string for a missing key, which parseColor and
        // createFromAsset reject.
        super.loadFromJson(data, files);
        if (data != null) {
            text = data.optString(KEY_TEXT, "");
            // A missing size gives NaN from optDouble.
            textSize = (float) data.optDouble(KEY_SIZE);
            setTextMargin(data.optInt(KEY_TEXT_MARGIN));
            setTextColor(data.optString(KEY_TEXT_COLOR));
            setShadowRadius(data.optInt(KEY_TEXT_SHADOW_RADIUS));
            setShadowColor(data.optString(KEY_TEXT_SHADOW_COLOR));
            setShadow_transformX(data.optInt(KEY_TEXT_SHADOW_DX));
            setShadow_transformY(data.optInt(KEY_TEXT_SHADOW_DY));
            setStroke_width(data.optInt(KEY_TEXT_STROKE_WIDTH));
            setStrokeColor(data.optString(KEY_TEXT_STROKE_COLOR));
            setFont(AppClass.assetManager, data.optString(KEY_TEXT_FONT));
            setLetterSpacing(data.optInt(KEY_TEXT_LETTER_SPACING));
            // Loaded after the font and spacing, which clear them, and before the gradient, which
            // spans the arc height.
            setArcPathLength(data.optInt(KEY_TEXT_ARC_LENGTH));
            setArcPathHeight(data.optInt(KEY_TEXT_ARC_HEIGHT));
            setOpacity(data.optInt(KEY_TEXT_OPACITY));
            setTextBend(data.optString(KEY_TEXT_ARC_TYPE));
            setX1Value((float) data.optDouble(KEY_TEXT_ARC_X1, 0));
            setX2Value((float) data.optDouble(KEY_TEXT_ARC_X2, 0));
            setY1Value((float) data.optDouble(KEY_TEXT_ARC_Y1, 0));
            setY2Value((float) data.optDouble(KEY_TEXT_ARC_Y2, 0));
            setGradientStartColor(data.optString(KEY_TEXT_GRADIENT_START_COLOR));
            setGradientEndColor(data.optString(KEY_TEXT_GRADIENT_END_COLOR));
            setGradientEnabled(data.optBoolean(KEY_TEXT_GRADIENT_ENABLE));
            setArcProgress(data.optInt(KEY_TEXT_ARC_PROGRESS));
        }
    }

    /**
     * Applies the loaded text size to the paint and measures the bounding box for the loaded text.
     */
    @Override
    public void afterLoaded() {
        setupPaint();
        calculateBoundingBox();
    }

    /**
     * Every paint change funnels here, so the text size is reapplied and the bounds stay in step
     * with the current typeface and spacing.
     */
    @Override
    public void setPaint(CiPaint paint) {
        super.setPaint(paint);
        setupPaint();
        calculateBoundingBox();
    }

    @Override
    public void setupElementByVector(Vector2 vector) {

        RectF r = vector.getRect();
        move(r.left, r.top);
    }

    @Override
    public void drawElement(Canvas canvas) {
        Path path = new Path();
        canvas.save();
        canvas.concat(dataMatrix);
        // Lazy measurement: the result is cached in the field and later persisted, so it is
        // measured only while the field is 0.
        if (this.arcPathLength == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), bounds);
            RectF boundsF = new RectF(bounds);
            this.arcPathLength = (int) boundsF.width();
        }
        if (arcPathHeight == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), bounds);
            RectF boundsF = new RectF(bounds);
            arcPathHeight = (int) boundsF.height();
        }
        // The path runs from (0,0) to (arcPathLength,0). For a curve of length 200, x1 is 90 and
        // x2 is 110, so both control points sit near the middle and y1 and y2 set the bulge, with
        // negative y pointing up.
        path.moveTo(0, 0);
        if (textBend.equalsIgnoreCase(TEXT_BEND_CURVE)) {
            this.x1Value = (this.arcPathLength / 2) - 10;
            this.x2Value = (this.arcPathLength / 2) + 10;
        }
        // Wave example: length 200 gives x1 = 66 by integer division and x2 = 132, so
        // opposite-signed y1 and y2 make an S shape.
        if (textBend.equalsIgnoreCase(TEXT_BEND_WAVE)) {
            this.x1Value = this.arcPathLength / 3;
            this.x2Value = x1Value + x1Value;
        }

        paint.setAntiAlias(true);
        path.cubicTo(this.x1Value, this.y1Value, this.x2Value, this.y2Value, arcPathLength, 0);
        // setGradientEnabled(false) still leaves a gradient on the paint, so it is removed here.
        if (!isGradientEnabled()) {
            this.paint.setShader(null);
        }

        // The bitmap shader overrides the gradient: it clamps horizontally and repeats vertically.
        if (shaderGradient != null) {
            BitmapShader maskShader = new BitmapShader(shaderGradient, Shader.TileMode.CLAMP,
                    Shader.TileMode.REPEAT);
            this.paint.setShader(maskShader);
        }

        // SOLID blur keeps the glyph body opaque and adds a blurred halo. The shader is removed so
        // the shadow colour is used. Reflections are drawn without a shadow.
        if (shadowRadius != 0 && !isReflection) {
            Paint borderPaint = new Paint(this.paint);
            borderPaint.setShader(null);
            borderPaint.setColor(Color.parseColor(shadowColor));
            borderPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.SOLID));
            borderPaint.setAlpha(getOpacity());
            canvas.drawTextOnPath(this.text, path, shadow_transformX, shadow_transformY, borderPaint);
        }
        // A copy of the paint is used so the stroke style and colour do not leak into the fill
        // paint.
        if (stroke_width != 0 && !isGradientEnabled()) {
            Paint borderPaint = new Paint(this.paint);
            borderPaint.setShader(null);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(stroke_width);
            borderPaint.setColor(Color.parseColor(strokeColor));
            borderPaint.setAlpha(getOpacity());
            canvas.drawTextOnPath(this.text, path, 0, 0, borderPaint);
        }
        // Opacity is set on the element's own paint, so it persists for later draws.
        this.paint.setAlpha(getOpacity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(20, 20, 20, 20);
        }

        canvas.drawTextOnPath(this.text, path, 0, 0, this.paint);

        canvas.restore();

        // Arc measurements or reflection may have changed since the last draw, so the bounds are
        // refreshed after each one.
        calculateBoundingBox();
        if (isReflection()) {
            drawElementInvert(canvas);
        }
    }

    /**
     * Rebuilds the same path as drawElement and mirrors it about the reference point. The fill is
     * a copy of the paint carrying a tinted bitmap shader, so the element's paint is left
     * untouched.
     */
    public void drawElementInvert(Canvas canvas) {
        Path path = new Path();
        canvas.save();
        matrix.set(dataMatrix);
        // mirror vertically around the reference point
        matrix.postScale(1.0f, -1.0f, getReferencePoint().x, getReferencePoint().y);

        canvas.concat(matrix);

        if (this.arcPathLength == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), bounds);
            RectF boundsF = new RectF(bounds);
            this.arcPathLength = (int) boundsF.width();
        }
        if (arcPathHeight == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(this.text, 0, this.text.length(), bounds);
            RectF boundsF = new RectF(bounds);
            arcPathHeight = (int) boundsF.height();
        }
        path.moveTo(0, 0);
        if (textBend.equalsIgnoreCase(TEXT_BEND_CURVE)) {
            this.x1Value = (this.arcPathLength / 2) - 10;
            this.x2Value = (this.arcPathLength / 2) + 10;
        }
        if (textBend.equalsIgnoreCase(TEXT_BEND_WAVE)) {
            this.x1Value = this.arcPathLength / 3;
            this.x2Value = x1Value + x1Value;
        }

        paint.setAntiAlias(true);
        path.cubicTo(this.x1Value, this.y1Value, this.x2Value, this.y2Value, this.arcPathLength, 0);
        // The copy keeps the reflection's shader and alpha off the element's paint.
        CiPaint onlyMaskPaint = new CiPaint(getPaint());

        if (shaderGradientMasking != null) {
            Bitmap mShaderBitmap = changeBitmapColor(shaderGradientMasking, textColor);

            BitmapShader mShaderMask = new BitmapShader(mShaderBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.REPEAT);
            onlyMaskPaint.setShader(mShaderMask);
        } else {
            // Without a masking bitmap, the shared AppClass.shaderBitmap is tinted with the text
            // colour instead; a new tinted bitmap is made on each draw.
            Bitmap shader = changeBitmapColor(AppClass.shaderBitmap, this.textColor);

            BitmapShader mShaderMask = new BitmapShader(shader, Shader.TileMode.CLAMP,
                    Shader.TileMode.REPEAT);
            onlyMaskPaint.setShader(mShaderMask);
        }

        onlyMaskPaint.setAlpha(getOpacity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(20, 20, 20, 20);
        }

        canvas.drawTextOnPath(this.text, path, 0, 0, onlyMaskPaint);

        canvas.restore();
    }

    public int getArcCircle() {
        return arcCircle;
    }

    public void setArcCircle(int arcCircle) {
        this.arcCircle = arcCircle;
    }

    @Override
    public Object clone() {
        TextElement textElement = new TextElement();
        cloneTo(textElement);
        return textElement;
    }

    @Override
    protected void calculateBoundingBox() {
        Rect bounds = new Rect();
        paint.getTextBounds(this.text, 0, this.text.length(), bounds);
        Rect boundsF;
        if (isReflection) {
            boundsF = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom + getBoxHeight());
        } else {
            boundsF = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);

        }
        originalBoundingBox = new RectF(boundsF);
        boundingPath = new Path();
        boundingPath.addRect(originalBoundingBox, Path.Direction.CW);
        boundingPath.transform(dataMatrix);

        updateBoundingBox();
    }

    @Override
    protected void cloneTo(BaseElement element) {
        // super.cloneTo copies the base state first; the style fields are then copied onto the
        // target. Strings are immutable, and the two bitmaps are shared by reference.
        super.cloneTo(element);
        if (element instanceof TextElement) {
            TextElement dstTextElement = (TextElement) element;
            // The paint and matrix come from super.cloneTo; the text and its style are copied here.
            dstTextElement.text = text;
            dstTextElement.textSize = textSize;
            dstTextElement.textColor = textColor;
            dstTextElement.shadowRadius = shadowRadius;
            dstTextElement.shadow_transformX = shadow_transformX;
            dstTextElement.shadow_transformY = shadow_transformY;
            dstTextElement.shadowColor = shadowColor;
            dstTextElement.stroke_width = stroke_width;
            dstTextElement.strokeColor = strokeColor;
            dstTextElement.font = font;
            dstTextElement.letterSpacing = letterSpacing;
            dstTextElement.Opacity = Opacity;
            dstTextElement.arcPathLength = arcPathLength;
            dstTextElement.arcPathHeight = arcPathHeight;
            dstTextElement.textBend = textBend;
            dstTextElement.x1Value = x1Value;
            dstTextElement.y1Value = y1Value;
            dstTextElement.x2Value = x2Value;
            dstTextElement.y2Value = y2Value;
            dstTextElement.gradientStartColor = gradientStartColor;
            dstTextElement.gradientEndColor = gradientEndColor;
            dstTextElement.gradientEnabled = gradientEnabled;
            dstTextElement.arcProgress = arcProgress;
            dstTextElement.textMargin = textMargin;
            dstTextElement.arcCircle = arcCircle;
            dstTextElement.shaderGradient = shaderGradient;
            dstTextElement.shaderGradientMasking = shaderGradientMasking;
            dstTextElement.isReflection = isReflection;
            dstTextElement.boxHeight = boxHeight;
        }
    }

    /**
     * Uses the paint field, so it must run after a paint has been assigned.
     */
    private void setupPaint() {
        paint.setTextSize(textSize);
    }

    /**
     * Returns the right edge of the bounds, left plus width, so left 2 and width 100 give 102. The
     * paint passed in is measured, not the element's.
     */
    public int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.left + rect.width();
    }

    /**
     * Height of the tight glyph bounds for the given paint, ignoring the font's line spacing.
     */
    public int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * The source must be at least 2x2, since a zero width or height makes createBitmap throw.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, String replaceColor) {
        // The copy is one pixel narrower and shorter than the source, e.g. 100x50 becomes 99x49,
        // and mutable, so that the tinted source can be drawn into it.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() - 1,
                sourceBitmap.getHeight() - 1, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        // LightingColorFilter scales each channel by the colour's channel over 255, so white
        // pixels take the colour and black stay black. The add value of 1 raises only the blue
        // channel, by at most one level.
        ColorFilter filter = new LightingColorFilter(Color.parseColor(replaceColor), 1);
        paint.setColorFilter(filter);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        return resultBitmap;
    }


    /**
     * DST_IN keeps the already drawn bitmap only where the mask is opaque, scaled by the mask's
     * alpha. The bitmap is first stretched to the mask's size, so the result matches the mask.
     */
    Bitmap createWithMask(Bitmap bitmap, Bitmap mask) {
        Bitmap dest = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(dest);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        bitmap = Bitmap.createScaledBitmap(bitmap, mask.getWidth(), mask.getHeight(), true);
        mCanvas.drawBitmap(bitmap, 0f, 0f, null);
        mCanvas.drawBitmap(mask, 0f, 0f, paint);

        paint.setXfermode(null);
        return dest;
    }

    /**
     * Same DST_IN masking as createWithMask, but the mask is scaled to the main bitmap's size.
     * Returns null when mainBitmap is null or memory runs out.
     */
    private Bitmap stackMaskingProcess(Bitmap mainBitmap, Bitmap maskedBitmap) {
        Bitmap main = null;
        try {
            if (mainBitmap != null) {
                int w = mainBitmap.getWidth();
                int h = mainBitmap.getHeight();
                main = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                Bitmap mask = Bitmap.createScaledBitmap(maskedBitmap, w, h, true);
                Canvas canvas = new Canvas(main);


                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                canvas.drawBitmap(mainBitmap, 0f, 0f, null);
                canvas.drawBitmap(mask, 0f, 0f, paint);
                paint.setXfermode(null);

                paint.setStyle(Paint.Style.STROKE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return main;
    }
}
