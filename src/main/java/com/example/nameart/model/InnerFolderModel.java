/*
 * Serializable pair of a name and a string, which Gson maps to and from the JSON keys "name" and
 * "file".
 */
package com.example.nameart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InnerFolderModel implements Serializable {

    @SerializedName("name")
    private String name;
    /**
     * The JSON key is "file", not "fileJson", so renaming the Java field keeps the mapping while
     * changing this annotation breaks it.
     */
    @SerializedName("file")
    private String fileJson;

    public InnerFolderModel() {

    }

    public InnerFolderModel(String name, String fileJson) {
        this.name = name;
        this.fileJson = fileJson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileJson() {
        return fileJson;
    }

    public void setFileJson(String fileJson) {
        this.fileJson = fileJson;
    }
}
