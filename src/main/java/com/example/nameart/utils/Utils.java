package com.example.nameart.utils;

import java.io.File;
import java.util.ArrayList;

public class Utils {

    /**
     * The files of one kind in a folder: "image" for .png and .jpg pictures, "doc" for .txt
     * drawings. A missing folder gives an empty list, never null.
     */
    public static ArrayList<File> getAllFile(File dir, String kind) {
        ArrayList<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            boolean image = name.endsWith(".png") || name.endsWith(".jpg");
            if (file.isFile() && (kind.equals("image") ? image : kind.equals("doc") && name.endsWith(".txt"))) {
                result.add(file);
            }
        }
        return result;
    }
}
