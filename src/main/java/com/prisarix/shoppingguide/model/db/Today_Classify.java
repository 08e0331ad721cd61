/*
 * Holds one category's id and name, which only the JSON converter fills, since there are no
 * setters.
 */
package com.prisarix.shoppingguide.model.db;

/**
 * One home category.
 */
public class Today_Classify {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
