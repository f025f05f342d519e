/*
 * An immutable row of the city table: its id, its parent's id and its name.
 */
package com.dalvetix.cityselecter.model;

public class City {
    private final int id;
    private final int parentId;
    private final String name;

    public City(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
