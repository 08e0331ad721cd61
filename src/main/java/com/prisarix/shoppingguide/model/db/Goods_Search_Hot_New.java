/*
 * Holds one search word as a server answer gives it. The search pages use only its name, both as
 * tag text and as the keyword they search.
 */
package com.prisarix.shoppingguide.model.db;

/**
 * A search word: a hot word, a hot category, a related word or the user's own keyword.
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
