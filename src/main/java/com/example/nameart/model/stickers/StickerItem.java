/*
 * A Parcelable with no state: writing it writes nothing and reading it reads nothing.
 */
package com.example.nameart.model.stickers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One object of a TemplateRoot. It carries no fields of its own.
 */
public class StickerItem implements Parcelable {

    public StickerItem() {
    }

    protected StickerItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The Parcel constructor must read fields in the same order writeToParcel writes them; here
     * both handle none.
     */
    public static final Creator<StickerItem> CREATOR = new Creator<StickerItem>() {
        @Override
        public StickerItem createFromParcel(Parcel source) {
            return new StickerItem(source);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return new StickerItem[size];
        }
    };
}
