package com.example.nameart.lib.cidrawing.core;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A Paint with a second colour: shapes fill with the paint colour and draw their outline in the
 * secondary colour.
 */
public class CiPaint extends Paint {

    private int secondaryColor = Color.BLACK;

    public CiPaint() {
        super(Paint.ANTI_ALIAS_FLAG);
    }

    public CiPaint(Paint paint) {
        super(paint);
        if (paint instanceof CiPaint) {
            secondaryColor = ((CiPaint) paint).secondaryColor;
        }
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
