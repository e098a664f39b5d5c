/*
 * Parcelable root of a template's layout: a version string, a list of StickerItem objects,
 * background, background-source and gradient strings, and the ints cWidth and cHeight.
 * writeToParcel and the Parcel constructor move these seven fields in one fixed order. The object
 * list is written as a typed list and rebuilt through StickerItem.CREATOR.
 */
package com.example.nameart.model.templates;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.nameart.model.stickers.StickerItem;

import java.util.List;

public class TemplateRoot implements Parcelable {

    private String version;
    /**
     * Each element is parcelled through StickerItem's own writeToParcel and its CREATOR, so
     * StickerItem has to stay Parcelable.
     */
    private List<StickerItem> objects;
    private String background;
    private String backgroundSrc;
    private String backgroundGradient;
    private int cWidth;
    private int cHeight;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setObjects(List<StickerItem> objects) {
        this.objects = objects;
    }

    public List<StickerItem> getObjects() {
        return objects;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public void setBackgroundGradient(String backgroundGradient) {
        this.backgroundGradient = backgroundGradient;
    }

    public String getBackgroundGradient() {
        return backgroundGradient;
    }

    public void setCWidth(int cWidth) {
        this.cWidth = cWidth;
    }

    public int getCWidth() {
        return cWidth;
    }

    public void setCHeight(int cHeight) {
        this.cHeight = cHeight;
    }

    public int getCHeight() {
        return cHeight;
    }

    public String getBackgroundSrc() {
        return backgroundSrc;
    }

    public void setBackgroundSrc(String backgroundSrc) {
        this.backgroundSrc = backgroundSrc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        // writeTypedList writes the size and then each element without its class name, which is
        // why the reader must name StickerItem.CREATOR explicitly.
        dest.writeTypedList(this.objects);
        dest.writeString(this.background);
        dest.writeString(this.backgroundSrc);
        dest.writeString(this.backgroundGradient);
        // The two ints come last, and a field inserted earlier on only one side would shift these
        // values.
        dest.writeInt(this.cWidth);
        dest.writeInt(this.cHeight);
    }

    /**
     * Leaves objects and all strings null and both ints at 0 until set.
     */
    public TemplateRoot() {
    }

    protected TemplateRoot(Parcel in) {
        this.version = in.readString();
        // Rebuilds an ArrayList of StickerItem; the element type comes from this CREATOR, not from
        // the Parcel.
        this.objects = in.createTypedArrayList(StickerItem.CREATOR);
        this.background = in.readString();
        this.backgroundSrc = in.readString();
        this.backgroundGradient = in.readString();
        this.cWidth = in.readInt();
        this.cHeight = in.readInt();
    }

    public static final Parcelable.Creator<TemplateRoot> CREATOR = new Parcelable.Creator<TemplateRoot>() {
        @Override
        public TemplateRoot createFromParcel(Parcel source) {
            return new TemplateRoot(source);
        }

        @Override
        public TemplateRoot[] newArray(int size) {
            return new TemplateRoot[size];
        }
    };
}
