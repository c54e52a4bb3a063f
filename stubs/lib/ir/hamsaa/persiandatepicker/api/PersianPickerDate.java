// Stand-in for the Persian date picker (ir.hamsaa.persiandatepicker), which no package registry here
// serves. Only the members this app calls, under the library's names; own plain code.
package ir.hamsaa.persiandatepicker.api;

import java.util.Date;

/** A picked day in the Jalali (Persian) calendar, with its Gregorian equivalent. */
public interface PersianPickerDate {
    int getPersianYear();

    /** 1 (Farvardin) to 12 (Esfand). */
    int getPersianMonth();

    int getPersianDay();

    String getPersianMonthName();

    String getPersianDayOfWeekName();

    /** The same day in the Gregorian calendar, at local midnight. */
    Date getGregorianDate();

    long getTimestamp();
}
