/*
 * Parses the rush times into whole seconds, both as points in time and as lengths.
 */
package com.prisarix.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of the rush goods, in seconds.
 */
public class TimeUtil {

    /** "yyyy-MM-dd HH:mm:ss" in this device's time zone, as seconds since 1970. */
    public static long parseDateTime(String dateTime) {
        try {
            // A new formatter per call, since SimpleDateFormat keeps parse state; dividing by 1000
            // drops the milliseconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            // A bad string becomes an unchecked exception with the string as its message.
            throw new IllegalArgumentException(dateTime, e);
        }
    }

    /** A length "HH:mm:ss" as seconds. */
    public static long parseSortTime(String sortTime) {
        String[] parts = sortTime.split(":");
        // "01:30:05" gives 3600 + 1800 + 5 = 5405; fewer than three parts throws.
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }
}
