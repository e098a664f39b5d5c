/*
 * Value object for one saved drawing: a thumbnail string, a data string and an integer key,
 * passable between Android components as a Parcelable. The Parcel constructor and CREATOR rebuild
 * an instance from exactly what writeToParcel wrote, in the same field order.
 */
package com.example.nameart.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DbDataModel implements Parcelable {

    private String drawingthumbnail;
    private String drawingdata;
    private int primaryKey;


    public DbDataModel() {

    }

    /**
     * Leaves primaryKey at its int default of 0, so a model built here carries key 0 until
     * setPrimaryKey is called.
     */
    public DbDataModel(String drawingthumbnail, String drawingdata) {
        this.drawingthumbnail = drawingthumbnail;
        this.drawingdata = drawingdata;

    }

    public DbDataModel(String drawingthumbnail, String drawingdata, int primaryKey) {
        this.drawingthumbnail = drawingthumbnail;
        this.drawingdata = drawingdata;
        this.primaryKey = primaryKey;

    }

    public String getDrawingthumbnail() {
        return drawingthumbnail;
    }

    public void setDrawingthumbnail(String drawingthumbnail) {
        this.drawingthumbnail = drawingthumbnail;
    }

    public String getDrawingdata() {
        return drawingdata;
    }

    public void setDrawingdata(String drawingdata) {
        this.drawingdata = drawingdata;
    }

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order thumbnail, data, key must match the reads in the Parcel constructor; swapping
        // the two string writes would put each string in the other field when the Parcel is read
        // back.
        dest.writeString(this.drawingthumbnail);
        dest.writeString(this.drawingdata);
        dest.writeInt(this.primaryKey);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; CREATOR calls this to unparcel.
     */
    protected DbDataModel(Parcel in) {
        this.drawingthumbnail = in.readString();
        this.drawingdata = in.readString();
        this.primaryKey = in.readInt();
    }

    /**
     * Required by the Parcelable contract; newArray only allocates an empty typed array of the
     * given size.
     */
    public static final Parcelable.Creator<DbDataModel> CREATOR = new Parcelable.Creator<DbDataModel>() {
        @Override
        public DbDataModel createFromParcel(Parcel source) {
            return new DbDataModel(source);
        }

        @Override
        public DbDataModel[] newArray(int size) {
            return new DbDataModel[size];
        }
    };

}
