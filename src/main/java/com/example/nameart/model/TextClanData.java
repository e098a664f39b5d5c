package com.example.nameart.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A clan text style: its name, which is also the folder of its letter images, and a thumbnail
 * URL. Parcelable, so that it travels in the intent to the editor.
 */
public class TextClanData implements Parcelable {

    private String name;
    private String thumbnail;

    public TextClanData(String name, String thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    protected TextClanData(Parcel in) {
        name = in.readString();
        thumbnail = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumbnail);
    }

    public static final Creator<TextClanData> CREATOR = new Creator<TextClanData>() {
        @Override
        public TextClanData createFromParcel(Parcel source) {
            return new TextClanData(source);
        }

        @Override
        public TextClanData[] newArray(int size) {
            return new TextClanData[size];
        }
    };
}
