package com.example.nameart.model;

/**
 * A template category as the server lists it: {"id": 7, "category": "Love", "status": "free"}.
 */
public class Category {

    private int id;
    private String category;
    private String status;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getStatus() {
        return status;
    }
}
