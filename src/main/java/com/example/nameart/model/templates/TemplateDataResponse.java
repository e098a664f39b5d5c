/*
 * Plain, non-Parcelable record for one template entry: an int ID, file and thumbnail strings, a
 * creation time and category ID kept as strings, and premium as an int. It only stores and returns
 * values, with no checks or conversion.
 */
package com.example.nameart.model.templates;

public class TemplateDataResponse {
    private int templateID;
    private String templateFile;
    private String templateThumbnail;
    /**
     * Stored as the raw string; no date parsing happens here.
     */
    private String createdAt;
    private String categoryID;
    /**
     * Unlike OnlineTemplate, premium here is an int rather than a string, so copying between the
     * two types needs an explicit conversion.
     */
    private int premium;

    /**
     * Leaves both ints at 0 and all strings null.
     */
    public TemplateDataResponse() {
    }

    public TemplateDataResponse(int templateID, String templateFile, String templateThumbnail, String createdAt, String categoryID, int premium) {
        this.templateID = templateID;
        this.templateFile = templateFile;
        this.templateThumbnail = templateThumbnail;
        this.createdAt = createdAt;
        this.categoryID = categoryID;
        this.premium = premium;
    }

    public String getTemplateThumbnail() {
        return templateThumbnail;
    }

    public void setTemplateThumbnail(String templateThumbnail) {
        this.templateThumbnail = templateThumbnail;
    }

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public String getTemplateFile() {
        return templateFile;
    }

    public void setTemplateFile(String templateFile) {
        this.templateFile = templateFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }


}
