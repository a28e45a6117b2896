/*
 * Carries a category's id, name and status as plain strings; status has a setter but no getter, so
 * only id and name are read back.
 */
package com.jalronex.girlsquotes.Model;

/**
 * One row of the category table.
 */
public class Category {
    private String id, name, status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
