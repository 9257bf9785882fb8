package com.ibm.javart.v6;

import java.util.Calendar;

/**
 * A time of day in whole seconds, held as a calendar.
 */
public class TimeValue {

    Calendar calendar;

    public TimeValue(Calendar time) {
        calendar = (Calendar) time.clone();
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
