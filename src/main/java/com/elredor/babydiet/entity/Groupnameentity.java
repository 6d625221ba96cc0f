package com.elredor.babydiet.entity;

import java.util.List;

/**
 * The search history as it is stored in JSON, newest first.
 */
public class Groupnameentity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
