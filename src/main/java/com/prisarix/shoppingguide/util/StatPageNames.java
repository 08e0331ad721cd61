/*
 * Joins only by an underscore, so a null page or id shows as the text null.
 */
package com.prisarix.shoppingguide.util;

/**
 * Page names for the page statistics.
 */
public class StatPageNames {

    /** The page kind and its id, such as "f_nine_9.9". */
    public static String getPageName(String page, String id) {
        return page + "_" + id;
    }
}
