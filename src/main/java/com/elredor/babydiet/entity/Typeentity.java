package com.elredor.babydiet.entity;

/**
 * One value of a category grid: its name, the drawable id of its icon and the category number
 * (1 month age, 2 nutrition, 3 recipe, 4 health, 5 ingredient).
 */
public class Typeentity {

    private String name;
    private int id;
    private int type;

    public Typeentity(String name, int id, int type) {
        this.name = name;
        this.id = id;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
