package h0;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar library's day: year, month (1-12) and day, with the marks (schemes) drawn
 * on it. toString gives the key "yyyyMMdd", so keys sort as dates.
 */
public class Calendar {
    public int year;
    public int month;
    public int day;
    public final List<Scheme> schemes = new ArrayList<>();

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    @Override
    public String toString() {
        // Month and day under 10 get a leading zero, so month 3 day 5 ends the key in "0305" and
        // keys of four-digit years sort as dates.
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** A mark on a day. */
    public static class Scheme {
    }
}
