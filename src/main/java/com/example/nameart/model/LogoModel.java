/*
 * Parcelable item holding a pic string, filled by Gson from the JSON key "name", and a premium
 * string. Both are written to and read from a Parcel in the same order, pic first.
 */
package com.example.nameart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogoModel implements Parcelable {

    /**
     * Gson fills pic from the "name" key, so the JSON name and the Java name differ here.
     */
    @SerializedName("name")
    private String pic;

    @SerializedName("premium")
    private String premium;

    public LogoModel() {

    }

    /**
     * Leaves premium null.
     */
    public LogoModel(String pic) {
        this.pic = pic;
    }

    public LogoModel(String pic,String premium) {
        this.pic = pic;
        this.premium = premium;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pic then premium; the Parcel constructor reads in this same order, and changing one side
        // alone swaps the two values.
        dest.writeString(this.pic);
        dest.writeString(this.premium);
    }

    protected LogoModel(Parcel in) {
        this.pic = in.readString();
        this.premium = in.readString();
    }

    public static final Parcelable.Creator<LogoModel> CREATOR = new Parcelable.Creator<LogoModel>() {
        @Override
        public LogoModel createFromParcel(Parcel source) {
            return new LogoModel(source);
        }

        @Override
        public LogoModel[] newArray(int size) {
            return new LogoModel[size];
        }
    };
}
