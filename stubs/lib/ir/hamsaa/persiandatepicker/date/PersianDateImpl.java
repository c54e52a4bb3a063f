// Stand-in for the Persian date picker (ir.hamsaa.persiandatepicker), which no package registry here
// serves. Only the members this app calls, under the library's names; own plain code.
package ir.hamsaa.persiandatepicker.date;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A Jalali date. Converted through the day count since 1970-01-01: a Jalali year is a leap year
 * (Esfand has 30 days) when (25 * year + 11) mod 33 < 8, the arithmetic 33-year rule, which
 * agrees with the official calendar from 1210 to 1634.
 */
public class PersianDateImpl implements PersianPickerDate {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Saturday first, as the Persian week starts. */
    private static final String[] WEEKDAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه",
            "چهارشنبه", "پنجشنبه", "جمعه"};
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** 1 Farvardin 1403 was 20 March 2024. */
    private static final int ANCHOR_YEAR = 1403;
    private static final long ANCHOR_EPOCH_DAY = gregorianToEpochDay(2024, 3, 20);

    private int year;
    private int month;
    private int day;

    /** Today, in the device's time zone. */
    public PersianDateImpl() {
        Calendar now = Calendar.getInstance();
        setFromEpochDay(gregorianToEpochDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)));
    }

    public void setDate(int persianYear, int persianMonth, int persianDay) {
        year = persianYear;
        month = persianMonth;
        day = persianDay;
    }

    public static boolean isLeapYear(int persianYear) {
        return Math.floorMod(25L * persianYear + 11, 33L) < 8;
    }

    public static int monthLength(int persianYear, int persianMonth) {
        if (persianMonth <= 6) return 31;
        if (persianMonth <= 11) return 30;
        return isLeapYear(persianYear) ? 30 : 29;
    }

    /** Day count since 1970-01-01 of 1 Farvardin of the year. */
    private static long newYearEpochDay(int persianYear) {
        long days = ANCHOR_EPOCH_DAY;
        for (int y = ANCHOR_YEAR; y < persianYear; y++) days += isLeapYear(y) ? 366 : 365;
        for (int y = persianYear; y < ANCHOR_YEAR; y++) days -= isLeapYear(y) ? 366 : 365;
        return days;
    }

    private static Calendar utc() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        return c;
    }

    private static long gregorianToEpochDay(int year, int month, int day) {
        Calendar c = utc();
        c.set(year, month - 1, day);
        return Math.floorDiv(c.getTimeInMillis(), DAY_MS);
    }

    private long toEpochDay() {
        int dayOfYear = month <= 6 ? (month - 1) * 31 : 186 + (month - 7) * 30;
        return newYearEpochDay(year) + dayOfYear + day - 1;
    }

    private void setFromEpochDay(long epochDay) {
        int y = ANCHOR_YEAR;
        while (epochDay < newYearEpochDay(y)) y--;
        while (epochDay >= newYearEpochDay(y + 1)) y++;
        int dayOfYear = (int) (epochDay - newYearEpochDay(y));
        year = y;
        if (dayOfYear < 186) {
            month = dayOfYear / 31 + 1;
            day = dayOfYear % 31 + 1;
        } else {
            month = (dayOfYear - 186) / 30 + 7;
            day = (dayOfYear - 186) % 30 + 1;
        }
    }

    @Override
    public int getPersianYear() {
        return year;
    }

    @Override
    public int getPersianMonth() {
        return month;
    }

    @Override
    public int getPersianDay() {
        return day;
    }

    @Override
    public String getPersianMonthName() {
        return MONTH_NAMES[month - 1];
    }

    /** 1970-01-01 was a Thursday, the sixth day of the Persian week. */
    @Override
    public String getPersianDayOfWeekName() {
        return WEEKDAY_NAMES[(int) Math.floorMod(toEpochDay() + 5, 7L)];
    }

    @Override
    public Date getGregorianDate() {
        Calendar gregorian = utc();
        gregorian.setTimeInMillis(toEpochDay() * DAY_MS);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH),
                gregorian.get(Calendar.DAY_OF_MONTH));
        return local.getTime();
    }

    @Override
    public long getTimestamp() {
        return getGregorianDate().getTime();
    }
}
