/*
 * Parcelable description of a template: a category, a list of color strings, the nested
 * TemplateRoot layout, an image URL and three flag strings. writeToParcel writes the seven fields
 * in a fixed order and the Parcel constructor reads them back in that order, with TemplateRoot
 * nested as its own Parcelable. Any field added must be written and read at the same position on
 * both sides, or every later field shifts.
 */
package com.example.nameart.model.templates;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OnlineTemplate implements Parcelable {

    private String category;
    /**
     * A null list passes through the Parcel as null, because writeStringList and
     * createStringArrayList both handle null.
     */
    private List<String> color;
    private TemplateRoot template;
    private String imageUrl;
    /**
     * premium, featured and offline are kept as strings and are copied through the Parcel
     * unchanged, without being parsed here.
     */
    private String premium;
    private String featured;
    private String offline;

    public OnlineTemplate() {
    }

    public OnlineTemplate(int id, String category, List<String> color, TemplateRoot template, String imageUrl, String premium, String featured, String offline) {
        this.category = category;
        this.color = color;
        this.template = template;
        this.imageUrl = imageUrl;
        this.premium = premium;
        this.featured = featured;
        this.offline = offline;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getColor() {
        return color;
    }

    public void setColor(List<String> color) {
        this.color = color;
    }

    public TemplateRoot getTemplate() {
        return template;
    }

    public void setTemplate(TemplateRoot template) {
        this.template = template;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // Written as a length followed by each string, and read back by createStringArrayList as a
        // new ArrayList.
        dest.writeStringList(this.color);
        // writeParcelable stores the class name before the contents, so the reader has to supply a
        // class loader. The flags are passed on so the nested object is written in the same
        // context.
        dest.writeParcelable(this.template, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.premium);
        dest.writeString(this.featured);
        dest.writeString(this.offline);
    }

    protected OnlineTemplate(Parcel in) {
        this.category = in.readString();
        this.color = in.createStringArrayList();
        // TemplateRoot's class loader resolves the class name that writeParcelable stored.
        this.template = in.readParcelable(TemplateRoot.class.getClassLoader());
        this.imageUrl = in.readString();
        this.premium = in.readString();
        this.featured = in.readString();
        this.offline = in.readString();
    }

    /**
     * The framework uses this creator to rebuild OnlineTemplate instances and typed arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<OnlineTemplate> CREATOR = new Parcelable.Creator<OnlineTemplate>() {
        @Override
        public OnlineTemplate createFromParcel(Parcel source) {
            return new OnlineTemplate(source);
        }

        @Override
        public OnlineTemplate[] newArray(int size) {
            return new OnlineTemplate[size];
        }
    };
}
