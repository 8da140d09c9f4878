// Stand-in for haibin calendarview: Calendar, one date (month 1-12).
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
    private final int year, month, day;

    /**
     * This constructor is not public here, while the library's Calendar has a public constructor
     * and setters.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
