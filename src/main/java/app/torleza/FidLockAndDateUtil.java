/*
 * Serves three separate jobs through two untyped fields. It holds an exclusive lock on the file
 * "generatefid.lock", it converts dates between Gregorian and Persian through PersianCalendar, and
 * it acts as a Retrofit converter that reads JSON bodies with a Gson TypeAdapter. acquireLock
 * returns a holder that must later be passed to releaseLock. Each date method replaces secondary
 * with a new PersianCalendar, so calling one on a converter instance discards its TypeAdapter and
 * later convert calls fail. Static helpers compare and key slash-separated year/month/day strings.
 */
package app.torleza;

import app.calendar.PersianCalendar;
import app.calendar.PersianDateFormatter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>Holds either the file lock used while generating a FID or a reference date for
 * Persian date conversions; also converts JSON response bodies.</p>
 * */
public final class FidLockAndDateUtil implements Converter<ResponseBody, Object> {
    /**
     * What primary and secondary hold depends on the constructor and the caller. acquireLock
     * stores a FileChannel and its FileLock, and the no-arg constructor stores a Date; convert
     * expects a Gson TypeAdapter in secondary. A
     * method used on a holder built for another purpose fails with ClassCastException.
     */
    public final Object primary;
    public Object secondary;

    /**
     * Used by acquireLock with the channel and its lock, and by callers that supply a TypeAdapter
     * as secondary for convert.
     */
    public FidLockAndDateUtil(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public FidLockAndDateUtil() {
        super();
        // The time is taken once, at construction, so getStartDate on one instance always counts
        // back from that moment. secondary stays null until a date method fills it.
        primary = Calendar.getInstance().getTime();
    }

    /**
     * Acquire an exclusive lock.
     *
     * @param context An application context.
     * @return the holder of the channel and its lock, or null on failure.
     */
    public static FidLockAndDateUtil acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;

        try {
            // The lock file sits in the app's private files directory, so every caller that uses
            // the same context locks the same file.
            File threadLockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(threadLockFile, "rw").getChannel();
            // FileChannel.lock blocks until an exclusive lock on the whole file is granted, which
            // also holds against other processes. It throws OverlappingFileLockException if this
            // JVM already holds an overlapping lock on it.
            lock = channel.lock();
            return new FidLockAndDateUtil(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Null is returned on every failure path, so callers must check for it before using the
        // holder.
        return null;
    }

    /**
     * Splits both strings on "/" and compares the three integer parts in order, so "1402/5/9"
     * against "1402/12/1" is decided by 5 < 12 and returns -1. A string with fewer than three
     * parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException. Parts beyond the third are ignored.
     */
    public static int compareVersions(String v1, String v2) {
        int[] arrV1 = new int[3];
        String[] v1Array = v1.split("/");
        arrV1[0] = Integer.parseInt(v1Array[0]);
        arrV1[1] = Integer.parseInt(v1Array[1]);
        arrV1[2] = Integer.parseInt(v1Array[2]);

        int[] arrV2 = new int[3];
        String[] v2Array = v2.split("/");
        arrV2[0] = Integer.parseInt(v2Array[0]);
        arrV2[1] = Integer.parseInt(v2Array[1]);
        arrV2[2] = Integer.parseInt(v2Array[2]);

        if (arrV1[0] != arrV2[0]) {
            return Integer.compare(arrV1[0], arrV2[0]);
        }
        if (arrV1[1] != arrV2[1]) {
            return Integer.compare(arrV1[1], arrV2[1]);
        }
        return Integer.compare(arrV1[2], arrV2[2]);
    }

    /**
     * Returns true only when v1 is strictly before v2; equal strings give false. The comparison is
     * computed twice and each outcome is printed to standard output.
     */
    public static Boolean isEarlierThan(String v1, String v2) {
        if (compareVersions(v1, v2) > 0) {
            System.out.println(v1 + " is after " + v2);
            return false;
        } else if (compareVersions(v1, v2) < 0) {
            System.out.println(v1 + " is before " + v2);
            return true;
        } else {
            System.out.println("Both dates are equal");
            return false;
        }
    }

    /**
     * Only the text before the first space counts, and it must split into exactly three numbers.
     * Month and day are padded to two digits, so "1402/5/9 10:30" becomes "1402/5/9" and then
     * 14020509. Keys built this way sort in date order. Null, empty, malformed or non-numeric
     * input gives null instead of throwing.
     */
    public static Integer toDateKey(String shamsiDate) {
        if (shamsiDate == null || shamsiDate.isEmpty()) return null;

        try {
            String datePart = shamsiDate.trim().split(" ")[0];
            String[] parts = datePart.split("/");

            if (parts.length != 3) return null;

            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            return Integer.parseInt(String.format("%d%02d%02d", year, month, day));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        // The reader is strict (not lenient), so malformed JSON throws instead of being tolerated.
        JsonReader reader = new JsonReader(value.charStream());
        reader.setLenient(false);
        try {
            Object result = ((TypeAdapter) secondary).read(reader);
            return result;
        } finally {
            // The body is closed in finally, so its stream is released even when reading fails.
            value.close();
        }
    }

    public String toPersianDateTime(String dateString) {
        String input;
        try {
            // Drops the fraction from the first "." onward, so "2023-04-30T10:05:07.123" becomes
            // "2023-04-30T10:05:07". When there is no ".", indexOf gives -1, substring throws, and
            // the whole string is used.
            input =  dateString.substring(0, dateString.indexOf("."));
        } catch (StringIndexOutOfBoundsException ignore) {
            input = dateString;
        }
        // Parsing and the field formatters below all use the default time zone, so each field
        // comes back as written in the input. Text that does not match this pattern raises a
        // ParseException, which is rethrown unchecked at the end.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sdf.parse(input);
            String year = new SimpleDateFormat("yyyy").format(date);
            String month = new SimpleDateFormat("MM").format(date);
            String day = new SimpleDateFormat("dd").format(date);
            String hour = new SimpleDateFormat("HH").format(date);
            String min = new SimpleDateFormat("mm").format(date);
            String sec = new SimpleDateFormat("ss").format(date);
            secondary = new PersianCalendar();
            int hourValue = Integer.parseInt(hour);
            if (hourValue < 0 || hourValue > 23) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Hour must be between 0 and 23");
            }
            ((PersianCalendar) secondary).hour = hourValue;
            ((PersianCalendar) secondary).convert(false);
            int minValue = Integer.parseInt(min);
            if (minValue < 0 || minValue > 59) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Minute must be between 0 and 59");
            }
            ((PersianCalendar) secondary).minute = minValue;
            ((PersianCalendar) secondary).convert(false);
            int secValue = Integer.parseInt(sec);
            if (secValue < 0 || secValue > 59) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Second must be between 0 and 59");
            }
            ((PersianCalendar) secondary).second = secValue;
            ((PersianCalendar) secondary).convert(false);
            // Gregorian days 30 and 31 become day 1 of the next month before conversion, e.g.
            // 04-30 becomes 05-01. In December they become 1 January of the next year.
            if (Integer.parseInt(day) > 29) {
                // December 30 or 31 becomes 1 January. The year string is also incremented, so the
                // setGrgYear call below receives the next year.
                if (Integer.parseInt(month) == 12) {
                    ((PersianCalendar) secondary).setGrgDay(1);
                    ((PersianCalendar) secondary).setGrgMonth(1);
                    year = String.valueOf(Integer.parseInt(year) + 1);
                } else if (Integer.parseInt(day) == 29 && Integer.parseInt(month) == 1) {
                    ((PersianCalendar) secondary).setGrgDay(Integer.parseInt(day) - 1);
                    ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
                } else if (Integer.parseInt(day) == 29) {
                    ((PersianCalendar) secondary).setGrgDay(Integer.parseInt(day));
                    ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
                } else {
                    ((PersianCalendar) secondary).setGrgDay(1);
                    ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month) + 1);
                }
            } else {
                ((PersianCalendar) secondary).setGrgDay(Integer.parseInt(day));
                ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
            }
            ((PersianCalendar) secondary).setGrgYear(Integer.parseInt(year));
            // A converted year below 1000 gives an empty string instead of a date.
            if (((PersianCalendar) secondary).shYear < 1000) {
                return "";
            } else {
                // The numbers are joined without zero padding and with two spaces between date and
                // time, so 9:05:07 appears as "9:5:7".
                return ((PersianCalendar) secondary).shYear + "/" + ((PersianCalendar) secondary).shMonth + "/" + ((PersianCalendar) secondary).shDay + "  "
                        + ((PersianCalendar) secondary).hour + ":" + ((PersianCalendar) secondary).minute + ":" + ((PersianCalendar) secondary).second;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Works like toPersianDateTime but returns only the Persian date as "year/month/day", with no
     * check on the year.
     */
    public String toPersianDate(String dateString) {
        String input;
        try {
            input =  dateString.substring(0, dateString.indexOf("."));
        } catch (StringIndexOutOfBoundsException ignore) {
            input = dateString;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = sdf.parse(input);
            String year = new SimpleDateFormat("yyyy").format(date);
            String month = new SimpleDateFormat("MM").format(date);
            String day = new SimpleDateFormat("dd").format(date);
            String hour = new SimpleDateFormat("HH").format(date);
            String min = new SimpleDateFormat("mm").format(date);
            String sec = new SimpleDateFormat("ss").format(date);
            secondary = new PersianCalendar();
            int hourValue = Integer.parseInt(hour);
            if (hourValue < 0 || hourValue > 23) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Hour must be between 0 and 23");
            }
            ((PersianCalendar) secondary).hour = hourValue;
            ((PersianCalendar) secondary).convert(false);
            int minValue = Integer.parseInt(min);
            if (minValue < 0 || minValue > 59) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Minute must be between 0 and 59");
            }
            ((PersianCalendar) secondary).minute = minValue;
            ((PersianCalendar) secondary).convert(false);
            int secValue = Integer.parseInt(sec);
            if (secValue < 0 || secValue > 59) {
                throw new IllegalArgumentException("PersianDate Error: ##=> Second must be between 0 and 59");
            }
            ((PersianCalendar) secondary).second = secValue;
            ((PersianCalendar) secondary).convert(false);
            // Day 30 or 31 becomes day 1 of the next month, and December rolls into 1 January of
            // the next year. For example, 04-30 becomes 05-01.
            if (Integer.parseInt(day) > 29) {
                if (Integer.parseInt(month) == 12) {
                    ((PersianCalendar) secondary).setGrgDay(1);
                    ((PersianCalendar) secondary).setGrgMonth(1);
                    year = String.valueOf(Integer.parseInt(year) + 1);
                } else {
                    ((PersianCalendar) secondary).setGrgDay(1);
                    ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month) + 1);
                }
            } else if (Integer.parseInt(day) == 29) {
                // On day 29, January is moved back to the 28th; any other month keeps day 29.
                if (Integer.parseInt(month) == 1) {
                    ((PersianCalendar) secondary).setGrgDay(Integer.parseInt(day) - 1);
                    ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
                } else {
                    // If setting day 29 throws, day 28 of the same month is used instead.
                    try {
                        Integer.parseInt(month);
                        ((PersianCalendar) secondary).setGrgDay(Integer.parseInt(day));
                        ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
                    }catch (Exception ignore){
                        Integer.parseInt(month);
                        ((PersianCalendar) secondary).setGrgDay(28);
                        ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
                    }
                }
            } else {
                ((PersianCalendar) secondary).setGrgDay(Integer.parseInt(day));
                ((PersianCalendar) secondary).setGrgMonth(Integer.parseInt(month));
            }
            ((PersianCalendar) secondary).setGrgYear(Integer.parseInt(year));
            return ((PersianCalendar) secondary).shYear + "/" + ((PersianCalendar) secondary).shMonth + "/" + ((PersianCalendar) secondary).shDay;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the month (1 to 12) and the year (above 0) are checked here. The day is passed straight
     * to setShDay, and convert(true) runs after each field is set.
     */
    public String fromPersianDate(int day, int month, int year) {

        secondary = new PersianCalendar();
        ((PersianCalendar) secondary).setShDay(day);
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("PersianDate Error: ##=> Month must be between 1 and 12");
        }
        ((PersianCalendar) secondary).shMonth = month;
        ((PersianCalendar) secondary).convert(true);
        if (year < 1) {
            throw new IllegalArgumentException("PersianDate Error: ##=> Year must be greater than 0");
        }
        ((PersianCalendar) secondary).shYear = year;
        ((PersianCalendar) secondary).convert(true);
        PersianDateFormatter sdf = new PersianDateFormatter("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
        sdf.format(((PersianCalendar) secondary));

        // Each time field is padded to two digits, so 7 becomes "07". The Gregorian year, month
        // and day in the result are not padded, so April appears as "4".
        String hour = String.valueOf(((PersianCalendar) secondary).hour).length() == 1 ?
                "0" + String.valueOf(((PersianCalendar) secondary).hour) :
                String.valueOf(((PersianCalendar) secondary).hour);
        String min = String.valueOf(((PersianCalendar) secondary).minute).length() == 1 ?
                "0" + String.valueOf(((PersianCalendar) secondary).minute) :
                String.valueOf(((PersianCalendar) secondary).minute);
        String sec = String.valueOf(((PersianCalendar) secondary).second).length() == 1 ?
                "0" + String.valueOf(((PersianCalendar) secondary).second) :
                String.valueOf(((PersianCalendar) secondary).second);
        // The fraction ".00Z" is fixed text and does not come from the calendar.
        return ((PersianCalendar) secondary).grgYear + "-" + ((PersianCalendar) secondary).grgMonth + "-" + ((PersianCalendar) secondary).grgDay + "T" + hour + ":" + min + ":" + sec + ".00Z";
    }

    /**
     * Requires a holder made by the no-arg constructor, because primary is cast to Date. For a
     * stored date of 2024-05-15, the steps below give 2021-05-15, then 2021-06-15, then
     * 2021-06-01.
     */
    public String getStartDate() {


        Date currentDate = (Date) primary;

        // Create a Calendar instance and set it to the stored date
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(currentDate);

        // Go back three years, forward one month, to the first day of that month
        calendar.add(java.util.Calendar.YEAR, -3);
        calendar.add(java.util.Calendar.MONTH, +1);
        // The day is set to 1 after both shifts, so the month arithmetic never depends on the
        // original day of month. day3 therefore comes out as 1 and reaches the last else branch.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);


        Date ourDate = calendar.getTime();
        String year = new SimpleDateFormat("yyyy").format(ourDate);
        String month = new SimpleDateFormat("MM").format(ourDate);
        String day = new SimpleDateFormat("dd").format(ourDate);
        String day2 = day.equals("31") ? "30" : day;
        int day3 = Integer.parseInt(day2);
        int month2 = Integer.parseInt(month);
        int year2 = Integer.parseInt(year);
        // The calendar stays in secondary, so a later date method or releaseLock on this instance
        // sees it.
        secondary = new PersianCalendar();
        if (day3 > 29) {
            if (month2 == 12) {
                ((PersianCalendar) secondary).setGrgDay(1);
                ((PersianCalendar) secondary).setGrgMonth(1);
                year2 = year2 + 1;
            } else {
                ((PersianCalendar) secondary).setGrgDay(1);
                ((PersianCalendar) secondary).setGrgMonth(month2 + 1);
            }
        } else {
            if (day3 == 29) {
                if (month2 == 1) {
                    ((PersianCalendar) secondary).setGrgDay(day3 - 1);
                    ((PersianCalendar) secondary).setGrgMonth(month2);
                } else {
                    ((PersianCalendar) secondary).setGrgDay(day3);
                    ((PersianCalendar) secondary).setGrgMonth(month2);
                }
            } else {
                ((PersianCalendar) secondary).setGrgDay(day3);
                ((PersianCalendar) secondary).setGrgMonth(month2);
            }
        }
        ((PersianCalendar) secondary).refresh();
        ((PersianCalendar) secondary).setGrgYear(year2);
        // Returns the Persian date unpadded as "year/month/day".
        return ((PersianCalendar) secondary).shYear + "/" + ((PersianCalendar) secondary).shMonth + "/" + ((PersianCalendar) secondary).shDay;
    }

    /** Releases the exclusive lock. */
    public void releaseLock() {
        // The lock is released before the channel is closed, and an IOException from either step
        // is swallowed. The holder must come from acquireLock, or the casts fail.
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException ignored) {
        }
    }

}
