/*
 * Plain holder for two Bitmaps and a style string. It implements neither Parcelable nor
 * Serializable, so as written it cannot be put into a Bundle or Intent.
 */
package com.example.nameart.model.stickers;

import android.graphics.Bitmap;

public class FontClanModel {

    /**
     * These fields are package-private, so code in the same package can read or replace the
     * bitmaps without going through the accessors.
     */
    Bitmap layout1;
    Bitmap layout2;
    String clanStyle;


    public FontClanModel() {
    }

    public FontClanModel(Bitmap layout1, Bitmap layout2, String clanStyle) {
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.clanStyle = clanStyle;
    }

    public Bitmap getLayout1() {
        return layout1;
    }

    public void setLayout1(Bitmap layout1) {
        this.layout1 = layout1;
    }

    public Bitmap getLayout2() {
        return layout2;
    }

    public void setLayout2(Bitmap layout2) {
        this.layout2 = layout2;
    }

    public String getClanStyle() {
        return clanStyle;
    }

    public void setClanStyle(String clanStyle) {
        this.clanStyle = clanStyle;
    }
}
