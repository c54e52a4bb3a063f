package app.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

/**
 * One moment as a Shamsi (Jalali) date and as a Gregorian date, with the time of day. Setting a
 * Gregorian part recomputes the Shamsi parts and setting a Shamsi part (then convert(true))
 * recomputes the Gregorian ones. The calendar arithmetic is the date picker's PersianDateImpl.
 */
public class PersianCalendar {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public int shYear;
    public int shMonth;
    public int shDay;
    public int grgYear;
    public int grgMonth;
    public int grgDay;
    public int hour;
    public int minute;
    public int second;

    /** Now. */
    public PersianCalendar() {
        this(new Date());
    }

    public PersianCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        grgYear = c.get(Calendar.YEAR);
        grgMonth = c.get(Calendar.MONTH) + 1;
        grgDay = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
        convert(false);
    }

    public int getYear() {
        return shYear;
    }

    public int getMonth() {
        return shMonth;
    }

    public int getDay() {
        return shDay;
    }

    public void setGrgYear(int year) {
        grgYear = year;
        convert(false);
    }

    public void setGrgMonth(int month) {
        grgMonth = month;
        convert(false);
    }

    public void setGrgDay(int day) {
        grgDay = day;
        convert(false);
    }

    public void setShDay(int day) {
        shDay = day;
        convert(true);
    }

    /** Recomputes the Shamsi parts from the Gregorian ones. */
    public void refresh() {
        convert(false);
    }

    /** fromShamsi: Gregorian parts from the Shamsi ones; otherwise the other way round. */
    public void convert(boolean fromShamsi) {
        if (fromShamsi) {
            if (shYear < 1 || shMonth < 1 || shMonth > 12) return;
            Calendar c = Calendar.getInstance();
            c.setTime(shamsi(shYear, shMonth, 1).getGregorianDate());
            c.add(Calendar.DAY_OF_MONTH, shDay - 1);
            grgYear = c.get(Calendar.YEAR);
            grgMonth = c.get(Calendar.MONTH) + 1;
            grgDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            long day = epochDay(grgYear, grgMonth, grgDay);
            int year = grgYear - 621;
            if (day < newYear(year)) year--;
            int dayOfYear = (int) (day - newYear(year));
            shYear = year;
            if (dayOfYear < 186) {
                shMonth = dayOfYear / 31 + 1;
                shDay = dayOfYear % 31 + 1;
            } else {
                shMonth = (dayOfYear - 186) / 30 + 7;
                shDay = (dayOfYear - 186) % 30 + 1;
            }
        }
    }

    /** Month name, e.g. "مهر". */
    public String getMonthName() {
        return shamsi(shYear, shMonth, shDay).getPersianMonthName();
    }

    /** Weekday name, e.g. "شنبه". */
    public String getDayOfWeekName() {
        return shamsi(shYear, shMonth, shDay).getPersianDayOfWeekName();
    }

    private static PersianDateImpl shamsi(int year, int month, int day) {
        PersianDateImpl date = new PersianDateImpl();
        date.setDate(year, month, day);
        return date;
    }

    /** Day count since 1970-01-01 of 1 Farvardin of the Shamsi year. */
    private static long newYear(int shamsiYear) {
        Calendar c = Calendar.getInstance();
        c.setTime(shamsi(shamsiYear, 1, 1).getGregorianDate());
        return epochDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static long epochDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(year, month - 1, day);
        return Math.floorDiv(c.getTimeInMillis(), DAY_MS);
    }
}
