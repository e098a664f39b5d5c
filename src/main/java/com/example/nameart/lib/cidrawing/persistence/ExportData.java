package com.example.nameart.lib.cidrawing.persistence;

import org.json.JSONObject;

import java.util.Map;

/**
 * A drawing as exported by the board: the metadata JSON and the resource files it names, such as
 * photo bitmaps, keyed by file name.
 */
public class ExportData {

    private final JSONObject metaData;
    private final Map<String, byte[]> resources;

    public ExportData(JSONObject metaData, Map<String, byte[]> resources) {
        this.metaData = metaData;
        this.resources = resources;
    }

    public JSONObject getMetaData() {
        return metaData;
    }

    public Map<String, byte[]> getResources() {
        return resources;
    }
}
