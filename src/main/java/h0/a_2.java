package h0;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar library's day (Calendar): year, month (1-12) and day, with the marks (schemes) drawn
 * on it. toString gives the key "yyyyMMdd", so keys sort as dates.
 */
public class a_2 {
    public int year;
    public int month;
    public int day;
    public final List<a_3> schemes = new ArrayList<>();

    public void addScheme(a_3 scheme) {
        schemes.add(scheme);
    }

    @Override
    public String toString() {
        // Month and day are padded to two digits, so month 3 and day 7 end the key in 0307. The
        // year is not padded.
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** A mark on a day (Calendar.Scheme). */
    public static class a_3 {
    }
}
