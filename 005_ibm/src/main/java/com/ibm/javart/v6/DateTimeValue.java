package com.ibm.javart.v6;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.function.LongFunction;

/**
 * The date and time functions of the EGL system library. A null argument gives a null result.
 */
public class DateTimeValue {

    /** A date from a Gregorian date number yyyymmdd. */
    public static JavartDate $egldateValueFromGregorian(App app, Bin4Int date, int index) throws JavartException {
        return date(app, date, index, n -> LocalDate.of((int) (n / 10000), (int) (n / 100 % 100), (int) (n % 100)));
    }

    /** A date from a Julian date number yyyyddd. */
    public static JavartDate $egldateValueFromJulian(App app, Bin4Int date, int index) throws JavartException {
        return date(app, date, index, n -> LocalDate.ofYearDay((int) (n / 1000), (int) (n % 1000)));
    }

    /** The day of the month of a date or timestamp. */
    public static Bin4Int $egldayOf(App app, JavartDataItem value, int index) throws JavartException {
        return field(app, value, index, Calendar.DAY_OF_MONTH, 0);
    }

    /** The day of the week, 0 for Sunday to 6 for Saturday. */
    public static Bin4Int $eglweekdayOf(App app, JavartDataItem value, int index) throws JavartException {
        return field(app, value, index, Calendar.DAY_OF_WEEK, -1);
    }

    public static Bin4Int $eglyearOf(App app, JavartDataItem value, int index) throws JavartException {
        return field(app, value, index, Calendar.YEAR, 0);
    }

    private static JavartDate date(App app, Bin4Int date, int index, LongFunction<LocalDate> fromNumber) throws JavartException {
        JavartDate result = new JavartDate("result", app, null);
        if (date.isNull(index)) {
            result.setNull(0, true);
            return result;
        }
        long n = date.longValue(index);
        try {
            result.setContent(new DateValue(GregorianCalendar.from(fromNumber.apply(n).atStartOfDay(ZoneId.systemDefault()))));
        } catch (DateTimeException e) {
            throw new ConversionException(app, "VGJ0120E", new String[] { String.valueOf(n) });
        }
        return result;
    }

    private static Bin4Int field(App app, JavartDataItem value, int index, int field, int offset) throws JavartException {
        Bin4Int result = new Bin4Int("result", app, null, 1, 1, 0, 0, 0);
        Object v = value.getValue(index);
        if (v == null)
            result.setNull(0, true);
        else {
            Calendar calendar = v instanceof DateValue ? ((DateValue) v).calendar : ((TimestampValue) v).calendar;
            result.assign(0, calendar.get(field) + offset);
        }
        return result;
    }
}
